/*
 * Shows profile values read from HashStorage in a screen whose views are bound by Butter Knife and
 * whose services are set by Dagger field injection. onCreateView inflates and binds the layout,
 * and onViewCreated sets the action bar and calls setProfile to fill the text views and radio
 * group. Editing happens in another activity started for a result, and a matching result reruns
 * setProfile. Page start and end go to MobclickAgent on resume and pause, and onDestroyView
 * releases the bound views.
 */
package com.ixvoza.coala.feature.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.modifypass.ModifyActivity;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.util.DateUtils;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class ProfileFragment extends BaseFragment {
    @InjectView(R.id.action_bar_button_back)
    ImageView mActionBarButtonBack;
    @InjectView(R.id.action_bar_textview_title)
    TextView mActionBarTitle;

    @InjectView(R.id.username)
    TextView mUsername;
    @InjectView(R.id.cardNumber)
    TextView mCardNumber;
    @InjectView(R.id.tsCount)
    TextView mTsCount;
    @InjectView(R.id.warnRadio)
    RadioGroup mBirthsRadio;
    @InjectView(R.id.abortionCount)
    TextView mAbortionCount;
    @InjectView(R.id.allergy)
    TextView mAllergy;
    @InjectView(R.id.chronic)
    TextView mChronic;
    @InjectView(R.id.addDate)
    TextView mAddDate;
    @InjectView(R.id.modifyPass)
    TextView mModifyPass;
    @InjectView(R.id.phone)
    TextView mPhone;

    @InjectView(R.id.action_bar_save)
    TextView mActionBarSave;

    /**
     * The ForActivity qualifier selects the activity-scoped Context binding rather than any other
     * Context.
     */
    @ForActivity
    @Inject Context mContext;
    @Inject Session mSession;
    @Inject FlexibleHttpClient mClient;
    @Inject Bus mBus;
    @Inject HashStorage mHashStorage;

    /**
     * Attaches an empty arguments Bundle, so getArguments returns non-null for code that reads it.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        // Binding has to follow inflation and come before onViewCreated, which uses
        // mActionBarTitle and the other bound fields straight away.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActionBarTitle.setText("个人资料");
        // INVISIBLE rather than GONE keeps the save view's space in the action bar layout.
        mActionBarSave.setVisibility(View.INVISIBLE);
        setProfile();
    }

    /**
     * Reads every value from storage again on each call, so it serves both the first display and
     * the refresh after an edit; missing counts default to 0 and show as "0".
     */
    public void setProfile() {
        String realname = mHashStorage.getString("realname");
        String sin = mHashStorage.getString("sin");
        int nob = mHashStorage.getInt("nob", 0);
        int noa = mHashStorage.getInt("noa", 0); // 人流

        String hsp = mHashStorage.getString("hsp");
        String chd = mHashStorage.getString("chd");
        String edd = mHashStorage.getString("edd");
        mHashStorage.getString("phone");
        String mobile = mHashStorage.getString("mobile");
        int births = mHashStorage.getInt("births", 0);

        mUsername.setText(realname);
        mCardNumber.setText(sin);
        // Appending an empty string turns the int into its decimal text; setText(int) would
        // instead treat the number as a string resource id.
        mTsCount.setText(nob + "");
        mAbortionCount.setText(noa + "");
        mAllergy.setText(hsp);
        mChronic.setText(chd);
        // An empty or null edd skips parsing and formatting, leaving mAddDate with whatever text
        // it already had.
        if(!TextUtils.isEmpty(edd)) {
            Date d = DateUtils.parseStringToDate(edd);
            // The pattern writes a four-digit year and two-digit month and day with literal
            // characters between them, using the default locale and time zone.
            DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            mAddDate.setText(format.format(d));
        }
        mPhone.setText(mobile);

        setBirths(births);
    }

    @OnClick(R.id.abortionCount)
    public void OnAbortionCountClick() {

    }

    @OnClick(R.id.modifyPass)
    public void OnModifyPassClick()  {
        startActivity(new Intent(getActivity(), ModifyActivity.class));
    }

    @OnClick(R.id.edit)
    public void OnEditProfileClick() {
        // Request code 100 is what onActivityResult checks before reloading the profile.
        Intent intent = new Intent(getActivity(), ProfileEditActivity.class);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.action_bar_button_back)
    public void onBackClicked() {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 for request 100 triggers a reload; any other result, such as
        // RESULT_OK (-1) or RESULT_CANCELED (0), leaves the shown data as it is.
        if(requestCode ==100 && resultCode == 100) {
            setProfile();
        }
    }

    /**
     * Maps births values 1, 2 and 3 to radio1, radio2 and radio3; any other value, including the
     * default 0, leaves the group's checked state unchanged.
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

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period is reported under the same page
        // name.
        MobclickAgent.onPageStart("ProfileFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProfileFragment");
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone, because the fragment
        // instance can outlive its views.
        ButterKnife.reset(this);
    }
}
