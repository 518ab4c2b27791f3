/*
 * Edits the user's profile. The view is bound by ButterKnife and filled from values cached in
 * HashStorage. The user changes fields directly or through picker dialogs, and save validates the
 * form before sending a map of fields to the HTTP client. The reply is handled as an
 * UpdateProfileResponseEvent. On success, the form is written back to HashStorage and the activity
 * finishes with result code 100; otherwise the error message is shown.
 */
package com.ixvoza.coala.feature.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.UpdateProfileResponseEvent;
import com.ixvoza.coala.network.response.Profile;
import com.ixvoza.coala.util.DateUtils;
import com.ixvoza.coala.view.AbortionCountDialog;
import com.ixvoza.coala.view.ConceiveCountDialog;
import com.ixvoza.coala.view.spinnerwheel.DateWheelView2;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProfileEditFragment extends BaseFragment {

    @InjectView(R.id.action_bar_button_back)
    ImageView mActionBarButtonBack;
    @InjectView(R.id.action_bar_textview_title)
    TextView mActionBarTitle;
    @InjectView(R.id.action_bar_save)
    TextView mActionBarSave;
    @InjectView(R.id.action_bar)
    LinearLayout mActionBar;
    @InjectView(R.id.username)
    TextView mUsername;
    @InjectView(R.id.cardNumber)
    EditText mCardNumber;
    @InjectView(R.id.tsCount)
    TextView mTsCount;
    @InjectView(R.id.warnRadio)
    RadioGroup mBirthsRadio;
    @InjectView(R.id.abortionCount)
    TextView mAbortionCount;
    @InjectView(R.id.allergy)
    EditText mAllergy;
    @InjectView(R.id.chronic)
    EditText mChronic;
    @InjectView(R.id.addDate)
    TextView mEddDate;
    @InjectView(R.id.phone)
    TextView mPhone;

    @ForActivity
    @Inject
    Context mContext;
    @Inject
    Session mSession;
    @Inject
    FlexibleHttpClient mClient;
    @Inject
    HashStorage mHashStorage;
    @Inject
    Bus mBus;
    String newPhone;

    /**
     * Keeps the profile in the arguments bundle under "profile", so it survives when the system
     * recreates the fragment through its no-argument constructor.
     */
    public static ProfileEditFragment newInstance(Profile profile) {
        ProfileEditFragment fragment = new ProfileEditFragment();
        Bundle args = new Bundle();
        args.putParcelable("profile", profile);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Requires the fragment to have been made by newInstance; otherwise getArguments returns null
     * and this call throws.
     */
    public Profile getProfile() {
        return getArguments().getParcelable("profile");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("onCreateView", "onCreateView");
        final View view = inflater.inflate(R.layout.type_profile_fragment, container, false);
        // Fills the @InjectView fields and click listeners. onDestroyView resets them, so view
        // fields are valid only between these two callbacks.
        ButterKnife.inject(this, view);
        return view;
    }

    public void setProfile() {

        // Missing counts default to 0. A births value of 0 leaves no radio button checked, because
        // setBirths ignores values outside 1 to 3.
        String realname = mHashStorage.getString("realname");
        String sin = mHashStorage.getString("sin");
        int nob = mHashStorage.getInt("nob", 0);
        int noa = mHashStorage.getInt("noa", 0);
        String hsp = mHashStorage.getString("hsp");
        String chd = mHashStorage.getString("chd");
        String edd = mHashStorage.getString("edd");
        String phone = mHashStorage.getString("phone");
        String mobile = mHashStorage.getString("mobile");
        int births = mHashStorage.getInt("births", 0);

        mUsername.setText(realname);
        mCardNumber.setText(sin);
        // Concatenating with "" turns the int into decimal text, e.g. 2 becomes "2".
        // putHashStorage later parses this text back with Integer.valueOf.
        mTsCount.setText("" + nob);
        mAbortionCount.setText("" + noa);
        mAllergy.setText(hsp);
        mChronic.setText(chd);

        // A stored due date is parsed by DateUtils and redisplayed with year, month and day
        // markers. If the value is empty, the date view keeps whatever it already shows.
        if (!TextUtils.isEmpty(edd)) {
            Date d = DateUtils.parseStringToDate(edd);
            DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            mEddDate.setText(format.format(d));
            Log.e("edd", format.format(d));
        }

        // The phone view shows the "mobile" value, which the activity updates after the
        // change-phone dialog.
        mPhone.setText(mobile);

        setBirths(births);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setProfile runs here because it writes into views that are bound only once onCreateView
        // has finished.
        mActionBarTitle.setText("修改个人资料");
        setProfile();
    }

    @OnClick(R.id.addDate)
    public void onAddDateClick(){
        DateWheelView2 dateWheelView = new DateWheelView2(getActivity());
        // The picker writes the chosen date into mEddDate as text, and verify and save read it
        // back from that view.
        dateWheelView.showDateTimePicker(mEddDate, "", false);
    }

    @OnClick(R.id.action_bar_button_back)
    public void onBackClicked() {
        showBackDialog();
    }

    @OnClick(R.id.phone)
    public void onChangePhoneClick(){
        // The current form is stored first because the activity replaces this fragment after the
        // phone is entered. The new fragment refills its fields from storage, so edits not stored
        // here would be lost.
        putHashStorage();
        ChangePhoneDialogFragment dialog = new ChangePhoneDialogFragment();
        dialog.show(getFragmentManager(), "changDialog");
    }

    /**
     * The cancel view closes the dialog and finishes the activity without saving, while the sure
     * view only closes the dialog and keeps the editor open.
     */
    private void showBackDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_profile_edit, null);
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        TextView sure = (TextView) v.findViewById(R.id.sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * Maps 1, 2 and 3 to radio1, radio2 and radio3; any other value changes nothing, so the group
     * keeps its current check.
     */
    public void setBirths(int birth) {

        switch (birth) {
        case 1:
            mBirthsRadio.check(R.id.radio1);
            break;
        case 2:
            mBirthsRadio.check(R.id.radio2);
            break;
        case 3:
            mBirthsRadio.check(R.id.radio3);
            break;

        default:
            break;
        }

    }


    @OnClick(R.id.abortionCount)
    public void OnAbortionCountClick() {
        AbortionCountDialog abortionCountDialog = new AbortionCountDialog(getActivity());
        // The dialog writes its choice into mAbortionCount as text, which save sends and
        // putHashStorage parses as an int.
        abortionCountDialog.show(mAbortionCount, 0);
    }

    @OnClick(R.id.tsCount)
    public void OnTsCountClick() {
        ConceiveCountDialog countDialog = new ConceiveCountDialog(getActivity());
        countDialog.show(mTsCount, 0);
    }

    @OnClick(R.id.save)
    public void onSaveClicked() {
        save();
    }

    /**
     * Name, card number, births, nob and noa always go into the map, with nob and noa sent as
     * strings. Allergy, phone, due date and chronic conditions are added only when non-empty.
     * Nothing is sent unless verify returns true.
     */
    private void save() {
        String username = mUsername.getText().toString();
        String cardNumber = mCardNumber.getText().toString();
        String phone = mPhone.getText().toString();
        String allergy = mAllergy.getText().toString();
        String chronic = mChronic.getText().toString();

        if (verify()) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("realname", username);
            map.put("sin", cardNumber);
            map.put("births", getBirths());
            map.put("nob", mTsCount.getText().toString());
            map.put("noa", mAbortionCount.getText().toString());

            if (!TextUtils.isEmpty(allergy)) {
                map.put("hsp", allergy);
            }

            if (!TextUtils.isEmpty(phone)) {
                map.put("mobile", phone);
            }

            String edd = null;
            if (mEddDate.getText() != null) {
                edd = mEddDate.getText().toString();
            }
            if (!TextUtils.isEmpty(edd)) {
                map.put("edd", edd);
            }

            if (!TextUtils.isEmpty(chronic)) {
                map.put("chd", chronic);
            }

            // No result returns here; the outcome arrives later through
            // OnUpdateProfileResponseEvent.
            mClient.updateProfile(map);
        }

    }

    @Subscribe
    public void OnUpdateProfileResponseEvent(UpdateProfileResponseEvent event) {
        if (event.isSuccess()) {
            Intent intent = new Intent();

            putHashStorage();

            // Storage is written before finishing, and the starting activity receives result code
            // 100 with an empty intent.
            getActivity().setResult(100, intent);
            getActivity().finish();
            Log.e("updateProfile", "success");

        } else {
            showToast(event.getErrorMessage());
        }
    }

    /**
     * Writes the form under the same keys setProfile reads, so a recreated editor shows these
     * values, and stores "email" as an empty string each time. Integer.valueOf throws
     * NumberFormatException if a count view holds non-numeric text.
     */
    private void putHashStorage() {
        String username = mUsername.getText().toString();
        String cardNumber = mCardNumber.getText().toString();
        String phone = mPhone.getText().toString();
        String allergy = mAllergy.getText().toString();
        String chronic = mChronic.getText().toString();
        String edd = null;
        if (mEddDate.getText() != null) {
            edd = mEddDate.getText().toString();
        }

        mHashStorage.put("sin", cardNumber);
        mHashStorage.put("edd", edd);

        String nob = mTsCount.getText().toString();
        String noa = mAbortionCount.getText().toString();

        mHashStorage.put("mobile",phone);
        mHashStorage.put("email", "");
        mHashStorage.put("births", getBirths());
        mHashStorage.put("nob", Integer.valueOf(nob));
        mHashStorage.put("noa", Integer.valueOf(noa));
        mHashStorage.put("chd", chronic);
        mHashStorage.put("hsp", allergy);
    }

    /**
     * Returns 1 when radio1 is checked and also when nothing is checked, since the -1 id falls to
     * default. It returns 2 for radio2 and 3 for radio3.
     */
    public int getBirths() {
        int birth = 1;

        int id = mBirthsRadio.getCheckedRadioButtonId();
        switch (id) {
        case R.id.radio1:

            break;
        case R.id.radio2:
            birth = 2;
            break;
        case R.id.radio3:
            birth = 3;
            break;

        default:
            break;
        }

        return birth;
    }

    /**
     * Checks fields in order and stops at the first failure, showing a toast and focusing the
     * field where one applies. It returns true only when every check passes. The phone must be
     * exactly 11 characters, so a 10-digit number fails.
     */
    public boolean verify() {
        boolean flag = false;
        String username = mUsername.getText().toString();
        String cardNumber = mCardNumber.getText().toString();
        String allergy = mAllergy.getText().toString();
        String chronic = mChronic.getText().toString();
        String phone = mPhone.getText().toString();
        String edd = null;
        if (mEddDate.getText() != null) {
            edd = mEddDate.getText().toString();
        }
        if (TextUtils.isEmpty(username)) {
            showToast("真实姓不能为空");
            mUsername.requestFocus();
        } else if (TextUtils.isEmpty(cardNumber)) {
            showToast("社保卡号不能为空");
            mCardNumber.requestFocus();
        } else if (TextUtils.isEmpty(phone)) {
            showToast("电话号码不能为空");
            mPhone.requestFocus();
        } else if (phone.length() < 11 || phone.length() > 11) {
            showToast("请输入正确的电话号码");
            mPhone.requestFocus();
        } else if (TextUtils.isEmpty(cardNumber)) {
            showToast("社保卡号不能为空");
            mCardNumber.requestFocus();
        } else if (TextUtils.isEmpty(edd)) {
            showToast("请选择一个预产期");
        } else {

            // differ is what DateUtils.twoDatediffer returns for now and the due date. Values of 0
            // or below and values above 280 are rejected, so 1 through 280 pass; for example, 281
            // fails.
            String dateTime = mEddDate.getText().toString();
            Date date = DateUtils.parseStringToDate(dateTime);

            int differ = DateUtils.twoDatediffer(new Date(), date);
            Log.e("ProfileEditFragment", "time:" + differ);
            if (differ <= 0) {
                showToast("预产期必须大于当前时间");
            } else if (differ > 280) {
                showToast("请选择一个正确的预产期");
            } else {
                flag = true;
            }

        }
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause are paired, so the analytics page period covers
        // only the time the fragment is resumed.
        MobclickAgent.onPageStart("ProfileEditFragment"); // 手动统计页面(通常用于Activity)
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProfileEditFragment");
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
        // Drops the view references once the view is gone. A later onCreateView binds fresh views
        // again.
        ButterKnife.reset(this);
    }

}
