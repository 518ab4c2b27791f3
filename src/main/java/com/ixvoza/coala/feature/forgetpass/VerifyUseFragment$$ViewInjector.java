/*
 * Binds the views of VerifyUseFragment's inflated layout to its fields and wires the Get and Next
 * views to its click handlers; reset clears the same fields again. Every lookup goes through
 * findRequiredView, so an id missing from the layout fails during inject, and the error names the
 * quoted field or method.
 */
package com.ixvoza.coala.feature.forgetpass;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class VerifyUseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VerifyUseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sin, "field 'mSin'");
    target.mSin = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.get, "field 'mGet' and method 'OnGetClick'");
    target.mGet = (TextView) view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnGetClick();
      }
    });
    view = finder.findRequiredView(source, R.id.minuter, "field 'mMinuter'");
    target.mMinuter = (TextView) view;
    view = finder.findRequiredView(source, R.id.core, "field 'mCore'");
    target.mCore = (EditText) view;
    // The Next view is needed only for its listener, so no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.next, "method 'OnNextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnNextClick();
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in inject stay on their views.
   */
  public static void reset(VerifyUseFragment target) {
    target.mActionBarTitle = null;
    target.mActionBar = null;
    target.mSin = null;
    target.mPhone = null;
    target.mGet = null;
    target.mMinuter = null;
    target.mCore = null;
  }
}
