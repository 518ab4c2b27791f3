/*
 * Wires InfoNoteFragment's views from a source, such as the inflated view, through a ButterKnife
 * Finder. Each id is looked up with findRequiredView, cast to its field's type and stored. The
 * back and edit views get click listeners that call onBackClicked and onEditClicked on the target.
 * reset undoes only the field assignments.
 */
package com.ixvoza.coala.feature.note;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;
import com.ixvoza.coala.view.MyListView;

public class InfoNoteFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InfoNoteFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field and method that needed it, so the failure message points at them.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'mActionBarButtonBack' and method 'onBackClicked'");
    target.mActionBarButtonBack = (ImageView) view;
    // DebouncingOnClickListener makes a quick double tap run the handler once, so the activity is
    // not finished twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClicked(
          );
        }
      });
    target.mActionBarTitle = (TextView) finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
    view = finder.findRequiredView(source, R.id.action_bar_save, "field 'mActionBarSave'");
    target.mActionBarSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.warnRadio, "field 'mFeelingRadio'");
    target.mFeelingRadio = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.editArticle, "field 'mEditArticle'");
    target.mEditArticle = (TextView) view;
    view = finder.findRequiredView(source, R.id.labelList, "field 'mLabelList'");
    target.mLabelList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.photoList, "field 'mPhotoList'");
    target.mPhotoList = (MyListView) view;
    // The edit view has no field in the fragment; it is looked up only to attach the listener that
    // pushes the edit screen.
    view = finder.findRequiredView(source, R.id.edit, "method 'onEditClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEditClicked(
          );
        }
      });
  }

  /**
   * Only view fields are nulled; the click listeners set in inject are not removed.
   */
  public static void reset(InfoNoteFragment target) {
    target.mActionBarButtonBack = null;
    target.mActionBarTitle = null;
    target.mActionBarSave = null;
    target.mActionBar = null;
    target.mTitle = null;
    target.mFeelingRadio = null;
    target.mEditArticle = null;
    target.mLabelList = null;
    target.mPhotoList = null;
  }
}
