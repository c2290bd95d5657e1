package cn.gardario.vui.assistant.tv.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import cn.gardario.preference.VuiConfig;
import cn.gardario.proguard.RecognizerTalk;
import cn.gardario.vui.assistant.tv.VuiVoiceHandleActivity;
import cn.gardario.vui.control.IControlListener;
import cn.gardario.vui.control.IControlOperate;
import cn.gardario.vui.remote.DeviceChannel;
import cn.gardario.vui.remote.RemoteController;
import cn.gardario.vui.util.ControlKey;

import com.brivelia.sport.Host;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The remote control as the TV app and the phone run it, on this machine's loopback; the talk
 * service's CONTROL_ and SERVER_ actions drive it. VuiConfig.vuiType is one value per process,
 * so it is set to the side that sends.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkRemoteControlTest {
	static final String LOOPBACK = InetAddress.getLoopbackAddress().getHostAddress();
	final Application app = RuntimeEnvironment.getApplication();
	DeviceChannel tvServer;

	@After
	public void tearDown() {
		VuiConfig.vuiType = "VUI_TYPE_SERVER";
		if (tvServer != null)
			tvServer.stopServer();
	}

	/** A page of the app that notes the keys it gets. */
	public static class Page extends VuiVoiceHandleActivity {
		List keys = new ArrayList();

		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_UP)
				keys.add(Integer.valueOf(event.getKeyCode()));
			return super.dispatchKeyEvent(event);
		}

		@Override
		public void startActivity(Intent intent) {
			if (intent.hasCategory(Intent.CATEGORY_HOME))
				keys.add(Integer.valueOf(KeyEvent.KEYCODE_HOME));
		}
	}

	static boolean until(Host host, List list, Object item) throws Exception {
		for (int i = 0; i < 50 && !list.contains(item); i++)
			host.run(100);
		return list.contains(item);
	}

	@Test
	public void phoneKeysAndDataReachTheTvApp() throws Exception {
		VuiConfig.vuiType = "VUI_TYPE_SERVER";
		Host host = new Host();
		Page page = (Page) host.start(new Intent(app, Page.class));
		host.run(500);
		host.broadcast("cn.gardario.intent.action.SERVER_START_TO_TV");
		host.run(1000);
		tvServer = TalkService.controlServer;

		VuiConfig.vuiType = "VUI_TYPE_CONTROL";
		RecognizerTalk phone = new RecognizerTalk(app);
		phone.init();
		IControlOperate control = (IControlOperate) phone.getControlOperator();
		final List heard = new ArrayList();
		control.setControlListener(new IControlListener() {
			public void onScannerResult(String host, String name) {}
			public void onCheckResult(String ip, boolean exist, String name) {}
			public void onTestEnd() {}
			public void onConnectResult(int result) { heard.add("connect:" + result); }
			public void onDisconnect(int result) { heard.add("lost:" + result); }
			public void onControlDone(ControlKey key) {}
			public void onVolumeDone(String type, String value) {}
			public void onChannelDone(String type, String channelName) {}
			public void onStartMachine() {}
			public void onStopMachine() {}
			public void onReceivedCustomDataFromServer(String message) { heard.add("data:" + message); }
		});
		control.connect(LOOPBACK);
		assertTrue(heard.toString(), until(host, heard, "connect:0"));
		// Back last: it ends the page
		ControlKey[] keys = {ControlKey.Center, ControlKey.Up, ControlKey.Down, ControlKey.Left,
				ControlKey.Right, ControlKey.Menu, ControlKey.Home, ControlKey.Back};
		int[] codes = {KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MENU,
				KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK};
		for (int i = 0; i < keys.length; i++) {
			control.doControl(keys[i]);
			assertTrue(keys[i] + " " + page.keys, until(host, page.keys, Integer.valueOf(codes[i])));
		}

		VuiConfig.vuiType = "VUI_TYPE_SERVER";
		host.broadcast("cn.gardario.intent.action.SERVER_SEND_DATA_TO_CONTROL_TO_TV?KEY_CUSTOM_DATA=chat:你好");
		assertTrue(heard.toString(), until(host, heard, "data:chat:你好"));
		host.broadcast("cn.gardario.intent.action.SERVER_STOP_TO_TV");
		assertTrue(heard.toString(), until(host, heard, "lost:-130004"));
	}

	@Test
	public void controlActionsDriveThePhoneSide() throws Exception {
		VuiConfig.vuiType = "VUI_TYPE_SERVER";
		Host host = new Host();
		RecognizerTalk tv = new RecognizerTalk(app);
		tv.init();
		final List heard = new ArrayList();
		DeviceChannel server = tvServer = (DeviceChannel) tv.getServerOperator();
		server.setServerListener(new RemoteController() {
			public void onStartMachine() { heard.add("start"); }
			public void onStopMachine() { heard.add("stop"); }
			public void onKeyAction(ControlKey key) { heard.add("key:" + key); }
			public void onClientConnected(String host) { heard.add("connected"); }
			public void onStartFailed(int code, String message) {}
			public void onChannelOperation(String action, String value) { heard.add("channel:" + action + "/" + value); }
			public void onClientDisconnected(String host) { heard.add("disconnected"); }
			public void onVolumeOperation(String action, String value) { heard.add("volume:" + action + "/" + value); }
			public void onCustomData(String data) { heard.add("data:" + data); }
		});
		server.startServer();
		VuiConfig.vuiType = "VUI_TYPE_CONTROL";
		Robolectric.buildService(TalkService.class).create();
		String a = "cn.gardario.intent.action.";
		app.sendBroadcast(new Intent(a + "CONTROL_CONNECT_TO_TV").putExtra("KEY_IP", LOOPBACK));
		assertTrue(heard.toString(), until(host, heard, "connected"));
		app.sendBroadcast(new Intent(a + "CONTROL_CONTROL_TO_TV").putExtra("KEY_CONTROL_TYPE", ControlKey.Left));
		app.sendBroadcast(new Intent(a + "CONTROL_VOLUME_TO_TV").putExtra("KEY_ACTION", "down").putExtra("KEY_VOLUME", "3"));
		app.sendBroadcast(new Intent(a + "CONTROL_CHANNEL_TO_TV").putExtra("KEY_ACTION", "switch").putExtra("KEY_PARAM", "CCTV5"));
		app.sendBroadcast(new Intent(a + "CONTROL_SEND_DATA_TO_SERVER_TO_TV").putExtra("KEY_CUSTOM_DATA", "search:nba"));
		app.sendBroadcast(new Intent(a + "CONTROL_START_MACHINE_TO_TV"));
		assertTrue(heard.toString(), until(host, heard, "start"));
		assertEquals("[connected, key:Left, volume:down/3, channel:switch/CCTV5, data:search:nba, start]", heard.toString());
		app.sendBroadcast(new Intent(a + "CONTROL_DISCONNECT_TO_TV"));
		assertTrue(heard.toString(), until(host, heard, "disconnected"));
	}
}
