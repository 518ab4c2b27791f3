/*
 * Binds the views of CreateNoteFragment's layout to its fields, wires its click handlers, and
 * later clears those fields again. inject looks up each view by resource id through the Finder
 * from the given source. findRequiredView fails when an id is absent, and the quoted text names
 * the field or method that needed it. Each click target gets a DebouncingOnClickListener that
 * calls the matching fragment method. reset nulls every field that inject set, so the fragment
 * keeps no references to a destroyed view hierarchy.
 */
package com.ixvoza.coala.feature.note;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;
import com.ixvoza.coala.view.MyListView;

public class CreateNoteFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvoza.coala.feature.note.CreateNoteFragment target, Object source) {
    View view;
    // The description string is used only in the error raised when the view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'mActionBarButtonBack' and method 'onBackClicked'");
    target.mActionBarButtonBack = (ImageView) view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap runs onBackClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClicked();
        }
      });
    target.mActionBarTextviewTitle = (TextView) finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTextviewTitle'");
    view = finder.findRequiredView(source, R.id.action_bar_textview_custom_title_container, "field 'mActionBarTextviewCustomTitleContainer'");
    target.mActionBarTextviewCustomTitleContainer = (FrameLayout) view;
    // Save is debounced the same way, which helps keep a quick double tap from calling
    // onSaveClicked twice.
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
    target.mActionBar = (LinearLayout) finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.radio1, "field 'mRadio1'");
    target.mRadio1 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio2, "field 'mRadio2'");
    target.mRadio2 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio3, "field 'mRadio3'");
    target.mRadio3 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio4, "field 'mRadio4'");
    target.mRadio4 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio5, "field 'mRadio5'");
    target.mRadio5 = (RadioButton) view;
    // getFeeling reads this group's checked id and compares it against the five radio ids bound
    // above.
    view = finder.findRequiredView(source, R.id.warnRadio, "field 'mFeelingRadio'");
    target.mFeelingRadio = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.editArticle, "field 'mEditArticle'");
    target.mEditArticle = (EditText) view;
    view = finder.findRequiredView(source, R.id.labelList, "field 'mLabelList'");
    target.mLabelList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.photoList, "field 'mPhotoList'");
    target.mPhotoList = (MyListView) view;
    // These three views are looked up only to attach listeners, so no field holds them and reset
    // has nothing to clear for them.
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
   * Called through ButterKnife.reset from the fragment's onDestroyView; after it, these fields
   * read null until inject runs again.
   */
  public static void reset(com.ixvoza.coala.feature.note.CreateNoteFragment target) {
    target.mActionBarButtonBack = null;
    target.mActionBarTextviewTitle = null;
    target.mActionBarTextviewCustomTitleContainer = null;
    target.mActionBarSave = null;
    target.mActionBar = null;
    target.mTitle = null;
    target.mRadio1 = null;
    target.mRadio2 = null;
    target.mRadio3 = null;
    target.mRadio4 = null;
    target.mRadio5 = null;
    target.mFeelingRadio = null;
    target.mEditArticle = null;
    target.mLabelList = null;
    target.mPhotoList = null;
  }
}
