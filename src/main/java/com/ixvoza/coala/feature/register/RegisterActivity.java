/*
 * Hosts the two-step registration flow: it shows RegisterFragment on creation and, when a
 * GotoRNextEvent arrives on the bus, moves on to RegisterNextFragment with that event's username
 * and code. It stays in the application's activity list from onCreate until onDestroy.
 */
package com.ixvoza.coala.feature.register;

import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.feature.launch.GotoRNextEvent;
import com.squareup.otto.Subscribe;

public class RegisterActivity extends CoalaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        CoalaApplication.get(this).addActivity(this);

        putRegisterFragment();
    }

    public void putRegisterFragment() {
        // Skipping the add when a RegisterFragment is already found avoids placing a second copy
        // over the existing one.
        if (null == findFragment(RegisterFragment.class)) {
            putFragment(R.id.register_viewgroup_content, RegisterFragment.newInstance(), true);
        }
    }

    public void pushRegisterNextFragment(String username,String code) {
        // Same guard, so a repeated GotoRNextEvent does not push a duplicate next-step fragment.
        if (null == findFragment(RegisterNextFragment.class)) {
            pushFragment(R.id.register_viewgroup_content, RegisterNextFragment.newInstance(username,code), true);
        }
    }

    @Subscribe
    public void onGotoRNextEvent(GotoRNextEvent event) {
        pushRegisterNextFragment(event.userName,event.code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoalaApplication.get(this).removeActivity(this);
    }
}
