/*
 * Binds ModifyPassFragment's views. inject looks up each required view in source and stores the
 * title and the two password fields on the target. It also routes clicks on the save view to
 * OnSaveClick. reset clears the stored view fields.
 */
package com.ixvoza.coala.feature.modifypass;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class ModifyPassFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ModifyPassFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.passowrd, "field 'mPassword'");
    target.mPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.rpassowrd, "field 'mRpassword'");
    target.mRpassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.save, "method 'OnSaveClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap leads to a single save
    // attempt.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnSaveClick();
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listener remains on the save view.
   */
  public static void reset(ModifyPassFragment target) {
    target.mActionBarTitle = null;
    target.mPassword = null;
    target.mRpassword = null;
  }
}
