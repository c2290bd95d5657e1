/*
 * Shows a timed notice as a popup with a staged animation. A small round flashes and grows, a ring
 * spins, three background bars stretch out, and the text slides in; the exit runs in reverse.
 * showAtLocation starts the sequence by posting ANIMATION_SHOW_ROUND to mHandler, but only after
 * setNoticeFlag and a non-empty message have been set. Later stages are reached through that
 * handler and through listener objects given this popup. dismiss cancels pending stages and
 * restores sizes, texts, flag and messages, so one instance can be reused.
 */
package com.brivelia.dev.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brivelia.autofitviews.MarqueeTextView;
import com.brivelia.player.AnimRes;
import com.brivelia.player.ViewResources;
import com.brivelia.player.LayoutIds;
import com.brivelia.dev.common.logging.ScreenFit;

/**
 * 定时提醒信息显示框
 */
public class NoticePop extends PopupWindow {

    // 播放器提示信息标志位
    public final static int FLAG_PROGRAM_RECOMMEND = 0;
    /**
     * Flag values for setNoticeFlag. Within this class only FLAG_PROGRAM_RECOMMEND (0) changes
     * behaviour: the popup becomes focusable and clickable, and the OK prompt shows instead of the
     * logo.
     */
    public final static int FLAG_PROGRAM_CURRENT_NEXT = 1;
    public final static int FLAG_PROGRAM_COMING = 2;
    public final static int FLAG_PROGRAM_CHANGE = 3;
    public final static int FLAG_UPDATE_DOWN = 4;
    private static final String TAG = "NoticePop";
    /**
     * 圆圈出现
     */
    private final static int ANIMATION_SHOW_ROUND = 0;
    /**
     * 背景出现
     */
    private final static int ANIMATION_SHOW_TEXTBG = 1;
    /**
     * 文字出现
     */
    private final static int ANIMATION_SHOW_TEXT = 2;
    /**
     * 文字消失
     */
    private final static int ANIMATION_HIDE_TEXT = 3;
    /**
     * 背景消失
     */
    private final static int ANIMATION_HIDE_TEXTBG = 4;
    /**
     * 圆圈消失
     */
    private final static int ANIMATION_HIDE_ROUND = 5;
    /**
     * 文字闪现
     */
    private final static int TEXT_FLIP = 6;
    /**
     * 推荐消息弹出消失
     */
    private final static int NOTICE_POP_DISMISS = 7;
    /**
     * 圆圈扩大
     */
    private final static int SHOW_ROUND_BY_SCALE = 8;
    /**
     * 圆圈旋转
     */
    private final static int SHOW_ROUND_BY_ROTATE = 9;
    // 切图时间
    private final static int TEXT_FLIP_TIME = 5000;
    // 推荐消息的显示延迟
    private final static int RECOMMEND_TEXT_SHOW_TIME = 10000;
    // 文字的显示延迟
    private final static int TEXT_SHOW_TIME = 10000;
    // 背景的长度
    private final static int TEXTBG_WIDTH = 321;
    /**
     * Inflated layout root. It is the popup content and, in recommend mode, the click target.
     */
    private View mContentView;
    /**
     * The views and state below are package-private so other classes in this package can reach
     * them.
     */
    Context mContext;
    ViewFlipper mViewFlipper;
    TextView mTxtNotice1;
    MarqueeTextView mTxtNotice2;
    TextView mTxtNotice3;
    MarqueeTextView mTxtNotice4;
    ImageView mImgNotice;
    ImageView mImgRectangle2;
    ImageView mImgRectangle3;
    /**
     * Supplied through setControl; null until then.
     */
    NoticeCallback mControl;
    /**
     * Main text. showAtLocation refuses to show while it is empty, and dismiss resets it to null.
     */
    String mStrMsg1;
    /**
     * The setters never leave this null, though dismiss sets it to null.
     */
    String mStrMsg2;
    /**
     * -1 means no notice type is set, and showAtLocation refuses to show in that state.
     */
    int mFlag = -1;
    /**
     * Reset to false at every show and dismiss.
     */
    boolean hasShowText = false;
    private ImageView mImgRound;
    private ImageView mImgRectangle1;
    private ImageView mImgRing;
    private View mViewLogo;
    private View mViewOk;
    private View mViewLeft;
    private View mViewRight;
    private View mViewNotice;
    private Object mNoticeObject;
    /**
     * When false, hideText does nothing, so the exit sequence is skipped. dismissPop forces it
     * back to true.
     */
    private boolean isDismissAnimation = true;
    /**
     * Receives the stage codes defined above. Show and dismiss clear its queue, so stages left
     * from a previous run never fire.
     */
    Handler mHandler = new NoticeHandler(this);

    /**
     * The popup starts unfocusable and untouchable outside, with a fully transparent background.
     * setNoticeFlag later makes it focusable in recommend mode, and update applies these settings.
     */
    public NoticePop(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(LayoutIds.ly_vst_notice, null);
        initView();
        setContentView(mContentView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();
    }

    /**
     * The listener is attached after start but still receives the end callback, because view
     * animations only advance on later drawing frames.
     */
    final void hideRound() {
        mViewLeft.clearAnimation();
        Animation mScaleAnim = AnimationUtils.loadAnimation(mContext,
                AnimRes.notice_round_dismiss_alpha_scale);
        mViewLeft.setAnimation(mScaleAnim);
        mScaleAnim.start();
        mScaleAnim.setAnimationListener(new NoticeDismissListener(this));
    }

    /**
     * ANIMATION_HIDE_TEXTBG is delayed by the slide-out's own duration, so the bars only collapse
     * once the text is gone. For a 500 ms animation the message arrives 500 ms later.
     */
    final void hideText() {
        if (isDismissAnimation) {
            mViewNotice.clearAnimation();
            Animation mLeftOutAnim = AnimationUtils.loadAnimation(mContext,
                    AnimRes.notice_left_out_with_alpha);
            mViewNotice.setAnimation(mLeftOutAnim);
            mLeftOutAnim.start();
            mHandler.sendEmptyMessageDelayed(ANIMATION_HIDE_TEXTBG,
                    mLeftOutAnim.getDuration());
        }
    }

    /**
     * Collapses the bars in the reverse order of showTextBg. Bar 3 starts at 0 ms, bar 2 at 200 ms
     * and bar 1 at 400 ms, each taking 600 ms, so bar 1 finishes last at 1000 ms and carries the
     * completion listener.
     */
    final void hideTextBg() {
        mViewNotice.clearAnimation();
        mViewNotice.setVisibility(View.GONE);
        ObjectAnimator mRectangleL1Anim = ObjectAnimator.ofInt(
                new ViewWrapper(mImgRectangle1), "width", 0);
        mRectangleL1Anim.setDuration(600L);
        mRectangleL1Anim.setStartDelay(400L);
        mRectangleL1Anim.start();

        ObjectAnimator mRectangleL2Anim = ObjectAnimator.ofInt(
                new ViewWrapper(mImgRectangle2), "width", 0);
        mRectangleL2Anim.setDuration(600L);
        mRectangleL2Anim.setStartDelay(200L);
        mRectangleL2Anim.start();

        ObjectAnimator mRectangleL3Anim = ObjectAnimator.ofInt(
                new ViewWrapper(mImgRectangle3), "width", 0);
        mRectangleL3Anim.setDuration(600L);
        mRectangleL3Anim.start();

        mRectangleL1Anim.addListener(new NoticeRoundHideListener(this));
    }

    private void initView() {

        mImgRound = (ImageView) mContentView.findViewById(ViewResources.img_round);
        mImgRing = (ImageView) mContentView.findViewById(ViewResources.img_ring);
        mImgNotice = (ImageView) mContentView.findViewById(ViewResources.img_notice);
        mImgRectangle1 = (ImageView) mContentView.findViewById(ViewResources.img_rectangle1);
        mImgRectangle2 = (ImageView) mContentView.findViewById(ViewResources.img_rectangle2);
        mImgRectangle3 = (ImageView) mContentView.findViewById(ViewResources.img_rectangle3);
        mViewOk = mContentView.findViewById(ViewResources.llayout_ok);
        mViewLogo = mContentView.findViewById(ViewResources.llayout_logo);
        mViewLeft = mContentView.findViewById(ViewResources.rlayout_left);
        mViewRight = mContentView.findViewById(ViewResources.rlayout_right);
        mViewFlipper = (ViewFlipper) mContentView.findViewById(ViewResources.flipper_notice);

        mViewNotice = mContentView.findViewById(ViewResources.rlayout_notice);
        mTxtNotice1 = (TextView) mContentView.findViewById(ViewResources.txt_notice1);
        mTxtNotice2 = (MarqueeTextView) mContentView.findViewById(ViewResources.txt_notice2);
        mTxtNotice3 = (TextView) mContentView.findViewById(ViewResources.txt_notice3);
        mTxtNotice4 = (MarqueeTextView) mContentView.findViewById(ViewResources.txt_notice4);

        mTxtNotice2.setSpeedMode(2);
        mTxtNotice4.setSpeedMode(2);

        mTxtNotice2.setSelected(true);
        mTxtNotice4.setSelected(true);

        mTxtNotice1.getPaint().setFakeBoldText(true);
        mTxtNotice3.getPaint().setFakeBoldText(true);

        // The round starts at 28 scaled units and the ring at 83. dismiss snaps the round back to
        // 28.
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) mImgRound
                .getLayoutParams();
        para.height = ScreenFit.scaleIntAuto(mContext, 28);
        para.width = ScreenFit.scaleIntAuto(mContext, 28);
        mImgRound.setLayoutParams(para);

        para = (RelativeLayout.LayoutParams) mImgRing.getLayoutParams();
        para.height = ScreenFit.scaleIntAuto(mContext, 83);
        para.width = ScreenFit.scaleIntAuto(mContext, 83);
        mImgRing.setLayoutParams(para);
    }

    /**
     * 环旋转
     */
    final void showRingByRotate() {

        // Recommend notices fade in the OK prompt over 500 ms. Other notices show the logo and
        // post NoticeAnimRestartTask to mImgNotice's queue, so it runs on a later pass of the UI
        // thread.
        if (mFlag == FLAG_PROGRAM_RECOMMEND) {
            mViewOk.setVisibility(View.VISIBLE);
            AlphaAnimation mAnim = new AlphaAnimation(0.0f, 1.0f);
            mAnim.setDuration(500);
            mAnim.setFillAfter(true);
            mViewOk.setAnimation(mAnim);
            mAnim.start();
        } else {
            mViewLogo.setVisibility(View.VISIBLE);
            mImgNotice.post(new NoticeAnimRestartTask(this));
        }

        mImgRing.setVisibility(View.VISIBLE);
        RotateAnimation mAnim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mAnim.setDuration(500);
        mAnim.setInterpolator(new LinearInterpolator());
        mImgRing.setAnimation(mAnim);
        mAnim.start();
        // The ring spins one full turn about its centre in 500 ms at constant speed, and the next
        // step is delegated to this listener.
        mAnim.setAnimationListener(new NoticeTextBgEndListener(this));
    }

    /**
     * 闪动背景
     */
    final void showRoundByAlpha() {

        // Hides everything but the round, so each show starts from the bare round even if a
        // previous run stopped midway.
        mViewRight.setVisibility(View.GONE);
        mImgRing.setVisibility(View.GONE);
        mViewLogo.setVisibility(View.GONE);
        mViewOk.setVisibility(View.GONE);
        AlphaAnimation mAnim = new AlphaAnimation(0.0f, 1.0f);
        mAnim.setDuration(250);
        // Two repeats mean three plays of 250 ms, 750 ms in all. fillAfter keeps the round fully
        // opaque afterwards.
        mAnim.setRepeatCount(2);
        mAnim.setFillAfter(true);
        mImgRound.setAnimation(mAnim);
        mAnim.start();
        mAnim.setAnimationListener(new NoticeScaleEndListener(this));
    }

    /**
     * 提示背景由小变大
     */
    final void showRoundByScale() {

        // Grows the round from 28 to 96 scaled units. Width and height run for the same 500 ms, so
        // a listener on the width animator alone marks the end of both.
        ViewWrapper mImgRoundWrapper = new ViewWrapper(mImgRound);

        ObjectAnimator mRoundWAnim = ObjectAnimator.ofInt(
                mImgRoundWrapper,
                "width",
                ScreenFit.scaleIntAuto(mContext, 96));
        ObjectAnimator mRoundHAnim = ObjectAnimator.ofInt(
                mImgRoundWrapper,
                "height",
                ScreenFit.scaleIntAuto(mContext, 96));
        mRoundWAnim.setDuration(500);
        mRoundHAnim.setDuration(500);
        mRoundWAnim.start();
        mRoundHAnim.start();
        mRoundWAnim.addListener(new NoticeRotateEndListener(this));
    }

    /**
     * 显示文字
     */
    final void showText() {

        mViewNotice.setVisibility(View.VISIBLE);
        Animation mLeftInAnim = AnimationUtils.loadAnimation(mContext,
                AnimRes.notice_left_in_with_alpha);
        mViewNotice.setAnimation(mLeftInAnim);
        mLeftInAnim.start();
        mLeftInAnim.setAnimationListener(new NoticeTextAnimListener(this));
    }

    /**
     * Bars 2 and 3 are hidden here and only bar 1 is visible from the start.
     */
    final void showTextBg() {

        mViewNotice.setVisibility(View.GONE);
        mViewRight.setVisibility(View.VISIBLE);
        mImgRectangle2.setVisibility(View.GONE);
        mImgRectangle3.setVisibility(View.GONE);

        // Bars 1, 2 and 3 grow to TEXTBG_WIDTH (321 before scaling) over 800 ms each, starting at
        // 0, 250 and 500 ms. Bar 2 ends at 1050 ms and bar 3 at 1300 ms, each carrying its own
        // listener.
        ObjectAnimator mRectangleAnim1 = ObjectAnimator.ofInt(
                new ViewWrapper(mImgRectangle1), "width",
                ScreenFit.scaleIntDefault(mContext, TEXTBG_WIDTH));
        mRectangleAnim1.setDuration(800L);
        mRectangleAnim1.start();

        ObjectAnimator mRectangleAnim2 = ObjectAnimator.ofInt(
                new ViewWrapper(mImgRectangle2), "width",
                ScreenFit.scaleIntDefault(mContext, TEXTBG_WIDTH));
        mRectangleAnim2.setDuration(800L);
        mRectangleAnim2.setStartDelay(250L);
        mRectangleAnim2.start();

        ObjectAnimator mRectangleAnim3 = ObjectAnimator.ofInt(
                new ViewWrapper(mImgRectangle3), "width",
                ScreenFit.scaleIntDefault(mContext, TEXTBG_WIDTH));
        mRectangleAnim3.setDuration(800L);
        mRectangleAnim3.setStartDelay(500L);
        mRectangleAnim3.start();

        mRectangleAnim2.addListener(new ShowTextBgListener(this));
        mRectangleAnim3.addListener(new NoticeTextShowListener(this));
    }

    @Override
    public void dismiss() {
        // Pending stage messages are removed right after hiding, so no stage runs on a hidden
        // popup.
        super.dismiss();
        hasShowText = false;
        mHandler.removeCallbacksAndMessages(null);
        mViewLeft.clearAnimation();
        mImgRound.clearAnimation();
        mImgRing.clearAnimation();
        mViewLogo.clearAnimation();
        mViewOk.clearAnimation();
        mViewNotice.clearAnimation();
        mImgRectangle1.clearAnimation();
        mImgRectangle2.clearAnimation();
        mImgRectangle3.clearAnimation();

        mTxtNotice1.setText("");
        mTxtNotice2.setText("");
        mTxtNotice3.setText("");
        mTxtNotice4.setText("");

        // Zero-duration animators snap the bars back to width 0 and the round back to 28, the
        // state a fresh show expects.
        ObjectAnimator mRectangleL1Anim = ObjectAnimator.ofInt(
                new ViewWrapper(mImgRectangle1), "width", 0);
        mRectangleL1Anim.setDuration(0L);
        mRectangleL1Anim.start();

        ObjectAnimator mRectangleL2Anim = ObjectAnimator.ofInt(
                new ViewWrapper(mImgRectangle2), "width", 0);
        mRectangleL2Anim.setDuration(0L);
        mRectangleL2Anim.start();

        ObjectAnimator mRectangleL3Anim = ObjectAnimator.ofInt(
                new ViewWrapper(mImgRectangle3), "width", 0);
        mRectangleL3Anim.setDuration(0L);
        mRectangleL3Anim.start();

        mFlag = -1;
        mStrMsg1 = null;
        mStrMsg2 = null;
        ViewWrapper mImgRoundWrapper = new ViewWrapper(mImgRound);

        ObjectAnimator mRoundWAnim = ObjectAnimator.ofInt(
                mImgRoundWrapper,
                "width",
                ScreenFit.scaleIntDefault(mContext, 28));
        ObjectAnimator mRoundHAnim = ObjectAnimator.ofInt(
                mImgRoundWrapper,
                "height",
                ScreenFit.scaleIntDefault(mContext, 28));
        mRoundWAnim.setDuration(0);
        mRoundHAnim.setDuration(0);
        mRoundWAnim.start();
        mRoundHAnim.start();

        // If the flipper was left on the child tagged secondPage, it steps back one child so the
        // next show starts on the first page.
        View mCurrentView = mViewFlipper.getCurrentView();
        mViewFlipper.clearAnimation();
        if (mCurrentView != null
                && "secondPage".equals(mCurrentView.getTag())) {
            mViewFlipper.showPrevious();
        }
    }

    /**
     * 引导dismiss
     */
    public void dismissPop() {
        // Unlike a direct dismiss, which cuts the popup at once, this always runs the exit
        // sequence first, even if setDismissAnimation(false) was called.
        isDismissAnimation = true;
        hideText();
    }

    public Object getNoticeObject() {
        return mNoticeObject;
    }

    public boolean isDismissAnimation() {
        return isDismissAnimation;
    }

    public void setControl(NoticeCallback mControl) {
        this.mControl = mControl;
    }

    public void setDismissAnimation(boolean dismissAnimation) {
        this.isDismissAnimation = dismissAnimation;
    }

    /**
     * Only the recommend flag makes the popup and its content focusable and attaches the click
     * listener. Any other flag turns popup focus off.
     */
    public void setNoticeFlag(int flag) {
        mFlag = flag;
        if (mFlag == FLAG_PROGRAM_RECOMMEND) {
            setFocusable(true);
            mContentView.setFocusable(true);
            mContentView.setOnClickListener(new NoticeClickListener(this));
        } else {
            setFocusable(false);
        }
    }

    /**
     * Also puts the text into mTxtNotice2 at once and clears the second message. The two-argument
     * form only stores both strings.
     */
    public void setNoticeMessage(String strMsg1) {
        mStrMsg1 = strMsg1;
        mStrMsg2 = "";
        if (mTxtNotice2 != null) {
            mTxtNotice2.setText(mStrMsg1);
        }
    }

    public void setNoticeMessage(String strMsg1, String strMsg2) {
        mStrMsg1 = strMsg1;
        mStrMsg2 = strMsg2;
        if (mStrMsg2 == null) {
            mStrMsg2 = "";
        }
    }

    public void setNoticeObject(Object object) {
        mNoticeObject = object;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        // After a dismiss, both the flag and the message are reset, so they must be set again
        // before every show.
        if (mFlag == -1 || TextUtils.isEmpty(mStrMsg1)) {
            Log.d(TAG, "还没有设置消息类型和内容");
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        hasShowText = false;
        // Clearing the queue first makes a repeated show restart at ANIMATION_SHOW_ROUND instead
        // of mixing with stages already queued.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(ANIMATION_SHOW_ROUND);
    }
}
