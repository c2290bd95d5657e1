/*
 * Deferred task that turns off child drawing caches on the list once its pending flag is set. It
 * then redraws unless the list always draws with cache.
 */
package com.brivelia.player.view.HList;

import android.view.ViewGroup;

class DrawingCacheRunner implements Runnable {
	final HAbsListView listView;

	DrawingCacheRunner(HAbsListView hAbsListView) {
		this.listView = hAbsListView;
	}

	public void run() {
		if (this.listView.drawingCachePending) {
			this.listView.drawingCachePending = false;
			this.listView.setChildrenDrawnWithCacheEnabled(false);
			// Bit 2 of ViewGroup's persistent-cache mask (PERSISTENT_SCROLLING_CACHE) keeps child
			// caches enabled when set.
			if ((ReflectUtil.getIntField(this.listView, ViewGroup.class, "mPersistentDrawingCache") & 2) == 0) {
				this.listView.setChildrenDrawingCacheEnabled(false);
			}
			if (!this.listView.isAlwaysDrawnWithCacheEnabled()) {
				this.listView.invalidate();
			}
		}
	}
}
