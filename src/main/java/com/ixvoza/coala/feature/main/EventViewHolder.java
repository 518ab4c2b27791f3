/*
 * Binds one ScheduleItem to a recycled list row. It fills in a month header, a day label with the
 * text DateUtils.getPregnancyDays returns, filler rows for following days, and the item's title,
 * body and icon. It also sets a click handler that opens a screen chosen by itemType. The
 * constructor injects HashStorage through the application's graph and then the widgets through
 * ButterKnife, so both are ready before update runs. Each update reads the stored "edd" string,
 * and DateUtils parses it for every date shown.
 */
package com.ixvoza.coala.feature.main;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.feature.note.NoteActivity;
import com.ixvoza.coala.feature.notify.NotifyActivity;
import com.ixvoza.coala.feature.symptom.SymptomActivity;
import com.ixvoza.coala.feature.task.TaskActivity;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.util.DateUtils;
import com.ixvoza.library.content.HashStorage;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class EventViewHolder {

    @InjectView(R.id.month)
    TextView mMonth;

    @InjectView(R.id.line3)
    LinearLayout mLine3;

    @InjectView(R.id.day)
    TextView mDay;

    @InjectView(R.id.week_of_day)
    TextView mWeekOfDay;
    @InjectView(R.id.time_measure)
    ImageView mTimeMeasure;

    @InjectView(R.id.title_icon)
    ImageView mTitleIcon;

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.content)
    TextView mContent;

    @InjectView(R.id.emptyList)
    LinearLayout mEmptyList;

    @InjectView(R.id.itemGroup)
    RelativeLayout mItemGroup;

    /**
     * Key-value store that holds the "edd" string. The object graph sets it in the constructor.
     */
    @Inject
    HashStorage mHashStorage;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The "edd" string from the most recent update call.
     */
    public String mEdd;

    /**
     * v must be the inflated row layout that contains all ten ids bound below, or
     * ButterKnife.inject fails.
     */
    public EventViewHolder(View v) {
        mContext = v.getContext();
        CoalaApplication.get(mContext).inject(this);
        ButterKnife.inject(this, v);
        mInflater = LayoutInflater.from(mContext);
    }

    public void update(final ScheduleItem event,final int position,boolean showTitle, boolean showDay, int intervalDay) {
        // The "edd" value is read on every bind, so a due date changed in the profile shows at once.
        mEdd = mHashStorage.getString("edd");
       // Position 0 always gets the header whatever showTitle says. event.createdAt must be
       // non-null here because Calendar.setTime needs a date.
       if(position == 0) {
           Calendar createAt = Calendar.getInstance();
           // The year is read before setTime, so it is the current year, and headers for months in
           // the current year leave the year out.
           int now_year = createAt.get(Calendar.YEAR);
           createAt.setTime(event.createdAt);
           int year = createAt.get(Calendar.YEAR);
           // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. For example, March 2015
           // reads "3月" when viewed in 2015 and "2015年3月" when viewed in 2016.
           int month = createAt.get(Calendar.MONTH) + 1;
           String monthString;
           if(now_year == year) {
               monthString = new StringBuilder().append(month).append("月").toString();
           } else {
               monthString = new StringBuilder().append(year).append("年").append(month).append("月").toString();
           }

           mMonth.setText(monthString);
           mMonth.setVisibility(View.VISIBLE);
           mLine3.setVisibility(View.VISIBLE);
       } else {
           if (showTitle) {
               Calendar createAt = Calendar.getInstance();
               int now_year = createAt.get(Calendar.YEAR);
               createAt.setTime(event.createdAt);
               int year = createAt.get(Calendar.YEAR);
               int month = createAt.get(Calendar.MONTH) + 1;
               String monthString;
               if(now_year == year) {
                   monthString = new StringBuilder().append(month).append("月").toString();
               } else {
                   monthString = new StringBuilder().append(year).append("年").append(month).append("月").toString();
               }

               mMonth.setText(monthString);
               mMonth.setVisibility(View.VISIBLE);
               mLine3.setVisibility(View.VISIBLE);
           } else {
                   // Without a header only the month label is hidden; the line stays visible in
                   // every case.
                   mMonth.setVisibility(View.GONE);
                       mLine3.setVisibility(View.VISIBLE);
           }
       }

        // A new listener is set on every bind, so a recycled row opens the item it shows now
        // rather than one bound earlier.
        mItemGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Every target screen receives the same two extras: PageView set to 1 and the
                // item's uuid.
                intent.putExtra("PageView", 1);
                intent.putExtra("uuid",event.uuid);
                Log.e("EventViewHolder", "event.itemType" + event.itemType);
                // Each comparison starts from the literal, so a null or unknown itemType matches
                // nothing and the click starts no activity.
                if("task".equals(event.itemType)) {
                    intent.setClass(mContext, TaskActivity.class);
                    mContext.startActivity(intent);
                } else if("note".equals(event.itemType)){
                    intent.setClass(mContext, NoteActivity.class);
                    mContext.startActivity(intent);
                } else if("symptom".equals(event.itemType)){
                    intent.setClass(mContext, SymptomActivity.class);
                    mContext.startActivity(intent);
                } else if("notice".equals(event.itemType)) {
                    intent.setClass(mContext, NotifyActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });


        // The three day widgets are shown or hidden together. When createdAt is null they stay
        // visible with their current text unchanged.
        if (showDay) {
            mDay.setVisibility(View.VISIBLE);
            mWeekOfDay.setVisibility(View.VISIBLE);
            mTimeMeasure.setVisibility(View.VISIBLE);
            if (event.createdAt != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(event.createdAt);
                int date = calendar.get(Calendar.DAY_OF_MONTH);
                mDay.setText(String.valueOf(date));
                Date eddDate = DateUtils.parseStringToDate(mEdd);
                String weekOfDay = DateUtils.getPregnancyDays(event.createdAt,eddDate);
                mWeekOfDay.setText(weekOfDay);
            }
        } else {
            mDay.setVisibility(View.GONE);
            mWeekOfDay.setVisibility(View.GONE);
            mTimeMeasure.setVisibility(View.GONE);
        }
        if(intervalDay > 0) {
            // The filler container is emptied on every bind, because the row may be a recycled one
            // that still holds earlier filler rows.
            mEmptyList.removeAllViews();
            for(int i = 0; i < intervalDay; i++) {
                // Each iteration uses a fresh calendar at the item's date, so adding i+1 lands on
                // day+i+1. For example, an item on 26 Feb 2015 (last day 28) with interval 3 adds
                // rows for the 27th and 28th and skips 29.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(event.createdAt);
                int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Filler days stop at the end of the month.
                if(calendar.get(Calendar.DAY_OF_MONTH) + i + 1 <= maxDay) {
                    // Inflated with a null parent, so the XML root's layout params are dropped and
                    // addView gives it LinearLayout defaults.
                    View v = mInflater.inflate(R.layout.main_layout_empty_item,null);
                    TextView emptyDay = (TextView)v.findViewById(R.id.day);
                    TextView emptyWeekOfDay = (TextView)v.findViewById(R.id.week_of_day);
                    calendar.add(Calendar.DAY_OF_MONTH, i + 1);
                    emptyDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                    Date eddDate = DateUtils.parseStringToDate(mEdd);
                    String weekOfDay = DateUtils.getPregnancyDays(calendar.getTime(),eddDate);
                    emptyWeekOfDay.setText(weekOfDay);
                    mEmptyList.addView(v);
                }

            }
        } else {
            mEmptyList.removeAllViews();
        }

        // note and symptom rows show subject as the title and description as the body; task and
        // notice rows hide the title and show subject as the body. Any other type leaves title,
        // body and icon as they were.
        if ("note".equals(event.itemType)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(event.subject);

            String description = event.description;
            // A description over 140 characters is cut to its first 139 plus "...", so 200
            // characters become 142. The description must be non-null.
            if(description.length() > 140) {
                mContent.setText(description.substring(0,139) + "...");
            } else {
                mContent.setText(description);
            }
            mTitleIcon.setImageResource(R.drawable.list_icon01);
        } else if ("task".equals(event.itemType))  {
            mTitle.setVisibility(View.GONE);
            mContent.setText(event.subject);
            mTitleIcon.setImageResource(R.drawable.list_icon02);

        } else if ("symptom".equals(event.itemType)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(event.subject);
            mTitleIcon.setImageResource(R.drawable.list_smptom);
            String description = event.description;
            if(description.length() > 140) {
                mContent.setText(description.substring(0,139) + "...");
            } else {
                mContent.setText(description);
            }
        } else if("notice".equals(event.itemType)) {
            mTitle.setVisibility(View.GONE);
            mContent.setText(event.subject);
            mTitleIcon.setImageResource(R.drawable.list_alarm);
        }


    }
}
