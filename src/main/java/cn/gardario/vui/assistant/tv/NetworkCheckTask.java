/*
 * A timer task that polls AssistantHelper.checkNetwork. It posts MSG_NETWORK_ON or MSG_NETWORK_OFF
 * to the service handler only when the result differs from service.networkReady.
 */
package cn.gardario.vui.assistant.tv;

import java.util.TimerTask;

import cn.gardario.vui.assistant.util.AssistantHelper;

class NetworkCheckTask extends TimerTask {
	final WindowService service;
	NetworkCheckTask(WindowService service) {
		this.service = service;
	}

	@Override
	public void run() {
		boolean isAvailable = AssistantHelper.checkNetwork(service, service.sessions);
		if (isAvailable) {
			// networkReady changes only when the handler processes the message, so a repeat post
			// before then just assigns the same value again.
			if (!service.networkReady) {
				service.timeoutHandler.sendEmptyMessage(WindowService.MSG_NETWORK_ON);
			}
		} else {
			if (service.networkReady) {
				service.timeoutHandler.sendEmptyMessage(WindowService.MSG_NETWORK_OFF);
			}
		}
	}
}
