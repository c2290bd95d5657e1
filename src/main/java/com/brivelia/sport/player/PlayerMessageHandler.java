/*
 * Performs the player activity's UI steps for four message codes: code 0 hands a resolved URL to
 * the video view, 1 installs the loaded sets as a pager panel and starts the match load, 2 shows
 * the loading dialog, and 3 shows an error toast and closes the activity. SetLoadTask posts code 1
 * and UrlParseTask posts codes 0 and 3, so their results reach the activity through this handler.
 */
package com.brivelia.sport.player;

import android.os.Handler;
import android.os.Message;

import com.brivelia.dev.common.logging.TaskExecutor;
import com.brivelia.dev.common.widget.NoticeToast;
import com.brivelia.player.controller.SetsPager;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.topic.TopicItemBean;
import com.brivelia.sport.browse.variety.VarietyBean;
import com.brivelia.sport.util.SportLog;

class PlayerMessageHandler extends Handler {

	final SportPlayerActivity activity;
	
	PlayerMessageHandler(SportPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// play url parsed
		case 0:
			SportLog.info("SportPlayerActivity", "URL_PARSED");
			String url = (String) msg.obj;
			activity.videoView.setDataSource(url, null);
			break;
		// play sets loaded
		case 1:
			int size = 0;
			if (activity.playData instanceof VarietyBean) {
				// Page size for the sets pager: 8 for variety data, 10 for topic data, 0 for
				// anything else.
				size = 8;
			} else if (activity.playData instanceof TopicItemBean) {
				size = 10;
			}
			if (activity.varietySets != null) {
				activity.setsAdapter = new SetsPager(activity, size);
				activity.setsAdapter.setAdapter(activity);
				activity.setsAdapter.setItems(activity.varietySets,
						activity.varietySetIndex);
				activity.controlPanel.addPanel("sets",
						activity.setsAdapter);
				SportLog.error("SportPlayerActivity",
						"VARIETY_SET_GETTED");

			}
			// Runs whether or not any sets were loaded.
			TaskExecutor.execute(activity.matchLoadCallback);
			break;
		// show loading
		case 2:
			activity.loadingDialog.show(activity);
			break;
		// play error
		case 3:
			NoticeToast.makeText(activity, R.string.player_error, 3000).show();
			activity.finish();
			break;
		default:
			break;
		}
	}

}
