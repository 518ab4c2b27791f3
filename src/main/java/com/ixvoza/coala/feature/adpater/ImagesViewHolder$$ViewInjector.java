/*
 * Binds the photo image view of an ImagesViewHolder from its row view and clears it again on
 * reset; the finder fails, naming the field, when the view is absent.
 */
package com.ixvoza.coala.feature.adpater;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvoza.coala.R;

public class ImagesViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImagesViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photoImageView'");
    target.photoImageView = (ImageView) view;
  }

  public static void reset(ImagesViewHolder target) {
    target.photoImageView = null;
  }
}
