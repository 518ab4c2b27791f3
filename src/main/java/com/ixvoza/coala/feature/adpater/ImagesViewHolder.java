/*
 * Shows one attachment photo in a reused list row. The constructor gets Picasso from the
 * application graph and binds the image view. update then cancels the row's earlier loads and
 * starts a file load whose target sets the bitmap or the error drawable. The set of live targets
 * is the state that update and the callbacks share.
 */
package com.ixvoza.coala.feature.adpater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.model.Attachment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class ImagesViewHolder {

	@InjectView(R.id.photo)
	ImageView photoImageView;

	// Picasso targets
	private Set<Target> mTargets = new HashSet<>();
	@Inject
	Picasso mPicasso;

	private Context mContext;

	public ImagesViewHolder(View v) {
		mContext = v.getContext();
		CoalaApplication.get(mContext).inject(this);
		ButterKnife.inject(this, v);
	}

	public void update(final Attachment image) {
		// A recycled row drops the loads still running for its earlier photo, so they cannot set
		// that photo here later.
		for (Target earlier : mTargets) {
			mPicasso.cancelRequest(earlier);
		}
		mTargets.clear();
		Target target = new Target() {
			@Override
			public void onBitmapFailed(Drawable drawable) {
				photoImageView.setImageDrawable(drawable);
				mTargets.remove(this);
			}

			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
				photoImageView.setImageBitmap(bitmap);
				mTargets.remove(this);

			}

			@Override
			public void onPrepareLoad(Drawable drawable) {
				// Holding the target in the set keeps it reachable while its load runs, because
				// Picasso refers to targets only weakly; each finishing callback drops it again.
				mTargets.add(this);
			}
		};
		mPicasso.load("file:///" + image.file_path).noFade().into(target);
	}

	/**
	 * True only for the exact string "default"; null, empty or any other text gives false.
	 */
	public boolean isDefault(String path) {
		boolean isDefault = false;
		if (!TextUtils.isEmpty(path) && "default".equals(path)) {
			isDefault = true;
		}

		return isDefault;
	}
}
