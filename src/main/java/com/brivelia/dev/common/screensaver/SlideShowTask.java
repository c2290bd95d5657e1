/*
 * Advances the screen saver by one slide and reposts itself every intervalMs on handler3. Even
 * slide indexes slide poster01 in over poster02, odd ones slide poster02 in over poster01; the
 * outgoing poster gets a slide-out animation whose listener hides it when the animation ends. Each
 * shown URL is counted through parseDelayMillis. An empty list makes the run return without
 * reposting, which ends the chain.
 */
package com.brivelia.dev.common.screensaver;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.player.AnimRes;

class SlideShowTask implements Runnable {
	final ScreenSaverActivity activity;

	SlideShowTask(ScreenSaverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!this.activity.imageUrls.isEmpty())
			try {
				if (this.activity.slideIndex % 2 == 0) {
					this.activity.poster01.setVisibility(View.VISIBLE);
					this.activity.poster01.setAnimation(AnimationUtils
							.loadAnimation(
									this.activity.getApplicationContext(),
									AnimRes.screen_right_in));
					// The index wraps over the list: with 3 URLs, index 3 is odd, so poster02
					// shows URL 0 again.
					String str2 = (String) this.activity.imageUrls
							.get(this.activity.slideIndex
									% this.activity.imageUrls.size());
					this.activity.parseDelayMillis(str2);
					ImageLoader.getInstance().displayImage(str2,
							this.activity.poster01, this.activity.displayOptions);

					Animation anim = AnimationUtils.loadAnimation(
							this.activity.getApplicationContext(),
							AnimRes.screen_left_out);
					this.activity.poster02.setAnimation(anim);
					anim.setAnimationListener(new HideSecondPosterListener(this));
				} else {
					this.activity.poster02.setAnimation(AnimationUtils
							.loadAnimation(
									this.activity.getApplicationContext(),
									AnimRes.screen_right_in));
					this.activity.poster02.setVisibility(View.VISIBLE);
					String str2 = (String) this.activity.imageUrls
							.get(this.activity.slideIndex
									% this.activity.imageUrls.size());
					this.activity.parseDelayMillis(str2);
					ImageLoader.getInstance().displayImage(str2,
							this.activity.poster02, this.activity.displayOptions);

					Animation anim = AnimationUtils.loadAnimation(
							this.activity.getApplicationContext(),
							AnimRes.screen_left_out);
					this.activity.poster01.setAnimation(anim);
					anim.setAnimationListener(new HideFirstPosterListener(this));
				}
				// If any step above throws, the increment and repost are skipped and no further
				// slide is scheduled.
				this.activity.slideIndex++;
				this.activity.handler3.postDelayed(this.activity.slideTask, this.activity.intervalMs);
			} catch (Throwable e) {
				e.printStackTrace();
			}
	}
}
