/*
 * Binds the fragment's view fields and click handlers from an inflated view. inject looks up each
 * id in source through the Finder, casts the view to its field type and stores it. Five views also
 * get click listeners that call the fragment's handler methods. Each string passed to
 * findRequiredView names the field or method needing that view, for use when the id is absent.
 * reset nulls the ten view fields and leaves the listeners on the views.
 */
package com.ixvoza.coala.feature.symptom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;
import com.ixvoza.coala.view.MyListView;

public class CreateSymptomFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CreateSymptomFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (EditText) view;
    // One view serves both a field and a click method, so it is stored and given a listener.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'mActionBarButtonBack' and method 'onBackClicked'");
    target.mActionBarButtonBack = (ImageView) view;
    // The listener ignores the clicked view and calls the fragment's handler directly, holding the
    // fragment through the final target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTextviewTitle'");
    target.mActionBarTextviewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_textview_custom_title_container, "field 'mActionBarTextviewCustomTitleContainer'");
    target.mActionBarTextviewCustomTitleContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.action_bar_save, "field 'mActionBarSave' and method 'onSaveClicked'");
    target.mActionBarSave = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSaveClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.editArticle, "field 'mEditArticle'");
    target.mEditArticle = (EditText) view;
    view = finder.findRequiredView(source, R.id.severity, "field 'mSeverity'");
    target.mSeverity = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.labelList, "field 'mLabelList'");
    target.mLabelList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.photoList, "field 'mPhotoList'");
    target.mPhotoList = (MyListView) view;
    // The label, photo and camera views have no field, so only a listener is attached.
    view = finder.findRequiredView(source, R.id.label, "method 'onAddLabelClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAddLabelClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.photo, "method 'onOpenPhotoClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onOpenPhotoClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.camera, "method 'onOpenCameraClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onOpenCameraClicked();
        }
      });
  }

  /**
   * Clears only the view fields; the label, photo and camera views were never stored, so nothing
   * is cleared for them.
   */
  public static void reset(CreateSymptomFragment target) {
    target.mTitle = null;
    target.mActionBarButtonBack = null;
    target.mActionBarTextviewTitle = null;
    target.mActionBarTextviewCustomTitleContainer = null;
    target.mActionBarSave = null;
    target.mActionBar = null;
    target.mEditArticle = null;
    target.mSeverity = null;
    target.mLabelList = null;
    target.mPhotoList = null;
  }
}
