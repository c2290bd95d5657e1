/*
 * Turns native playback events into the player's listener calls. Each event arrives as an Android
 * Message whose Bundle holds an int "event" code. Event 259 posts a buffering update plus info 701
 * or 702, 260 posts prepared and info 702, 266 posts error 1001 if an error listener is set, 265
 * posts completion, and 268 posts info 1004. Events 261, 262 and 274 are ignored, other codes are
 * logged, and no message is handled while the player is null.
 */
package com.brivelia.player.Media;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivelia.dev.common.logging.LogUtil2;

class PlayerEventHandler extends Handler {
	VlcMediaPlayer player;
	
	final VlcMediaPlayer owner;

	public PlayerEventHandler(VlcMediaPlayer playerInstance, VlcMediaPlayer paramTmpl) {
		this.owner = playerInstance;
		this.player = paramTmpl;
	}

	@Override
	public void handleMessage(Message msg) {
		VlcMediaPlayer player = this.player;
		if (player != null && this.player != null) {
			Bundle bundle = msg.getData();
			switch (bundle.getInt("event", 0)) {
			case 259:
				// Skipped while the duration is 0; the float data is truncated, so 45.7 is
				// delivered as 45 and posts 701.
				if(this.player != null && this.player.getDuration()!=0) {
					float value = bundle.getFloat("data");
					player.postBufferingUpdate(player, (int)(value));
					if (player.infoListener != null) {
						// 701: buffering started, 702: buffering finished
						if (value < 100) {
							player.postInfo(owner, 701, (int)value, null);
						}else {
							player.postInfo(owner, 702, (int)value, null);
						}
						
					}
				}
				
				break;
			case 260:
				LogUtil2.info("播放中.......................");
				this.player.postPrepared(player);
				this.player.postInfo(player, 702, 100, null);;
				break;
			case 261:
			case 262:
			case 274:
				break;
			case 266:
				if (this.player.errorListener != null) {
					VlcMediaPlayer vlcPlayer = this.player;
					vlcPlayer.postError(player, 1001, 0);
				}
				break;
			case 265:
				player.postCompletion();
				break;
			case 268:
				player.postInfo(player, 1004, 0, null);
				break;
			default:
				LogUtil2.warn(String.format("Event not handled (0x%x)",
				msg.getData().getInt("event")));
				break;
			}
			super.handleMessage(msg);
		}
	}
}
