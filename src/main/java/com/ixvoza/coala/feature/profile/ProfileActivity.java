/*
 * Profile screen host: onCreate sets the profile layout and adds a ProfileFragment to
 * profile_viewgroup_content, skipping the add when findFragment already finds one.
 */
package com.ixvoza.coala.feature.profile;

import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;

public class ProfileActivity extends CoalaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_acitivity);
        putProfileFragment();
    }

    private void putProfileFragment(){
        if (findFragment(ProfileFragment.class) == null) {
            putFragment(R.id.profile_viewgroup_content, ProfileFragment.newInstance(), false);
        }
    }
}
