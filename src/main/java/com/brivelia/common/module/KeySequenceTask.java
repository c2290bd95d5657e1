/*
 * Runs on BaseActivity's handler 300 ms after the last F10 press and maps the press count to a
 * configured vkey action. With no stored vkeys it opens the settings screen. Counts 1, 2 and 3
 * look up "singer", "double" and "three" and pass the entry to dispatchAction, or open settings if
 * that key is absent; four or more presses only show a toast. keyPressCount is reset to zero in
 * every branch so the next sequence starts fresh.
 */
package com.brivelia.common.module;

import android.widget.Toast;

import com.brivelia.player.StringIds;

import java.util.HashMap;

class KeySequenceTask implements Runnable {
	final BaseActivity activity;

	KeySequenceTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, VkeyInfo> vkeys = VkeyStore.loadVkeyMap(activity.getApplicationContext());
		if (vkeys == null || vkeys.isEmpty()) {
			AppLauncher.startActivityByAction(activity.getApplication(), "myvst.intent.action.SettingVActivity");
			activity.keyPressCount = 0;
		} else {
			// The count is read here, on the handler's thread, the same thread that increments it
			// in dispatchKeyEvent.
			switch (activity.keyPressCount) {
			case 1: {
				if (vkeys.containsKey("singer")) {
					VkeyInfo info = vkeys.get("singer");
					activity.dispatchAction("singer", info);
				} else {
					AppLauncher.startActivityByAction(activity.getApplication(), "myvst.intent.action.SettingVActivity");
				}
				break;
			}
			case 2: {
				if (vkeys.containsKey("double")) {
					VkeyInfo info = vkeys.get("double");
					activity.dispatchAction("double", info);
				} else {
					AppLauncher.startActivityByAction(activity.getApplication(), "myvst.intent.action.SettingVActivity");
				}
				break;
			}
			case 3: {
				if (vkeys.containsKey("three")) {
					VkeyInfo info = vkeys.get("three");
					activity.dispatchAction("three", info);
				} else {
					AppLauncher.startActivityByAction(activity.getApplication(), "myvst.intent.action.SettingVActivity");
				}
				break;
			}
			default: {
				Toast.makeText(activity, StringIds.press_too_fast_for, Toast.LENGTH_LONG).show();
				break;
			}

			}
			activity.keyPressCount = 0;
		}
	}
}
