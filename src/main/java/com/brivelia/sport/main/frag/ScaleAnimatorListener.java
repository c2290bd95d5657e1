/*
 * Finishes a list scale-up started by scaleUpGroup: when the animation ends it stops intercepting
 * key events and moves the focus frame onto the focused child at full scale.
 */
package com.brivelia.sport.main.frag;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.sport.widget.FocusedScrollView;

/**
* 类名：ScaleAnimatorListener
*/
 class ScaleAnimatorListener implements Animator.AnimatorListener {

	final MainFrag frag;

	final ViewGroup group;

	/**
	 * Child that held focus when the scale-up started; it may be null.
	 */
	final View view;

	ScaleAnimatorListener(MainFrag frag, ViewGroup group, View view) {
		this.frag = frag;
		this.group = group;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		((FocusedScrollView) group).setInterceptKeyEvent(false);
		// 焦点仍在放大前的子项上时，才移动焦点框
		View v = group.getFocusedChild();
		// Skipped if focus moved to another child during the 250 ms animation, so the frame is not
		// drawn on a stale item.
		if (v != null && v.isFocused() && view == v) {
			FocusedScrollView.moveBorder(frag.focusImage, group.getFocusedChild(), 20, 1f, 250L);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

}
