/*
 * Binds InfoNotifyFragment's view fields and click handlers to its inflated layout, and clears
 * them again. inject looks up each view by id with findRequiredView, casts it to the field's
 * widget type and stores it. The back button and the edit view also get DebouncingOnClickListener
 * handlers that call onBackClicked and onEditClicked, so rapid repeat taps are ignored. reset
 * nulls the stored fields so the fragment no longer holds the old view tree.
 */
package com.ixvoza.coala.feature.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class InfoNotifyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InfoNotifyFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every listed id
    // must exist in the inflated layout. The description names the field or method that needed the
    // view.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'mActionBarButtonBack' and method 'onBackClicked'");
    target.mActionBarButtonBack = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onBackClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.dateTime, "field 'mDateTime'");
    target.mDateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.location_icon, "field 'mLocationIcon'");
    target.mLocationIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.editLocation_label, "field 'mEditLocationLabel'");
    target.mEditLocationLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.editLocation, "field 'mEditLocation'");
    target.mEditLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.article_icon, "field 'mArticleIcon'");
    target.mArticleIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.editArticle_label, "field 'mEditArticleLabel'");
    target.mEditArticleLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.editArticle, "field 'mEditArticle'");
    target.mEditArticle = (TextView) view;
    // The edit view is only wired to a click handler and is kept in no field, which is why reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.edit, "method 'onEditClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onEditClicked();
        }
      });
  }

  /**
   * Listeners set by inject stay on the views; only the fragment's references are dropped.
   */
  public static void reset(InfoNotifyFragment target) {
    target.mActionBarButtonBack = null;
    target.mTitle = null;
    target.mDateTime = null;
    target.mLocationIcon = null;
    target.mEditLocationLabel = null;
    target.mEditLocation = null;
    target.mArticleIcon = null;
    target.mEditArticleLabel = null;
    target.mEditArticle = null;
  }
}
