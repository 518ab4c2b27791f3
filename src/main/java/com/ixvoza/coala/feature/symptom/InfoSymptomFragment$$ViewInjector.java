/*
 * Binds the fragment's view fields and click handlers to views from an inflated layout, and clears
 * those fields again. inject looks up each id in source through the finder, casts the view to the
 * field's type and stores it. The back button and the edit view also get click listeners that call
 * back into the fragment. reset nulls the thirteen view fields so the fragment stops holding views
 * once its view is torn down.
 */
package com.ixvoza.coala.feature.symptom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;
import com.ixvoza.coala.view.MyListView;

public class InfoSymptomFragment$$ViewInjector {
    /**
     * target is final because the anonymous listeners capture it. findRequiredView throws when an
     * id is absent and uses the quoted description to name the field or method that needed it.
     * Every id here must therefore exist in the layout passed as source.
     */
    public static void inject(ButterKnife.Finder finder, final InfoSymptomFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'mActionBarButtonBack' and method 'onBackClicked'");
        target.mActionBarButtonBack = (ImageView) view;
        // The debouncing listener drops a second click that arrives before the first has cleared,
        // so a quick double tap calls onBackClicked only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onBackClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTextviewTitle'");
        target.mActionBarTextviewTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar_save, "field 'mActionBarSave'");
        target.mActionBarSave = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
        target.mActionBar = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.startTime, "field 'mStartTime'");
        target.mStartTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.update, "field 'mUpdate'");
        target.mUpdate = (TextView) view;
        view = finder.findRequiredView(source, R.id.article_icon, "field 'mArticleIcon'");
        target.mArticleIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.editArticle_label, "field 'mEditArticleLabel'");
        target.mEditArticleLabel = (TextView) view;
        view = finder.findRequiredView(source, R.id.editArticle, "field 'mEditArticle'");
        target.mEditArticle = (TextView) view;
        view = finder.findRequiredView(source, R.id.severity, "field 'mSeverity'");
        target.mSeverity = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.labelList, "field 'mLabelList'");
        target.mLabelList = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.photoList, "field 'mPhotoList'");
        target.mPhotoList = (MyListView) view;
        // The edit view is looked up only to attach its listener. No field keeps it, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.edit, "method 'onEditClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onEditClicked();
                    }
                });
    }

    /**
     * Only the fields are nulled here. The listeners set in inject are not removed and remain on
     * the view objects.
     */
    public static void reset(InfoSymptomFragment target) {
        target.mActionBarButtonBack = null;
        target.mActionBarTextviewTitle = null;
        target.mActionBarSave = null;
        target.mActionBar = null;
        target.mTitle = null;
        target.mStartTime = null;
        target.mUpdate = null;
        target.mArticleIcon = null;
        target.mEditArticleLabel = null;
        target.mEditArticle = null;
        target.mSeverity = null;
        target.mLabelList = null;
        target.mPhotoList = null;
    }
}
