/*
 * Binds the ten widget fields of an EventViewHolder to views found by id in a source through
 * ButterKnife's Finder, and clears them again. inject looks up each id as a required view, so a
 * layout missing any of these ids fails at that lookup, and the error names the field in quotes.
 * Each found view is then cast to its field's widget type. reset sets all ten fields to null, so
 * the holder no longer references the views.
 */
package com.ixvoza.coala.feature.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvoza.coala.R;

/**
 * A utility class to find and inject views for com.ixvoza.coala.feature.main.EventViewHolder.
 */
public class EventViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvoza.coala.feature.main.EventViewHolder target, Object source) {
    View view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.month, "field 'mMonth'");
    // The cast throws ClassCastException if the view with this id in the layout is of a different
    // widget type; the same holds for each field below.
    target.mMonth = (android.widget.TextView) view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.line3, "field 'mLine3'");
    target.mLine3 = (android.widget.LinearLayout) view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.day, "field 'mDay'");
    target.mDay = (android.widget.TextView) view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.week_of_day, "field 'mWeekOfDay'");
    target.mWeekOfDay = (android.widget.TextView) view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.time_measure, "field 'mTimeMeasure'");
    target.mTimeMeasure = (android.widget.ImageView) view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.title_icon, "field 'mTitleIcon'");
    target.mTitleIcon = (android.widget.ImageView) view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.content, "field 'mContent'");
    target.mContent = (android.widget.TextView) view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.emptyList, "field 'mEmptyList'");
    target.mEmptyList = (android.widget.LinearLayout) view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.itemGroup, "field 'mItemGroup'");
    target.mItemGroup = (android.widget.RelativeLayout) view;
  }

  /**
   * After this call the holder's widget fields stay null until inject runs again.
   */
  public static void reset(com.ixvoza.coala.feature.main.EventViewHolder target) {
    target.mMonth = null;
    target.mLine3 = null;
    target.mDay = null;
    target.mWeekOfDay = null;
    target.mTimeMeasure = null;
    target.mTitleIcon = null;
    target.mTitle = null;
    target.mContent = null;
    target.mEmptyList = null;
    target.mItemGroup = null;
  }
}
