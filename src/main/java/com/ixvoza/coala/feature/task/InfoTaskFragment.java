/*
 * Shows one schedule item read-only: its subject, start time, address and description. newInstance
 * stores the item's uuid in the arguments bundle, and the inherited getScheduleItem uses it to
 * fill the views once onCreateView has bound them with ButterKnife. The back button finishes the
 * activity. The edit button posts an OpenInfoEvent on the injected Bus for the hosting activity to
 * handle, and the activity calls refreshData when it returns from the editor. Page start and end
 * are reported to MobclickAgent around resume and pause.
 */
package com.ixvoza.coala.feature.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.ScheduleFragment;
import com.ixvoza.coala.feature.task.event.OpenInfoEvent;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.squareup.otto.Bus;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class InfoTaskFragment extends ScheduleFragment {
    /**
     * ButterKnife.inject in onCreateView fills these and ButterKnife.reset in onDestroyView sets
     * them back to null, so the views can be used only between those two calls.
     */
    @InjectView(R.id.action_bar_button_back) ImageView mActionBarButtonBack;
    @InjectView(R.id.title) TextView mTitle;
    @InjectView(R.id.dateTime) TextView mDateTime;
    @InjectView(R.id.location_icon) ImageView mLocationIcon;
    @InjectView(R.id.editLocation_label) TextView mEditLocationLabel;
    @InjectView(R.id.editLocation) TextView mEditLocation;
    @InjectView(R.id.article_icon) ImageView mArticleIcon;
    @InjectView(R.id.editArticle_label) TextView mEditArticleLabel;
    @InjectView(R.id.editArticle) TextView mEditArticle;


    /**
     * Both the ForActivity Context and the Bus are set by field injection, not by the constructor,
     * so they stay null until the injector has run on this instance.
     */
    @ForActivity
    @Inject Context mContext;
    @Inject
    Bus mBus;

    /**
     * Only the uuid is passed and the item itself is looked up later, so the fragment can be
     * recreated from its arguments alone.
     */
    public static InfoTaskFragment newInstance(String uuid) {
        InfoTaskFragment f = new InfoTaskFragment();

        Bundle args = new Bundle();
        setUuid(args, uuid);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked and the task menu
        // does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.task_info_fragment, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so the bound views already exist when they are filled
        // here.
        ScheduleItem scheduleItem = getScheduleItem();
        mTitle.setText(scheduleItem.subject);

        // The pattern prints year, month, day, hour and minute, each followed by a Chinese unit
        // character. A null startAt leaves whatever text the view already had.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");//设置日期格式
        if (scheduleItem.startAt != null) {
            mDateTime.setText(df.format(scheduleItem.startAt));
        }
        mEditLocation.setText(scheduleItem.address);
        mEditArticle.setText(scheduleItem.description);
    }

    /**
     * Repeats the steps of onViewCreated against the current item, so a change saved elsewhere
     * shows without recreating the view. It must be called only while the views are bound.
     */
    public void refreshData() {
        ScheduleItem scheduleItem = getScheduleItem();
        mTitle.setText(scheduleItem.subject);

        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");//设置日期格式
        if (scheduleItem.startAt != null) {
            mDateTime.setText(df.format(scheduleItem.startAt));
        }
        mEditLocation.setText(scheduleItem.address);
        mEditArticle.setText(scheduleItem.description);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.task_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the save item counts as handled. Any other item is passed to the
        // superclass.
        boolean result = true;
        int id = item.getItemId();
        if (id == R.id.action_save) {
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    @Override
    public void onResume() {
        super.onResume();
        // onPause passes the same page name to onPageEnd, so the two calls pair up.
        MobclickAgent.onPageStart("InfoTaskFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InfoTaskFragment");
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @OnClick(R.id.action_bar_button_back)
    public void onBackClicked(){
        getActivity().finish();
    }
    @OnClick(R.id.edit)
    public void onEditClicked(){
        // The fragment does not open the editor itself. TaskActivity subscribes to this event and
        // pushes the edit fragment.
        mBus.post(new OpenInfoEvent());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views once its view hierarchy is
        // gone.
        ButterKnife.reset(this);
    }
}
