/*
 * Static helpers that build and start ObjectAnimator animations on views for position, alpha,
 * scale, size and text size. They share one accelerate-decelerate interpolator, and each call
 * starts at once and returns without keeping the animator. smoothMoveByX, reached directly or
 * through moveByX, attaches AnimationFlagListener, which updates the animating flag that
 * isAnimating reads; the other helpers do not touch the flag.
 */
package com.brivelia.sport.efferct;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.sport.util.SportLog;

public class ViewAnimations {
    //动画播放flag
    static boolean animating = false;

    /**
     * One AnimatorSet duration applies to both children, so x and y move together and arrive at
     * the same time.
     */
    public static void animateMoveXY(View view, float x, float y, int duration) {
        ObjectAnimator animationX = ObjectAnimator.ofFloat(view, "x", x);
        ObjectAnimator animationY = ObjectAnimator.ofFloat(view, "y", y);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(interpolator);
        animatorSet.play(animationX).with(animationY);
        animatorSet.start();

    }

    /**
     * Static fields are set when the class loads, before any method here runs, so animateMoveXY
     * can use it although it is declared afterwards.
     */
    private static Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public static void fadeTo(View view, float alpha, int duration) {
        fadeToWithDelay(view, alpha, duration, 0);
    }

    public static void fadeToWithDelay(View view, float alpha, int duration,
                                       int delay) {
        if (view == null)
            return;
        // An animation to the current alpha would show nothing, so it is skipped, as is a null
        // view.
        if (alpha == view.getAlpha()) {
            return;
        }
        ObjectAnimator objectAnimator = null;
        objectAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(delay);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.start();
    }

    /**
     * With a single target value the animator takes the view's current x as the start, so calling
     * this mid-move continues from where the view is.
     */
    public static void smoothMoveToX(View view, float toX, int duration,
                                     Animator.AnimatorListener l) {

        SportLog.info("VstEffercts", "smoothMoveTo::toX=" + toX);

        ObjectAnimator objectAnimator = null;
        objectAnimator = ObjectAnimator.ofFloat(view, "x", toX);

        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(interpolator);
        if (l != null) {
            objectAnimator.addListener(l);
        }
        objectAnimator.start();
    }

    /**
     * All five properties run in one set with a shared duration; scaleAll drives scaleX and scaleY
     * alike, so the aspect ratio is kept.
     */
    public static void animateVariety(View target, int duration, float toX,
                                      float toY, float scaleAll, float alpha) {
        SportLog.error("VstEffercts", "varietyAnimation:toX=" + toX + ",toY="
                + toY);
        ObjectAnimator X = ObjectAnimator.ofFloat(target, "scaleX", scaleAll);
        ObjectAnimator Y = ObjectAnimator.ofFloat(target, "scaleY", scaleAll);
        ObjectAnimator alphaA = ObjectAnimator.ofFloat(target, "alpha", alpha);
        ObjectAnimator XPosition = ObjectAnimator.ofFloat(target, "x", toX);
        ObjectAnimator YPosition = ObjectAnimator.ofFloat(target, "y", toY);
        AnimatorSet varietyAnimator = new AnimatorSet();
        varietyAnimator.setInterpolator(interpolator);
        varietyAnimator.setDuration(duration);
        varietyAnimator.play(X).with(Y).with(alphaA).with(XPosition)
                .with(YPosition);
        varietyAnimator.start();
    }

    public static void smoothMoveByY(View view, int byY, int duration) {
        ObjectAnimator objectAnimator = null;
        // The target is fixed at call time: a view at y 300 with byY -50 heads for 250, even if
        // another animation moves it meanwhile.
        objectAnimator = ObjectAnimator.ofFloat(view, "y", view.getY() + byY);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(interpolator);

        objectAnimator.start();
    }

    /**
     * Unlike the other movers this one attaches AnimationFlagListener, so isAnimating turns true
     * when it starts and false when it ends or is cancelled.
     */
    public static void smoothMoveByX(View view, int byX, int duration,
                                     int startDealy) {
        ObjectAnimator objectAnimator = null;
        objectAnimator = ObjectAnimator.ofFloat(view, "x", view.getX() + byX);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(startDealy);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.addListener(new AnimationFlagListener());
        objectAnimator.start();
    }

    /**
     * Moves view to location minus margin and animates its width and height through ViewWrapper,
     * so it covers baseView's size grown by margin on each side. Example: location (100, 50),
     * margin 10 and a 200 by 80 base give x 90, y 40, width 220, height 100. A null baseView uses
     * the screen size instead.
     */
    public static void moveAndResize(View view, View baseView, int[] location,
                                     int margin, int duration) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "x", location[0]
                - margin);
        animatorX.setDuration(duration);
        animatorX.setInterpolator(interpolator);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "y", location[1]
                - margin);
        animatorY.setDuration(duration);
        animatorY.setInterpolator(interpolator);

        ViewWrapper wrapperView = new ViewWrapper(view);

        int nWidth = baseView == null ? ScreenFit.getScreenWidth(view
                .getContext()) : baseView.getWidth();
        nWidth = nWidth + margin * 2;

        ObjectAnimator scaleWidth = ObjectAnimator.ofInt(wrapperView, "width",
                nWidth);
        scaleWidth.setDuration(duration);
        scaleWidth.setInterpolator(interpolator);

        int nHeight = baseView == null ? ScreenFit.getScreenHeight(view
                .getContext()) : baseView.getHeight();
        nHeight = nHeight + margin * 2;

        ObjectAnimator scaleHeight = ObjectAnimator.ofInt(wrapperView,
                "height", nHeight);
        scaleHeight.setDuration(duration);
        scaleHeight.setInterpolator(interpolator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY).with(scaleWidth)
                .with(scaleHeight);
        animatorSet.start();
    }

    /**
     * Only one of start and end is used: flag true animates to end, false to start, each from the
     * current text size.
     */
    public static void animateTextSize(final TextView target, int duration,
                                       float start, float end, boolean flag) {

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target,
                "textSize", flag ? end : start);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.start();
    }

    public static boolean isAnimating() {
        return animating;
    }

    public static void moveToX(View view, float toX, int duration) {
        smoothMoveToX(view, toX, duration, null);
    }

    public static void moveByX(View view, int byX, int duration) {
        SportLog.debug("VstEffercts", "smoothMoveByX,byX=" + byX);
        smoothMoveByX(view, byX, duration, 0);
    }
}
