package com.ixvoza.library.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.ixvoza.library.ui.YsxyProgressDialog;
import com.squareup.otto.Bus;

import dagger.ObjectGraph;

import javax.inject.Inject;

/**
 * Base for activities: an object graph extending the application's, the event bus while resumed,
 * fragment placement in a container, toasts and the loading dialog.
 */
public class BaseActivity extends Activity {
    @Inject
    Bus mBus;

    private ObjectGraph mActivityGraph;
    private ProgressDialog mLoadingDialog;

    /**
     * Modules added to the application graph for this activity; subclasses append theirs.
     */
    protected Object[] getModules() {
        return new Object[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built and injected before super.onCreate, which re-creates saved fragments that inject
        // themselves through this activity.
        mActivityGraph = BaseApplication.get(this).plus(getModules());
        inject(this);
        super.onCreate(savedInstanceState);
    }

    public void inject(Object target) {
        mActivityGraph.inject(target);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }

    /**
     * The fragment tagged with the class name by putFragment or pushFragment, or null.
     */
    public Fragment findFragment(Class<?> fragmentClass) {
        return getFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    // The boolean of putFragment and pushFragment is animate: true plays the fragment open transition.

    /**
     * Replaces the content of the container with the fragment, without a back stack entry.
     */
    public void putFragment(int containerId, Fragment fragment, boolean animate) {
        beginTransaction(containerId, fragment, animate).commit();
    }

    /**
     * Replaces the content of the container with the fragment and adds it to the back stack, so
     * popFragment brings back the fragment underneath with its view re-created.
     */
    public void pushFragment(int containerId, Fragment fragment, boolean animate) {
        beginTransaction(containerId, fragment, animate).addToBackStack(null).commit();
    }

    private FragmentTransaction beginTransaction(int containerId, Fragment fragment, boolean animate) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        return transaction.replace(containerId, fragment, fragment.getClass().getName());
    }

    /**
     * Pops the last pushed fragment at once, so the one underneath is back when this returns.
     */
    public void popFragment() {
        getFragmentManager().popBackStackImmediate();
    }

    /**
     * Pops every pushed fragment at once.
     */
    public void popAllFragments() {
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A loading dialog the user can cancel with back.
     */
    public void showLoadingDialog(String message, DialogInterface.OnCancelListener onCancelListener) {
        hideLoadingDialog();
        mLoadingDialog = YsxyProgressDialog.create(this, message, true);
        mLoadingDialog.setOnCancelListener(onCancelListener);
        mLoadingDialog.show();
    }

    /**
     * A loading dialog the user can cancel with back.
     */
    public void showLoadingDialog(String message, DialogInterface.OnDismissListener onDismissListener) {
        hideLoadingDialog();
        mLoadingDialog = YsxyProgressDialog.show(this, message, true, onDismissListener);
    }

    /**
     * A loading dialog the user cannot cancel; it stays until hideLoadingDialog.
     */
    public void showLoadingDialogSticky(String message, DialogInterface.OnDismissListener onDismissListener) {
        hideLoadingDialog();
        mLoadingDialog = YsxyProgressDialog.show(this, message, false, onDismissListener);
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
