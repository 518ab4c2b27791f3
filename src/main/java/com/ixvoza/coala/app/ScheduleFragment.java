/*
 * Base fragment that finds a schedule item by a uuid kept in its arguments. Callers store the uuid
 * with setUuid in the argument bundle, onCreate creates the ScheduleItemService, and
 * getScheduleItem looks the item up by that uuid.
 */
package com.ixvoza.coala.app;

import android.os.Bundle;

import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.service.ScheduleItemService;
import com.ixvoza.library.app.BaseFragment;

public class ScheduleFragment extends BaseFragment {
	
	protected ScheduleItemService mService;
	
	protected static final String UUID = "uuid";
	
	public static void setUuid(Bundle args, String uuid) {
		args.putString(UUID, uuid);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mService = new ScheduleItemService();
	}
	
	public String getUuid() {
    	// getArguments returns null if no bundle was set, which makes this throw
    	// NullPointerException.
    	return getArguments().getString(UUID);
    }
	
	public ScheduleItem getScheduleItem() {
		// Valid only after onCreate, since mService is null before then.
		return mService.findByUuid(getUuid());
	}

}
