/*
 * Binds NewPasswordFragment's title, both password fields and the next button, and routes button
 * clicks to OnNextClick; reset nulls the same fields. A missing view makes the finder fail with
 * the quoted field name.
 */
package com.ixvoza.coala.feature.forgetpass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class NewPasswordFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewPasswordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.passowrd, "field 'mPassword'");
    target.mPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.rpassowrd, "field 'mRpassword'");
    target.mRpassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'OnNextClick'");
    target.mNext = (Button) view;
    // Clicks that come in quick succession reach OnNextClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnNextClick();
        }
      });
  }

  public static void reset(NewPasswordFragment target) {
    target.mActionBarTitle = null;
    target.mPassword = null;
    target.mRpassword = null;
    target.mNext = null;
  }
}
