/*
 * Second registration step: it collects the user's profile, checks it and sends it with the
 * username and code passed in from the previous step. OnFinishClick runs verify, builds a
 * parameter map and hands it to FlexibleHttpClient.register. The Otto @Subscribe handlers then
 * take over. A successful RegisterFirstResponseEvent fills Session and HashStorage, requests the
 * schedule and seeds a default note and symptom. A successful ScheduleResponseEvent turns each
 * schedule item into a local Notice dated from the stored "edd", then closes every activity and
 * opens MainActivity. The HospitalDialog created in onCreate holds the chosen province, city and
 * hospital that both the request and the stored profile read.
 */
package com.ixvoza.coala.feature.register;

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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.model.Hospital;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.model.Notice;
import com.ixvoza.coala.model.Symptom;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.RegisterFirstResponseEvent;
import com.ixvoza.coala.network.event.ScheduleResponseEvent;
import com.ixvoza.coala.network.response.Register;
import com.ixvoza.coala.network.response.Schedule;
import com.ixvoza.coala.service.HospitalService;
import com.ixvoza.coala.service.NoteService;
import com.ixvoza.coala.service.NoticeService;
import com.ixvoza.coala.service.SymptomService;
import com.ixvoza.coala.util.DateUtils;
import com.ixvoza.coala.util.DeviceUuidFactory;
import com.ixvoza.coala.util.KeyboardUtils;
import com.ixvoza.coala.util.Utils;
import com.ixvoza.coala.view.AbortionCountDialog;
import com.ixvoza.coala.view.ConceiveCountDialog;
import com.ixvoza.coala.view.spinnerwheel.DateWheelView2;
import com.ixvoza.coala.view.spinnerwheel.HospitalDialog;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class RegisterNextFragment extends BaseFragment {

    /**
     * Assigned by RegisterNextFragment$$ViewInjector during onCreateView and set back to null in
     * onDestroyView, so any handler that reads them needs the view to still exist.
     */
    @InjectView(R.id.action_bar_textview_title)
    TextView mActionBarTitle;
    @InjectView(R.id.passowrd)
    EditText mPassword;//密码
    @InjectView(R.id.rpassowrd)
    EditText mRpassword;//重复密码
    @InjectView(R.id.username)
    EditText mUsername;//真是姓名
    @InjectView(R.id.cardNumber)
    EditText mCardNumber;//卡社保号
    @InjectView(R.id.hospital)
    TextView mHospital;//产检地点 ：城市-医院
    @InjectView(R.id.tsCount)
    TextView mTsCount;//生产胎数
    @InjectView(R.id.addDate)
    TextView mEddDate;//预产期
    @InjectView(R.id.warnRadio)
    RadioGroup mBirthsRadio;//胎数选择选择：单胎，双胎，多胎
    @InjectView(R.id.abortionCount)
    TextView mAbortionCount;//流产次数
    @InjectView(R.id.allergy)
    EditText mAllergy;//过敏药，化学品
    @InjectView(R.id.chronic)
    EditText mChronic;//是否有慢性疾病

    /**
     * Filled by RegisterNextFragment$$InjectAdapter.injectMembers, which also injects
     * BaseFragment's own members.
     */
    @ForActivity
    @Inject
    Context mContext;
    @Inject
    Session mSession;
    @Inject
    FlexibleHttpClient mClient;
    @Inject
    HashStorage mHashStorage;

    /**
     * The two strings travel in the argument Bundle, so they are restored with the fragment
     * instead of living in fields that would be lost when it is recreated.
     */
    public static RegisterNextFragment newInstance(String userName, String code) {
        RegisterNextFragment fragment = new RegisterNextFragment();
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("username", userName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the fragment to have been built by newInstance; without arguments getArguments()
     * returns null and this call throws.
     */
    public String getCode() {
        return getArguments().getString("code");
    }

    public String getUserName() {
        return getArguments().getString("username");
    }


    /**
     * Its province, city and hospital fields are the only record of the hospital choice.
     * OnCityClick fills them, and OnFinishClick and onRegisterFirstResponseEvent read them.
     */
    HospitalDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than on click so that the same instance, and the selection stored on
        // it, lasts for the fragment's whole life.
        dialog = new HospitalDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.register_profile_fragment, container, false);
        ButterKnife.inject(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActionBarTitle.setText("完善个人资料");
    }

    /**
     * The picker is given mEddDate itself; verify and OnFinishClick then read the chosen value
     * from that view's tag.
     */
    @OnClick(R.id.addDate)
    public void onAddDateClick() {
        DateWheelView2 dateWheelView = new DateWheelView2(getActivity());
        dateWheelView.showDateTimePicker(mEddDate, "", false);
    }

    @OnClick(R.id.finish)
    public void OnFinishClick() {
        String password = mPassword.getText().toString();
        String username = mUsername.getText().toString();
        String cardNumber = mCardNumber.getText().toString();
        String allergy = mAllergy.getText().toString();
        String chronic = mChronic.getText().toString();

        // Nothing is sent unless every check in verify passes. The map then always carries
        // username, password, realname, activation_code, sin, births, nob, noa and deviceuuid,
        // while the other keys are added only when they have a value.
        if (verify()) {
            //用户注册
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("username", getUserName());
            map.put("password", password);
            map.put("realname", username);
            map.put("activation_code", getCode());
            map.put("sin", cardNumber);
            // TextUtils.isEmpty is true for both null and "", so the hospital keys are left out
            // entirely when the user never picked one.
            if (!TextUtils.isEmpty(dialog.province)) map.put("province", dialog.province);
            if (!TextUtils.isEmpty(dialog.city)) map.put("city", dialog.city);
            if (!TextUtils.isEmpty(dialog.hospital)) map.put("hospital", dialog.hospital);

            map.put("births", getBirths());
            map.put("nob", mTsCount.getText().toString());
            map.put("noa", mAbortionCount.getText().toString());
            // The tag, not the visible text, holds the date string sent as "edd"; a null tag means
            // no date has been picked yet.
            if (mEddDate.getTag() != null) {
                String eddDate = mEddDate.getTag().toString();
                if (!TextUtils.isEmpty(eddDate))
                    map.put("edd", eddDate);
            }
            if (!TextUtils.isEmpty(allergy))
                map.put("hsp", allergy);
            if (!TextUtils.isEmpty(chronic))
                map.put("chd", chronic);

            // Ties the account to this device by sending the device UUID with the request.
            DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(getActivity());
            String deviceuuid = deviceUuidFactory.getDeviceUuid().toString();
            map.put("deviceuuid", deviceuuid);

            // The call only sends the request; the result comes back later through
            // onRegisterFirstResponseEvent.
            mClient.register(map);
        }
    }

    /**
     * Maps the checked RadioButton to a count. For example, radio2 gives 2 and radio3 gives 3,
     * while any other button, or no selection (the group returns -1), falls through to the default
     * of 1.
     */
    public int getBirths() {
        int id = mBirthsRadio.getCheckedRadioButtonId();
        int births = 1;
        switch (id) {
            case R.id.radio2:
                births = 2;
                break;
            case R.id.radio3:
                births = 3;
                break;
            default:
                break;
        }
        return births;
    }


    /**
     * Checks the fields in a fixed order and stops at the first one that fails, showing a toast
     * and usually focusing that field. It returns true only when the edd date is also in range. A
     * password of "a" with a repeat of "b" stops at the mismatch check, so the name and card
     * fields are not checked at all.
     */
    public boolean verify() {
        String password = mPassword.getText().toString();
        String rpassword = mRpassword.getText().toString();
        String username = mUsername.getText().toString();
        String cardNumber = mCardNumber.getText().toString();
        String chronic = mChronic.getText().toString();
        String allergy = mAllergy.getText().toString();
        String eddTime = null;
        if (mEddDate.getTag() != null)
            eddTime = mEddDate.getTag().toString();

        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            mPassword.requestFocus();
        } else if (TextUtils.isEmpty(rpassword)) {
            showToast("重复密码不能为空");
            mRpassword.requestFocus();
        } else if (!password.equals(rpassword)) {
            mRpassword.requestFocus();
            showToast("两次密码不一致");
        } else if (TextUtils.isEmpty(username)) {
            showToast("真实姓不能为空");
            mUsername.requestFocus();
        } else if (TextUtils.isEmpty(cardNumber)) {
            showToast("社保卡号不能为空");
            mCardNumber.requestFocus();
        } else if (TextUtils.isEmpty(eddTime)) {
            showToast("请选择一个预产期");
        } else {
            //预产期必须大于当前时间 less than 40 weeks
            Date date = DateUtils.parseStringToDate(mEddDate.getTag().toString());
            Date now = new Date();
            int differ = DateUtils.twoDatediffer(now, date);
            if (differ <= 0) {
                showToast("预产期必须大于当前时间");
            } else if (differ > 280) {
                showToast("请选择一个正确的预产期");
            } else {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.hospital)
    public void OnCityClick() {
        KeyboardUtils.hideKeyboard(getActivity());
        // Returns at once on a rapid second tap so a second dialog is not stacked on top of the
        // first.
        if (Utils.isFastDoubleClick()) {
            Log.e("wml", "fast....");
            return;
        } else {
            //如果数据库没有数据，则提醒网络连接不畅通
            HospitalService service = new HospitalService();
            List<Hospital> list = service.all();
            // Reads hospitals only from local storage through HospitalService; the picker opens
            // only when at least one hospital is stored.
            if (list == null || list.isEmpty()) {
                showToast("获取医院数据失败...");
                Log.e("wml", "RegisterNextFragment ----> mClient.getHospital()");
            } else {
                dialog.showDialog(null, mHospital, false);
            }
        }
    }

    @OnClick(R.id.abortionCount)
    public void OnAbortionCountClick() {
        // Uses a local dialog that shadows the dialog field, so the hospital selection on the
        // field is not touched.
        AbortionCountDialog dialog = new AbortionCountDialog(getActivity());
        dialog.show(mAbortionCount, 0);
    }

    @OnClick(R.id.tsCount)
    public void OnTsCountClick() {
        ConceiveCountDialog dialog = new ConceiveCountDialog(getActivity());
        dialog.show(mTsCount, 0);
    }

    @Subscribe
    public void onRegisterFirstResponseEvent(RegisterFirstResponseEvent event) {
        //成功直接登录
        if (event.isSuccess()) {
            Register register = event.getModel().getData();
            String uuid = register.getUuid();
            // The same uuid serves as both the session token and the user uuid, and every record
            // created later is tagged with it through getToken().
            mSession.setToken(uuid);
            mSession.setUserUuid(uuid);
            mHashStorage.put("realname", register.getRealname());
            mHashStorage.put("username", register.getUsername());

            String cardNumber = mCardNumber.getText().toString();
            // "edd" is stored from the view's visible text, and onScheduleResponseEvent later
            // parses it with DateUtils.parseStringToDate.
            String eddTime = mEddDate.getText().toString();
            mHashStorage.put("sin", cardNumber);
            mHashStorage.put("edd", eddTime);
            mHashStorage.put("province", dialog.province);
            mHashStorage.put("city", dialog.city);
            mHashStorage.put("hospital", dialog.hospital);

            String allergy = mAllergy.getText().toString();
            String chronic = mChronic.getText().toString();
            String count = mTsCount.getText().toString();
            String abortionCount = mAbortionCount.getText().toString();

            mHashStorage.put("phone", getUserName());
            mHashStorage.put("mobile", getUserName());
            mHashStorage.put("email", "");
            mHashStorage.put("births", getBirths());
            // Integer.valueOf needs mTsCount and mAbortionCount to show plain integer text, such
            // as "2", when this runs.
            mHashStorage.put("nob", Integer.valueOf(count).intValue());
            mHashStorage.put("noa", Integer.valueOf(abortionCount).intValue());
            mHashStorage.put("chd", chronic);
            mHashStorage.put("hsp", allergy);

            //----------------------------生成一些默认的数据--------------------------------
            mClient.getScheduleItem();
            // The default note and symptom are created right away, without waiting for the
            // schedule response that getScheduleItem leads to.
            initData();
        } else {
            showToast(event.getErrorMessage());
        }
    }

    @Subscribe
    public void onScheduleResponseEvent(ScheduleResponseEvent event) {
        // Each schedule item becomes one local Notice owned by the current session token. Its
        // created and start dates come from the stored "edd" shifted by the item's week and day. A
        // failed create is only logged, and the loop carries on.
        if (event.isSuccess()) {
            List<Schedule> list = event.getModel().getData();
            for (Schedule item : list) {
                //初始化数据
                NoticeService service = new NoticeService();
                Notice notice = new Notice();
                notice.setUuid(item.uuid);
                notice.setUserId(mSession.getToken());
                notice.setSubject(item.subject);
                notice.setAddress(item.address);
                notice.setStatus(item.status);
                notice.setDescription(item.description);
                notice.setMinutesBeforeNotice(item.minutes_before_notice);

                // Reads the value stored by onRegisterFirstResponseEvent, so this handler depends
                // on that one having run first in the same session.
                Date edd = DateUtils.parseStringToDate(mHashStorage.getString("edd"));
                //根据 开始时间和事件字段生成一个新的时间
                Date selectDate = DateUtils.getPregnancyDate(edd, item.week, item.day);
                notice.setCreatedAt(selectDate);
                notice.setStartAt(selectDate);
                boolean success = service.create(notice);
                Log.e("LaunchFragment", "NoticeService :" + success);
            }

            //关闭所有页面，进入主界面
            CoalaApplication.get(getActivity()).closeAllActivitys();
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the time this page is visible, for
        // MobclickAgent analytics.
        MobclickAgent.onPageStart("RegisterNextFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterNextFragment");
    }

    //---------------------Fragment生命周期--------------------------------------------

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
        // Drops the view references after the view hierarchy is gone, so the fragment does not
        // keep the destroyed views alive.
        ButterKnife.reset(this);
    }

    /**
     * Seeds the new account with one Note and one Symptom. Each gets a random UUID, the session
     * token as its owner and the same creation time, and each save result is only logged.
     */
    public void initData() {
        Date date = new Date(); //创建日期
        //--------------------------------------------初始化
        NoteService service = new NoteService();
        Note note = new Note();
        note.setUuid(UUID.randomUUID().toString());
        note.setUserId(mSession.getToken());
        note.setSubject("亲爱的用户");
        note.setFeeling("5");
        note.setDescription(getString(R.string.content));
        note.setCreatedAt(date);
        boolean success = service.create(note);
        Log.e("LaunchFragment", "NoteService :" + success);

        //--------------------------------------------初始化
        SymptomService symptomService = new SymptomService();
        Symptom symptom = new Symptom();
        symptom.setUuid(UUID.randomUUID().toString());
        symptom.setUserId(mSession.getToken());
        symptom.setSubject("如何做症状记录");
        symptom.setCreatedAt(date);
        symptom.setDescription(getString(R.string.content2));
        symptom.setSeverity(1);
        success = symptomService.create(symptom);
        Log.e("LaunchFragment", "SymptomService2 :" + success);
    }

}
