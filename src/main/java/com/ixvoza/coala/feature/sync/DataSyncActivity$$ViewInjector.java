/*
 * Binds DataSyncActivity's views and click handlers once setContentView has run. Each required
 * view is looked up by id and cast into its field. The sync and back buttons get debounced
 * listeners that call onSyncClicked and onBackClicked. reset clears the view fields again when the
 * activity is destroyed.
 */
package com.ixvoza.coala.feature.sync;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvoza.coala.R;

public class DataSyncActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixvoza.coala.feature.sync.DataSyncActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout. A renamed id therefore breaks at inject time rather than later.
        view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'mActionBarTitle'");
        target.mActionBarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_lastsynctime, "field 'tvLastsynctime'");
        target.tvLastsynctime = (TextView) view;
        view = finder.findRequiredView(source, R.id.radiogrout_autosync, "field 'radiogroutAutosync'");
        target.radiogroutAutosync = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
        target.radio1 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
        target.radio2 = (RadioButton) view;
        // The sync and back buttons have no fields. They are looked up only to attach listeners,
        // so reset does not touch them.
        view = finder.findRequiredView(source, R.id.btn_sync, "method 'onSyncClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onSyncClicked();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.action_bar_button_back, "method 'onBackClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBackClicked();
                    }
                }
        );
    }

    public static void reset(com.ixvoza.coala.feature.sync.DataSyncActivity target) {
        // Only the field references are cleared. The listeners set in inject stay on the views.
        target.mActionBarTitle = null;
        target.tvLastsynctime = null;
        target.radiogroutAutosync = null;
        target.radio1 = null;
        target.radio2 = null;
    }
}
