package com.brivelia.player.text;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.Formatter;
import java.util.Locale;

public class StringFormatUtils {
	/**
	 * Puts the drawable, sized to width x height, as an image span on the text
	 * from {@code start} to index 1.
	 * @param src
	 * @param d
	 * @param start
	 * @param width
	 * @param height
	 * @param vAlign
	 * @return
	 */
	public static CharSequence spanImage(CharSequence src, Drawable d,
			int start, int width, int height, int vAlign) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(src);
		// ImageSpan sizes the image from the drawable's bounds, so they must be set before the
		// span is created and drawn.
		d.setBounds(0, 0, width, height);
		ImageSpan is = new ImageSpan(d, vAlign);
		// The span always ends at index 1, so start must be 0 or 1 and src must hold at least one
		// character.
		ssb.setSpan(is, start, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}
	
	/**
	 * Truncates to whole seconds; hours are not capped at 24. Example: 3,725,000 ms is 3725 s,
	 * giving "01:02:05"; 125,000 ms gives "02:05".
	 */
	public static String formatDuration(long timeMs) {
        StringBuilder sb = new StringBuilder();
        int second = (int)(timeMs/1000);
        int s = second % 60;
        int m = (second / 60) % 60;
        int h = second / 3600;
        if (h > 0) {
            return new Formatter(sb,Locale.getDefault()).format("%02d:%02d:%02d", h,m,s).toString();
        }else {
            return new Formatter(sb,Locale.getDefault()).format("%02d:%02d", m,s).toString();
        }
    }
}
