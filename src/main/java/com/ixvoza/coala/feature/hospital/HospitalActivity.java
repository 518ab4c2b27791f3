/*
 * Hosts the hospital screen by placing a HospitalInfoFragment, built from this activity's uuid,
 * into the content container.
 */
package com.ixvoza.coala.feature.hospital;

import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.service.ScheduleItemService;

/*
 * 医院
 */
public class HospitalActivity extends CoalaActivity {
	
	public ScheduleItemService mService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_acitivity);

		mService = new ScheduleItemService();
		putHospitalInfoFragment();
	}

	/**
	 * 医院Fragment
	 */
	private void putHospitalInfoFragment() {
		// The fragment is added only when findFragment finds none, so running this again does not
		// stack a second copy.
		if (findFragment(HospitalInfoFragment.class) == null) {
			putFragment(R.id.hospital_viewgroup_content,
					HospitalInfoFragment.newInstance(getUuid()), false);
		}

	}
}
