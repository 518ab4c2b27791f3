/*
 * Shows a month calendar above a list of schedule items and keeps the two in step through bus
 * events and delayed reloads. Clicks and calendar callbacks post GotoTodayEvent, MonthShowEvent
 * and ChangeMonthEvent on the injected bus. The @Subscribe methods here react by relabelling the
 * month, rotating an arrow and sliding listContent by the current month's height through
 * changeButtonList. Item lists come from ScheduleItemService, keyed by the session token, and are
 * handed to the EventAdapter, mostly through refreshHandler after a short delay.
 */
package com.ixvoza.coala.feature.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.service.ScheduleItemService;
import com.ixvoza.coala.util.ScheduleItemCache;
import com.ixvoza.coala.view.SortPopView;
import com.ixvoza.coala.view.calendar3.CalendarPickerViewPage;
import com.ixvoza.coala.view.calendar3.MonthDescriptor;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class MainFragment extends BaseFragment {

    @Inject
    Bus mBus;

    @Inject
    Session mSession;

    @InjectView(R.id.eventList)
    ListView mEventList;

    @InjectView(R.id.listContent)
    FrameLayout listContent;

    @InjectView(R.id.pickerView)
    CalendarPickerViewPage pickerView;

    @InjectView(R.id.arrow_down1)
    ImageView arrow_down1;

    @InjectView(R.id.arrow_down2)
    ImageView arrow_down2;

    @InjectView(R.id.menu)
    ImageView mMenuBtn;

    @InjectView(R.id.sort)
    TextView mSort;

    @InjectView(R.id.month)
    TextView mMonth;

    @InjectView(R.id.sortGroup)
    FrameLayout mSortGroup;



    private EventAdapter mEventAdapter;

    /**
     * Whether the month calendar is expanded. onMonthClicked, the date-selection callback and
     * onGotoTodayEvent each flip it, and the arrow rotation is derived from it.
     */
    boolean isShow = false;

    ScheduleItemService mScheduleItemService;

    @OnClick(R.id.coala)
    public void onCoalaClicked() {
        mBus.post(new GotoTodayEvent());
    }

    @OnClick(R.id.sort1)
    public void onSortClicked() {
        SortPopView.show(getActivity(), arrow_down1, mSort, mBus);
    }



    @OnClick(R.id.sort2)
    public void onMonthClicked() {
        // The flag flips first so that the clamped factor below reads the new state. True gives f
        // = 1, so the arrow rotates to 180; false gives f = 0 and a rotation of 360.
        isShow = !isShow;
        float f = Math.min(1, Math.max(0, isShow ? 1 : 0));
        arrow_down2.animate().rotation(360 - 180 * f);
        // The slide itself happens in onMonthShowEvent, which receives this event when the
        // fragment is registered on the bus.
        mBus.post(new MonthShowEvent(isShow));
    }

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and service are created before getScheduleItemDay, which needs
        // mScheduleItemService. mBus and mSession must already be injected at this point.
        mEventAdapter = new EventAdapter(getActivity());
        mScheduleItemService = new ScheduleItemService(mBus);
        getScheduleItemDay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        ButterKnife.inject(this, view);

        // The pattern prints the two-digit month followed by a literal suffix character, and is
        // reused in onChangeMonthEvent for same-year months.
        SimpleDateFormat df = new SimpleDateFormat("MM月");
        String time = df.format(new Date());
        mMonth.setText(time);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEventList.setAdapter(mEventAdapter);

        // The picker range runs from one year before now to one year after, with today preselected
        // in single-selection mode.
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 1);

        // Returning true claims every touch that reaches the list container itself, so those
        // touches are not handed on to views underneath.
        listContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        Calendar past = Calendar.getInstance();
        past.add(Calendar.YEAR, -1);

        pickerView.init(past.getTime(), future.getTime())
                .inMode(CalendarPickerViewPage.SelectionMode.SINGLE)
                .withSelectedDate(new Date());

        pickerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, position);
                MonthDescriptor descriptor = pickerView.getMonthDescriptor(position);
                mBus.post(new ChangeMonthEvent(descriptor.getDate()));
                int calendar_height= getActivity().getResources().getDimensionPixelSize(R.dimen.calendar_height);
                int mCurrentMonthHeight = pickerView.getCurrentMonthHeight();
                Log.e("MAINFRAGMENT", "calendar_height :" + mCurrentMonthHeight);
                // The condition re-slides only when the list is partly offset. If top is 0, the
                // calendar is collapsed. If top equals the new month's height, the list is already
                // in place. For example, top 600 with a 500 px month animates 600 to 500 over 100
                // ms.
                int top = (int)listContent.getTranslationY();
                if (top != 0 && top != mCurrentMonthHeight ? true:false) {
                    changeButtonList(top, mCurrentMonthHeight, 100,true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pickerView.setOnDateSelectedListener(new CalendarPickerViewPage.OnDateSelectedListener() {
            @Override
            public void onDateSelected(final Date date) {
                // The work runs 50 ms later on refreshHandler, after the picker has handled the
                // selection. It resets the sort label and toggles the calendar with the same arrow
                // math as onMonthClicked. It then slides from 0 to the month height and reloads
                // items for the chosen day, passed as epoch milliseconds in string form.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //重置排序
                        mSort.setText("全部");
                        //切换小日历显示
                        isShow = !isShow;
                        int top = pickerView.getCurrentMonthHeight();
                        float f = Math.min(1, Math.max(0, isShow ? 1 : 0));
                        arrow_down2.animate().rotation(360 - 180 * f);

                        changeButtonList(0, top, 300, isShow);
                        //选择这一日期的数据
                        loadScheduleDate(null, String.valueOf(date.getTime()));
                    }
                }, 50);

            }
        });
    }

    @OnClick(R.id.menu)
    public void onMenuClicked() {
        // The host activity must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        MainActivity activity = (MainActivity)getActivity();
        activity.onMenuClicked();
    }

    @Subscribe
    public void onChangeMonthEvent(ChangeMonthEvent e) {
        // The current year is read before c is reset to the event date. A date in the current year
        // shows only the month; any other year adds a year prefix.
        final Calendar c = Calendar.getInstance();
        int currYear = c.get(Calendar.YEAR);


        c.setTime(e.date);
        int year = c.get(Calendar.YEAR);

        if(currYear== year) {
            SimpleDateFormat df = new SimpleDateFormat("MM月");
            String time = df.format(e.date);
            mMonth.setText(time);
        }else{
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
            String time = df.format(e.date);
            mMonth.setText(time);
        }

    }

    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * fragment. All delayed reloads and the date-selection work are queued on it.
     */
    public Handler refreshHandler = new Handler();

    @Override
    public void onResume() {
        super.onResume();

        // Starts page tracking in the analytics library; onPause ends it under the same page name.
        MobclickAgent.onPageStart("MainFragment");

        // Every resume reloads the unfiltered list after 50 ms.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadScheduleDate(null, null);
            }
        }, 50);
    }

    @Subscribe
    public void onGotoTodayEvent(GotoTodayEvent e) {
        // Both this path and the date callback also reset the sort label, so the list shown is
        // always unfiltered after them.
        pickerView.scrollToSelectedMonth(12);

        //重置排序
        mSort.setText("全部");

        // The calendar collapses only when it is expanded. isShow becomes false, the arrow returns
        // to 360, and changeButtonList takes its hide branch.
        if(isShow) {

            isShow = !isShow;

            float f = Math.min(1, Math.max(0, isShow ? 1 : 0));
            arrow_down2.animate().rotation(360 - 180 * f);


            int mCurrentMonthHeight = pickerView.getCurrentMonthHeight();

            changeButtonList(0, mCurrentMonthHeight, 300, isShow);

        }

        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadScheduleDate(null, null);
            }
        }, 50);


    }

    @Subscribe
    public void onMonthShowEvent(MonthShowEvent event) {

        int mActionBarHeight= getActivity().getResources().getDimensionPixelSize(R.dimen.action_bar_height);
        int calendar_height= getActivity().getResources().getDimensionPixelSize(R.dimen.calendar_height);
        int mCurrentMonthHeight = pickerView.getCurrentMonthHeight();


        // Only event.isShow and the current month height are used here. True slides the list down
        // from 0 to that height.
        changeButtonList(0,mCurrentMonthHeight,300, event.isShow);

    }


    /**
     * Slides listContent vertically. With show true, translationY is animated from startX to
     * changeX over duration ms with deceleration. With show false, startX, changeX and duration
     * are ignored: a zero-length animation runs from the current translation to 0 and applies the
     * negated value.
     */
    public void changeButtonList(int startX, int changeX, int duration, boolean show) {

        if (show) {
            final ValueAnimator slideAnimator = ValueAnimator.ofFloat(startX, changeX).setDuration(duration);
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float)animation.getAnimatedValue();
                    listContent.setTranslationY(value);
                }
            });
            slideAnimator.setInterpolator(new DecelerateInterpolator());
            slideAnimator.start();

            // The end listener is added after start(), so for a non-zero duration it is still in
            // place when the animation ends.
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listContent.invalidate();
                }
            });

        } else {
            final ValueAnimator slideAnimator = ValueAnimator.ofFloat(listContent.getTranslationY(), 0).setDuration(0);
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float)animation.getAnimatedValue();
                    listContent.setTranslationY(- value);
                }
            });
            slideAnimator.start();

            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listContent.invalidate();
                }
            });

        }

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending handler callbacks first, since they touch the view fields that reset
        // nulls.
        refreshHandler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    /**
     * Touch listener that records where a vertical drag starts. On ACTION_DOWN it stores the Y
     * position and pointer id, and on ACTION_CANCEL it resets them.
     */
    private class OnDragDatePickerListener implements View.OnTouchListener {

        private boolean mIsDraggable;
        private float mStartY;
        private VelocityTracker mVelocityTracker;
        /**
         * INVALID_POINTER_ID marks that no pointer is being tracked. clear() returns the field to
         * this value, and sets mStartY to -1.
         */
        private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

        private GestureDetector mTapDetector = new GestureDetector(MainFragment.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            if(mTapDetector.onTouchEvent(ev)){
                // single tap event fires.
            }

            // The VelocityTracker is obtained lazily on the first event and fed every later event.
            if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
            mVelocityTracker.addMovement(ev);

            final int action = ev.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    final int pointerIndex = ev.getActionIndex();
                    mStartY = ev.getY(pointerIndex);
                    mActivePointerId = ev.getPointerId(pointerIndex);
                    break;
                case MotionEvent.ACTION_CANCEL:
                {
                    clear();
                    break;
                }
            }
            // Returning false leaves every event to the view's own handling.
            return false;
        }

        private void clear() {
           mActivePointerId = MotionEvent.INVALID_POINTER_ID;
           mStartY = -1;
        }
    }

    /**
     * The session token serves as the user id. itemType and time pass unchanged to search, and the
     * result replaces the adapter's data.
     */
    private void loadScheduleDate(String itemType, String time) {

        String userId = mSession.getToken();
        List<ScheduleItem> scheduleItemList = mScheduleItemService.search(userId, itemType, time, null);

        setScheduleData(scheduleItemList);


    }

    private void getScheduleItemDay() {

        // Collects the creation date of every item for the user into a shared static cache, one
        // Calendar per item, duplicates included. A null search result leaves the cache as an
        // empty list.
        List<Calendar> calendars = new ArrayList<Calendar>();

        String userId = mSession.getToken();
        List<ScheduleItem> scheduleItemList = mScheduleItemService.search(userId, null, null, null);

        if(scheduleItemList!=null){
            Log.e("wml", "ScheduleItem数目:" + scheduleItemList.size());
        }else{
            Log.e("wml", "ScheduleItem数目:空");
        }

        if(scheduleItemList!=null) {
            for(final ScheduleItem scheduleItem: scheduleItemList) {
                final Calendar mToday = Calendar.getInstance();
                mToday.setTime(scheduleItem.createdAt);
                calendars.add(mToday);
            }
        }

        ScheduleItemCache.scheduleItemDays = calendars;
    }

    public void setScheduleData(List<ScheduleItem> scheduleItemList) {

        mEventAdapter.setData(scheduleItemList);

    }

    @Subscribe
    public void onSortEvent(SortEvent event) {

        // -1 reloads all items; 0 to 3 each reload one item type after 300 ms. Any other code does
        // nothing.
        switch (event.sort) {
            case -1:
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadScheduleDate(null, null);
                    }
                }, 300);

                break;
            case 0:
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadScheduleDate("task", null);
                    }
                }, 300);
                break;
            case 1:
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadScheduleDate("note", null);
                    }
                }, 300);
                break;
            case 2:
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadScheduleDate("symptom", null);
                    }
                }, 300);
                break;
            case 3:
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadScheduleDate("notice", null);
                    }
                }, 300);
                break;

        }
    }



}
