/*
 * Supplies a list of ScheduleItem rows to an Android list view and decides, for each position,
 * whether the row starts a new month and a new day. It makes both decisions by comparing the row's
 * createdAt with the createdAt of the row before it. getView recycles rows through an
 * EventViewHolder stored in the view tag, computes both flags and passes the item, position and
 * flags to the holder's update. setData replaces the whole list and triggers a redraw, and a null
 * list counts as empty.
 */
package com.ixvoza.coala.feature.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvoza.coala.R;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.util.DateUtils;

import java.util.Calendar;
import java.util.List;

public class EventAdapter extends BaseAdapter {
    LayoutInflater mLayoutInflater;
    /**
     * Backing list, which may be null; getCount returns 0 and getItem returns null in that case.
     */
    public List<ScheduleItem> mData;
    private Context mContext;

    public EventAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<ScheduleItem> dataList) {
        mData = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public ScheduleItem getItem(int i) {
        return mData != null ? mData.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Returns true when the row starts a new month. Position 0 always does, negative positions
     * never do, and a row gets no header when either item or either createdAt is null.
     */
    private synchronized boolean needTitle(int position) {
        if (position == 0) {
            return true;
        }

        if (position < 0) {
            return false;
        }

        boolean result = true;

        ScheduleItem currentEntity;
        ScheduleItem preEntity;

        currentEntity = getItem(position);
        preEntity = getItem(position - 1);
        if (currentEntity == null || preEntity == null) {
            return false;
        }
        // Year and month are compared, so January of two different years gets a header each.
        if (currentEntity.createdAt != null && preEntity.createdAt != null) {
            Calendar calendar = Calendar.getInstance();
            int month1;
            int month2;
            calendar.setTime(currentEntity.createdAt);
            // Counts months from year zero with Calendar's zero-based month, e.g. March 2015 gives
            // 2015*12+2 = 24182, so December 2014 (24179) and January 2015 (24180) differ by one
            // and count as different months.
            month1 = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
            calendar.setTime(preEntity.createdAt);
            month2 = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
            if (month1 == month2) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * True when the date (year, month and day) differs from the row above, so the 5th of March
     * after the 5th of February gets a day label.
     */
    private synchronized boolean needDay(int position) {
        if (position == 0) {
            return true;
        }

        boolean result = true;

        ScheduleItem currentEntity;
        ScheduleItem preEntity;

        currentEntity = getItem(position);
        preEntity = getItem(position - 1);

        if (currentEntity == null || preEntity == null) {
            return false;
        }

        if (currentEntity.createdAt != null && preEntity.createdAt != null) {
            Calendar calendar = Calendar.getInstance();
            int day1;
            int day2;
            calendar.setTime(currentEntity.createdAt);
            // Packs the date into one number with a zero-based month, e.g. 5 March 2015 gives
            // 2015*10000+2*100+5 = 20150205. Month and day both stay under 100, so two distinct
            // dates never produce the same value.
            day1 = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(preEntity.createdAt);
            day2 = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
            if (day1 == day2) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns what DateUtils.twoDatediffer2 gives for this row's date and the next row's date. It
     * returns 0 for the first row, for the last row, and when either item or date is null.
     */
    private synchronized int intervalDay(int position) {
        if (position == 0) {
            return 0;
        }
        int result = 0;
        ScheduleItem currentEntity = getItem(position);
        if (currentEntity == null || currentEntity.createdAt == null) {
            return 0;
        }
        // Runs only when a next row exists, that is, when this is not the last position.
        if (position + 1 <= getCount() - 1) {
            ScheduleItem nextEntity = getItem(position + 1);
            if (nextEntity == null || nextEntity.createdAt == null) {
                return 0;
            }
            result = DateUtils.twoDatediffer2(currentEntity.createdAt, nextEntity.createdAt);
        }
        return result;

    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        EventViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it, because the list view attaches rows itself.
            convertView = mLayoutInflater.inflate(R.layout.main_layout_item, viewGroup, false);
            viewHolder = new EventViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            // A recycled row reuses its holder from the tag, so update must reset every widget
            // that an earlier bind may have changed.
            viewHolder = (EventViewHolder) convertView.getTag();
        }
        ScheduleItem event = getItem(i);
        boolean showTitle = needTitle(i);
        boolean showDay = needDay(i);
        intervalDay(i);
        // The interval argument is 0, so the holder's filler-day branch only clears its container
        // for each row bound here.
        viewHolder.update(event, i, showTitle, showDay, 0);
        return convertView;
    }

}
