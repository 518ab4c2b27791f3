/*
 * Feeds a ListView with feedback entries; each row shows a question with its date and time, plus
 * either the answer block or the untreated view. setData appends a batch to the held list and
 * notifies the list view, which then calls getCount and getView. getView inflates a row only when
 * no recycled view is offered, keeps that row's ViewHolder in the view's tag, and reuses both when
 * the row is recycled.
 */
package com.ixvoza.coala.feature.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvoza.coala.R;
import com.ixvoza.coala.network.response.Feedback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListViewAdapter extends BaseAdapter {

    //ListView适配器
    LayoutInflater mLayoutInflater;

    private Context mContext;
    /**
     * Grows only through setData; nothing here removes entries.
     */
    private List<Feedback> mList;

    public FeedbackListViewAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Appends and never replaces, so passing the same page twice shows its entries twice, and a
     * null list throws from addAll.
     */
    public void setData(List<Feedback> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means no recycled row is available; storing the holder in the tag
        // lets the else branch reuse the bound views without new lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listview_refresh_item_feedback, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Status "2" shows the untreated view and hides the answer block, and any other value does
        // the opposite; both branches set both views because a recycled row may still be in the
        // other state.
        if (mList.get(position).answer_status.equals("2")) {
            viewHolder.answerContent.setVisibility(View.GONE);
            viewHolder.untreated.setVisibility(View.VISIBLE);
        } else {
            viewHolder.answerContent.setVisibility(View.VISIBLE);
            viewHolder.untreated.setVisibility(View.GONE);
        }
        // All six texts are set on every call so a recycled row never keeps another entry's text;
        // the answer texts are set even when their block is hidden.
        viewHolder.questionText.setText(mList.get(position).getQuestion());
        viewHolder.questionDate.setText(mList.get(position).getQuestion_date());
        viewHolder.questionTime.setText(mList.get(position).getQuestion_time());
        viewHolder.answerText.setText(mList.get(position).getAnswer());
        viewHolder.answerDate.setText(mList.get(position).getAnswer_date());
        viewHolder.answerTime.setText(mList.get(position).getAnswer_time());
        return convertView;
    }

    public class ViewHolder {
        @InjectView(R.id.feedback_question_text)
        TextView questionText;
        @InjectView(R.id.feedback_question_date)
        TextView questionDate;
        @InjectView(R.id.feedback_question_time)
        TextView questionTime;
        @InjectView(R.id.feedback_answer_text)
        TextView answerText;
        @InjectView(R.id.feedback_answer_text_date)
        TextView answerDate;
        @InjectView(R.id.feedback_answer_text_time)
        TextView answerTime;
        @InjectView(R.id.untreated)
        TextView untreated;
        @InjectView(R.id.answerContent)
        RelativeLayout answerContent;

        public ViewHolder(View v) {
            // Binds the fields from the row view through
            // FeedbackListViewAdapter$ViewHolder$$ViewInjector.
            ButterKnife.inject(this, v);
        }

    }

}
