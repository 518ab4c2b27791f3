/*
 * Binds the views of EditNotifyFragment's layout to its fields and click handlers. inject looks up
 * each required id in source through the finder, casts the view to the field's widget type and
 * stores it on target. For five ids it also attaches a debouncing click listener that calls the
 * matching target method. reset clears the eleven view fields; the fragment calls it from
 * onDestroyView so it stops holding views once its layout is gone.
 */
package com.ixvoza.coala.feature.notify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvoza.coala.R;

public class EditNotifyFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EditNotifyFragment target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is absent from source, so
        // every id used here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        // The cast throws if the layout declares a different widget type for this id.
        target.mTitle = (EditText) view;
        view = finder.findRequiredView(source, R.id.dateTime, "field 'mDateTime' and method 'onDateTimeClicked'");
        target.mDateTime = (TextView) view;
        // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has
        // been handled on the main thread, so a double tap opens a single date picker.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onDateTimeClicked();
                    }
                });
        // Fields with no click handler are cast straight from the lookup without keeping the view
        // in the local variable.
        target.mWarnRadio = (RadioGroup) finder.findRequiredView(source, R.id.warnRadio, "field 'mWarnRadio'");
        view = finder.findRequiredView(source, R.id.editLocation, "field 'mEditLocation'");
        target.mEditLocation = (TextView) view;
        view = finder.findRequiredView(source, R.id.editArticle, "field 'mEditArticle'");
        target.mEditArticle = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'mActionBarButtonBack' and method 'onBackClicked'");
        target.mActionBarButtonBack = (ImageView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onBackClicked();
                    }
                });
        target.mActionBarTitle = (TextView) finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
        view = finder.findRequiredView(source, R.id.radio1, "field 'mRadio1'");
        target.mRadio1 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.radio2, "field 'mRadio2'");
        target.mRadio2 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.radio3, "field 'mRadio3'");
        target.mRadio3 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.notification, "field 'mNotification' and method 'onNotificationClicked'");
        target.mNotification = (TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onNotificationClicked();
                    }
                });
        // Delete and save are bound only to methods and get no field, so reset has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.delete, "method 'onDeleteClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onDeleteClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.action_bar_save, "method 'onSaveClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onSaveClicked();
                    }
                });
    }

    /**
     * Only the fragment's references are dropped; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(EditNotifyFragment target) {
        target.mTitle = null;
        target.mDateTime = null;
        target.mWarnRadio = null;
        target.mEditLocation = null;
        target.mEditArticle = null;
        target.mActionBarButtonBack = null;
        target.mActionBarTitle = null;
        target.mRadio1 = null;
        target.mRadio2 = null;
        target.mRadio3 = null;
        target.mNotification = null;
    }
}
