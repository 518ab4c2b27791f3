/*
 * Wires EditNoteFragment's views for ButterKnife. inject looks up each view by id in source
 * through the Finder, casts it into the matching fragment field, and gives clickable views
 * debounced listeners that call the fragment's handler methods. reset sets the stored view fields
 * back to null. The fragment reaches inject through ButterKnife.inject in onCreateView and reset
 * through ButterKnife.reset in onDestroyView. The text passed with each lookup names the field or
 * method that depends on that id.
 */
package com.ixvoza.coala.feature.note;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;
import com.ixvoza.coala.view.MyListView;

public class EditNoteFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixvoza.coala.feature.note.EditNoteFragment target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and its third argument
        // describes what needed the view. The cast on the next line fails if the layout uses a
        // different widget type for that id.
        view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
        target.mActionBarTitle = (TextView) view;
        // The save view is both stored in a field and given a click handler, so the same lookup
        // serves both.
        view = finder.findRequiredView(source, R.id.action_bar_save, "field 'mActionBarSave' and method 'onSaveClicked'");
        target.mActionBarSave = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onSaveClicked();
                    }
                });
        // The action bar has no click handler, so it is cast straight into its field without going
        // through view.
        target.mActionBar = (LinearLayout) finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = (EditText) view;
        view = finder.findRequiredView(source, R.id.warnRadio, "field 'mFeelingRadio'");
        target.mFeelingRadio = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.article_icon, "field 'mArticleIcon'");
        target.mArticleIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.editArticle, "field 'mEditArticle'");
        target.mEditArticle = (EditText) view;
        view = finder.findRequiredView(source, R.id.labelList, "field 'mLabelList'");
        target.mLabelList = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.photoList, "field 'mPhotoList'");
        target.mPhotoList = (MyListView) view;
        // The label, photo, camera, back and delete views are bound only for clicks. No field
        // keeps them, so reset has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.label, "method 'onAddLabelClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onAddLabelClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.photo, "method 'onOpenPhotoClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onOpenPhotoClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.camera, "method 'onOpenCameraClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onOpenCameraClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.action_bar_button_back, "method 'onBackClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onBackClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.delete, "method 'onDeleteClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onDeleteClicked();
                    }
                });
    }

    /**
     * Only the nine view fields are nulled here. The click listeners stay attached to the views
     * themselves.
     */
    public static void reset(com.ixvoza.coala.feature.note.EditNoteFragment target) {
        target.mActionBarTitle = null;
        target.mActionBarSave = null;
        target.mActionBar = null;
        target.mTitle = null;
        target.mFeelingRadio = null;
        target.mArticleIcon = null;
        target.mEditArticle = null;
        target.mLabelList = null;
        target.mPhotoList = null;
    }
}
