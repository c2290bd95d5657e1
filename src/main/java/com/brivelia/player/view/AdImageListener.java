/*
 * Relays Universal Image Loader events for one ad URL to every DrawableCallback registered on the
 * owning AdImageLoader, always reporting the URL given at construction.
 */
package com.brivelia.player.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

//图片加载状态监视器
class AdImageListener implements ImageLoadingListener {
	final AdImageLoader owner;
	final String url;
	
	AdImageListener(AdImageLoader dlm, String url) {
		this.owner = dlm;
		this.url = url;
	}
	
	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
		
	}
	
	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap loadedBitmap) {
		DrawableCallback dc = null;
		// Each callback gets its own BitmapDrawable around the same bitmap.
		for (int i=0; i<owner.listeners.size(); i++) {
			dc = (DrawableCallback)owner.listeners.get(i);
			dc.onDrawableReady(new BitmapDrawable(loadedBitmap), url);
		}
	}
	
	/**
	 * Failure and cancellation send nothing, so callbacks keep the transparent placeholder sent at
	 * start.
	 */
	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		
	}
	
	/**
	 * 开始异步加载
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
		DrawableCallback dc = null;
		// The list is non-null here because loadImageAt creates this listener only after checking
		// it is non-empty.
		for (int i=0; i<owner.listeners.size(); i++) {
			dc = (DrawableCallback)owner.listeners.get(i);
			dc.onDrawableReady(new ColorDrawable(android.graphics.Color.TRANSPARENT), url);
		}
	}
}
