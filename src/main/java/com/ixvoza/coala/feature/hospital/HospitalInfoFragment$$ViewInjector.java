/*
 * Binds HospitalInfoFragment's title, province and hospital text views from the inflated source.
 * It wires three handlers: the back button, a tap on the hospital group and a long press on that
 * same group. reset nulls the three text fields once the fragment's view is torn down.
 */
package com.ixvoza.coala.feature.hospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class HospitalInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvoza.coala.feature.hospital.HospitalInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.province, "field 'mProvince'");
    target.mProvince = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital, "field 'mHospital'");
    target.mHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "method 'onBackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onBackClicked();
        }
      });
    // One view gets both listeners. onHospitalLongClicked's boolean is returned to Android as
    // whether the press was consumed; when it is false, the tap listener can fire as well.
    view = finder.findRequiredView(source, R.id.hospitalGroup, "method 'OnCityClick' and method 'onHospitalLongClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnCityClick();
        }
      });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(
        android.view.View p0
      ) {
        return target.onHospitalLongClicked();
      }
    });
  }
  public static void reset(com.ixvoza.coala.feature.hospital.HospitalInfoFragment target) {
    target.mActionBarTitle = null;
    target.mProvince = null;
    target.mHospital = null;
  }
}
