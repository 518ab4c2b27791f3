/*
 * Hosts the login screen. onCreate starts SyncService, adds the activity to the application's list
 * so a later closeAllActivitys can finish it, and places LoginFragment in login_viewgroup_content.
 * When LoginFragment posts a RegisterEvent on the bus, onRegisterEvent opens RegisterActivity and
 * keeps this activity underneath.
 */
package com.ixvoza.coala.feature.login;

import android.content.Intent;
import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.feature.launch.RegisterEvent;
import com.ixvoza.coala.feature.register.RegisterActivity;
import com.ixvoza.coala.service.SyncService;
import com.squareup.otto.Subscribe;

public class LoginActivity extends CoalaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        CoalaApplication.get(this).addActivity(this);
        Intent startServiceIntent = new Intent(this, SyncService.class);
        startService(startServiceIntent);
        putLoginFragment();
    }

    public void putLoginFragment() {

        // The fragment is added only when none is found, so calling this again does not place a
        // second LoginFragment.
        if (findFragment(LoginFragment.class) == null) {
            putFragment(R.id.login_viewgroup_content, LoginFragment.newInstance(), false);
        }
    }

    @Subscribe
    public void onRegisterEvent(RegisterEvent event) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        CoalaApplication.get(this).removeActivity(this);
    }

}
