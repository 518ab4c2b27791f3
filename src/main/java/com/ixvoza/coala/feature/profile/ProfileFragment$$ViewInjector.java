/*
 * Binds the profile layout's views to ProfileFragment fields and wires four clickable views to its
 * handler methods. inject looks up each id through the Finder against source and casts the result
 * to the field's widget type. For clickable ids it attaches a DebouncingOnClickListener that
 * forwards to the fragment. reset undoes the field assignments once those views are no longer in
 * use.
 */
package com.ixvoza.coala.feature.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class ProfileFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here with the
   * quoted field or method name in the message instead of leaving a null field; a cast also fails
   * if an id names a different widget type.
   */
  public static void inject(final ButterKnife.Finder finder, final ProfileFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'mActionBarButtonBack' and method 'onBackClicked'");
    target.mActionBarButtonBack = (ImageView) view;
    // Debouncing drops further clicks that arrive in quick succession, so a double tap calls
    // onBackClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBackClicked();
        }
      });
    target.mActionBarTitle = (TextView) finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.cardNumber, "field 'mCardNumber'");
    target.mCardNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tsCount, "field 'mTsCount'");
    target.mTsCount = (TextView) view;
    // The warnRadio id feeds the field named mBirthsRadio, whose child buttons setBirths checks
    // later.
    view = finder.findRequiredView(source, R.id.warnRadio, "field 'mBirthsRadio'");
    target.mBirthsRadio = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.abortionCount, "field 'mAbortionCount' and method 'OnAbortionCountClick'");
    target.mAbortionCount = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnAbortionCountClick();
        }
      });
    target.mAllergy = (TextView) finder.findRequiredView(source, R.id.allergy, "field 'mAllergy'");
    view = finder.findRequiredView(source, R.id.chronic, "field 'mChronic'");
    target.mChronic = (TextView) view;
    view = finder.findRequiredView(source, R.id.addDate, "field 'mAddDate'");
    target.mAddDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.modifyPass, "field 'mModifyPass' and method 'OnModifyPassClick'");
    target.mModifyPass = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnModifyPassClick();
        }
      });
    target.mPhone = (TextView) finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.action_bar_save, "field 'mActionBarSave'");
    target.mActionBarSave = (TextView) view;
    // The edit view only gets a listener and is not stored in a field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.edit, "method 'OnEditProfileClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnEditProfileClick();
        }
      });
  }

  /**
   * Nulls every field that inject assigned so the fragment stops referring to a discarded view
   * hierarchy; the click listeners set on those views are not touched here.
   */
  public static void reset(ProfileFragment target) {
    target.mActionBarButtonBack = null;
    target.mActionBarTitle = null;
    target.mUsername = null;
    target.mCardNumber = null;
    target.mTsCount = null;
    target.mBirthsRadio = null;
    target.mAbortionCount = null;
    target.mAllergy = null;
    target.mChronic = null;
    target.mAddDate = null;
    target.mModifyPass = null;
    target.mPhone = null;
    target.mActionBarSave = null;
  }
}
