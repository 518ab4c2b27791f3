/*
 * Hosts the profile editor: it passes the Profile from the launching intent to a
 * ProfileEditFragment. When the phone dialog reports a number, it saves that number as "mobile" in
 * HashStorage and puts in a fresh editor.
 */
package com.ixvoza.coala.feature.profile;

import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.network.response.Profile;
import com.ixvoza.library.content.HashStorage;

import javax.inject.Inject;

public class ProfileEditActivity extends CoalaActivity implements ChangePhoneDialogFragment.PhoneInputListener{

    @Inject
    HashStorage mHashStorage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_acitivity);

        Profile profile = getIntent().getParcelableExtra("profile");
        putProfileEditFragment(profile);
    }

    private void putProfileEditFragment(Profile profile) {
        // Adds the editor only when none exists yet, for example when the system restores the
        // fragment after recreation, so a second editor is not stacked on top.
        if (findFragment(ProfileEditFragment.class) == null) {
            putFragment(R.id.profile_viewgroup_content, ProfileEditFragment.newInstance(profile), false);
        }
    }

    @Override
    public void onPhoneInputComplete(String phone){
        Profile profile = getIntent().getParcelableExtra("profile");
        // Storage is written before the new fragment is put, because that fragment fills its phone
        // field from "mobile" in onViewCreated.
        mHashStorage.put("mobile", phone);
        putFragment(R.id.profile_viewgroup_content, ProfileEditFragment.newInstance(profile), true);
    };
}
