/*
 * Decides where the app goes at startup. onCreate first asks the server for hospitals when the
 * local hospital table is empty, then branches on session and network state. With a token and a
 * connection it requests the account's device uuid and waits for onGetDeviceuuidEvent. With a
 * token but no connection it opens MainActivity. Without a token it opens the guide screen if the
 * "Gruid" flag is set, and otherwise shows LaunchFragment. Server answers arrive through Otto
 * @Subscribe methods, and saveHospital writes the hospital list on the injected ExecutorService.
 */
package com.ixvoza.coala.feature.launch;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.feature.guide.GuideLoginRegisterActivity;
import com.ixvoza.coala.feature.login.LoginActivity;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.feature.register.RegisterNextFragment;
import com.ixvoza.coala.model.Hospital;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.GetDeviceuuidResponseEvent;
import com.ixvoza.coala.network.event.HospitalResponseEvent;
import com.ixvoza.coala.network.response.HospitalResponse;
import com.ixvoza.coala.service.HospitalService;
import com.ixvoza.coala.util.DeviceUuidFactory;
import com.ixvoza.coala.util.NetworkUtils;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * 启动界面
 * 
 */
public class LaunchActivity extends CoalaActivity {

    @Inject Session session;

    @Inject HashStorage mHashStorage;

    @Inject FlexibleHttpClient mClient;

    @Inject ExecutorService service;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_activity);
        // Adding itself to the application's activity list lets a later closeAllActivitys call
        // finish it. onDestroy removes it again.
        CoalaApplication.get(this).addActivity(this);
        // Activity-level duration tracking is turned off, so screen time is reported per page (see
        // onPageStart and onPageEnd in LoginFragment).
        MobclickAgent.openActivityDurationTrack(false);
        HospitalService hospitalService = new HospitalService();
        List<Hospital> hospitals = hospitalService.all();
        //判断医院数据是否同步
        if(hospitals==null || hospitals.isEmpty()) {
            // This request is sent whatever branch follows. Its answer is handled by
            // onHospitalResponseEvent, which stores the list through saveHospital.
            mClient.getHospital();
        }
        if (session.hasToken()) {
            if (NetworkUtils.isConnected(this)) {
                mClient.getDeviceuuid();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {

            // "Gruid" is written as true by onLoginOrRegisterEvent. After the user has chosen
            // login or register once, later launches skip LaunchFragment and open the guide screen
            // directly.
            if (mHashStorage.getBoolean("Gruid")) {
                startActivity(new Intent(this, GuideLoginRegisterActivity.class));
                finish();
            } else {
                // 用户打开App的时候，没有登陆或注册的话，显示登陆或注册界面
                putLauncherFragment();
            }
        }

    }

    @Subscribe
    public void onGetDeviceuuidEvent(GetDeviceuuidResponseEvent event) {
        if (event.isSuccess()) {
            // A null or empty uuid from the server means no device is recorded for the account, so
            // the user is sent to log in.
            if (event.getModel().getData() == null || event.getModel().getData().isEmpty()) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                String deviceuuid = event.getModel().getData();
                DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
                String thisDeviceUuid = deviceUuidFactory.getDeviceUuid().toString();
                // This compares the uuid the server holds for the account with this device's uuid.
                // For example, a server value that differs from the local one shows the "logged in
                // on another device" toast and opens LoginActivity. An equal value goes to
                // MainActivity.
                if (!deviceuuid.equals(thisDeviceUuid)) {
                    Toast.makeText(this, "您的账号已经在另外一台设备登录，请重新登录！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            }

        } else {
            // If the device-uuid request fails, the user still goes to MainActivity with the
            // stored token.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    private void putLauncherFragment() {

        // Nothing is added when findFragment already returns a LaunchFragment, so a repeated call
        // does not stack a second copy.
        if (findFragment(LaunchFragment.class) == null) {
            putFragment(R.id.launch_viewgroup_content, LaunchFragment.newInstance(), false);
        }
    }

    @Subscribe
    public void onLoginOrRegisterEvent(LoginOrRegisterEvent event) {
        // This activity is not finished here, so pressing back on the guide screen returns to it.
        mHashStorage.put("Gruid", true);
        startActivity(new Intent(this, GuideLoginRegisterActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a RegisterNextFragment is present. Only without it does the
        // default back handling run.
        if (findFragment(RegisterNextFragment.class) == null) {
            // 不在注册之后的其他页面，点击返回键返回到主界面
            super.onBackPressed();
        } else {
            // 在注册的第2,3步点击返回键的时候不做任何而已
            return;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        CoalaApplication.get(this).removeActivity(this);
    }

    @Subscribe
    public void onHospitalResponseEvent(HospitalResponseEvent event) {
        if (event.isSuccess()) {
            Log.e("wml", "launchaActivity---->success");
            final HospitalResponse response = event.getModel();
            saveHospital(response.data);
        } else {
            Log.e("wml", "launchaActivity---->falure");
        }

    }

    /**
     * The loop runs on the executor thread, not the caller's. Each server hospital is copied field
     * by field (uuid, city, province, county, name) into a model Hospital, and
     * HospitalService.create is called once per entry.
     */
    public void saveHospital(final List<com.ixvoza.coala.network.response.Hospital> datas) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                HospitalService hospitalService = new HospitalService();
                for(com.ixvoza.coala.network.response.Hospital h : datas) {
                    Hospital hospital = new Hospital();
                    hospital.uuid = h.uuid;
                    hospital.city = h.city;
                    hospital.province = h.province;
                    hospital.county = h.county;
                    hospital.name = h.name;
                    hospitalService.create(hospital);
                }
            }
        });
    }
}
