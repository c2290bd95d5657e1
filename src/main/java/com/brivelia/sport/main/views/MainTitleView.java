/*
 * Title bar that inflates a layout containing a HideScoreView and passes that view's checkbox
 * position, focus target and click listener through to callers. Child and padding clipping are
 * off, so the toggle's slide and spin are not cut off at this view's edges.
 */
package com.brivelia.sport.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.sport.R;

public class MainTitleView extends FrameLayout {
	private HideScoreView hideScoreView;

	public MainTitleView(Context paramContext) {
		this(paramContext,null);
	}

	public MainTitleView(Context paramContext, AttributeSet attrs) {
		// The two-argument constructor uses the browseTitleViewStyle theme attribute as its
		// default style.
		this(paramContext, attrs, R.attr.browseTitleViewStyle);
	}

	public MainTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.view_main_title, this);
		hideScoreView = (HideScoreView) findViewById(R.id.main_hide_score);
		setClipToPadding(false);
		setClipChildren(false);
	}

	/**
	 * Returns the same array the toggle fills, which stays zeros until its delayed location task
	 * runs.
	 */
	public int[] getCheckBoxLocation() {
		return hideScoreView.getCheckBoxLocation();
	}

	public HideScoreView getFocusableView() {
		return hideScoreView;
	}

	public void setOnScoreSwitcherClickedLister(View.OnClickListener listener) {
		hideScoreView.setOnCheckedChangeListener(listener);
	}
}
