/*
 * Handles remote-controller events on the TV side. Machine start and stop and client connect and
 * disconnect go to service.instance. Start failures become toasts through service.toastHandler.
 * Navigation keys become either injected key events or direct instance calls, depending on the
 * KEY_SERVER_ACTIVE preference set by TalkActionReceiver. Custom data strings are dispatched by
 * prefix to search, channel opening, muting, a chat broadcast, or a generic data broadcast.
 */
package cn.gardario.vui.assistant.tv.talk;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.assistant.tv.common.TvActionHelper;
import cn.gardario.vui.remote.RemoteController;
import cn.gardario.vui.util.ControlKey;

class TalkTvControlCallback implements RemoteController {
	final TalkService service;

	TalkTvControlCallback(TalkService service) {
		this.service = service;
	}

	@Override
	public void onStartMachine() {
		service.instance.onRemoteStart();
	}

	@Override
	public void onStartFailed(int code, String obj) {
		LogUtil.d("TalkService", "onError   " + code);
		// The failure code is only logged. Only obj is shown, posted through the handler so that
		// the Toast is created on the handler's thread.
		Message message = new Message();
		message.obj = obj;
		service.toastHandler.sendMessage(message);
	}

	@Override
	public void onClientConnected(String str) {
		// A connect event is forwarded to onRemoteSend, and a disconnect event, below, to
		// onRemoteQuery.
		service.instance.onRemoteSend(str);
	}

	@Override
	public void onStopMachine() {
		service.instance.onRemoteStop();
	}

	@Override
	public void onClientDisconnected(String str) {
		service.instance.onRemoteQuery(str);
	}

	@Override
	public void onKeyAction(ControlKey key) {
		// The preference is read again for every key, so a SERVER_ACTIVE broadcast takes effect on
		// the next press. When the flag is true, service.sendKeyEvent injects the matching
		// KeyEvent code; when it is false, the instance's press method runs instead.
		if (key.equals(ControlKey.Back)) {
			if (service.preference.getBoolean("KEY_SERVER_ACTIVE", false)) {
				service.sendKeyEvent(KeyEvent.KEYCODE_BACK);
			} else {
				service.instance.pressBack();
			}
		} else if (key.equals(ControlKey.Center)) {
			if (service.preference.getBoolean("KEY_SERVER_ACTIVE", false)) {
				service.sendKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER);
			} else {
				service.instance.pressCenter();
			}
		} else if (key.equals(ControlKey.Down)) {
			if (service.preference.getBoolean("KEY_SERVER_ACTIVE", false)) {
				service.sendKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN);
			} else {
				service.instance.pressDown();
			}
		} else if (key.equals(ControlKey.Left)) {
			if (service.preference.getBoolean("KEY_SERVER_ACTIVE", false)) {
				service.sendKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT);
			} else {
				service.instance.pressLeft();
			}
		} else if (key.equals(ControlKey.Right)) {
			if (service.preference.getBoolean("KEY_SERVER_ACTIVE", false)) {
				service.sendKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT);
			} else {
				service.instance.pressRight();
			}
		} else if (key.equals(ControlKey.Up)) {
			if (service.preference.getBoolean("KEY_SERVER_ACTIVE", false)) {
				service.sendKeyEvent(KeyEvent.KEYCODE_DPAD_UP);
			} else {
				service.instance.pressUp();
			}
		} else if (key.equals(ControlKey.Home) || key.equals(ControlKey.Menu)) {
			// the app's VirtualKeyController takes these as custom data
			onCustomData(key.equals(ControlKey.Home) ? "key:home" : "key:menu");
		}
	}

	/**
	 * Channel operations are ignored here. Channel switching arrives as "channel:" custom data
	 * instead.
	 */
	@Override
	public void onChannelOperation(String str, String arg) {

	}

	@Override
	public void onVolumeOperation(String action, String volume) {
		LogUtil.d("TalkService", "onVolumeDone   action: " + action + "volume : " + volume);
	}

	@Override
	public void onCustomData(String str) {
		// Prefixes are tested in order, and replaceFirst strips only the prefix. For example,
		// "search:abc" searches for "abc". Strings that match none of the prefixes, such as the
		// "key:home" or "key:menu" strings sent by onKeyAction, reach the final generic broadcast.
		if (str.startsWith("search:")) {
			TvActionHelper.search(service, str.replaceFirst("search:", ""));
		} else if (str.startsWith("channel:")) {
			// Example traces: "channel:0" opens channel zero and returns. "channel:1", any number
			// above 8, or any number while the top activity is that player class opens the named
			// channel. Otherwise 2 through 5 call openChannelType with "2", "1", "3" and "4"
			// respectively, 6 through 8 start fixed activity actions, and negative numbers reach
			// the default case, which does nothing.
			int chapter = Integer.parseInt(str.replaceFirst("channel:", ""));
			if (chapter == 0) {
				service.openChannelZero();
				return;
			}
			if ((chapter == 1) || (chapter > 8) || ("net.myvst.v2.newplayer.VstPlayer".equals(TvActionHelper.getTopActivity(service
					.getApplicationContext()).getClassName()))) {
				TvActionHelper.openChannel(service,
						TvActionHelper.parseChannel(TvActionHelper.getChannelName(service.getApplicationContext(), chapter)));
				return;
			}
			switch (chapter) {
			case 2:
				service.openChannelType("2");
				break;
			case 3:
				service.openChannelType("1");
				break;
			case 4:
				service.openChannelType("3");
				break;
			case 5:
				service.openChannelType("4");
				break;
			case 6:
				service.startActivityAction("myvst.intent.action.SportsAllActivity");
				break;
			case 7:
				service.startActivityAction("myvst.intent.action.CompatiblePlayer");
				break;
			case 8:
				service.startActivityAction("myvst.intent.action.TopicListActivity");
				break;
			default:
				break;
			}
		} else if (str.startsWith("volume:")) {
			String mute = str.replaceFirst("volume:", "");
			// Only exactly "0" mutes. Any other suffix, including an empty one, unmutes.
			if ("0".equals(mute)) {
				TalkService.setMute(service, true);
			} else {
				TalkService.setMute(service, false);
			}
		} else if (str.startsWith("chat:")) {
			// The text after "chat:" is sent in the "msg" extra of a fixed broadcast action.
			Intent action = new Intent("com.brivelia.action.Push.PopupScreen.SENDMSG");
			action.putExtra("msg", str.replaceFirst("chat:", ""));
			service.sendBroadcast(action);
		} else {
			// Unmatched data is broadcast unchanged, including any prefix it has, in the "data"
			// extra under the PROTOCAL_CUSTOMER_DATA action.
			Intent intent = new Intent();
			intent.setAction("PROTOCAL_CUSTOMER_DATA");
			intent.putExtra("data", str);
			service.sendBroadcast(intent);
		}
	}
}
