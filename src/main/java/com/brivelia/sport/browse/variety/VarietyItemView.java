/*
 * Renders one variety entry with a logo, show-time image, subtitle and scrolling description, and
 * animates it between a collapsed state and a detailed state. On its first layout it saves the
 * laid-out positions of three parts in static fields, then shrinks those parts to its centre at
 * once. Gaining focus schedules ShowTimerTask for 250 ms later, and that task posts ShowRunnable
 * to move the parts back. Losing focus cancels the timer and collapses the parts over 400 ms.
 */
package com.brivelia.sport.browse.variety;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.TextView;
import com.brivelia.sport.R;
import com.brivelia.sport.efferct.ViewAnimations;
import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.widget.ScrollTextView;

import java.util.Timer;

public class VarietyItemView extends FrameLayout {

	/**
	 * Static, so each instance overwrites these on its own first layout, and ShowRunnable reads
	 * them for every item.
	 */
	static float logoY;
	private static float centerLogoY;
	
	static float logoX;
	private static float centerLogoX;
	
	static float showTimeY;
	private static float centerShowTimeY;
	
	static float showTimeX;
	private static float centerShowTimeX;
	
	static float leftY;
	private static float centerLeftY;
	
	static float leftX;
	private static float centerLeftX;
	
	/**
	 * Per instance, so positions are captured once, before any animation moves the parts.
	 */
	private boolean positioned = false;
	ImageView logoView;
	ImageView showTimeView;
	private TextView subtitleView;
	private ScrollTextView descView;
	View leftView;

	/**
	 * Created on the constructing UI thread, so ShowTimerTask can post to it from the timer
	 * thread.
	 */
	Handler handler = new Handler();
	private Timer delayTimer;

	public VarietyItemView(Context context) {
		super(context);
		inflate(context, R.layout.view_variety, this);
		logoView = (ImageView) findViewById(R.id.variety_logo);
		logoView.setEnabledAutoFit(false);
		showTimeView = (ImageView) findViewById(R.id.variety_showtime);
		subtitleView = (TextView) findViewById(R.id.variety_subtitle);
		descView = (ScrollTextView) findViewById(R.id.variety_desc);
		leftView = findViewById(R.id.varietyview_left);
	}

	// Remembers the laid-out positions once, then collapses the parts to the centre.
	private void savePositions() {
		if (!positioned) {
			showTimeX = showTimeView.getX();
			showTimeY = showTimeView.getY();
			leftX = leftView.getX();
			leftY = leftView.getY();
			logoX = logoView.getX();
			logoY = logoView.getY();
			// Integer division happens before conversion to float: a width of 401 and a logo width
			// of 100 give 200 - 50 = 150.
			centerLogoX = (getWidth() / 2 - logoView.getWidth() / 2);
			centerLogoY = (getHeight() / 2 - logoView.getHeight() / 2);
			centerShowTimeX = (getWidth() / 2 - showTimeView.getWidth() / 2);
			centerShowTimeY = (getHeight() / 2 - showTimeView.getHeight() / 2);
			centerLeftX = (getWidth() / 2 - leftView.getWidth() / 2);
			centerLeftY = (getHeight() / 2 - leftView.getHeight() / 2);
			// A duration of 0 with scale 0 hides the parts at the centre immediately.
			ViewAnimations.animateVariety(showTimeView, 0, centerShowTimeX,
					centerShowTimeY, 0.0F, 0.0F);
			ViewAnimations.animateVariety(leftView, 0, centerLeftX, centerLeftY,
					0.0F, 0.0F);
			ViewAnimations.animateMoveXY(logoView, centerLogoX, centerLogoY, 0);
			positioned = true;
		}
	}

	protected void animateFocus(boolean isShowDetail) {
		if (isShowDetail) {
			if (delayTimer != null)
				delayTimer.cancel();
			// A new Timer is needed because a cancelled java.util.Timer cannot schedule further
			// tasks.
			delayTimer = new Timer();
			delayTimer.schedule(new ShowTimerTask(this),
					250L);
		} else {
			if (delayTimer != null)
				delayTimer.cancel();
			ViewAnimations.animateVariety(showTimeView, 400, centerShowTimeX,
					centerShowTimeY, 0.0F, 0.0F);
			ViewAnimations.animateVariety(leftView, 400, centerLeftX, centerLeftY,
					0.0F, 0.0F);
			ViewAnimations.animateMoveXY(logoView, centerLogoX, centerLogoY, 400);
			ViewAnimations.fadeTo(this, 0.8F, 400);
		}
		descView.setSelected(isShowDetail);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// Focus changes drive the same animation that VarietyActivity triggers on gallery
		// selection.
		animateFocus(gainFocus);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Called after super.onLayout so the children have their final coordinates.
		savePositions();
	}

	protected void setVarietyData(VarietyBean data) {
		// Null data is logged and ignored, so the view keeps its previous content.
		if (data == null) {
			SportLog.error("setVarietyData", "null");
			return;
		}
		if (!TextUtils.isEmpty(data.getLogoUrl())) {
			Picasso.with(getContext()).load(data.getLogoUrl())
					.placeholder(R.drawable.default_block_bg).into(logoView);
		}
		if (!TextUtils.isEmpty(data.getShowTimeUrl())) {
			Picasso.with(getContext()).load(data.getShowTimeUrl())
					.placeholder(R.drawable.default_block_bg)
					.into(showTimeView);
		}
		subtitleView.setText(data.getSubtitle());
		// Style 3 is Typeface.BOLD_ITALIC.
		subtitleView.setTypeface(subtitleView.getTypeface(), 3);
		// Removes ASCII spaces and breaks the line after each full-width semicolon, so "a；b"
		// becomes "a；\nb".
		descView.setScrollText(data.getDescription().replace(" ", "").replace("；", "；\n"));

	}

}
