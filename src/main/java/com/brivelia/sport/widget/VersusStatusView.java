package com.brivelia.sport.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivelia.sport.util.SportSettings;

/**
 * The middle of a match line: the score, or "VS" before the match and while scores are hidden.
 */
public class VersusStatusView extends TextView {

	public VersusStatusView(Context context) {
		super(context);
	}

	public VersusStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScore(String score1, String score2) {
		if ((TextUtils.isEmpty(score1) && TextUtils.isEmpty(score2))
				|| SportSettings.getInstance(getContext()).isHideScore()) {
			setText("VS");
		} else {
			setText(score1 + " : " + score2);
		}
	}
}
