/*
 * Collects a phone number and the sin value, requests an SMS activation code for them, and moves
 * to setting a new password once the typed code matches. OnGetClick validates the input, swaps the
 * Get button for a 60-second countdown, records the phone and sin, and sends the request through
 * mClient. The result arrives on the bus as a VerifyUserResponseEvent, which either stores the
 * returned code or restores the Get button. OnNextClick proceeds only when the code, phone and sin
 * all match what was stored, then hands off to the host ForgetPassActivity.
 */
package com.ixvoza.coala.feature.forgetpass;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.VerifyUserResponseEvent;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class VerifyUseFragment extends BaseFragment {

    /**
     * 60,000 ms, the full length of the resend countdown.
     */
    private long MaxMinuter = 1000 * 60;

    @Inject @ForActivity Context mContext;
    @Inject Session mSession;
    @Inject Bus mBus;
    @Inject FlexibleHttpClient mClient;

    @InjectView(R.id.action_bar_textview_title) TextView mActionBarTitle;
    @InjectView(R.id.action_bar) LinearLayout mActionBar;
    @InjectView(R.id.sin) EditText mSin;
    @InjectView(R.id.phone) EditText mPhone;
    @InjectView(R.id.get) TextView mGet;
    @InjectView(R.id.minuter) TextView mMinuter;
    @InjectView(R.id.core) EditText mCore;
    private  String  mActivationCodeTxt;
    // The phone and number that the last code was asked for; the code is good for those alone.
    private String mCodePhone;
    private String mCodeSin;

    /**
     * Ticks once a second for MaxMinuter. The remaining time is truncated to whole seconds, so
     * 59,980 ms shows as 59.
     */
    private CountDownTimer refreshMinuter = new CountDownTimer(MaxMinuter, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int currentTime = (int) (millisUntilFinished / 1000);
            // onDestroyView nulls the view fields while the timer may still be running, so every
            // view access in the callbacks is null-checked.
            if(mMinuter != null) {
                mMinuter.setText(String.valueOf(currentTime));
            }
        }

        @Override
        public void onFinish() {
            if(mMinuter != null) {
                mMinuter.setVisibility(View.GONE);
            }
            if(mGet != null) {
                mGet.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * A public no-argument constructor lets the framework and the injection adapter create the
     * fragment.
     */
    public VerifyUseFragment(){}

    public static VerifyUseFragment newInstance() {
        VerifyUseFragment fragment = new VerifyUseFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.verify_use_fragment, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The countdown stays hidden until a code is requested.
        mMinuter.setVisibility(View.GONE);
    }

    @OnClick(R.id.next) public void OnNextClick() {
        String activation_code = mCore.getText().toString();
        String phone = mPhone.getText().toString();
        String sin = mSin.getText().toString();

        if (TextUtils.isEmpty(activation_code)) {
            showToast("请输入正确的验证码");
        }else if (activation_code.equals(mActivationCodeTxt) && phone.equals(mCodePhone) && sin.equals(mCodeSin)) {
            // The host activity must be a ForgetPassActivity; any other host makes this cast throw
            // ClassCastException.
            ForgetPassActivity activity = (ForgetPassActivity)getBaseActivity();
            activity.pushNewPasswordFragment(phone, sin, activation_code);
        }else {
            showToast("请输入正确的验证码");
        }
    }

    @OnClick(R.id.get) public void OnGetClick() {
        String phone = mPhone.getText().toString();
        String sin = mSin.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("电话号码不能为空");
        }else if (phone.length()<11) {
            showToast("请输入正确的电话号码");
        }else if (TextUtils.isEmpty(sin)) {
            showToast("社保号不能为空");
        }else {
            // The countdown replaces Get before the request is sent, so another request cannot
            // start until the countdown ends or the request fails.
            mGet.setVisibility(View.GONE);
            mMinuter.setVisibility(View.VISIBLE);
            refreshMinuter.start();
            // Clearing the stored code means an earlier code no longer passes OnNextClick until
            // this request's response arrives.
            mActivationCodeTxt = null;
            mCodePhone = phone;
            mCodeSin = sin;
            mClient.getVerifyCode(phone, sin);
        }
    }

    @Subscribe public void onVerifyUserResponseEvent(VerifyUserResponseEvent event) {
        if(event.isSuccess()) {
            showToast("短信发送成功,15分钟内收到有效");
            // Stores the server-issued code that OnNextClick compares against.
            mActivationCodeTxt = event.getModel().getData().getActivation_code();
            Log.e("Register", "mActivationCodeTxt received");
        }else {
            // On failure the countdown stops early and Get reappears, so the user can retry at
            // once.
            refreshMinuter.cancel();
            mGet.setVisibility(View.VISIBLE);
            mMinuter.setVisibility(View.GONE);
            showToast(event.getErrorMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name so the analytics can
        // pair them.
        MobclickAgent.onPageStart("VerifyUseFragment"); 
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VerifyUseFragment");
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
        // Nulls the injected view fields; the timer callbacks' null checks depend on this.
        ButterKnife.reset(this);
    }
}
