/*
 * Feeds attachments to an adapter view and tracks edits since loading. addFiles holds items added
 * through addItem that are still present, and removeFiles holds removed items that carry a
 * scheduleItemId. Rows keep their ImagesViewHolder in the view tag.
 */
package com.ixvoza.coala.feature.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvoza.coala.R;
import com.ixvoza.coala.model.Attachment;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Attachment> pathFile = new ArrayList<>();

	public List<Attachment> removeFiles = new ArrayList<>();
	public List<Attachment> addFiles = new ArrayList<>();

	public PhotoAdapter(Context c) {
		mInflater = LayoutInflater.from(c);
	}

	public void addItem(Attachment item) {
		pathFile.add(item);
		addFiles.add(item);
		notifyDataSetChanged();
	}

	public List<Attachment> removeFiles() {
		return removeFiles;
	}

	public List<Attachment> addFiles() {
		return addFiles;
	}

	public void clear() {
		pathFile.clear();
		removeFiles.clear();
		addFiles.clear();
		notifyDataSetChanged();
	}

	/**
	 * Loaded items count as existing, so they enter neither change list; a null or empty list is
	 * ignored without a redraw.
	 */
	public void setData(List<Attachment> list) {
		if (list != null && list.size() > 0) {
			pathFile.addAll(list);
			notifyDataSetChanged();
		}
	}

	public List<Attachment> getData() {
		return pathFile;
	}

	/**
	 * Example: after setData with A, which has a scheduleItemId, and addItem of B, which has none,
	 * removing B only drops it from addFiles, while removing A puts A into removeFiles.
	 */
	public void removeItem(int position) {
		Attachment remove = pathFile.remove(position);
		if (addFiles.contains(remove)) {
			addFiles.remove(remove);
		}

		if (remove.scheduleItemId != null) {
			removeFiles.add(remove);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pathFile != null ? pathFile.size() : 0;
	}

	@Override
	public Attachment getItem(int position) {
		return pathFile != null ? pathFile.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when an earlier item is removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup root) {
		ImagesViewHolder viewHolder;
		// A new row stores its holder as the tag so recycled rows reuse it; update cancels the
		// row's old load before it starts the new one.
		if (view == null) {
			view = mInflater.inflate(R.layout.layout_photo_item, root, false);
			viewHolder = new ImagesViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ImagesViewHolder) view.getTag();
		}
		viewHolder.update(getItem(position));
		return view;
	}
}
