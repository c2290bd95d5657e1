/*
 * Builds a SpannableString with the characters from start up to end coloured and bold; exclusive
 * edges leave text inserted at either boundary unstyled.
 */
package com.brivelia.sport.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class HighlightSpanUtil {
	/**
	 * Out-of-range indices make setSpan throw.
	 */
	public static Spannable highlight(String text, int start, int end, int color){
		SpannableString spannable = new SpannableString(text);  
		spannable.setSpan(new ForegroundColorSpan(color), start, end,   
		                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end,   
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

}
