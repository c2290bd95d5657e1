package com.brivelia.player.view;

/**
 * AdTextView显示新的广告图片时回调该图片的URL地址
 *
 */
public interface TextCallback {
	/**
	 * Called only for a non-null drawable, including the placeholder shown while the image loads.
	 */
	public void onTextChanged(String url);
}
