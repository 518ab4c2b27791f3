/*
 * A static first guide page that inflates its layout and reports its visible time to Umeng; it has
 * no state and no listeners.
 */
package com.ixvoza.coala.feature.launch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoza.coala.R;
import com.ixvoza.library.app.BaseFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Guide page 1 of the launcher, shown by LaunchFragment's pager.
 */
public class LaunchGuide1Fragment extends BaseFragment {

    public static LaunchGuide1Fragment newInstance() {
        LaunchGuide1Fragment fragment = new LaunchGuide1Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public and empty so the child fragment manager can re-create this page on restore, where
     * LaunchFragment's tag lookup then finds it.
     */
    public LaunchGuide1Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.launch_guide1_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("LaunchGuide1Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LaunchGuide1Fragment");
    }
}
