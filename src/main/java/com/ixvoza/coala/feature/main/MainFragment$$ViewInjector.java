/*
 * Binds MainFragment's view fields and click handlers to views found by id in source, and clears
 * those fields again. inject asks the finder for each required view, casts it to the field's type
 * and stores it; four ids also get click listeners that forward to the fragment's handler methods.
 * reset only nulls the stored references.
 */
package com.ixvoza.coala.feature.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;
import com.ixvoza.coala.view.calendar3.CalendarPickerViewPage;

public class MainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvoza.coala.feature.main.MainFragment target, Object source) {
    View view;
    // The description string names the binding in the failure that findRequiredView raises when
    // the id is absent. The cast after it throws if the view has a different class.
    view = finder.findRequiredView(source, R.id.eventList, "field 'mEventList'");
    target.mEventList = (ListView) view;
    view = finder.findRequiredView(source, R.id.listContent, "field 'listContent'");
    target.listContent = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.pickerView, "field 'pickerView'");
    target.pickerView = (CalendarPickerViewPage) view;
    view = finder.findRequiredView(source, R.id.arrow_down1, "field 'arrow_down1'");
    target.arrow_down1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.arrow_down2, "field 'arrow_down2'");
    target.arrow_down2 = (ImageView) view;
    // The menu view is both stored in a field and given a listener, so its description names both
    // bindings.
    view = finder.findRequiredView(source, R.id.menu, "field 'mMenuBtn' and method 'onMenuClicked'");
    target.mMenuBtn = (ImageView) view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so a
    // quick double tap calls onMenuClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMenuClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.sort, "field 'mSort'");
    target.mSort = (TextView) view;
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
    target.mMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.sortGroup, "field 'mSortGroup'");
    target.mSortGroup = (FrameLayout) view;
    // The coala, sort1 and sort2 views only receive listeners, and no field keeps a reference to
    // them.
    view = finder.findRequiredView(source, R.id.coala, "method 'onCoalaClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCoalaClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.sort1, "method 'onSortClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSortClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.sort2, "method 'onMonthClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMonthClicked();
        }
      });
  }

  /**
   * Listeners set in inject stay attached to their views; only the fragment's field references are
   * cleared.
   */
  public static void reset(com.ixvoza.coala.feature.main.MainFragment target) {
    target.mEventList = null;
    target.listContent = null;
    target.pickerView = null;
    target.arrow_down1 = null;
    target.arrow_down2 = null;
    target.mMenuBtn = null;
    target.mSort = null;
    target.mMonth = null;
    target.mSortGroup = null;
  }
}
