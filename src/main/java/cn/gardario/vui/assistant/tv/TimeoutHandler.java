/*
 * Runs the service's delayed and cross-thread messages on the handler's looper: the timeout,
 * showing the overlay, voice detection and network changes.
 */
package cn.gardario.vui.assistant.tv;

import android.os.Handler;
import android.os.Message;

import cn.gardario.common.util.LogUtil;

class TimeoutHandler extends Handler {
	final WindowService service;

	TimeoutHandler(WindowService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The timeout branch only logs.
		case WindowService.MSG_TIMEOUT:
			LogUtil.w(WindowService.tag, "Auto stop service time out!");
			break;

		case WindowService.MSG_OVERLAY:
			service.controller.showOverlay();
			break;
		case WindowService.MSG_DETECT_VOICE:
			service.resetTimer();
			service.controller.hideOverlay();
			break;
		case WindowService.MSG_NETWORK_ON:
		case WindowService.MSG_NETWORK_OFF:
			// Both network messages share one branch, and the flag is set from the message that
			// arrived; for example, MSG_NETWORK_OFF gives false.
			service.networkReady = msg.what == WindowService.MSG_NETWORK_ON;
			service.updateNetworkStatus(service.networkReady);
			break;
		}
	}
}
