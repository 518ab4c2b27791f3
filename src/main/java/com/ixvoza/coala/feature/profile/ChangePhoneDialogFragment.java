/*
 * Dialog that verifies a new phone number with an SMS code. OnChangeGetClick checks the number,
 * replaces the get button with a one-minute countdown and asks FlexibleHttpClient for a code. The
 * reply arrives as a RegisterFirstResponseEvent on the bus while the fragment is resumed, and on
 * success the expected code and the username are stored. The positive button compares the typed
 * code with the stored one and, on a match, passes the username to the host activity as a
 * PhoneInputListener.
 */
package com.ixvoza.coala.feature.profile;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.RegisterFirstResponseEvent;
import com.ixvoza.coala.view.DialogView;
import com.ixvoza.library.app.BaseActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class ChangePhoneDialogFragment extends DialogFragment {
    /**
     * Countdown length in milliseconds, here 60000. It must stay declared above refreshMinuter,
     * because field initializers run in textual order and the timer reads this value when it is
     * built.
     */
    private long MaxMinuter = 1 * 60 * 1000;
    private String mPhone;
    @InjectView(R.id.dialog_phone)
    EditText mDialogPhone;
    @InjectView(R.id.dialog_get)
    TextView mDialogGet;
    @InjectView(R.id.dialog_minuter)
    TextView mDialogMinuter;
    @Inject
    Bus mBus;
    @Inject
    FlexibleHttpClient mClient;

    private Context mContext;

    private String mActivationCodeTxt;

    @InjectView(R.id.dialog_core)
    EditText mDialogActivationCode;

    /**
     * The host activity must implement this interface, since the positive button casts getActivity
     * to it.
     */
    public interface PhoneInputListener{
        public void onPhoneInputComplete(String phone);
    }

    /**
     * Requires the host to be a BaseActivity, whose inject method fills mBus and mClient.
     */
    public void inject(Object object) {
        ((BaseActivity) getActivity()).inject(object);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the injected fields are set before any later callback uses
        // them.
        inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        DialogView.Builder builder = new DialogView.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.change_phone_fragment, null);
        ButterKnife.inject(this, view);
        builder.setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String activation_code = mDialogActivationCode.getText().toString();
                        // mActivationCodeTxt stays null until a successful response arrives, so
                        // until then equals returns false and any typed code is rejected.
                        if (TextUtils.isEmpty(activation_code)) {
                            Toast.makeText(getActivity(),"请输入正确的验证码",Toast.LENGTH_SHORT).show();
                            return ;
                        } else if (!activation_code.equals(mActivationCodeTxt)) {
                            Toast.makeText(getActivity(),"请输入正确的验证码",Toast.LENGTH_SHORT).show();
                            return ;
                        } else {
                            // Stops the countdown before handing mPhone, the username from the
                            // server response, to the host.
                            refreshMinuter.cancel();
                            PhoneInputListener listener = (PhoneInputListener) getActivity();
                            listener.onPhoneInputComplete(mPhone);
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Otto delivers events only to registered subscribers, so a response that arrives between
        // onPause and onResume does not reach this dialog.
        mBus.unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        mBus.register(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDialogMinuter.setVisibility(View.GONE);
    }

    @OnClick(R.id.dialog_get)
    public void OnChangeGetClick(){
        String phone = mDialogPhone.getText().toString();
        // The number is checked before any UI change or request, so a rejected entry leaves the
        // get button visible.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "电话号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (!checkPhoneNum(phone)) {
            Toast.makeText(getActivity(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The get button stays hidden until the countdown finishes or the request fails, which
        // limits requests to one per minute.
        mDialogGet.setVisibility(View.GONE);
        mDialogMinuter.setVisibility(View.VISIBLE);
        refreshMinuter.start();
        mClient.getCode(phone);
    }

    @Subscribe
    public void onRegisterChangeResponseEvent(RegisterFirstResponseEvent event){
        if (event.isSuccess()){
            Toast.makeText(getActivity(),"短信发送成功,15分钟内收到有效",Toast.LENGTH_SHORT).show();
            mActivationCodeTxt = event.getModel().getData().getActivation_code();
            mPhone = event.getModel().getData().getUsername();
        }

        else {
            // On failure the countdown stops and the get button returns at once, so the user can
            // retry without waiting out the minute.
            refreshMinuter.cancel();
            mDialogGet.setVisibility(View.VISIBLE);
            mDialogMinuter.setVisibility(View.GONE);
            Toast.makeText(getActivity(),event.getErrorMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before reset so its callbacks stop firing for this dialog; they
        // also null-check the views in case a tick lands after reset.
        refreshMinuter.cancel();
        ButterKnife.reset(this);
    }

    private CountDownTimer refreshMinuter = new CountDownTimer(MaxMinuter, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,980 ms remaining is shown as 59.
            int currentTime = (int) (millisUntilFinished / 1000);
            if (mDialogMinuter != null) {
                mDialogMinuter.setText(String.valueOf(currentTime) + "秒");
            }
        }

        @Override
        public void onFinish() {
            if (mDialogMinuter != null) {
                mDialogMinuter.setVisibility(View.GONE);
            }
            if (mDialogGet != null){
                mDialogGet.setVisibility(View.VISIBLE);
            }
        }
    };

    public boolean checkPhoneNum(String num){
        boolean isValid;
        if (num == null || num.length() < 1){
            return false;
        }
        // Pattern.matches requires the whole string to match. For example, 13912345678 passes the
        // first branch (1, 3, then nine digits) and 14712345678 passes the second (14, 7, then
        // eight digits); a string of any other length fails.
        String expression = "^1[3|5|8][0-9]{9}|^14[1|7|9][0-9]{8}";
        isValid = Pattern.matches(expression, num);
        return isValid;
    }
}
