/*
 * Shows the user's saved province, city and hospital from HashStorage and lets the user act on
 * them. A tap on the hospital group opens HospitalDetailActivity with the stored city and
 * hospital, and a long press opens a HospitalDialog to pick them. Back finishes the host activity
 * with result code 200. Views are bound in onCreateView and released in onDestroyView, the dialog
 * is created once per fragment in onCreate, and onResume and onPause report the page to analytics.
 */
package com.ixvoza.coala.feature.hospital;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.ScheduleFragment;
import com.ixvoza.coala.model.Hospital;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.service.HospitalService;
import com.ixvoza.coala.util.KeyboardUtils;
import com.ixvoza.coala.view.spinnerwheel.HospitalDialog;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.content.HashStorage;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

/*
 * 医院
 */
public class HospitalInfoFragment extends ScheduleFragment {
	@InjectView(R.id.action_bar_textview_title)
	TextView mActionBarTitle;

	@InjectView(R.id.province)
	TextView mProvince;

	@InjectView(R.id.hospital)
	TextView mHospital;

	
	@ForActivity @Inject Context mContext;
	@Inject HashStorage mHashStorage;
	@Inject FlexibleHttpClient mClient;
	
	
	HospitalDialog dialog;

	/**
	 * Instances should come from here so the uuid is stored in the arguments Bundle, which Android
	 * keeps when it recreates the fragment.
	 */
	public static HospitalInfoFragment newInstance(String uuid) {
		HospitalInfoFragment fragment = new HospitalInfoFragment();

		Bundle args = new Bundle();
		setUuid(args, uuid);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		
		// Created before any view exists; every long press in onHospitalLongClicked reuses this
		// one dialog.
		dialog = new HospitalDialog(getActivity());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.hospital_info_fragment, container,
				false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mActionBarTitle.setText("我的医院");

		String ProvinceName = mHashStorage.getString("province");
		String CityName = mHashStorage.getString("city");
		String HospitalName = mHashStorage.getString("hospital");

		// Shown as the province, two spaces, >, two spaces and then the city; for example, A and B
		// give "A  >  B".
		mProvince.setText(ProvinceName+"  >  "+CityName);
		mHospital.setText(HospitalName);
	}
	
	// ----------------------------统计（s）--------------------------
		@Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onPageStart("HospitalInfoFragment");
		}

		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd("HospitalInfoFragment");
		}

		// ----------------------------统计（e）--------------------------
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@OnClick(R.id.action_bar_button_back)
	public void onBackClicked() {
		// The result is set before finish so that the caller receives 200 in onActivityResult.
		getActivity().setResult(200);
		getActivity().finish();
	}
	
	@OnClick(R.id.hospitalGroup)
	public void OnCityClick(){
		KeyboardUtils.hideKeyboard(getActivity());
		
		
		String HospitalName = mHashStorage.getString("hospital");
		
		// Only an empty stored hospital stops here with a hint to long-press. Any other value,
		// null included, opens the detail screen.
		if ("".equals(HospitalName))
		{
			showToast("请先长按选择您的建档医院!");
		}
		else{
			String CityName = mHashStorage.getString("city");
			String HospitalName2 = mHashStorage.getString("hospital");
			
			Intent intent = new Intent(getActivity(), HospitalDetailActivity.class);
			intent.putExtra("city", CityName);
			intent.putExtra("hospital", HospitalName2);
			
			startActivity(intent);
		}
	}
	
	//长按之后，选择城市和医院
	@OnLongClick(R.id.hospitalGroup)
    public boolean onHospitalLongClicked() {
    	KeyboardUtils.hideKeyboard(getActivity());
    	// The hospital list is fetched only to check that some hospitals exist; the dialog itself
    	// receives just the two text views.
    	HospitalService hospitalService = new HospitalService();
    	List<Hospital> hospitals = hospitalService.all();
    	if(hospitals==null || hospitals.isEmpty())
    	{
	    	showToast("获取医院数据失败...");
			Log.e("wml", "RegisterNextFragment ----> mClient.getHospital()");
			// Returning false leaves the long press unconsumed.
			return false;
    	}
    	else{
    		
      	  	dialog.showDialog(mProvince,mHospital,true);
    	}
        return true;
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
