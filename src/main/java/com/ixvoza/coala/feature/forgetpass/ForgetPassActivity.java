/*
 * Hosts the password-reset flow in one container. It starts with the verify step and later shows
 * the new-password step with the verified phone, sin and code.
 */
package com.ixvoza.coala.feature.forgetpass;

import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;

public class ForgetPassActivity extends CoalaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpass_activity);
		pushVerifyUseFragment();
	}

	public void pushVerifyUseFragment() {
		// The check skips adding a second copy when the fragment already exists, as it does after
		// the activity is recreated.
		if (findFragment(VerifyUseFragment.class) == null) {
			putFragment(R.id.forget_viewgroup_content,
					VerifyUseFragment.newInstance(), false);
		}
	}

	public void pushNewPasswordFragment(String phone, String sin, String code) {
		if (findFragment(NewPasswordFragment.class) == null) {
			pushFragment(R.id.forget_viewgroup_content,
					NewPasswordFragment.newInstance(phone, sin, code), false);
		}
	}
}
