/*
 * Restarts the owner's image frame animation by stopping it first, because start() has no effect
 * while it is still running.
 */
package com.brivelia.dev.common.widget;

import android.graphics.drawable.AnimationDrawable;

class NoticeAnimRestartTask implements Runnable {
	final NoticePop owner;

	NoticeAnimRestartTask(NoticePop owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final AnimationDrawable ad = (AnimationDrawable) owner.mImgNotice.getDrawable();
		if (ad != null) {
			ad.stop();
			ad.start();
		}
	}
}
