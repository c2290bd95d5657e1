/*
 * Runs the notice popup's steps by message code, and each code calls one owner method. The
 * listener classes post these codes when their animations end, which chains the steps together.
 */
package com.brivelia.dev.common.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brivelia.player.AnimRes;

class NoticeHandler extends Handler {
	final NoticePop owner;

	NoticeHandler(NoticePop owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Cleared on every message, so clicks are ignored while a step runs. Code 6 and the text
		// animation listener set it back to true.
		owner.hasShowText = false;
		switch (msg.what) {
		case 0:
			// 消息栏-淡入、渐变
			owner.showRoundByAlpha();
			break;
		case 1:
			// 显示文本框
			owner.showTextBg();
			break;
		case 2:
			owner.showText();
			break;
		case 3:
			// 隐藏文本框
			owner.hideText();
			break;
		case 4:
			owner.hideTextBg();
			break;
		case 5:
			owner.hideRound();
			break;
		case 6:
			// Stays true during the second-line scroll, so a click here still dismisses.
			owner.hasShowText = true;
			// 平移动画
			owner.mViewFlipper.setInAnimation(owner.mContext,
					AnimRes.bottom_in);
			owner.mViewFlipper.setOutAnimation(owner.mContext,
					AnimRes.top_out);
			owner.mTxtNotice4.setVisibility(View.VISIBLE);
			owner.mViewFlipper.showNext();
			// After the second line has shown for 5 seconds, hides the text with code 3.
			owner.mHandler.sendEmptyMessageDelayed(3, 5 * 1000);
			break;
		case 7:
			owner.dismiss();
			break;
		case 8:
			owner.showRoundByScale();
			break;
		case 9:
			owner.showRingByRotate();
			break;
		default:
			break;
		}
	}
}
