/*
 * Fragment base class that injects itself through its host BaseActivity in onCreate. It listens on
 * the Otto Bus only between onResume and onPause. Loading-dialog, toast and title calls are passed
 * on to the host activity. Any activity hosting these fragments must be a BaseActivity, or the
 * casts throw ClassCastException.
 */
package com.ixvoza.library.app;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.squareup.otto.Bus;

import javax.inject.Inject;

public class BaseFragment extends Fragment {
    @Inject
    Bus mBus;

    protected final BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Deprecated
    protected final View findViewById(int id) {
        return getActivity().findViewById(id);
    }

    @Deprecated
    protected BaseActivity getLibraryActivity() {
        return (BaseActivity) getActivity();
    }

    @Deprecated
    public final void hideLoadingDialog() {
        BaseActivity baseActivity = getLibraryActivity();
        // getActivity returns null once the fragment is detached, so the call is skipped instead
        // of failing.
        if (baseActivity != null) {
            baseActivity.hideLoadingDialog();
        }
    }

    public void inject(Object target) {
        ((BaseActivity) getActivity()).inject(target);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate so that mBus is already set when onResume later
        // registers with it.
        inject(this);
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This matches the registration in onResume, so @Subscribe methods only get events while
        // the fragment is resumed.
        this.mBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mBus.register(this);
    }

    public final void showLoadingDialog(String message, DialogInterface.OnCancelListener onCancelListener) {
        BaseActivity baseActivity = getLibraryActivity();
        if (baseActivity != null) {
            baseActivity.showLoadingDialog(message, onCancelListener);
        }
    }

    public final void showLoadingDialog(String message, DialogInterface.OnDismissListener onDismissListener) {
        BaseActivity baseActivity = getLibraryActivity();
        if (baseActivity != null) {
            baseActivity.showLoadingDialog(message, onDismissListener);
        }
    }

    public final void showLoadingDialogSticky(String message, DialogInterface.OnDismissListener onDismissListener) {
        BaseActivity baseActivity = getLibraryActivity();
        if (baseActivity != null) {
            baseActivity.showLoadingDialogSticky(message, onDismissListener);
        }
    }

    @Deprecated
    public final void showToast(String message) {
        BaseActivity baseActivity = getLibraryActivity();
        if (baseActivity != null) {
            baseActivity.showToast(message);
        }
    }

    public void setTitle(CharSequence title) {
        BaseActivity baseActivity = getLibraryActivity();
        // This has no null check, unlike the dialog helpers, so it must only be called while the
        // fragment is attached.
        baseActivity.setTitle(title);
    }

    public void setTitle(int titleId) {
        BaseActivity baseActivity = getLibraryActivity();
        baseActivity.setTitle(titleId);
    }
}
