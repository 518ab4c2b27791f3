/*
 * Shows GuideFragment before login or registration and opens the login or registration activity
 * when the matching bus event reaches this activity.
 */
package com.ixvoza.coala.feature.guide;

import android.content.Intent;
import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.feature.launch.LoginEvent;
import com.ixvoza.coala.feature.launch.RegisterEvent;
import com.ixvoza.coala.feature.login.LoginActivity;
import com.ixvoza.coala.feature.register.RegisterActivity;
import com.squareup.otto.Subscribe;

public class GuideLoginRegisterActivity extends CoalaActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_activity);
        // The activity is added to the application here and removed in onDestroy, so these two
        // calls must stay paired.
        CoalaApplication.get(this).addActivity(this);
        putGuideFragment();
    }

    public void putGuideFragment() {
        // After recreation the fragment manager may already hold a restored GuideFragment, so this
        // check prevents adding a second one.
        if(findFragment(GuideFragment.class) == null) {
            putFragment(R.id.launch_viewgroup_content, GuideFragment.newInstance(), true);
        }
    }

    @Subscribe public void onLoginEvent(LoginEvent event) {
        // No finish call follows, so this activity stays beneath the one it opens.
        startActivity(new Intent(this, LoginActivity.class));
    }
    @Subscribe public void onRegisterEvent(RegisterEvent event) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoalaApplication.get(this).removeActivity(this);
    }
}
