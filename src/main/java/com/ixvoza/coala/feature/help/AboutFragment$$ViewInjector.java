/*
 * Binds the views of AboutFragment's inflated layout to its fields and wires the back button's
 * click to onBackClick. inject looks up each id in source through the finder, casts the view to
 * the field's declared type and stores it. reset nulls the same ten fields once the fragment's
 * view is torn down. Every lookup uses findRequiredView, so a layout missing any of these ids
 * makes inject fail instead of leaving a field null.
 */
package com.ixvoza.coala.feature.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class AboutFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutFragment target, Object source) {
    View view;
    // The description string names both the field and the method, so a lookup failure points at
    // what needed this id.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'actionBarButtonBack' and method 'onBackClick'");
    target.actionBarButtonBack = (ImageView) view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // on back should reach onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'actionBarTextviewTitle'");
    // A view whose runtime type differs from the field's declared type throws ClassCastException
    // at a cast like this one.
    target.actionBarTextviewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.versionname, "field 'versionName'");
    target.versionName = (TextView) view;
    view = finder.findRequiredView(source, R.id.updatedate, "field 'updateDate'");
    target.updateDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.updatecontent, "field 'updateContent'");
    target.updateContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.current_version_name, "field 'currentVersionName'");
    target.currentVersionName = (TextView) view;
    view = finder.findRequiredView(source, R.id.versionname1, "field 'versionName1'");
    target.versionName1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.updatedate1, "field 'updateDate1'");
    target.updateDate1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.updatecontent1, "field 'updateContent1'");
    target.updateContent1 = (TextView) view;
  }

  public static void reset(AboutFragment target) {
    // Only the view fields are cleared; the click listener set in inject is not removed from the
    // view.
    target.actionBarButtonBack = null;
    target.actionBarTextviewTitle = null;
    target.actionBar = null;
    target.versionName = null;
    target.updateDate = null;
    target.updateContent = null;
    target.currentVersionName = null;
    target.versionName1 = null;
    target.updateDate1 = null;
    target.updateContent1 = null;
  }
}
