/*
 * Binds MainActivity's drawer layout and its drawer panel view by id through ButterKnife's Finder,
 * failing with the field name if either id is missing, and sets both back to null in reset.
 */
package com.ixvoza.coala.feature.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvoza.coala.R;

/**
 * A utility class to find and inject views for com.ixvoza.coala.feature.main.MainActivity.
 */
public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvoza.coala.feature.main.MainActivity target, Object source) {
    View view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (android.support.v4.widget.DrawerLayout) view;

    view = finder.findRequiredView(source, com.ixvoza.coala.R.id.navigation_drawer, "field 'mFragmentContainerView'");
    // Kept as a plain View, so no cast is needed; MainActivity opens the drawer onto this view.
    target.mFragmentContainerView = view;
  }

  public static void reset(com.ixvoza.coala.feature.main.MainActivity target) {
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;
  }
}
