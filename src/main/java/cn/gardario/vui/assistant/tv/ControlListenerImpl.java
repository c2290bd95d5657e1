/*
 * Forwards window-control events to WindowService, which hands this listener to its controller in
 * onCreate. The events cover timer reset and cancel, network status, and the phone remote
 * connecting or disconnecting.
 */
package cn.gardario.vui.assistant.tv;

import android.widget.Toast;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.assistant.tv.common.WindowControlListener;

class ControlListenerImpl implements WindowControlListener {
	
	final WindowService service;

	ControlListenerImpl(WindowService service) {
		this.service = service;
	}

	@Override
	public void onResetTimer() {
		LogUtil.w(WindowService.tag, "onResetTimer");
		service.resetTimer();
	}

	@Override
	public void onNetworkStatus(boolean available) {
		service.updateNetworkStatus(available);
	}

	@Override
	public void onCancelTimer() {
		LogUtil.w(WindowService.tag, "onCancelTimer");
		service.cancelTimer();
	}

	@Override
	public void onRemoteConnected() {
		Toast.makeText(service, "手机遥控器已连接", Toast.LENGTH_SHORT).show();
		// The binder's isConnected call reads this flag back, so remote clients see the connection
		// state.
		service.remoteConnected = true;
	}

	@Override
	public void onRemoteDisconnected() {
		service.remoteConnected = false;
	}
	
}
