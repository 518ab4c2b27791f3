/*
 * Form for creating a task. The user enters a title, content and place, picks a date and time
 * shown in mDateTime, and chooses a reminder of 10 minutes, an hour or a day, or none. On save the
 * title is required and verify checks the date against the current time and the stored "edd"
 * value. A Task with a fresh UUID and the session token as user id is then written through
 * TaskService and the activity closes. The chosen time travels in mDateTime's tag in the
 * "yyyy年MM月dd日 HH时mm分" pattern. Page start and end are reported to MobclickAgent.
 */
package com.ixvoza.coala.feature.task;

import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.model.Task;
import com.ixvoza.coala.service.TaskService;
import com.ixvoza.coala.util.DateUtils;
import com.ixvoza.coala.view.spinnerwheel.DateWheelView;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

/**
 * 新建任务
 */
public class CreateTaskFragment extends BaseFragment {

    @InjectView(R.id.title)
    EditText mTitle;
    @InjectView(R.id.dateTime)
    TextView mDateTime;
    @InjectView(R.id.warnRadio)
    RadioGroup mWarnRadio;
    @InjectView(R.id.editLocation)
    EditText mEditLocation;
    @InjectView(R.id.editArticle)
    EditText mEditArticle;
    @InjectView(R.id.action_bar_textview_title)
    TextView mActionBarTitle;
    @ForActivity
    @Inject
    Context mContext;
    @InjectView(R.id.radio1)
    RadioButton mRadio1;
    @InjectView(R.id.radio2)
    RadioButton mRadio2;
    @InjectView(R.id.radio3)
    RadioButton mRadio3;
    @InjectView(R.id.notification)
    TextView mNotification;
    @Inject
    Session mSession;
    @Inject
    TaskService taskService;

    @Inject
    HashStorage mHashStorage;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static CreateTaskFragment newInstance() {
        CreateTaskFragment fragment = new CreateTaskFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is never called and the task menu does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.task_create_fragment, container, false);
        ButterKnife.inject(this, view);
        mActionBarTitle.setText("新建任务");

        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");//设置日期格式
        Date date = new Date();
        String time = df.format(date);// new Date()为获取当前系统时间
        mDateTime.setText(time);
        // verify and onSaveClicked parse the tag, not the displayed text, so the tag must keep the
        // same pattern as df.
        mDateTime.setTag(time);
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.task_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {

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

    @OnClick(R.id.action_bar_button_back)
    public void onBackClicked() {
        getActivity().finish();
    }

    @OnClick(R.id.notification)
    public void onNotificationClicked() {
        // Selecting the notification view clears the radio group and makes its buttons
        // unclickable, so getMinutes returns 0. Deselecting it makes them clickable again and
        // restores radio1, the 10-minute option.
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

    @OnClick(R.id.action_bar_save)
    public void onSaveClicked() {
        // An empty title stops the save before any task is built.
        if (TextUtils.isEmpty(mTitle.getText())) {
            showToast("请填写任务标题");
            return;
        }
        String subject = mTitle.getText().toString();
        String article = mEditArticle.getText().toString();//内容
        String location = mEditLocation.getText().toString();//地点

        //保存本地数据库
        Task task = new Task();
        // Each new task gets a random UUID, and its user id is the session token.
        String uuid = UUID.randomUUID().toString(); //生成uuid
        task.setUuid(uuid);
        task.setUserId(mSession.getToken());
        // When verify fails it has already shown its toast, and nothing is saved.
        if (verify()) {
            task.setSubject(subject);
            task.setAddress(location);
            task.setDescription(article);
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");//设置日期格式
            try {
                // If the tag does not match the pattern, the exception is only printed and the
                // task is created with no created or start date.
                Date date = df.parse(String.valueOf(mDateTime.getTag()));
                task.setCreatedAt(date);
                task.setStartAt(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            task.setMinutesBeforeNotice(getMinutes());
            taskService.create(task);
            showToast("任务创建成功");
            getActivity().finish();
        }

    }

    /**
     * Returns the number of minutes before the start to notify: radio1 gives 10, radio2 gives 60
     * and radio3 gives 60 * 24 = 1440. With nothing checked, as after the notification toggle
     * clears the group, the result is 0.
     */
    public int getMinutes() {
        int id = mWarnRadio.getCheckedRadioButtonId();
        int i = 0;
        switch (id) {
            case R.id.radio1:
                i = 10;
                break;
            case R.id.radio2:
                i = 60;
                break;
            case R.id.radio3:
                i = 60 * 24;
                break;
        }
        return i;
    }

    @OnClick(R.id.dateTime)
    public void onDateTimeClicked() {
        DateWheelView dateWheelView = new DateWheelView(getActivity());
        dateWheelView.showDateTimePicker(mDateTime, "", false);
    }

    private boolean verify() {
        // Both the chosen time from the tag and the stored "edd" string go through
        // DateUtils.parseStringToDate before the comparison.
        String dateTime = mDateTime.getTag().toString();
        Date date = DateUtils.parseStringToDate(dateTime);
        String edd = mHashStorage.getString("edd");
        Date eddDate = DateUtils.parseStringToDate(edd);
        // twoDatediffer3 receives the current time, the chosen date and the edd date. A true
        // result rejects the time with a toast; false lets the save continue.
        boolean invalid = DateUtils.twoDatediffer3(new Date(), date, eddDate);
        if (invalid) {
            showToast("您提醒的时间必须大于当前日期,并且小于你预产期");
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("CreateTaskFragment");
    }


    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("CreateTaskFragment");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the view fields are cleared here rather than in
        // onDestroy.
        ButterKnife.reset(this);
    }
}
