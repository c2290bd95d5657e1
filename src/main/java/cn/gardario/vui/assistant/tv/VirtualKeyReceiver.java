/*
 * Routes broadcasts to VirtualKeyController. The custom-data action carries home or menu in its
 * data extra; any other action is looked up in keyCodeMap.
 */
package cn.gardario.vui.assistant.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VirtualKeyReceiver extends BroadcastReceiver {

	final VirtualKeyController controller;

	VirtualKeyReceiver(VirtualKeyController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("PROTOCAL_CUSTOMER_DATA".equals(action)) {
			String data = intent.getStringExtra("data");
			if ("key:home".equals(data)) {
				controller.goHome();
			} else if ("key:menu".equals(data)) {
				// 82 is the menu code, the same value keyCodeMap gives MSG_VIRTUAL_KEY_MENU.
				controller.dispatchKey(82);
			}
		} else {
			try {
				// An action missing from the map yields null, and unboxing it throws; the
				// exception is caught, so the broadcast is ignored.
				controller.dispatchKey((Integer)VirtualKeyController.keyCodeMap.get(action));
			} catch (Exception e) {

			}
		}
	}
}
