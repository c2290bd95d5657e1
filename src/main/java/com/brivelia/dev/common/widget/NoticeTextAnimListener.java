/*
 * Fills the notice text views when the text animation starts and schedules the next handler step
 * when it ends. Modes 0, 2, 3 and 4 set a single label with its color. Any other value sets the
 * playing and next-program labels and loads the second message hidden. Handler code 6 later
 * reveals that message. Only mode 1 with a nonempty second message moves on to code 6, after 5 s.
 * Every other case schedules code 3, which hides the text, after 10 s.
 */
package com.brivelia.dev.common.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.brivelia.player.ColorRes;
import com.brivelia.player.StringIds;

class NoticeTextAnimListener implements Animation.AnimationListener {
	final NoticePop owner;

	NoticeTextAnimListener(NoticePop owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Set only once the text is fully in, so the click listener ignores clicks during the
		// entry animation.
		owner.hasShowText = true;
		// Example: mode 1 with a nonempty second message posts code 6 in 5 s, and code 6 posts
		// code 3 after 5 s more. With an empty second message it posts code 3 in 10 s.
		if (owner.mFlag == 1) {
			if (TextUtils.isEmpty(owner.mStrMsg2)) {
				owner.mHandler.sendEmptyMessageDelayed(3, 10 * 1000);
			} else {
				owner.mHandler.sendEmptyMessageDelayed(6, 5 * 1000);
			}
		} else if (owner.mFlag == 2) {
			owner.mHandler.sendEmptyMessageDelayed(3, 10 * 1000);
		} else {
			owner.mHandler.sendEmptyMessageDelayed(3, 10 * 1000);
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		// mTxtNotice2 gets the first message in every mode.
		owner.mTxtNotice2.setText(owner.mStrMsg1);
		
		if (owner.mFlag == 0) {
			owner.mTxtNotice1.setText(owner.mContext
					.getString(StringIds.tips_recommend));
			owner.mTxtNotice1.setTextColor(owner.mContext.getResources().getColor(
					ColorRes.color_player_recommend));
		} else if (owner.mFlag == 2) {
			owner.mTxtNotice1.setText(owner.mContext
					.getString(StringIds.tips_coming));
			owner.mTxtNotice1.setTextColor(owner.mContext.getResources().getColor(
					ColorRes.color_player_coming));
		} else if (owner.mFlag == 3) {
			owner.mTxtNotice1.setText(owner.mContext
					.getString(StringIds.vod_chang_tip));
			owner.mTxtNotice1.setTextColor(owner.mContext.getResources().getColor(
					ColorRes.color_player_coming));
		} else if (owner.mFlag == 4) {
			owner.mTxtNotice1.setText(owner.mContext
					.getString(StringIds.update_msg));
			owner.mTxtNotice1.setTextColor(owner.mContext.getResources().getColor(
					ColorRes.color_player_coming));
		} else {
			owner.mTxtNotice1.setText(owner.mContext
					.getString(StringIds.tips_playing));
			owner.mTxtNotice1.setTextColor(owner.mContext.getResources().getColor(
					ColorRes.color_player_playing));
			owner.mTxtNotice3.setText(owner.mContext
					.getString(StringIds.tips_next_program));
			owner.mTxtNotice3.setTextColor(owner.mContext
					.getResources().getColor(ColorRes.color_player_next));
			owner.mTxtNotice4.setText(owner.mStrMsg2);
			// Loaded but kept GONE here; handler code 6 makes it visible and flips to it.
			owner.mTxtNotice4.setVisibility(View.GONE);
		}
	}
}
