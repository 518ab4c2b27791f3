/*
 * Drives the side menu: once the layout is inflated, one click handler serves every entry and the
 * hospital name is read from HashStorage. The host must call setUp to hand over the DrawerLayout
 * and this fragment's container view. The note, task and symptom entries start their activities
 * directly, while profile, hospital, sync and help post a MenuEvent on the injected bus, and every
 * entry except exit then closes the drawer.
 */
package com.ixvoza.coala.feature.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.note.NoteActivity;
import com.ixvoza.coala.feature.symptom.SymptomActivity;
import com.ixvoza.coala.feature.task.TaskActivity;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.HashStorage;
import com.squareup.otto.Bus;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * The side menu of MainActivity, inflated from main_acitivity. The create entries open the note,
 * task and symptom screens directly; the other entries post a MenuEvent that MainActivity handles.
 */
public class NavigationDrawerFragment extends BaseFragment implements View.OnClickListener {

    @Inject Bus mBus;

    @Inject HashStorage mHashStorage;

    /**
     * Both this and the container view below are set only by setUp, which must run before the
     * first tap on any entry other than exit, since onClick passes them to closeDrawer.
     */
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    private TextView mHospital;

    public static NavigationDrawerFragment newInstance() {
        NavigationDrawerFragment fragment = new NavigationDrawerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public NavigationDrawerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.navigation_drawer_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHospital = (TextView) view.findViewById(R.id.drawer_hospital_name);
        // Every id here must exist in navigation_drawer_fragment and have a case in onClick; an id
        // missing from the layout makes findViewById return null, and setOnClickListener then
        // throws.
        int[] entries = {R.id.drawer_note, R.id.drawer_task, R.id.drawer_symptom, R.id.drawer_profile,
                R.id.drawer_hospital, R.id.drawer_sync, R.id.drawer_help, R.id.drawer_exit};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Runs only after mHospital has been found, because updateHospital writes into that view.
        updateHospital();
    }

    /**
     * Keeps the drawer and this fragment's container view so an entry can close the drawer.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Looked up in the activity rather than in this fragment's view, since fragmentId names
        // the container that holds the fragment.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
    }

    /**
     * Shows the hospital stored under "hospital", e.g. after the hospital screen changed it.
     */
    public void updateHospital() {
        mHospital.setText(mHashStorage.getString("hospital"));
    }

    @Override
    public void onClick(View v) {
        // Entries that start an activity and entries that post to the bus all reach the
        // closeDrawer call after the switch; only exit returns before it.
        switch (v.getId()) {
            case R.id.drawer_note:
                startActivity(new Intent(getActivity(), NoteActivity.class));
                break;
            case R.id.drawer_task:
                startActivity(new Intent(getActivity(), TaskActivity.class));
                break;
            case R.id.drawer_symptom:
                startActivity(new Intent(getActivity(), SymptomActivity.class));
                break;
            case R.id.drawer_profile:
                mBus.post(new MenuEvent(MainActivity.MenuType.PROFILE));
                break;
            case R.id.drawer_hospital:
                mBus.post(new MenuEvent(MainActivity.MenuType.HOSPITAL));
                break;
            case R.id.drawer_sync:
                mBus.post(new MenuEvent(MainActivity.MenuType.SYNC));
                break;
            case R.id.drawer_help:
                mBus.post(new MenuEvent(MainActivity.MenuType.HELP));
                break;
            case R.id.drawer_exit:
                // The drawer stays open: MainActivity logs out on a second tap within 2 seconds.
                mBus.post(new MenuEvent(MainActivity.MenuType.EXIT));
                return;
            default:
                // An id with no case still closes the drawer.
                break;
        }
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NavigationDrawerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NavigationDrawerFragment");
    }
}
