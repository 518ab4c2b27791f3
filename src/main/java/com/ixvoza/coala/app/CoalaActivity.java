/*
 * Base activity that adds CoalaActivityModule to the parent's modules and reads the "uuid" extra
 * from its launching intent. It reports pause and resume to Umeng analytics after the parent's own
 * lifecycle work.
 */
package com.ixvoza.coala.app;

import com.ixvoza.coala.module.CoalaActivityModule;
import com.ixvoza.library.app.BaseActivity;
import com.google.common.collect.ObjectArrays;
import com.umeng.analytics.MobclickAgent;

public class CoalaActivity extends BaseActivity {
	
	@Override
	protected Object[] getModules() {
	    return ObjectArrays.concat(super.getModules(), new CoalaActivityModule(this));
	}
	
	public String getUuid() {
    	// Returns null when the activity was started without a "uuid" extra.
    	return getIntent().getStringExtra("uuid");
    }
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
