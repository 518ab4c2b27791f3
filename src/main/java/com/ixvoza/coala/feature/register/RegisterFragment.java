/*
 * First registration screen: it validates a phone number and asks the server for an SMS code while
 * a 60-second countdown replaces the Get button. It moves on once the typed code equals the one
 * returned in the server response. Server replies arrive as bus events, which either fill
 * mActivationCodeTxt and mUserName for OnNextClick or restore the Get button on failure. Each code
 * request also checks the local hospital store and, if it is empty, fetches the list and saves the
 * reply on the injected executor.
 */
package com.ixvoza.coala.feature.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.launch.GotoRNextEvent;
import com.ixvoza.coala.model.Hospital;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.HospitalResponseEvent;
import com.ixvoza.coala.network.event.RegisterFirstResponseEvent;
import com.ixvoza.coala.network.response.HospitalResponse;
import com.ixvoza.coala.service.HospitalService;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class RegisterFragment extends BaseFragment {

    @Inject FlexibleHttpClient mClient;
    @ForActivity @Inject Context mContext;
    @Inject Session mSession;
    @Inject Bus mBus;
    @Inject ExecutorService service;

    @InjectView(R.id.action_bar_textview_title) TextView mActionBarTitle;
    @InjectView(R.id.phone) EditText mPhone;
    @InjectView(R.id.get) TextView mGet;
    @InjectView(R.id.minuter) TextView mMinuter;
    @InjectView(R.id.core) EditText mActivation_code;

    /**
     * Must stay declared above refreshMinuter, because field initializers run in order and the
     * timer reads this value when it is built.
     */
    private long MaxMinuter = 60*1000;
    /**
     * Code and username from the last successful code response; both stay null until then, so
     * OnNextClick rejects every entry before the reply arrives.
     */
    private String mActivationCodeTxt;
    private String mUserName;



    /**
     * Ticks once per second for 60 seconds; the null checks skip view updates whenever the views
     * are not bound.
     */
    private CountDownTimer refreshMinuter = new CountDownTimer(MaxMinuter, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 59500 ms left shows as 59.
            int currentTime = (int) (millisUntilFinished/1000);
            if (mMinuter != null) {
                mMinuter.setText(String.valueOf(currentTime));
            }
        }

        @Override
        public void onFinish() {
            if (mMinuter != null) {
                mMinuter.setVisibility(View.GONE);
            }

            if (mGet != null) {
                mGet.setVisibility(View.VISIBLE);
            }
        }
    };

    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_fragment, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The countdown label starts hidden; OnGetClick shows it in place of the Get button.
        mMinuter.setVisibility(View.GONE);
    }

    @OnClick(R.id.next)
    public void OnNextClick() {
        String activation_code = mActivation_code.getText().toString();
        if (TextUtils.isEmpty(activation_code)) {
            showToast("请输入正确的验证码");

            return;
        }

        // Plain string equality against the server-supplied code; cancelling the timer before
        // posting stops it ticking once the screen moves on.
        if(activation_code.equals(mActivationCodeTxt)){

            refreshMinuter.cancel();
            mBus.post(new GotoRNextEvent(mUserName,activation_code));
        }else{
            showToast("请输入正确的验证码");
        }
    }

    @OnClick(R.id.get)
    public void OnGetClick() {
        String phone = mPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("电话号码不能为空");
            return;
        }else if(!checkPhoneNum(phone)){
            showToast("请输入正确的电话号码");
            return;
        }

        // Hiding Get for the length of the countdown keeps a second request from being sent until
        // onFinish or a failed response brings it back.
        mGet.setVisibility(View.GONE);
        mMinuter.setVisibility(View.VISIBLE);
        refreshMinuter.start();

        mClient.getCode(phone);


        //获取所有的医院信息
        HospitalService hospitalService = new HospitalService();
        List<Hospital> hospitals = hospitalService.all();
        // Only an empty or missing local list triggers the network fetch; the reply comes back
        // through onHospitalResponseEvent.
        if (hospitals == null || hospitals.isEmpty()) {
            mClient.getHospital();

        }
    }

    @Subscribe
    public void onHospitalResponseEvent(HospitalResponseEvent event) {
        if (event.isSuccess()) {
            Log.e("wml","RegisterFragment---->success");
            HospitalResponse response = event.getModel();
            saveHospital(response.data);
        }else{
            Log.e("wml","RegisterFragment---->falure");
        }
    }

    public void saveHospital(final List<com.ixvoza.coala.network.response.Hospital> datas) {
        // Inserts run on the injected executor, off the thread that delivered the event; each
        // response entry is copied field by field into a new model Hospital.
        service.execute(new Runnable() {
            @Override
            public void run() {
                HospitalService hospitalService = new HospitalService();
                for (com.ixvoza.coala.network.response.Hospital h : datas) {
                    Hospital hospital = new Hospital();
                    hospital.uuid = h.uuid;
                    hospital.city = h.city;
                    hospital.province = h.province;
                    hospital.county = h.county;
                    hospital.name = h.name;
                    hospitalService.create(hospital);
                }
            }
        });
    }


    @Subscribe
    public void onRegisterFirstResponseEvent(RegisterFirstResponseEvent event) {
		if (event.isSuccess()) {
            showToast("短信发送成功,15分钟内收到有效");

            mActivationCodeTxt = event.getModel().getData().getActivation_code();

            mUserName = event.getModel().getData().getUsername();
            
        } else {

            // On failure the countdown is stopped and the Get button restored, so the user can
            // request a code again at once.
            refreshMinuter.cancel();
            mGet.setVisibility(View.VISIBLE);
            mMinuter.setVisibility(View.GONE);

            showToast(event.getErrorMessage());
        }



    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RegisterFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterFragment");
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
        // Stopping the timer here keeps ticks from touching views after the reset below releases
        // them.
        refreshMinuter.cancel();
        ButterKnife.reset(this);
    }

    public boolean checkPhoneNum(String num){
        // Null or empty input returns false without running the pattern.
        boolean isNum = false;
        if (num!=null && num.length()>=1)
        {
            // Pattern.matches needs the whole string to match, so 13812345678 passes via the first
            // branch (1, one of the class, nine digits) and 14712345678 via the second (14, one of
            // the class, eight digits); both are eleven characters.
            String regExpre = "^1[3|5|8][0-9]{9}|^14[1|7|9][0-9]{8}";
            isNum = Pattern.matches(regExpre, num);
        }
        return isNum;
    }

}
