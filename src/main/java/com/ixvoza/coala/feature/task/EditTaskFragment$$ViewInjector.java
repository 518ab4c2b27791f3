/*
 * Binds the edit-task layout's views to EditTaskFragment's fields and wires its click handlers.
 * inject looks each view up by id in source through the finder, casts it to the field's type and
 * assigns it. For the date-time, back, notification, delete and save views it also attaches a
 * listener that forwards the click to the fragment's matching on...Clicked method. reset nulls the
 * view fields once the view is gone.
 */
package com.ixvoza.coala.feature.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class EditTaskFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and its description string goes into
   * that failure message. A cast fails if the layout declares a different widget type for an id.
   */
  public static void inject(ButterKnife.Finder finder, final EditTaskFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.dateTime, "field 'mDateTime' and method 'onDateTimeClicked'");
    target.mDateTime = (TextView) view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onDateTimeClicked(
          );
        }
      });
    // No listener is needed for this view, so the lookup is cast and assigned directly without
    // going through view.
    target.mWarnRadio = (RadioGroup) finder.findRequiredView(source, R.id.warnRadio, "field 'mWarnRadio'");
    view = finder.findRequiredView(source, R.id.editLocation, "field 'mEditLocation'");
    target.mEditLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.editArticle, "field 'mEditArticle'");
    target.mEditArticle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'mActionBarButtonBack' and method 'onBackClicked'");
    target.mActionBarButtonBack = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBackClicked(
          );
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
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onNotificationClicked(
          );
        }
      });
    // The delete and save views are only looked up to receive listeners, so they get no field and
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.delete, "method 'onDeleteClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onDeleteClicked(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_save, "method 'onSaveClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSaveClicked(
          );
        }
      });
  }

  /**
   * Only fields are nulled; listeners stay on the views, which are discarded along with the
   * fragment's view.
   */
  public static void reset(EditTaskFragment target) {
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
