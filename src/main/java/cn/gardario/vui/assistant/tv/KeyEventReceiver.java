/*
 * Turns virtual-key broadcasts into key presses for WindowService. While the controller's overlay
 * is not showing, each recognised action reaches service.onKey as a down event followed by an up
 * event, with a null dialog. While the overlay is showing, back dismisses it and the other keys
 * are dropped.
 */
package cn.gardario.vui.assistant.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import cn.gardario.common.util.LogUtil;

class KeyEventReceiver extends BroadcastReceiver {
	final WindowService service;

	KeyEventReceiver(WindowService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.w(WindowService.tag, intent.toString());
		// WindowService registers this receiver for every action in
		// VirtualKeyController.keyCodeMap, so the home and menu actions also arrive here; they
		// match no branch and are ignored.
		String action = intent.getAction();
		// Back is the one key that still acts while the overlay is up: it closes the overlay
		// instead of reaching onKey.
		if ("MSG_VIRTUAL_KEY_BACK".equals(action)) {
			if (!service.controller.isOverlayShowing()) {
				service.onKey(null, KeyEvent.KEYCODE_BACK, new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				service.onKey(null, KeyEvent.KEYCODE_BACK, new KeyEvent(
						KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else {
				service.controller.dismissOverlay();
			}
		} else if ("MSG_VIRTUAL_KEY_ENTER".equals(action)) {
			// Enter and the four directions use the same down-then-up pair, and nothing happens
			// for them while the overlay is showing.
			if (!service.controller.isOverlayShowing()) {
				service.onKey(null, KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
				service.onKey(null, KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(
						KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
			}
		} else if ("MSG_VIRTUAL_KEY_LEFT".equals(action)) {
			if (!service.controller.isOverlayShowing()) {
				service.onKey(null, KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
				service.onKey(null, KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(
						KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
			}
		} else if ("MSG_VIRTUAL_KEY_RIGHT".equals(action)) {
			if (!service.controller.isOverlayShowing()) {
				service.onKey(null, KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
				service.onKey(null, KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(
						KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
			}
		} else if ("MSG_VIRTUAL_KEY_UP".equals(action)) {
			if (!service.controller.isOverlayShowing()) {
				service.onKey(null, KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
				service.onKey(null, KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(
						KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
			}
		} else if ("MSG_VIRTUAL_KEY_DOWN".equals(action)) {
			if (!service.controller.isOverlayShowing()) {
				service.onKey(null, KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
				service.onKey(null, KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(
						KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
			}
		}
	}
}
