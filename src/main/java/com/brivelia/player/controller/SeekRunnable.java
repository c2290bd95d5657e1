/*
 * Performs a debounced seek half a second after the last seek bar change, then restarts the
 * panel's one-second progress refresh.
 */
package com.brivelia.player.controller;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.logging.LogUtil2;

 class SeekRunnable implements Runnable {
	final SeekPanel panel;

	SeekRunnable(SeekPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// A change that ends where it began only marks seeking idle, which stops updateProgress
		// from moving the bar.
		if (panel.seekTarget == panel.seekOrigin) {
			panel.seekIdle = true;
		} else {
			if (panel.player != null) {
				// Targets at or past the end are clamped to the duration.
				if (panel.seekTarget >= panel.player.getDuration()) {
					panel.seekTarget = (int) panel.player.getDuration();
				}
				panel.player.seekTo(panel.seekTarget);
				LogUtil2.info("seekchanged-------------------");
				panel.hideControls();
				try {
					JSONObject json = new JSONObject();
					// Records the distance, for example 30000 for a seek from 10000 to 40000,
					// along with the title and a label chosen by direction.
					json.put("film_seek_time",
							Math.abs(panel.seekTarget - panel.seekOrigin));
					json.put("film_name", panel.player.getPlayTitle());
					json.put("film_seek_type", panel.seekTarget > panel.seekOrigin ? "快进"
							: "回退");
					PageAnalytics.trackEventData(panel.getContext(),
							"vod_action_seek", json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			panel.seekIdle = false;
		}
		panel.handler.sendEmptyMessageDelayed(17,
				1000);
	}
}
