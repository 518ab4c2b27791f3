/*
 * Hosts a three-page ViewPager whose pages are child fragments managed by hand through the child
 * fragment manager, plus a button that posts LoginOrRegisterEvent on the injected bus. The pager
 * adapter adds a page fragment when the pager asks for a position and removes it when the pager
 * drops that position. It identifies pages by comparing each fragment's root view with the pager's
 * child views.
 */
package com.ixvoza.coala.feature.launch;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoza.coala.R;
import com.ixvoza.library.app.BaseFragment;
import com.squareup.otto.Bus;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * First-run launcher: pages through the three guide pages and posts LoginOrRegisterEvent from its
 * "登录 / 注册" control, which LaunchActivity handles.
 */
public class LaunchFragment extends BaseFragment {

    @Inject Bus mBus;

    public static LaunchFragment newInstance() {
        LaunchFragment fragment = new LaunchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public LaunchFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.launch_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager pager = (ViewPager) view.findViewById(R.id.launch_pager);
        // The adapter is set only once the view exists, because it adds fragments into the pager's
        // own container id.
        pager.setAdapter(new GuidePagerAdapter());
        view.findViewById(R.id.login_or_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBus.post(new LoginOrRegisterEvent());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LaunchFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LaunchFragment");
    }

    /**
     * The guide pages are child fragments placed into the pager. A page is looked up by its tag
     * first, so one that the child fragment manager restored is reused instead of added twice.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Must agree with instantiateItem, which maps positions 0 and 1 to guide pages 1 and 2
            // and every other position to page 3.
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FragmentManager fragmentManager = getChildFragmentManager();
            // For example, position 2 gives the tag "launch_guide2" and builds
            // LaunchGuide3Fragment.
            String tag = "launch_guide" + position;
            Fragment page = fragmentManager.findFragmentByTag(tag);
            if (page == null) {
                if (position == 0) {
                    page = LaunchGuide1Fragment.newInstance();
                } else if (position == 1) {
                    page = LaunchGuide2Fragment.newInstance();
                } else {
                    page = LaunchGuide3Fragment.newInstance();
                }
                // The fragment's view is added under the pager's id. Executing the transaction at
                // once makes getView() non-null before the pager calls isViewFromObject, and
                // commitAllowingStateLoss lets the add run even after the state has been saved.
                fragmentManager.beginTransaction().add(container.getId(), page, tag).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            FragmentManager fragmentManager = getChildFragmentManager();
            // Once the fragment is removed, the next instantiateItem for this position finds no
            // tag and builds a fresh page.
            fragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((Fragment) object).getView() == view;
        }
    }
}
