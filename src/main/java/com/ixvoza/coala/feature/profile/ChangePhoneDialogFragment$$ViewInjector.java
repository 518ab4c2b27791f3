/*
 * Binds the phone dialog's widgets after its custom layout is inflated, and clears them on reset.
 * Each id is looked up with findRequiredView, which fails with the given description if the id is
 * missing. dialog_get also gets a debounced click handler that calls OnChangeGetClick, so quick
 * repeat taps are ignored.
 */
package com.ixvoza.coala.feature.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class ChangePhoneDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePhoneDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_phone, "field 'mDialogPhone'");
    target.mDialogPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.dialog_get, "field 'mDialogGet' and method 'OnChangeGetClick'");
    target.mDialogGet = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnChangeGetClick();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_minuter, "field 'mDialogMinuter'");
    target.mDialogMinuter = (TextView) view;
    view = finder.findRequiredView(source, R.id.dialog_core, "field 'mDialogActivationCode'");
    target.mDialogActivationCode = (EditText) view;
  }

  /**
   * The click listener on dialog_get stays in place; only the field references are nulled.
   */
  public static void reset(ChangePhoneDialogFragment target) {
    target.mDialogPhone = null;
    target.mDialogGet = null;
    target.mDialogMinuter = null;
    target.mDialogActivationCode = null;
  }
}
