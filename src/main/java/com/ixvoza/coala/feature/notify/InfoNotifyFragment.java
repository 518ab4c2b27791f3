/*
 * Read-only detail screen for one schedule item, identified by a uuid kept in the fragment
 * arguments. The Dagger adapter fills mContext and mBus, and the view injector fills the widgets
 * during onCreateView. onViewCreated and refreshData then copy the item's subject, start time,
 * address and description into those widgets. The edit button posts an OpenInfoEvent so the host
 * can open an editor, and the host calls refreshData when that editor closes.
 */
package com.ixvoza.coala.feature.notify;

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

public class InfoNotifyFragment extends ScheduleFragment {
    @ForActivity
    @Inject
    Context mContext;

    @Inject
    Bus mBus;

    @InjectView(R.id.action_bar_button_back)
    ImageView mActionBarButtonBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.dateTime)
    TextView mDateTime;
    @InjectView(R.id.location_icon)
    ImageView mLocationIcon;
    @InjectView(R.id.editLocation_label)
    TextView mEditLocationLabel;
    @InjectView(R.id.editLocation)
    TextView mEditLocation;
    @InjectView(R.id.article_icon)
    ImageView mArticleIcon;
    @InjectView(R.id.editArticle_label)
    TextView mEditArticleLabel;
    @InjectView(R.id.editArticle)
    TextView mEditArticle;


    /**
     * Callers should use this factory so the uuid travels in the arguments Bundle, through the
     * inherited setUuid helper, and survives fragment recreation.
     */
    public static InfoNotifyFragment newInstance(String uuid){
        InfoNotifyFragment fragment = new InfoNotifyFragment();
        Bundle args = new Bundle();
        setUuid(args,uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked and task_menu never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notify_info_fragment, container, false);
        // This must follow inflation, because it binds the widget fields that onViewCreated reads
        // next.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ScheduleItem scheduleItem = getScheduleItem();

        mTitle.setText(scheduleItem.subject);

        // The pattern gives a zero-padded year, month, day, 24-hour hour and minute, separated by
        // Chinese unit characters. A null startAt leaves mDateTime showing whatever text the
        // layout set.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        if (scheduleItem.startAt != null){
            mDateTime.setText(df.format(scheduleItem.startAt));
        }

        mEditLocation.setText(scheduleItem.address);

        mEditArticle.setText(scheduleItem.description);
    }

    /**
     * Repeats the population done in onViewCreated so that edits show after the editor closes. It
     * writes to the view fields, so it is only valid between onCreateView and onDestroyView, where
     * ButterKnife.reset nulls them.
     */
    public void refreshData(){
        final ScheduleItem scheduleItem = getScheduleItem();
        mTitle.setText(scheduleItem.subject);

        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        if (scheduleItem.startAt != null){
            mDateTime.setText(df.format(scheduleItem.startAt));
        }

        mEditLocation.setText(scheduleItem.address);

        mEditArticle.setText(scheduleItem.description);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.task_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item is consumed here with no further action; every other item goes to the
        // superclass.
        if (item.getItemId() == R.id.action_save) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InfoNotifyFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the analytics agent can pair the start and end
        // calls.
        MobclickAgent.onPageEnd("InfoNotifyFragment");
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
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.edit)
    public void onEditClicked(){
        // This fragment only posts to the bus; the host activity's subscriber responds by pushing
        // the edit fragment.
        mBus.post(new OpenInfoEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
