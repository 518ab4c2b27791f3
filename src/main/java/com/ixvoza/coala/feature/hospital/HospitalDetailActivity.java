/*
 * Shows details for one hospital. onCreate binds the views, reads the city and hospital extras,
 * uses them as the title and asks FlexibleHttpClient for that hospital's detail. The answer
 * arrives as a HospitalDetailResponseEvent handled by the @Subscribe method, which fills in the
 * address, phone, description and departments and shows 暂无信息 for any missing or empty value.
 * onResume and onPause report the page to analytics, and onDestroy releases the bound views.
 */
package com.ixvoza.coala.feature.hospital;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.HospitalDetailResponseEvent;
import com.ixvoza.coala.network.response.HospitalDetail;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

/**
 * 医院详细信息
 */
public class HospitalDetailActivity extends CoalaActivity {
	@InjectView(R.id.action_bar_textview_title)
	TextView mActionBarTitle;
	
	@InjectView(R.id.hospitalAddress)
	TextView hospitalAddress;
	
	@InjectView(R.id.hospitalPhone)
	TextView hospitalPhone;
	
	@InjectView(R.id.description)
	TextView description;
	
	@InjectView(R.id.rooms)
	TextView textView_rooms;//科室
	
	@ForActivity @Inject Context mContext;
	@Inject FlexibleHttpClient mClient;
	
	private String city;
	private String hospital;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_detail);
		// Views must be bound before the title is set below; until then mActionBarTitle is null.
		ButterKnife.inject(this);
		
		city = getIntent().getStringExtra("city");
		hospital = getIntent().getStringExtra("hospital");
		
		// The two values are joined with no separator, so city A and hospital B give the title AB.
		mActionBarTitle.setText(city+hospital);
		
		// This call only starts the request; the fields are filled later in
		// onHospitalDetailResponseEvent.
		mClient.getHospitalDetail(hospital);
		
	}
	@OnClick(R.id.action_bar_button_back)
	public void onBackClicked() {
		this.finish();
	}
	
	// ----------------------------统计（s）--------------------------
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HospitalDetailActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HospitalDetailActivity");
	}

	// ----------------------------统计（e）--------------------------
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}

	@Subscribe public void onHospitalDetailResponseEvent(HospitalDetailResponseEvent event) {
		// On a failed response every field keeps the text it got from the layout.
		if (event.isSuccess()) {
			HospitalDetail detail = event.getModel().getData();
			
			String address = detail.getAddress();
			String phone = detail.getTelephone();
			String desc = detail.getDesc();
			List<String> rooms = detail.getRooms();
			
			hospitalAddress.setText(address==null||address.isEmpty()?"暂无信息":address);
			hospitalPhone.setText(phone==null||phone.isEmpty()?"暂无信息":phone);
			description.setText(desc==null||desc.isEmpty()?"暂无信息":desc);
			String room = "";
			if(rooms==null || rooms.size() ==0)
			{
				textView_rooms.setText("暂无信息");
			}else{
				Log.e("wml", rooms.size()+"");
				// Each item gets a trailing space, so [A, B] becomes "A B ".
				for(String item:rooms)
				{
					room += (item+" ");
				}
				textView_rooms.setText(room);
			}
			
			
		}
	}
}
