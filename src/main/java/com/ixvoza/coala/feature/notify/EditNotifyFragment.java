/*
 * Edits an existing schedule reminder. The fragment is created with a uuid and, once its view
 * exists, fills the title, date, location, description and reminder-lead fields from the inherited
 * getScheduleItem. A reminder radio group and a notification toggle together encode
 * minutesBeforeNotice: getMinutes and setCheckMinutes map between the checked radio and 0, 10, 60
 * or 1440. Save checks the title and then the chosen time against the current time and a stored
 * edd date. It writes the fields back onto the same ScheduleItem, updates it through
 * ScheduleItemService and posts a BackEvent on the Bus. Delete asks for confirmation, removes the
 * item by uuid and finishes the activity.
 */
package com.ixvoza.coala.feature.notify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.ScheduleFragment;
import com.ixvoza.coala.feature.task.event.BackEvent;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.service.ScheduleItemService;
import com.ixvoza.coala.util.DateUtils;
import com.ixvoza.coala.util.KeyboardUtils;
import com.ixvoza.coala.view.spinnerwheel.DateWheelView;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.app.BaseActivity;
import com.ixvoza.library.content.HashStorage;
import com.squareup.otto.Bus;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class EditNotifyFragment extends ScheduleFragment {

    /**
     * The uuid goes into the arguments bundle through the inherited setUuid; getUuid reads it back
     * when the item is deleted.
     */
    public static EditNotifyFragment newInstance(String uuid) {
        EditNotifyFragment fragment = new EditNotifyFragment();
        Bundle args = new Bundle();
        setUuid(args, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject @ForActivity Context mContext;
    @Inject HashStorage mHashStorage;
    @InjectView(R.id.title) EditText mTitle;
    @InjectView(R.id.dateTime) TextView mDateTime;
    @InjectView(R.id.warnRadio) RadioGroup mWarnRadio;
    @InjectView(R.id.editLocation) TextView mEditLocation;
    @InjectView(R.id.editArticle) TextView mEditArticle;
    @InjectView(R.id.action_bar_button_back) ImageView mActionBarButtonBack;
    @InjectView(R.id.action_bar_textview_title) TextView mActionBarTitle;
    @InjectView(R.id.radio1) RadioButton mRadio1;
    @InjectView(R.id.radio2) RadioButton mRadio2;
    @InjectView(R.id.radio3) RadioButton mRadio3;
    @Inject Bus mBus;
    @InjectView(R.id.notification) TextView mNotification;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called and task_menu is not shown.
        setHasOptionsMenu(true);
    }

    @OnClick(R.id.dateTime)
    public void onDateTimeClicked() {
        // The picker receives mDateTime as its target view; verify and save read the chosen time
        // from that view's tag, not from its text.
        final DateWheelView noTitleSelector = new DateWheelView(getActivity());
        noTitleSelector.showDateTimePicker(mDateTime, "", false);
    }

    @OnClick(R.id.notification)
    public void onNotificationClicked() {
        // Turning the toggle on clears the group and makes the radios unclickable, so getMinutes
        // returns 0 and save stores minutesBeforeNotice as 0.
        if (!mNotification.isSelected()) {
            mNotification.setSelected(true);
            mWarnRadio.clearCheck();
            mRadio1.setClickable(false);
            mRadio2.setClickable(false);
            mRadio3.setClickable(false);
        } else {
            mNotification.setSelected(false);
            mRadio1.setClickable(true);
            mRadio2.setClickable(true);
            mRadio3.setClickable(true);
            // check runs after setClickable(true) so the group again has a checked button; without
            // it getMinutes would fall back to 0 silently.
            mWarnRadio.check(R.id.radio1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notify_edit_fragment, container, false);
        // Must run before mActionBarTitle is used, since this call fills all the view fields.
        ButterKnife.inject(this, view);
        mActionBarTitle.setText("编辑提醒");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScheduleItem scheduleItem = getScheduleItem();
        // All view fields are set by this point, because onCreateView ran inject before this
        // callback.
        mTitle.setText(scheduleItem.subject);
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        // With a null startAt the tag is never set, so verify finds no time and asks for one
        // unless the date picker has set it.
        if (scheduleItem.startAt != null) {
            String startAt = df.format(scheduleItem.startAt);
            mDateTime.setText(startAt);
            // The tag keeps the formatted text in the same pattern that onSaveClicked parses, so
            // an untouched date survives a save unchanged.
            mDateTime.setTag(startAt);
        }
        mEditLocation.setText(scheduleItem.address);
        mEditArticle.setText(scheduleItem.description);
        // For example, a stored 60 checks radio2, while a stored 0 goes through the toggle and
        // leaves no radio checked.
        setCheckMinutes(scheduleItem.minutesBeforeNotice);

    }

    /**
     * Maps the checked radio to minutes before the reminder: radio1 is 10, radio2 is 60, radio3 is
     * 60 * 24 = 1440; with none checked it is 0.
     */
    public int getMinutes() {
        int minutes = 0;
        switch (mWarnRadio.getCheckedRadioButtonId()) {
            case R.id.radio1:
                minutes = 10;
                break;
            case R.id.radio2:
                minutes = 60;
                break;
            case R.id.radio3:
                minutes = 60 * 24;
                break;
        }
        return minutes;
    }

    /**
     * Inverse of getMinutes; 0 turns the notification toggle on, any value other than 0, 10, 60 or
     * 1440 selects radio1.
     */
    public void setCheckMinutes(int minutes) {
        switch (minutes) {
            case 0:
                // 0 goes through the toggle rather than setting state directly; on a freshly
                // created view the toggle starts unselected, so this call turns it on.
                onNotificationClicked();
                break;
            case 10:
                mWarnRadio.check(R.id.radio1);
                break;
            case 60:
                mWarnRadio.check(R.id.radio2);
                break;
            case 60 * 24:
                mWarnRadio.check(R.id.radio3);
                break;
            default:
                mWarnRadio.check(R.id.radio1);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.task_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks action_save as handled, so the superclass never receives it.
        if (item.getItemId() == R.id.action_save) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.delete)
    public void onDeleteClicked() {
        showDeleteConfirmDialog();
    }

    private void showDeleteConfirmDialog(){
        // The cancel button only dismisses the dialog; nothing is deleted.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_confirm, null);
        TextView cancel = (TextView)v.findViewById(R.id.cancel);
        TextView sure = (TextView)v.findViewById(R.id.sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity finishes so its window is not left
                // on a finishing activity; deletion uses the uuid from the arguments.
                dialog.dismiss();
                ScheduleItemService taskService = new ScheduleItemService();
                taskService.deleteByUuid(getUuid());
                getActivity().finish();
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    @OnClick(R.id.action_bar_button_back)
    public void onBackClicked() {
        // Back pops this fragment off the hosting BaseActivity without saving any edits.
        BaseActivity activity = getBaseActivity();
        activity.popFragment();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides any keyboard left open by the text fields when the fragment stops.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    private boolean verify() {
        // With no tag set, String.valueOf returns the text "null", and that text is what
        // parseStringToDate receives.
        final String  dateTime = String.valueOf(mDateTime.getTag());
        final Date date = DateUtils.parseStringToDate(dateTime);
        final String edd = mHashStorage.getString("edd");
        final Date eddDate = DateUtils.parseStringToDate(edd);
        // A true result from twoDatediffer3, given now, the chosen date and the stored edd date,
        // shows a toast and blocks the save.
        boolean invalid = DateUtils.twoDatediffer3(new Date(), date, eddDate);
        if (invalid) {
            showToast("您提醒的时间必须大于当前日期,并且小于你预产期");
            return false;
        }
        return true;
    }

    @OnClick(R.id.action_bar_save)
    public void onSaveClicked() {
        KeyboardUtils.hideKeyboard(getActivity());
        String subject = mTitle.getText().toString();
        String article = mEditArticle.getText().toString();
        String location = mEditLocation.getText().toString();
        // An empty title moves focus to the title field and shows a toast, and verify is not run.
        if (TextUtils.isEmpty(subject)) {
            mTitle.requestFocus();
            showToast("标题不能为空");
        } else if (verify()) {
            // The item returned by getScheduleItem is changed in place and then passed to update.
            ScheduleItem task = getScheduleItem();
            ScheduleItemService taskService = new ScheduleItemService();
            task.subject = subject;
            task.address = location;
            task.description = article;
            task.updatedAt = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
            try {
                // The tag is parsed with the same pattern that onViewCreated used to format it. On
                // ParseException, createdAt and startAt keep their old values and the save still
                // goes ahead.
                Date date = df.parse(String.valueOf(mDateTime.getTag()));
                task.createdAt = date;
                task.startAt = date;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This is 0 when the notification toggle is on, because the toggle clears the radio
            // group.
            task.minutesBeforeNotice = getMinutes();
            taskService.update(task);
            // The BackEvent is posted only after update has returned.
            mBus.post(new BackEvent());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so the analytics start and end calls
        // pair up.
        MobclickAgent.onPageStart("EditNotifyFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditNotifyFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields once the view is gone; any call that uses them after this point
        // would meet null references.
        butterknife.ButterKnife.reset(this);
    }
}
