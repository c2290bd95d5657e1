package com.brivelia.sport.browse.topic;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brivelia.sport.R;

/**
 * Fades a poster in once its image has loaded.
 */
class ImageLoadListener extends SimpleImageLoadingListener {

	final TopicDetailActivity activity;

	ImageLoadListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (view != null) {
			view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_in));
		}
	}
}
