/*
 * Shows the current ad image as an inline image span, optionally after a resource text, and
 * rotates to the next ad every 30 seconds while attached to a window. It owns an AdImageLoader,
 * registers itself as that loader's DrawableCallback and advances the position through
 * AdRotateHandler. Each delivered drawable replaces the whole text and is reported to an optional
 * TextCallback.
 */
package com.brivelia.player.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.player.ColorRes;
import com.brivelia.player.StringIds;

public class AdTextView extends TextView implements DrawableCallback {
	private AdImageLoader loader;
	int index = 0;
	boolean showPrefix = false;
	private TextCallback callback;
	
	private Handler handler = new AdRotateHandler(this);
	
	/**
	 * Sets the icon's bounds in place; the span always ends at index 1, so with start 0 it covers
	 * only the first character.
	 */
	static CharSequence buildImageSpan(CharSequence text, Drawable icon, int start, int width, int height, int alignMode) {
		SpannableStringBuilder sb = new SpannableStringBuilder(text);
		icon.setBounds(0, 0, width, height);
		ImageSpan imageSpan = new ImageSpan(icon, alignMode);
		sb.setSpan(imageSpan, start, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sb;
	}

	public AdTextView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		
		final int size = 25;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.scaleIntAuto(context, size));
		setTextColor(getResources().getColor(ColorRes.adView_txt));
		setLineSpacing(ScreenFit.scaleIntAuto(context, 5), 1.0f); // 调整文字距
		loader = new AdImageLoader(context);
		
		loader.addListener(this);
	}
	
	final void refreshAt(int index) {
		if (loader != null && loader.isInitialized()) {
			loader.loadImageAt(index);
		}
	}
	
	private void showDrawable(Drawable d, String text) {
		if(d != null) {
			final Drawable drawable = d;
			final int intrinsicWidth = drawable.getIntrinsicWidth();
			final int intrinsicHeight = drawable.getIntrinsicHeight();
			
			CharSequence ssb = buildImageSpan(
					"*", drawable, 0,
					ScreenFit.scaleIntAuto(getContext(), 764),
					ScreenFit.scaleIntByMin(getContext(), 336),
					DynamicDrawableSpan.ALIGN_BOTTOM);
			
			SpannableStringBuilder sb = new SpannableStringBuilder();
			// With showPrefix false the resource text comes first; with true the image stands
			// alone.
			if(showPrefix == false) {
				sb = new SpannableStringBuilder(getResources().getString(StringIds.adView_txt));
			}
			sb.append(ssb);
			// sb is a new object on every call, so this test passes each time and the text is
			// always replaced.
			if(getText() != sb) {
				setText(sb);
				requestLayout();
				
				if (callback != null) {
					// Also fires for the transparent placeholder sent when a load starts, so a
					// callback may see the same URL twice.
					callback.onTextChanged(text);
				}
			}
		}
	}
	
	public void startRotation() {
		// Clearing first keeps repeated attaches from running two rotation cycles; the first
		// refresh runs at once and does nothing while URLs are still missing, though the index
		// still advances.
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessage(AdRotateHandler.CHANG_AD_VIEW);
	}

	@Override
	public void onDrawableReady(Drawable d, String url) {
		showDrawable(d, url);
	}
	
	public AdImageLoader getInstance() {
		return loader;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startRotation();  // 开始轮播;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacksAndMessages(null);
	}

	public void setCallback(TextCallback callback) {
		this.callback = callback;
	}
}
