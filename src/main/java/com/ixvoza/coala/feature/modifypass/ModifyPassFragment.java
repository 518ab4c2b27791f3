/*
 * Password-change form where the user types the new password twice. OnSaveClick validates both
 * fields and sends the new password through the injected HTTP client. A SetPasswordResponseEvent
 * handler closes the host activity on success or shows the error message otherwise. Views are
 * bound in onCreateView and released in onDestroyView, and page timing is reported to the
 * analytics agent between onResume and onPause.
 */
package com.ixvoza.coala.feature.modifypass;

import android.app.Activity;
import android.os.Bundle;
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
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.SetPasswordResponseEvent;
import com.ixvoza.library.app.BaseFragment;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class ModifyPassFragment extends BaseFragment {

	/**
	 * Both fields are filled by ModifyPassFragment$$InjectAdapter, not by this class.
	 */
	@Inject FlexibleHttpClient mHttpClient;
	@Inject Bus mBus;
	
	@InjectView(R.id.passowrd) EditText  mPassword;
	@InjectView(R.id.rpassowrd)  EditText mRpassword;
	@InjectView(R.id.action_bar_textview_title) TextView mActionBarTitle;

	public static ModifyPassFragment newInstance() {
		ModifyPassFragment fragment = new ModifyPassFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.modify_pass_fragment, container, false);
		ButterKnife.inject(this, view);
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@OnClick(R.id.save)
	public void OnSaveClick(){
	    // Nothing is sent when verify fails, because verify has already shown a toast and moved
	    // focus.
	    if(verify()){
			String password = mPassword.getText().toString();
			mHttpClient.setNewPassword(password);
	    }
	}
	
	/**
	 * Runs three checks in order: empty password, empty confirmation, then mismatch. The first
	 * failing check shows a toast, focuses the offending field and returns false. For example,
	 * "abc" and "abd" pass the first two checks, fail the mismatch check and focus the
	 * confirmation field.
	 */
	public boolean verify(){
		String password= mPassword.getText().toString();
		String rpassword= mRpassword.getText().toString();
		if(TextUtils.isEmpty(password)){
			showToast("密码不能为空");
			mPassword.requestFocus();
		}else if(TextUtils.isEmpty(rpassword)){
			showToast("确认密码不能为空");
			mRpassword.requestFocus();
		}  else if(!password.equals(rpassword)){
			mRpassword.requestFocus();
			showToast("两次密码不一致");
		}else{
			return true;
		}
		
		return false;
	}
	
	
	@Subscribe
	public void onSetPasswordResponseEvent(SetPasswordResponseEvent event){
		Log.e("ModifyPass", "onSetPasswordResponse");
		if (event.isSuccess()){
			// On success the whole hosting activity is finished, which closes the screen.
			getActivity().finish();
		    
		}else{
			showToast(event.getErrorMessage());
		}
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("ModifyPassFragment"); 
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("ModifyPassFragment"); 
	}
	
	
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
	}


	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound views so they are not held after the view hierarchy is gone.
		ButterKnife.reset(this);
	}
}
