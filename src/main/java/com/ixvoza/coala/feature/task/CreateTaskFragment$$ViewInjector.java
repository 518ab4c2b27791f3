/*
 * Binds CreateTaskFragment's form views into its fields from the inflated layout. It also wires
 * debounced click listeners for the date, notification, back and save views. dateTime and
 * notification are stored in fields and given listeners, while back and save exist only as click
 * targets. reset is reached through ButterKnife.reset in onDestroyView. It drops the ten field
 * references so the fragment holds no views after its layout is gone.
 */
package com.ixvoza.coala.feature.task;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class CreateTaskFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixvoza.coala.feature.task.CreateTaskFragment target, Object source) {
        View view;
        // source is the inflated fragment view. Every lookup fails with the quoted description if
        // the id is missing from that layout.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = (EditText) view;
        // The same view serves as both field and click target, so the listener is set on it right
        // after the cast.
        view = finder.findRequiredView(source, R.id.dateTime, "field 'mDateTime' and method 'onDateTimeClicked'");
        target.mDateTime = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onDateTimeClicked();
                    }
                }
        );
        // Each cast assumes the layout uses that widget type for the id. A different widget under
        // the id fails here with a ClassCastException.
        view = finder.findRequiredView(source, R.id.warnRadio, "field 'mWarnRadio'");
        target.mWarnRadio = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.editLocation, "field 'mEditLocation'");
        target.mEditLocation = (EditText) view;
        view = finder.findRequiredView(source, R.id.editArticle, "field 'mEditArticle'");
        target.mEditArticle = (EditText) view;
        view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
        target.mActionBarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.radio1, "field 'mRadio1'");
        target.mRadio1 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.radio2, "field 'mRadio2'");
        target.mRadio2 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.radio3, "field 'mRadio3'");
        target.mRadio3 = (RadioButton) view;
        // Clicks on this view toggle the radio group through onNotificationClicked, which also
        // reads this field's selected state.
        view = finder.findRequiredView(source, R.id.notification, "field 'mNotification' and method 'onNotificationClicked'");
        target.mNotification = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onNotificationClicked();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.action_bar_button_back, "method 'onBackClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBackClicked();
                    }
                }
        );
        // The save view is bound by id only, and saving runs through onSaveClicked. The menu's
        // action_save item is handled separately in onOptionsItemSelected.
        view = finder.findRequiredView(source, R.id.action_bar_save, "method 'onSaveClicked'");
        // Debouncing drops rapid repeat taps, so a quick double tap does not run onSaveClicked
        // twice and create two tasks with different UUIDs.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onSaveClicked();
                    }
                }
        );
    }

    public static void reset(com.ixvoza.coala.feature.task.CreateTaskFragment target) {
        // Only field references are cleared. The listeners attached in inject remain on the views.
        target.mTitle = null;
        target.mDateTime = null;
        target.mWarnRadio = null;
        target.mEditLocation = null;
        target.mEditArticle = null;
        target.mActionBarTitle = null;
        target.mRadio1 = null;
        target.mRadio2 = null;
        target.mRadio3 = null;
        target.mNotification = null;
    }
}
