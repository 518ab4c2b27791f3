/*
 * Logs a user in and loads their server data before opening the home screen. OnLoginClick reads
 * the two inputs, checks them with verify, and sends username, password and this device's uuid to
 * FlexibleHttpClient.login. The Otto @Subscribe method onLoginResponseEvent then stores the token
 * and profile in Session and HashStorage, requests the schedule, and posts SaveServerMyDataEvent.
 * onScheduleResponseEvent turns new schedules into Notice rows, dated from the stored "edd" value,
 * then closes every registered activity and opens MainActivity. The view fields are filled by
 * ButterKnife between onCreateView and onDestroyView, and the remaining fields are filled by
 * Dagger.
 */
package com.ixvoza.coala.feature.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.feature.forgetpass.ForgetPassActivity;
import com.ixvoza.coala.feature.launch.RegisterEvent;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.model.Notice;
import com.ixvoza.coala.model.Symptom;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.LoginResponseEvent;
import com.ixvoza.coala.network.event.ScheduleResponseEvent;
import com.ixvoza.coala.network.response.Login;
import com.ixvoza.coala.network.response.Profile;
import com.ixvoza.coala.network.response.Schedule;
import com.ixvoza.coala.service.NoteService;
import com.ixvoza.coala.service.NoticeService;
import com.ixvoza.coala.service.ScheduleItemService;
import com.ixvoza.coala.service.SymptomService;
import com.ixvoza.coala.service.event.SaveServerMyDataEvent;
import com.ixvoza.coala.util.DateUtils;
import com.ixvoza.coala.util.DeviceUuidFactory;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment {

    /**
     * The fragment gets an empty arguments Bundle. Nothing is read from it in this class.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @InjectView(R.id.username)
    EditText mUsername;

    @InjectView(R.id.password)
    EditText mPassword;

    @Inject @ForActivity Context mContext;

    @Inject Session mSession;

    @Inject Bus mBus;

    /**
     * This is injected from the same Session key as mSession. The code in this class reads and
     * writes only mSession.
     */
    @Inject Session session;

    @Inject HashStorage mHashStorage;

    @Inject FlexibleHttpClient mClient;

    @Inject NoteService mNoteService;

    public LoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick(R.id.login)
    public void OnLoginClick() {
       
        String username = mUsername.getText().toString();

        String password = mPassword.getText().toString();

        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(getActivity());
        // The device uuid is sent with the login. At the next launch LaunchActivity compares the
        // server's copy with this device's value to detect a login on another device.
        String deviceUuid = deviceUuidFactory.getDeviceUuid().toString();

        if (verify(username, password)) {
            mClient.login(username, password, deviceUuid);
        }
    }

    /**
     * The checks run in order, and the first failure shows its toast, focuses the bad field and
     * returns false. For example, ("", "x") reports the empty phone number, ("138", "abc") fails
     * on length 3 < 4, and ("138", "abcd") passes. Only emptiness and a password length of at
     * least 4 are checked, not the phone number's format.
     */
    public boolean verify(String phoneNumber, String password) {
        boolean result = false;
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("手机号不能为空");
            mUsername.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            mPassword.requestFocus();
        } else if (password.length() < 4) {
            showToast("密码长度不能小于4位");
            mPassword.requestFocus();
        } else {
            result = true;
        }
        return result;
    }

    @Subscribe
    public void onLoginResponseEvent(LoginResponseEvent event) {
        if (event.isSuccess()) {

            Login login = event.getModel().getData();
            // 保存sessionid
            String uuid = login.getUuid();
            // The same login uuid is stored as both the session token and the user uuid. Notices
            // created later use getToken() as their user id.
            mSession.setToken(uuid);
            mSession.setUserUuid(uuid);
            ScheduleItemService scheduleItemService = new ScheduleItemService();
            // 保存个人基本信息
            mHashStorage.put("realname", login.getRealname());
            mHashStorage.put("username", login.getUsername());
            
            Profile profile = login.profile;
            // When profile is null, the profile keys are not written, and whatever values
            // HashStorage already held under those keys stay in place.
            if (profile != null) {
                mHashStorage.put("phone", profile.phone);
                mHashStorage.put("mobile", profile.mobile);
                mHashStorage.put("email", profile.email);
                mHashStorage.put("province", profile.province);
                mHashStorage.put("city", profile.city);
                mHashStorage.put("hospital", profile.hospital);
                mHashStorage.put("sin", profile.sin);
                mHashStorage.put("edd", profile.edd);
                mHashStorage.put("births", profile.births);
                mHashStorage.put("nob", profile.nob);
                mHashStorage.put("noa", profile.noa);
                mHashStorage.put("chd", profile.chd);
                mHashStorage.put("hsp", profile.hsp);
                mHashStorage.put("sync", profile.sync);
            }
            // 同步后台数据到本地
            mClient.getScheduleItem();

            mBus.post(new SaveServerMyDataEvent());
        } else {
            // On failure only the server's error message is shown. The session and storage stay
            // untouched and the user remains on this screen.
            showToast(event.getErrorMessage());
        }
    }

    @Subscribe
    public void onScheduleResponseEvent(ScheduleResponseEvent event) {
        Log.e("LoginFragment", "获取管理后台的消息通知");
        if (event.isSuccess()) {
            List<Schedule> schedules = event.getModel().getData();
            // A Notice is created only for schedules whose uuid ScheduleItemService.findByUuid
            // does not return, so schedules it already knows are skipped.
            for (Schedule schedule : schedules) {
                ScheduleItemService itemService = new ScheduleItemService();
                if (itemService.findByUuid(schedule.uuid) == null) {
                    NoticeService noticeService = new NoticeService();
                    Notice notice = new Notice();
                    notice.setUuid(schedule.uuid);
                    notice.setUserId(mSession.getToken());
                    notice.setSubject(schedule.subject);
                    notice.setAddress(schedule.address);
                    notice.setStatus(schedule.status);
                    notice.setDescription(schedule.description);
                    notice.setMinutesBeforeNotice(schedule.minutes_before_notice);
                    // "edd" is the value saved from the profile in onLoginResponseEvent. Each
                    // notice's date comes from DateUtils.getPregnancyDate using that date with the
                    // schedule's week and day.
                    String eddDateString = mHashStorage.getString("edd");
                    Date eddDate = DateUtils.parseStringToDate(eddDateString);

                    Date createTime = DateUtils.getPregnancyDate(eddDate, schedule.week, schedule.day);
                    notice.setCreatedAt(createTime);
                    // The computed date is used as both the creation time and the start time of
                    // the notice.
                    notice.setStartAt(createTime);
                    boolean result = noticeService.create(notice);
                    Log.e("LaunchFragment", "NoticeService :" + result);
                }
            }
            // Home页面
            CoalaApplication.get(getActivity()).closeAllActivitys();
            startActivity(new Intent(getActivity(), MainActivity.class));
        }

    }

    @OnClick(R.id.f_password)
    public void OnForgetPasswordClick() {
        // This opens ForgetPassActivity on top of the current activity without finishing anything.
        startActivity(new Intent(getActivity(), ForgetPassActivity.class));
    }

    @OnClick(R.id.register)
    public void OnRegisterClick() {
        // The fragment only posts the event, and the hosting LoginActivity's onRegisterEvent opens
        // RegisterActivity.
        mBus.post(new RegisterEvent());
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // This start call is paired with onPageEnd in onPause, so each visible period of this
        // fragment is reported as one page view.
        MobclickAgent.onPageStart("LoginFragment"); // 统计页面(仅有Activity的应用中SDK自动调用，不需要单独写)
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginFragment");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are cleared once the view is gone, so they are null until onCreateView
        // injects them again.
        ButterKnife.reset(this);
    }

    /**
     * initData writes one sample Note and one sample Symptom for the current token, each with a
     * fresh random uuid and the same timestamp. Their texts come from R.string.content and
     * R.string.content2, and each create result is only logged.
     */
    public void initData() {
        Date date = new Date();
        Note note = new Note();
        note.setUuid(UUID.randomUUID().toString());
        note.setUserId(mSession.getToken());
        note.setSubject("亲爱的用户");
        note.setFeeling("5");
        note.setDescription(getString(R.string.content));
        note.setCreatedAt(date);

        NoteService noteService = new NoteService();
        boolean result = noteService.create(note);
        Log.e("LaunchFragment", "NoteService :" + result);
        Symptom symptom;
        String uuid = UUID.randomUUID().toString();
        symptom = new Symptom();
        symptom.setUuid(uuid);
        symptom.setUserId(mSession.getToken());
        symptom.setSubject("如何做症状记录");
        symptom.setCreatedAt(date);
        symptom.setDescription(getString(R.string.content2));
        symptom.setSeverity(1);
        SymptomService symptomService = new SymptomService();
        result = symptomService.create(symptom);
        Log.e("LaunchFragment", "SymptomService2 :" + result);

    }
}
