/*
 * Shows msg.obj as a long Toast, using service.instance as the context, on the thread whose looper
 * this handler uses. A null obj is shown as "null" because of the string concatenation.
 */
package cn.gardario.vui.assistant.tv.talk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class TalkToastHandler extends Handler {
	final TalkService service;

	TalkToastHandler(TalkService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(service.instance, msg.obj + "", Toast.LENGTH_LONG).show();
	}
}
