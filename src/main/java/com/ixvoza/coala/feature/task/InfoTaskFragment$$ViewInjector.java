/*
 * Binds InfoTaskFragment's views from the inflated layout. inject looks up each required id in
 * source through the finder, casts the view into the matching field, and attaches click listeners
 * that call onBackClicked and onEditClicked. reset undoes the field assignments; onDestroyView
 * reaches it through ButterKnife.reset.
 */
package com.ixvoza.coala.feature.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

/**
 * A Butter Knife view injector for {@link InfoTaskFragment}.
 */
public class InfoTaskFragment$$ViewInjector {
	/**
	 * Inject annotated fields and methods in the specified {@link InfoTaskFragment Fragment}
	 *
	 * @param finder the view finder to use.
	 * @param target the target class
	 * @param source the source of the views (for instance a {@link View})
	 */
	public static void inject(ButterKnife.Finder finder, final InfoTaskFragment target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from source. The description string names
		// the field and method for that error.
		view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'mActionBarButtonBack' and method 'onBackClicked'");
		// The cast relies on the layout declaring this id as an ImageView; any other widget type
		// throws ClassCastException here.
		target.mActionBarButtonBack = (ImageView) view;
		// DebouncingOnClickListener drops clicks that arrive straight after one it has handled, so
		// a quick double tap does not call the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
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
		// The edit view is looked up only to attach the listener. No field holds it, so reset has
		// nothing to clear for it.
		view = finder.findRequiredView(source, R.id.edit, "method 'onEditClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onEditClicked();
			}
		});
	}

	/**
	 * Only the nine fields are cleared. The listeners stay on the views, which are discarded with
	 * the view hierarchy.
	 */
	public static void reset(InfoTaskFragment target) {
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
