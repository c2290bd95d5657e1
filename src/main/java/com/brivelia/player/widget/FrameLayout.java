/*
 * Container that draws a nine-patch focus border around whichever descendant holds focus. It
 * listens for global focus changes while attached and moves the border rect from its current
 * bounds toward the new target. A ValueAnimator supplies the fraction, and the RectEvaluator
 * stored for it in animators turns that fraction into the rect. Each update replaces focusRect and
 * invalidates, and dispatchDraw paints the border after the children. When focus leaves the
 * subtree, the rect is cleared and the animations are cancelled.
 */
package com.brivelia.player.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.player.DrawableIds;

import java.util.ArrayList;
import java.util.HashMap;

public class FrameLayout extends com.brivelia.autofitviews.FrameLayout implements ValueAnimator.AnimatorUpdateListener,
		ViewTreeObserver.OnGlobalFocusChangeListener, FocusContainer, ShadowCallback {

	private Animator.AnimatorListener flyListener = null;

	/**
	 * Used in getScaledViewRect when the focused view is itself one of these containers. Values
	 * above 1 also make onFocusChanged bring this view to the front.
	 */
	float focusScale = 1f;
	long scaleDuration = 250;
	int animMode = 0; // 0: common mode 1: first init mode;

	private boolean showBorder = true;
	/**
	 * Current border rect in this view's coordinates; null when focus is outside the subtree,
	 * which stops drawing.
	 */
	private Rect focusRect;
	/**
	 * End rect for the next animation; it is handed to the evaluator and then reset to null.
	 */
	private Rect targetRect;

	private Animator.AnimatorListener zoomListener = new FocusAnimListener(this);
	private Animator.AnimatorListener shadowListener = new ShadowAnimListener(this);
	private ImageView shadowView;
	private ShadowCallback shadowCallback;
	Bitmap bitmap = null;
	private int offsetX = 0;
	private int offsetY = 0;
	private boolean borderEnabled = true;

	private void init() {
		// setP9ngDrawable keeps the drawable only if it is a NinePatchDrawable.
		setP9ngDrawable(AppUtils.getDrawable(getContext(), DrawableIds.interact_focus));
		setChildrenDrawingOrderEnabled(true);

	}

	public FrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FrameLayout(Context context) {
		super(context);
		init();
	}

	public FrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private boolean isFocusScaled() {
		return this.getFocusScale() > 1;
	}

	private void startScaleAnimation() {
		cancelScaleAnimations();
		// The animated value itself is never read. Only the 0..1 fraction is used, and the
		// RectEvaluator built from focusRect and targetRect maps it to a rect.
		final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f);
		if (this.animMode == 1) {
			valueAnimator.setInterpolator(new OvershootInterpolator(3.8f));
		}
		valueAnimator.addUpdateListener(this);
		this.animators.put(valueAnimator, new RectEvaluator(this.focusRect, this.targetRect));
		// removeAllListeners drops only AnimatorListeners, so the update listener added above
		// stays attached.
		valueAnimator.removeAllListeners();
		if (flyListener != null)
			valueAnimator.addListener(flyListener);
		valueAnimator.setDuration(getScaleAnimationDuration()).start();
		// Safe to clear because the evaluator already holds the target rect.
		targetRect = null;

	}

	/**
	 * Cancels every running rect animator, walking a clone of the map so callbacks fired by cancel
	 * don't touch the key set being iterated.
	 */
	private void cancelScaleAnimations() {
		if (this.animators.size() > 0) {
			for (Object valueAnimator : ((HashMap) this.animators.clone()).keySet()) {
				((Animator) valueAnimator).cancel();
			}
			this.animators.clear();
		}
	}

	private void setShowBord(boolean b) {
		this.showBorder = b;
	}

	/**
	 * Position of v relative to this view, from window coordinates; null if v is not a descendant.
	 * Example: parent at (100,50), child at (130,70), size 40x20 gives (30,20,70,40).
	 */
	protected Rect getViewRect(View v) {
		Rect rect = null;
		if (containsView(this, v)) {
			int w = v.getWidth();
			int h = v.getHeight();
			int[] parentLocation = new int[2];
			getLocationInWindow(parentLocation);
			int[] childLocation = new int[2];
			v.getLocationInWindow(childLocation);
			int offsetx = childLocation[0] - parentLocation[0];
			int offsety = childLocation[1] - parentLocation[1];
			rect = new Rect(offsetx, offsety, w + offsetx, h + offsety);
		}
		return rect;
	}

	@Override
	public void showShadow(Drawable drawable, int x, int y, int width, int height) {
	}

	@Override
	public void hideShadow() {
		if (shadowView != null)
			shadowView.setVisibility(GONE);
	}

	protected void setShadowShown(boolean shown) {
		if (shown) {
			bringToFront();
			if (shadowCallback != null) {
				shadowCallback.showShadow(null, getLeft() + getWidth() / 2, getTop() + getHeight() / 2,
						(int) (getWidth() * getFocusScale()), (int) (getHeight() * getFocusScale()));
			}

		} else {
			if (shadowCallback != null) {
				shadowCallback.hideShadow();
			}
		}

	}

	public boolean containsView(ViewGroup parent, View v) {
		// Rebuilds the full descendant list on every call, so the cost grows with subtree size.
		return parent == null || v == null ? false : getDescendants(parent).contains(v);
	}

	/**
	 * Like getViewRect but grown by the child's own focus scale. Example: width 100, f=1.1 gives
	 * inset (int)(100*-0.1/2) = -5, so the rect widens 5 px on each side; f=1 leaves it unchanged.
	 */
	protected Rect getScaledViewRect(View v) {
		Rect r1 = null;
		if (containsView(this, v)) {
			float f = 1.0F;
			if ((v instanceof FrameLayout))
				f = ((FrameLayout) v).getFocusScale();
			int i = v.getWidth();
			int j = v.getHeight();
			int[] parentLocation = new int[2];
			getLocationInWindow(parentLocation);
			int[] childLocation = new int[2];
			v.getLocationInWindow(childLocation);
			int k = childLocation[0] - parentLocation[0];
			int m = childLocation[1] - parentLocation[1];
			r1 = new Rect(k, m, k + i, m + j);
			r1.inset((int) (i * (1 - f) / 2), (int) (j * (1 - f) / 2));
		}
		return r1;
	}

	public boolean isBorderEnabled() {
		return borderEnabled;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after super.dispatchDraw so the border sits on top of the children.
		if (isBorderEnabled() && this.showBorder && focusRect != null) {
			synchronized (focusRect) {
				drawFocusBorder(canvas, focusRect);
			}
		}
	}

	protected void drawFocusBorder(Canvas canvas, Rect rect) {
		// Draws nothing when the parent is itself a FocusContainer.
		if (getParent() != null && getParent() instanceof FocusContainer) {

		} else {
			Rect bounds = new Rect(rect);
			// Grows the bounds by the nine-patch padding so the frame lies outside the view.
			// Example: padding 10 turns (30,20,70,40) into (20,10,80,50).
			if (this.focusDrawable != null) {
				Rect pdrect = new Rect();
				if (this.focusDrawable instanceof NinePatchDrawable) {
					this.focusDrawable.getPadding(pdrect);
				}
				bounds.left -= pdrect.left;
				bounds.top -= pdrect.top;
				bounds.right += pdrect.right;
				bounds.bottom += pdrect.bottom;
				this.focusDrawable.setBounds(bounds);
				this.focusDrawable.draw(canvas);
			}
		}
	}

	public float getFocusScale() {
		return focusScale;
	}

	public long getScaleAnimationDuration() {
		return scaleDuration;
	}

	/**
	 * Depth-first preorder list of all descendants, each ViewGroup placed before its children;
	 * null only for a null group.
	 */
	private ArrayList<View> getDescendants(ViewGroup group) {
		ArrayList list = null;
		if (group != null) {
			list = new ArrayList();
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				if ((child instanceof ViewGroup)) {
					list.add(child);
					list.addAll(getDescendants((ViewGroup) child));
				} else {
					list.add(child);
				}
			}
		}
		return list;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// Only animators still in the map are applied, so updates from cancelled ones (already
		// cleared) are ignored.
		RectEvaluator evaluator = (RectEvaluator) this.animators.get(animator);
		if (evaluator != null) {
			float fraction = animator.getAnimatedFraction();
			// A null focusRect means focus has left, and late updates must not bring the border
			// back.
			if (focusRect != null) {
				synchronized (focusRect) {
					focusRect = evaluator.evaluate(fraction);
					postInvalidate();
				}
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		// Paired with removal in onDetachedFromWindow, which also drops the rect and cancels
		// animations so nothing draws after detach.
		getViewTreeObserver().addOnGlobalFocusChangeListener(this);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
		focusRect = null;
		clearAnimation();
		cancelScaleAnimations();
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		// bringToFront moves this view to the end of its parent's children so the enlarged view
		// draws over its siblings.
		if (isFocusScaled())
			bringToFront();
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// Focus moved outside this subtree: stop the border entirely.
		if (!containsView(this, newFocus)) {
			focusRect = null;
			targetRect = null;
			cancelScaleAnimations();
			postInvalidate();
		} else {
			bringToFront();
			postInvalidate();
			// First focus, or an empty rect: start at the unscaled bounds and grow to the scaled
			// ones with overshoot. animMode is 1 only for this one call.
			if (focusRect == null || focusRect.isEmpty()) {
				focusRect = getViewRect(newFocus);
				targetRect = getScaledViewRect(newFocus);
				animMode = 1;
				startScaleAnimation();
				animMode = 0;
			} else {
				// Later moves animate from wherever the border currently is to the new target.
				synchronized (focusRect) {
					animMode = 0;
					targetRect = getScaledViewRect(newFocus);
					startScaleAnimation();
				}

			}
		}
	}

	public void setBorderEnable(boolean enable) {
		this.borderEnabled = enable;

	}

	public void setFlyAnimatorListener(Animator.AnimatorListener l) {
		this.flyListener = l;
	}

	public void setFocusScale(float scale) {
		this.focusScale = scale;
	}

	private Drawable focusDrawable = null;

	/**
	 * Other drawable types are ignored and the previous border drawable stays.
	 */
	public void setP9ngDrawable(Drawable drawable) {
		if ((drawable instanceof NinePatchDrawable)) {
			this.focusDrawable = drawable;
		}
	}

	public void setScaleAnimationDuration(long duration) {
		this.scaleDuration = duration;
	}

	public void setShadowCallback(ShadowCallback callback) {
		this.shadowCallback = callback;
	}

	/**
	 * Maps each running ValueAnimator to its RectEvaluator. startScaleAnimation clears it first,
	 * so it holds at most one entry.
	 */
	private HashMap animators = new HashMap();

}
