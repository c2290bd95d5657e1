/*
 * A focusable toggle with a logo and a checkbox. It saves the hide-score setting through
 * SportSettings and logs each change as an analytics event. On attach it reads the saved value,
 * schedules a collapse five seconds later, and records the checkbox's screen position after half a
 * second. Collapsing spins the logo, moves this view along x by the checkbox width and fades the
 * checkbox out. Gaining focus or a logo click reverses this, losing focus collapses again, and the
 * shown flag stops either move being applied twice.
 */
package com.brivelia.sport.main.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.umeng.analytics.MobclickAgent;
import com.brivelia.autofitviews.CheckBox;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.LinearLayout;
import com.brivelia.sport.R;
import com.brivelia.sport.Styleable;
import com.brivelia.sport.efferct.ViewAnimations;
import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.util.SportSettings;

public class HideScoreView extends LinearLayout implements View.OnClickListener {
    private ImageView logo;
    CheckBox checkBox;
    /**
     * Local copy of the saved setting, read on attach and flipped on each click.
     */
    private boolean scoreHidden = false;
    private View.OnClickListener clickListener;
    /**
     * True while expanded. The focus and logo handlers check it so they only animate when the
     * state actually changes.
     */
    boolean shown = true;
    /**
     * Filled by LocateCheckBoxTask with the checkbox's on-screen x and y; it stays 0,0 until that
     * task runs.
     */
    int[] checkBoxLocation = new int[2];
    private Handler handler = new Handler();
    private Runnable hideTask = new CollapseTask(this);
    private Runnable locateTask = new LocateCheckBoxTask(this);

    public HideScoreView(Context paramContext) {
        this(paramContext, null);
    }

    public HideScoreView(Context paramContext, AttributeSet attrs) {
        this(paramContext, attrs, 0);
    }

    public HideScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_main_hide_score, this);
        setOrientation(HORIZONTAL);
        logo = (ImageView) findViewById(R.id.hide_score_logo);
        checkBox = (CheckBox) findViewById(R.id.hide_score_checkbtn);
        if (attrs != null) {
            // Index 0 of the styleable supplies the logo drawable, with ic_sp_setting as the
            // fallback; the array is recycled after it is read.
            TypedArray localTypedArray = context.obtainStyledAttributes(attrs, Styleable.HideScoreView);
            logo.setImageResource(localTypedArray.getResourceId(0, R.drawable.ic_sp_setting));
            localTypedArray.recycle();
        }
        setFocusable(true);
        // The container takes focus before its children, so its own onFocusChanged drives expand
        // and collapse.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setClipChildren(false);
        // Clicks on the container toggle the setting; clicks on the logo only expand.
        setOnClickListener(this);
        setSoundEffectsEnabled(false);
        logo.setOnClickListener(new LogoClickListener(this));
    }

    final void collapse() {
        SportLog.info("HideScoreView", "hide");
        // Spins the logo two full turns about its centre in 250 ms, and fill-after keeps it at its
        // final angle.
        RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, 720.0F, logo.getWidth() / 2, logo.getHeight() / 2);
        localRotateAnimation.setDuration(250L);
        localRotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        localRotateAnimation.setFillAfter(true);
        logo.startAnimation(localRotateAnimation);
        // Moves this view along x by the checkbox width while the checkbox fades to 0, both over
        // 250 ms.
        ViewAnimations.moveByX(this, checkBox.getWidth(), 250);
        ViewAnimations.fadeTo(checkBox, 0.0F, 250);
        shown = false;
    }

    final void expand() {
        SportLog.info("HideScoreView", "show");
        // Mirror of collapse: it spins the other way and shifts by the negative width, so a
        // collapse followed by an expand returns to the starting position.
        RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, -720.0F, logo.getWidth() / 2, logo.getHeight() / 2);
        localRotateAnimation.setDuration(250L);
        localRotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        localRotateAnimation.setFillAfter(true);
        logo.startAnimation(localRotateAnimation);
        ViewAnimations.moveByX(this, -checkBox.getWidth(), 250);
        ViewAnimations.fadeTo(checkBox, 1.0F, 250);
        shown = true;
    }

    private boolean getScoreHide() {
        return SportSettings.getInstance(getContext()).isHideScore();
    }

    private void setHideScore(boolean paramBoolean) {
        // Updates the checkbox, saves the value, then logs an event named after the new value, for
        // example HideScore:true.
        checkBox.setChecked(paramBoolean);
        SportSettings.getInstance(getContext()).setHideScore(paramBoolean);
        MobclickAgent.onEvent(getContext(), "HideScore:" + paramBoolean);
    }

    public View getCheckBox() {
        return this.checkBox;
    }

    protected int[] getCheckBoxLocation() {
        return this.checkBoxLocation;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads the saved setting on every attach so the checkbox matches any change made
        // elsewhere.
        this.scoreHidden = getScoreHide();
        checkBox.setChecked(this.scoreHidden);
        // Starts the auto-collapse timer and the delayed position capture; onDetachedFromWindow
        // cancels both.
        handler.postDelayed(hideTask, 5000L);
        handler.postDelayed(locateTask, 500L);
    }

    public void onClick(View paramView) {
        // Flips the local copy and saves it, then passes the checkbox, not this view, to the
        // external listener.
        this.scoreHidden = (!this.scoreHidden);
        setHideScore(this.scoreHidden);
        if (this.clickListener != null) {
            this.clickListener.onClick(checkBox);
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(hideTask);
        handler.removeCallbacks(locateTask);
    }

    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        SportLog.info("HideScoreView", "onFocusChanged");
        // Gaining focus cancels the pending auto-collapse and expands if collapsed; losing focus
        // collapses only from the shown state.
        if (gainFocus) {
            handler.removeCallbacks(hideTask);
            if (!this.shown) {
                expand();
            }
        } else {
            if (this.shown) {
                collapse();
            }
        }
        // The checkbox's selected state follows this view's focus.
        checkBox.setSelected(gainFocus);
    }

    public void setHideScoreLogo(int resId) {
        this.logo.setImageResource(resId);
    }

    public void setOnCheckedChangeListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
