/*
 * Binds RegisterNextFragment's view fields to the views in an inflated layout and wires click
 * listeners on some of those views to the fragment's handler methods. inject looks up each view by
 * its R.id through the ButterKnife Finder, casts it to the field's widget type and assigns it
 * straight to the fragment's package-visible field. reset clears the same twelve fields so the
 * fragment drops its view references. The fragment calls inject from onCreateView and reset from
 * onDestroyView.
 */
package com.ixvoza.coala.feature.register;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class RegisterNextFragment$$ViewInjector {
  /**
   * Works for any source the Finder can search, such as the content view passed from onCreateView.
   * The third argument to each findRequiredView call names the field or method that needs the
   * view, for the error raised when that ID is missing from the layout. The casts assume the
   * layout declares each ID with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvoza.coala.feature.register.RegisterNextFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.passowrd, "field 'mPassword'");
    target.mPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.rpassowrd, "field 'mRpassword'");
    target.mRpassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.cardNumber, "field 'mCardNumber'");
    target.mCardNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.hospital, "field 'mHospital' and method 'OnCityClick'");
    target.mHospital = (TextView) view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a rapid double tap opens one picker rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnCityClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tsCount, "field 'mTsCount' and method 'OnTsCountClick'");
    target.mTsCount = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnTsCountClick();
        }
      });
    view = finder.findRequiredView(source, R.id.addDate, "field 'mEddDate' and method 'onAddDateClick'");
    target.mEddDate = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAddDateClick();
        }
      });
    // The RadioGroup is only stored here; no listener is attached, and getBirths reads its checked
    // button later.
    view = finder.findRequiredView(source, R.id.warnRadio, "field 'mBirthsRadio'");
    target.mBirthsRadio = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.abortionCount, "field 'mAbortionCount' and method 'OnAbortionCountClick'");
    target.mAbortionCount = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnAbortionCountClick();
        }
      });
    view = finder.findRequiredView(source, R.id.allergy, "field 'mAllergy'");
    target.mAllergy = (EditText) view;
    view = finder.findRequiredView(source, R.id.chronic, "field 'mChronic'");
    target.mChronic = (EditText) view;
    // The finish button is bound only as a click target, with no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.finish, "method 'OnFinishClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnFinishClick();
        }
      });
  }

  /**
   * Clears only the fields; the click listeners stay on the views, and each one still holds a
   * reference to target until those views are released.
   */
  public static void reset(com.ixvoza.coala.feature.register.RegisterNextFragment target) {
    target.mActionBarTitle = null;
    target.mPassword = null;
    target.mRpassword = null;
    target.mUsername = null;
    target.mCardNumber = null;
    target.mHospital = null;
    target.mTsCount = null;
    target.mEddDate = null;
    target.mBirthsRadio = null;
    target.mAbortionCount = null;
    target.mAllergy = null;
    target.mChronic = null;
  }
}
