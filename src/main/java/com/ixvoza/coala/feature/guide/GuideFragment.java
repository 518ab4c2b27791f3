/*
 * Shows the entry screen with a login and a register button and turns each tap into an event
 * posted on the shared Otto bus, so this fragment never starts a screen itself. The bus is
 * injected into mBus, and the click listeners are attached only after the layout has been
 * inflated.
 */
package com.ixvoza.coala.feature.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.launch.LoginEvent;
import com.ixvoza.coala.feature.launch.RegisterEvent;
import com.ixvoza.library.app.BaseFragment;
import com.squareup.otto.Bus;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * Lets the user choose between logging in and registering; GuideLoginRegisterActivity opens the
 * chosen screen on LoginEvent or RegisterEvent.
 */
public class GuideFragment extends BaseFragment {

    @Inject Bus mBus;

    public static GuideFragment newInstance() {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept public and empty because Android re-creates a restored fragment through this
     * constructor, which is why parameters would go through the arguments bundle instead.
     */
    public GuideFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tap posts a new event object, so a second tap posts a second event and the
        // subscriber sees every tap.
        view.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBus.post(new LoginEvent());
            }
        });
        view.findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBus.post(new RegisterEvent());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so Umeng counts the time this
        // screen is visible.
        MobclickAgent.onPageStart("GuideFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GuideFragment");
    }
}
