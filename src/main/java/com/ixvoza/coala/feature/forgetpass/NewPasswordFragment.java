/*
 * Final step of password reset: the user types a new password twice, and when both match the
 * fragment sends the phone, sin and password through the HTTP client. The phone, sin and code come
 * in as fragment arguments. The reply returns as a bus event, and a successful reply closes the
 * host activity.
 */
package com.ixvoza.coala.feature.forgetpass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.FindPasswordResponseEvent;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class NewPasswordFragment extends BaseFragment {

	/**
	 * Arguments survive fragment recreation, so the getters read the values back from the bundle.
	 */
	public static NewPasswordFragment newInstance(String phone, String sin,
			String code) {
		NewPasswordFragment fragment = new NewPasswordFragment();
		Bundle bundle = new Bundle();
		bundle.putString("phone", phone);
		bundle.putString("sin", sin);
		bundle.putString("code", code);
		fragment.setArguments(bundle);
		return fragment;
	}

	public String getCode() {
		return getArguments().getString("code");
	}

	public String getUserName() {
		return getArguments().getString("phone");
	}

	public String getSin() {
		return getArguments().getString("sin");
	}

	/**
	 * These four are filled through NewPasswordFragment$$InjectAdapter, not by this class.
	 */
	@Inject
	@ForActivity
	Context mContext;
	@Inject
	Session mSession;
	@Inject
	Bus mBus;
	@Inject
	FlexibleHttpClient mClient;

	@InjectView(R.id.action_bar_textview_title)
	TextView mActionBarTitle;
	@InjectView(R.id.passowrd)
	EditText mPassword;
	@InjectView(R.id.rpassowrd)
	EditText mRpassword;
	@InjectView(R.id.next)
	Button mNext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.modify_new_pass_fragment,
				container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@OnClick(R.id.next)
	public void OnNextClick() {
		// The request is sent only after verify passes, and its result arrives later as a
		// FindPasswordResponseEvent.
		if (verify()) {
			String password = mPassword.getText().toString();
			mClient.findPassword(getUserName(), getSin(), password);
		}
	}

	/**
	 * Checks run in order: empty password, then empty repeat, then mismatch. The first failure
	 * shows a toast, focuses the field at fault and returns false. E.g. "abc" and "abd" pass both
	 * empty checks, then fail on the mismatch with focus on the repeat field.
	 */
	public boolean verify() {
		boolean verify = false;
		String password = mPassword.getText().toString();
		String rpassword = mRpassword.getText().toString();

		if (TextUtils.isEmpty(password)) {
			showToast("密码不能为空");
			mPassword.requestFocus();
		} else if (TextUtils.isEmpty(rpassword)) {
			showToast("重复密码不能为空");
			mRpassword.requestFocus();
		} else {
			if (!password.equals(rpassword)) {
				mRpassword.requestFocus();
				showToast("两次密码不一致");
			} else {
				verify = true;
			}
		}
		return verify;
	}

	@Subscribe
	public void onFindPasswordResponseEvent(FindPasswordResponseEvent event) {
		if (event.isSuccess()) {
			getActivity().finish();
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

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end are paired in onResume and onPause, so only the visible period is
		// timed.
		MobclickAgent.onPageStart("NewPasswordFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewPasswordFragment");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views so the fragment keeps no reference into the destroyed view tree.
		ButterKnife.reset(this);
	}
}
