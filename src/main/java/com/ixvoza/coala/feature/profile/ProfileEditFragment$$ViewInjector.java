/*
 * ButterKnife view binder for ProfileEditFragment. inject looks up each bound id in the source
 * view, casts the view to the field's widget type and stores it on the fragment. It also attaches
 * debounced click listeners that forward to the fragment's handler methods. reset clears those
 * fields so the fragment stops referring to views once its view is destroyed.
 */
package com.ixvoza.coala.feature.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

/**
 * A class responsible for injecting views for Android.Fragments
 */
public class ProfileEditFragment$$ViewInjector {
    /**
     * findRequiredView fails with an error naming the field or method in the description when the
     * id is absent from the source, so each id here must exist in the inflated layout.
     */
    public static void inject(ButterKnife.Finder finder, final ProfileEditFragment target, Object source) {
        View view;
        // The cast throws ClassCastException if the layout uses a different widget class for this
        // id.
        view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'mActionBarButtonBack' and method 'onBackClicked'");
        target.mActionBarButtonBack = (ImageView) view;
        // DebouncingOnClickListener ignores a further click until the current one has been
        // handled, so a quick double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onBackClicked();
            }
        });
        target.mActionBarTitle = (TextView) finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
        // action_bar_save and action_bar are bound as fields only, without click listeners.
        view = finder.findRequiredView(source, R.id.action_bar_save, "field 'mActionBarSave'");
        target.mActionBarSave = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
        target.mActionBar = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
        target.mUsername = (TextView) view;
        view = finder.findRequiredView(source, R.id.cardNumber, "field 'mCardNumber'");
        target.mCardNumber = (EditText) view;
        view = finder.findRequiredView(source, R.id.tsCount, "field 'mTsCount' and method 'OnTsCountClick'");
        target.mTsCount = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.OnTsCountClick();
            }
        });
        // Field mBirthsRadio is bound to the id warnRadio, not to an id matching its own name.
        target.mBirthsRadio = (RadioGroup) finder.findRequiredView(source, R.id.warnRadio, "field 'mBirthsRadio'");
        view = finder.findRequiredView(source, R.id.abortionCount, "field 'mAbortionCount' and method 'OnAbortionCountClick'");
        target.mAbortionCount = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.OnAbortionCountClick();
            }
        });
        target.mAllergy = (EditText) finder.findRequiredView(source, R.id.allergy, "field 'mAllergy'");
        view = finder.findRequiredView(source, R.id.chronic, "field 'mChronic'");
        target.mChronic = (EditText) view;
        view = finder.findRequiredView(source, R.id.addDate, "field 'mEddDate' and method 'onAddDateClick'");
        target.mEddDate = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onAddDateClick();
            }
        });
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onChangePhoneClick'");
        target.mPhone = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onChangePhoneClick();
            }
        });
        // The save view gets only a click handler and no field, so reset has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.save, "method 'onSaveClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onSaveClicked();
            }
        });
    }

    /**
     * Nulls each of the thirteen view fields that inject assigned. The click listeners are not
     * removed and stay on the old views.
     */
    public static void reset(ProfileEditFragment target) {
        target.mActionBarButtonBack = null;
        target.mActionBarTitle = null;
        target.mActionBarSave = null;
        target.mActionBar = null;
        target.mUsername = null;
        target.mCardNumber = null;
        target.mTsCount = null;
        target.mBirthsRadio = null;
        target.mAbortionCount = null;
        target.mAllergy = null;
        target.mChronic = null;
        target.mEddDate = null;
        target.mPhone = null;
    }
}
