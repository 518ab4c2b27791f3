/*
 * Binds HospitalDetailActivity's views from a source through the Finder: each findRequiredView
 * locates an id and casts the view into the matching field, and the back button is wired to
 * onBackClicked. reset clears the five text fields so the activity no longer holds the views.
 */
package com.ixvoza.coala.feature.hospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class HospitalDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvoza.coala.feature.hospital.HospitalDetailActivity target, Object source) {
    View view;
    // The description string names the target member, so a missing view fails with a message that
    // points at the field or method that needed it.
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospitalAddress, "field 'hospitalAddress'");
    target.hospitalAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospitalPhone, "field 'hospitalPhone'");
    target.hospitalPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.rooms, "field 'textView_rooms'");
    target.textView_rooms = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "method 'onBackClicked'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not run onBackClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onBackClicked();
        }
      });
  }
  public static void reset(com.ixvoza.coala.feature.hospital.HospitalDetailActivity target) {
    target.mActionBarTitle = null;
    target.hospitalAddress = null;
    target.hospitalPhone = null;
    target.description = null;
    target.textView_rooms = null;
  }
}
