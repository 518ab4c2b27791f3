/*
 * Screen for editing one existing schedule item. onViewCreated copies the item from
 * getScheduleItem into the title, time, location and description views and the reminder radios.
 * The user edits them through text fields, a date-time wheel bound to mDateTime, and a radio group
 * paired with a notification toggle. Save checks that the title is non-empty and that verify
 * passes, then writes the fields back through ScheduleItemService.update and posts a BackEvent.
 * Delete asks for confirmation in a dialog, then deletes by uuid and finishes the activity. The
 * chosen time moves between display and save as a formatted string in mDateTime's tag.
 */
package com.ixvoza.coala.feature.task;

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

public class EditTaskFragment extends ScheduleFragment {

  @InjectView(R.id.title) EditText mTitle;//标题
  @InjectView(R.id.dateTime) TextView mDateTime; //修改时间
  /**
   * Holds radio1 to radio3. getMinutes and setCheckMinutes map these radios to reminder minutes,
   * and the group is left unchecked while mNotification is selected.
   */
  @InjectView(R.id.warnRadio) RadioGroup mWarnRadio;
  @InjectView(R.id.editLocation) TextView mEditLocation;
  @InjectView(R.id.editArticle) TextView mEditArticle;
  @Inject Bus mBus;
  @InjectView(R.id.action_bar_button_back) ImageView mActionBarButtonBack;
  @ForActivity
  @Inject Context mContext;
  @InjectView(R.id.action_bar_textview_title) TextView mActionBarTitle; //编辑任务
  @InjectView(R.id.radio1) RadioButton mRadio1;
  @InjectView(R.id.radio2) RadioButton mRadio2;
  @InjectView(R.id.radio3) RadioButton mRadio3;
  @InjectView(R.id.notification) TextView mNotification;//消息提醒
  /**
   * verify reads the "edd" string from this storage.
   */
  @Inject HashStorage mHashStorage;


  /**
   * The uuid goes into the arguments bundle, so it survives fragment recreation and getUuid can
   * read it back when deleting.
   */
  public static EditTaskFragment newInstance(String uuid) {
    EditTaskFragment fragment = new EditTaskFragment();
    Bundle args = new Bundle();

    setUuid(args, uuid);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this call onCreateOptionsMenu is never invoked and task_menu is not shown.
    setHasOptionsMenu(true);
  }

  @OnClick(R.id.dateTime)
  public void onDateTimeClicked() {
    // The picker receives mDateTime itself, so the chosen time is written to that view and not
    // returned here.
    DateWheelView dateWheelView = new DateWheelView(getActivity());
    dateWheelView.showDateTimePicker(mDateTime, "", false);
  }

  /**
   * Toggles between two states. When selected, no radio is checked and all three radios are
   * unclickable, so getMinutes yields 0. When deselected, the radios are enabled again and radio1,
   * meaning 10 minutes, is checked.
   */
  @OnClick(R.id.notification)
  public void onNotificationClicked() {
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
      mWarnRadio.check(R.id.radio1);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.task_edit_fragment, container, false);
    // The views must be bound before mActionBarTitle is used on the next line, or that field is
    // still null.
    ButterKnife.inject(this, view);

    mActionBarTitle.setText("编辑任务");

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ScheduleItem scheduleItem = getScheduleItem();

    mTitle.setText(scheduleItem.subject);

    // The pattern must match the one onSaveClicked uses to parse the tag, or a saved time would
    // fail to parse.
    SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
    if (scheduleItem.startAt != null) {
      String startAt = df.format(scheduleItem.startAt);
      mDateTime.setText(startAt);
      // The tag, not the visible text, is what verify and onSaveClicked read. If startAt is null
      // no tag is set, and verify then asks for a time.
      mDateTime.setTag(startAt);
    }

    mEditLocation.setText(scheduleItem.address);
    mEditArticle.setText(scheduleItem.description);
    // Runs after the views are bound, so the toggle and radio group it touches exist.
    setCheckMinutes(scheduleItem.minutesBeforeNotice);
  }

  /**
   * Maps the checked radio to minutes before the reminder: radio1 gives 10, radio2 gives 60,
   * radio3 gives 1440 (one day). With nothing checked, for example after the notification toggle
   * cleared the group, it returns 0.
   */
  public int getMinutes(){
    int minutes = 0;
    int id = mWarnRadio.getCheckedRadioButtonId();
    switch (id) {
      case R.id.radio1:
          minutes = 10;
        break;
      case R.id.radio2:
        minutes = 60;
        break;
      case R.id.radio3:
        minutes = 1440;
        break;
    }
    return minutes;
  }

  /**
   * Reverse of getMinutes; 0 turns the notification toggle on, any other value than 60 or 1440
   * selects radio1.
   */
  public void setCheckMinutes(int minutes){
    // Case 0 works by toggling, so it turns the notification on only if mNotification is currently
    // unselected. For example, 30 is not a listed case and falls to default, selecting radio1,
    // which getMinutes later reads as 10.
    switch (minutes) {
      case 0 :
        onNotificationClicked();
        break;
      case 10 :
        mWarnRadio.check(R.id.radio1);
        break;
      case 60 :
        mWarnRadio.check(R.id.radio2);
        break;
      case 1440 :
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
    if (item.getItemId() == R.id.action_save) {
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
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

  private void showDeleteConfirmDialog() {
    final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
    View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_confirm, null);

    TextView cancel = (TextView)v.findViewById(R.id.cancel);
    TextView sure= (TextView)v.findViewById(R.id.sure);
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    sure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // finishing window.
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
    BaseActivity activity = getBaseActivity();
    activity.popFragment();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Hides the soft keyboard in case the title or text fields still hold focus when the screen
    // leaves view.
    KeyboardUtils.hideKeyboard(getActivity());
  }

  private boolean verify(){
    // String.valueOf turns a null tag into the text "null" rather than throwing.
    String dateTime = String.valueOf(mDateTime.getTag());
    Date date = DateUtils.parseStringToDate(dateTime);
    String edd = mHashStorage.getString("edd");
    Date eddDate = DateUtils.parseStringToDate(edd);
    // A true result from twoDatediffer3 marks the chosen time as rejected against now and eddDate,
    // and the save is skipped.
    boolean invalid= DateUtils.twoDatediffer3(new Date(), date ,eddDate);

    boolean valid = true;
    if (invalid){
      showToast("您提醒的时间必须大于当前日期,并且小于你预产期");
      valid = false;
    }
    return valid;
  }

  @OnClick(R.id.action_bar_save)
  public void onSaveClicked() {

    KeyboardUtils.hideKeyboard(getActivity());

    String subject = mTitle.getText().toString();
    String article = mEditArticle.getText().toString();
    String location = mEditLocation.getText().toString();

    // An empty title stops the save before verify runs, and focus goes back to the title field.
    if (TextUtils.isEmpty(subject)) {
      mTitle.requestFocus();
      showToast("标题不能为空");
    } else {
      if (verify()) {
        // The same ScheduleItem object is changed in place and then passed to update.
        ScheduleItem task = getScheduleItem();
        ScheduleItemService taskService = new ScheduleItemService();

        task.subject = subject;
        task.address = location;
        task.description = article;
        task.updatedAt = new Date();

        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        try {
          // If the tag does not parse, createdAt and startAt keep their earlier values and the
          // rest of the item is still saved.
          Date date = df.parse(String.valueOf(mDateTime.getTag()));
          task.createdAt=date;
          task.startAt=date;
        } catch (ParseException e) {
          e.printStackTrace();
        }
        // Gives 0 while the notification toggle is selected, since that clears the radio group.
        task.minutesBeforeNotice = getMinutes();
        taskService.update(task);
        // The BackEvent is posted only after update has been called, so subscribers run after the
        // save.
        mBus.post(new BackEvent());
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Page start and end are paired between onResume and onPause under the same page name.
    MobclickAgent.onPageStart("EditTaskFragment");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("EditTaskFragment");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound view fields. Handlers that touch them must not run between onDestroyView and
    // the next onCreateView.
    ButterKnife.reset(this);
  }
}
