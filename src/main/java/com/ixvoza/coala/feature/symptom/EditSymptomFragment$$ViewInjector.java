/*
 * Binds the fragment's layout to its fields and click handlers. inject looks up six views by id,
 * casts each to the field's type and assigns it. It then attaches a click listener to six more
 * views, and each listener forwards to the matching fragment method. reset nulls only the six view
 * fields and leaves the listeners on their views. It is meant to run once the fragment's view
 * exists; the fragment calls inject from onCreateView and reset from onDestroyView.
 */
package com.ixvoza.coala.feature.symptom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;
import com.ixvoza.coala.view.MyListView;

public class EditSymptomFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditSymptomFragment target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field description when the id is absent from
    // source, so a layout without one of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
    // The cast throws ClassCastException if the view found under this id is not a TextView; the
    // same holds for each cast below.
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.editArticle, "field 'mEditArticle'");
    target.mEditArticle = (TextView) view;
    view = finder.findRequiredView(source, R.id.severity, "field 'mSeverity'");
    target.mSeverity = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.labelList, "field 'mLabelList'");
    target.mLabelList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.photoList, "field 'mPhotoList'");
    target.mPhotoList = (MyListView) view;
    // Each handler is wrapped in a DebouncingOnClickListener, which collapses rapid repeated taps
    // into a single call of the target method.
    view = finder.findRequiredView(source, R.id.label, "method 'onAddLabelClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddLabelClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.photo, "method 'onOpenPhotoClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOpenPhotoClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.camera, "method 'onOpenCameraClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOpenCameraClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "method 'onBackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.delete, "method 'onDeleteClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDeleteClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_save, "method 'onSaveClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSaveClicked();
        }
      });
  }

  /**
   * Only the view fields are cleared, so the fragment does not keep references to a destroyed view
   * hierarchy.
   */
  public static void reset(EditSymptomFragment target) {
    target.mActionBarTitle = null;
    target.mTitle = null;
    target.mEditArticle = null;
    target.mSeverity = null;
    target.mLabelList = null;
    target.mPhotoList = null;
  }
}
