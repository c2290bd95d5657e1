/*
 * Non-focusable popup with a spinning icon, a frame-animation icon, and a background whose width
 * is animated through a ViewWrapper. On show, the frame animation starts after 100 ms. If a
 * LoadingControl supplies a source or speed, the background widens according to the length flag,
 * the spinner rotates, and PopHandler begins refreshing the text. dismiss stops the animations,
 * snaps the background back to its collapsed width, removes pending refresh messages and blanks
 * both texts.
 */
package com.brivelia.player.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.dev.common.widget.ViewWrapper;
import com.brivelia.player.LayoutIds;
import com.brivelia.player.ViewResources;

public class LoadingPop extends PopupWindow
{
	/**
	 * Message code handled by PopHandler's case 0.
	 */
	private static final int NET_SPEED_CHANGE=0 ;
	public static final int FLAG_SHORT=0;
	public static final int FLAG_MEDIUM=1;
	public static final int FLAG_LONG=2;
	public static final int FLAG_CHANNEL=3;
	/**
	 * Chooses the background's target width in showAtLocation; setPopWidth normalizes it.
	 */
	private int mLengthFlag=FLAG_SHORT;
	Context mContext;

	private View mContentView;
	private View mLayoutText;
	private View mLayoutLoading;
	View mTxtView;
	private ImageView mImgRun;
	AnimationDrawable mRunDrawable;
	private ImageView mImgBg;
	TextView mTxtSource;
	TextView mTxtSpeed;
	private ImageView mImgLoading;
	/**
	 * PopHandler uses Handler's no-argument constructor, so it runs on the Looper of the thread
	 * that builds this popup.
	 */
	private Handler mHandler = new PopHandler(this);

	LoadingControl mControl;
	ViewWrapper mViewWrapper;
	public LoadingPop(Context context)
	{
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContentView = inflater.inflate(LayoutIds.ly_vst_loading, null);
		initView();
		setContentView(mContentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
		setBackgroundDrawable(new ColorDrawable(0));
		this.update();
	}

	private void initView()
	{
		mLayoutText = mContentView.findViewById(ViewResources.rlayout_txt);
		mLayoutLoading = mContentView.findViewById(ViewResources.rlayout_load);

		mTxtView = mContentView.findViewById(ViewResources.llayout_txt);
		mImgRun = (ImageView) mContentView.findViewById(ViewResources.img_run);
		mTxtSource = (TextView) mContentView.findViewById(ViewResources.txt_source);
		mTxtSpeed = (TextView) mContentView.findViewById(ViewResources.txt_speed);
		// Requires img_run's drawable to be an AnimationDrawable, otherwise this cast throws.
		mRunDrawable = (AnimationDrawable) mImgRun.getDrawable();
		mImgBg = (ImageView) mContentView.findViewById(ViewResources.img_bg);
		// ObjectAnimator targets the wrapper's "width" property to resize the background image.
		mViewWrapper = new ViewWrapper(mImgBg);
		mImgLoading = (ImageView) mContentView.findViewById(ViewResources.img_loading);

		RelativeLayout.LayoutParams lLp = (RelativeLayout.LayoutParams) mImgRun.getLayoutParams();
		// The same 66 base unit is the collapsed background width restored in dismiss.
		lLp.width = ScreenFit.scaleIntAuto(mContext, 66);
		lLp.height = ScreenFit.scaleIntAuto(mContext, 66);
		mImgRun.setLayoutParams(lLp);

		lLp = (RelativeLayout.LayoutParams) mImgLoading.getLayoutParams();
		lLp.width = ScreenFit.scaleIntAuto(mContext, 66);
		lLp.height = ScreenFit.scaleIntAuto(mContext, 66);
		mImgLoading.setLayoutParams(lLp);

		mTxtSource.getPaint().setFakeBoldText(true);
	}

	public void dismiss()
	{
		super.dismiss();
		mRunDrawable.stop();
		mImgLoading.clearAnimation();
		mImgBg.clearAnimation();
		// Zero duration applies the collapsed 66-unit width immediately instead of animating.
		ObjectAnimator animator =
				ObjectAnimator.ofInt(mViewWrapper, "width", new int[]
		{ ScreenFit.scaleIntDefault(mContext, 66) });
		animator.setDuration(0);
		animator.start();
		// Null removes every message and callback, ending PopHandler's 100 ms refresh loop.
		mHandler.removeCallbacksAndMessages(null);
		mTxtSource.setText("");
		mTxtSpeed.setText("");
	}

	public void setControl(LoadingControl control)
	{
		this.mControl = control;
	}

	public void setPopWidth(int type)
	{
		this.mLengthFlag=type;
		// Any unknown value, e.g. 7, falls back to FLAG_SHORT.
		if(mLengthFlag!=FLAG_SHORT&&mLengthFlag!=FLAG_MEDIUM&&mLengthFlag!=FLAG_LONG&&mLengthFlag!=FLAG_CHANNEL){
			mLengthFlag=FLAG_SHORT;
		}
	}

	
	public void showAtLocation(View parent, int gravity, int x, int y)
	{
		super.showAtLocation(parent, gravity, x, y);
		
		// Frame animation starts 100 ms after the popup appears.
		mImgRun.postDelayed(new RunDrawableStarter(this), 100);

		if (mControl != null)
		{
			// With no control, or both strings empty, only the run animation plays.
			if (!TextUtils.isEmpty(mControl.getSource()) || !TextUtils.isEmpty(mControl.getSpeed()))
			{
				// No speed line: the speed view is removed and the source text grows to 30 scaled
				// px.
				if(TextUtils.isEmpty(mControl.getSpeed())){
					mTxtSpeed.setVisibility(View.GONE);
					mTxtSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.scaleIntAuto(mContext, 30));
				}
				// First refresh after 500 ms; PopHandler then reschedules itself every 100 ms.
				mHandler.sendEmptyMessageDelayed(NET_SPEED_CHANGE, 500);

				mTxtSource.setFocusable(false);
				mTxtSpeed.setFocusable(false);
				if (!TextUtils.isEmpty(mControl.getSource()))
				{
					mTxtSource.setText(mControl.getSource());
					// INVISIBLE keeps the view in layout so its width is measured, while
					// PopHandler makes it visible later.
					mTxtSource.setVisibility(View.INVISIBLE);
				}
				// Widths in scaled units: short 174, medium 200, long 300. Channel also starts at
				// 300, but its width comes from the measured text.
				int width =ScreenFit.scaleIntDefault(mContext, 66+108);
				if(mLengthFlag==FLAG_MEDIUM){
					width =ScreenFit.scaleIntDefault(mContext, 66+134);
				}else if(mLengthFlag==FLAG_LONG){
					width =ScreenFit.scaleIntDefault(mContext, 66+234);
				}else if(mLengthFlag==FLAG_CHANNEL){
					mTxtSource.getViewTreeObserver().addOnGlobalLayoutListener(new TextWidthOnLayoutListener(this));
					width =ScreenFit.scaleIntDefault(mContext, 66+234);
				}
				// Channel mode skips the fixed-width animation; TextWidthOnLayoutListener animates
				// to the text width plus 105 units after layout.
				if(mLengthFlag!=FLAG_CHANNEL){
					ObjectAnimator animator =
						ObjectAnimator.ofInt(mViewWrapper, "width", new int[]
					{ width });
					animator.setDuration(500);
					animator.setStartDelay(0);
					animator.start();
				}

				// Spins counter-clockwise about the center, one turn per 500 ms at constant speed,
				// repeating Integer.MAX_VALUE times.
				RotateAnimation rotateAnimation = new RotateAnimation(0.0F, -360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
						Animation.RELATIVE_TO_SELF, 0.5F);
				rotateAnimation.setDuration(500);
				rotateAnimation.setInterpolator(new LinearInterpolator());
				rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
				mImgLoading.setAnimation(rotateAnimation);
				rotateAnimation.start();
			}
		}
	}
}
