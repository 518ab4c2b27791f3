/*
 * Lists text labels in a RecyclerView. Each row shows its label and, unless the adapter is built
 * for display only, a remove button that deletes that row. Every change to the backing list calls
 * notifyDataSetChanged, so all rows redraw.
 */
package com.ixvoza.coala.feature.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoza.coala.R;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
	private List<String> mDatas = new ArrayList<String>();

	private LayoutInflater mInflater;

	private boolean isInfo;

	public LabelAdapter(Context context, boolean isInfo) {
		this.isInfo = isInfo;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Appends to the labels already held rather than replacing them; call clear first to replace.
	 */
	public void setData(List<String> datas) {
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	public void clear() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the live backing list, so changes made through it skip the change notification.
	 */
	public List<String> getData() {
		return mDatas;
	}

	public void addItem(String text) {
		mDatas.add(text);
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		mDatas.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater
				.inflate(R.layout.layout_label_item, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.mTxt = (TextView) view.findViewById(R.id.label);
		viewHolder.mRemove = (ImageView) view.findViewById(R.id.remove);
		// Visibility is fixed when the holder is created, since isInfo is set only in the
		// constructor.
		if (isInfo) {
			viewHolder.mRemove.setVisibility(View.GONE);
		} else {
			viewHolder.mRemove.setVisibility(View.VISIBLE);
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder,
			final int position) {
		viewHolder.mTxt.setText(mDatas.get(position));
		// The listener removes the item at the position it was bound with; the removal rebinds all
		// rows through notifyDataSetChanged.
		viewHolder.mRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeItem(position);
			}
		});
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		TextView mTxt;

		ImageView mRemove;

		public ViewHolder(View view) {
			super(view);
		}
	}
}
