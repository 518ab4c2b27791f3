/*
 * Binds RegisterFragment's view fields and click handlers to views found by id in the inflated
 * layout, and reset clears those fields again when the view goes away.
 */
package com.ixvoza.coala.feature.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class RegisterFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final RegisterFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed id shows up as an error at inject time.
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.get, "field 'mGet' and method 'OnGetClick'");
    target.mGet = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnGetClick();
        }
      });
    view = finder.findRequiredView(source, R.id.minuter, "field 'mMinuter'");
    target.mMinuter = (TextView) view;
    view = finder.findRequiredView(source, R.id.core, "field 'mActivation_code'");
    target.mActivation_code = (EditText) view;
    // The next button gets only a click listener and no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.next, "method 'OnNextClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnNextClick();
        }
      });
  }

  public static void reset(RegisterFragment target) {
    target.mActionBarTitle = null;
    target.mPhone = null;
    target.mGet = null;
    target.mMinuter = null;
    target.mActivation_code = null;
  }
}
