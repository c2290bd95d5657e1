package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.gardario.preference.ControlPreference;
import cn.gardario.preference.VuiConfig;
import cn.gardario.vui.control.IControlListener;
import cn.gardario.vui.control.IControlOperate;
import cn.gardario.vui.remote.DeviceChannel;
import cn.gardario.vui.remote.RemoteController;
import cn.gardario.vui.util.ControlKey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The remote control on this machine's loopback: one RecognizerTalk as the TV (server), one as the
 * phone (control). VuiConfig.vuiType is one value per process, so it is set to the side that
 * sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteControlTest {
	static final String LOOPBACK = InetAddress.getLoopbackAddress().getHostAddress();
	Application app;
	RecognizerTalk tv;
	RecognizerTalk phone;
	DeviceChannel server;
	IControlOperate control;
	BlockingQueue tvHeard = new LinkedBlockingQueue();
	BlockingQueue phoneHeard = new LinkedBlockingQueue();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		VuiConfig.vuiType = "VUI_TYPE_SERVER";
		tv = new RecognizerTalk(app);
		tv.init();
		server = (DeviceChannel) tv.getServerOperator();
		tvServer().setServerListener(new RemoteController() {
			public void onStartMachine() { tvHeard.add("start"); }
			public void onStopMachine() { tvHeard.add("stop"); }
			public void onKeyAction(ControlKey key) { tvHeard.add("key:" + key); }
			public void onClientConnected(String host) { tvHeard.add("connected:" + host); }
			public void onStartFailed(int code, String message) { tvHeard.add("failed:" + code); }
			public void onChannelOperation(String action, String value) { tvHeard.add("channel:" + action + "/" + value); }
			public void onClientDisconnected(String host) { tvHeard.add("disconnected:" + host); }
			public void onVolumeOperation(String action, String value) { tvHeard.add("volume:" + action + "/" + value); }
			public void onCustomData(String data) { tvHeard.add("data:" + data); }
		});
		VuiConfig.vuiType = "VUI_TYPE_CONTROL";
		phone = new RecognizerTalk(app);
		phone.init();
		control = (IControlOperate) phone.getControlOperator();
		phoneControl().setControlListener(new IControlListener() {
			public void onScannerResult(String host, String name) { phoneHeard.add("found:" + host); }
			public void onCheckResult(String ip, boolean exist, String name) { phoneHeard.add("check:" + ip + "=" + exist); }
			public void onTestEnd() { phoneHeard.add("checkEnd"); }
			public void onConnectResult(int result) { phoneHeard.add("connect:" + result); }
			public void onDisconnect(int result) { phoneHeard.add("lost:" + result); }
			public void onControlDone(ControlKey key) { phoneHeard.add("done:" + key); }
			public void onVolumeDone(String type, String value) { phoneHeard.add("volumeDone:" + type + "/" + value); }
			public void onChannelDone(String type, String name) { phoneHeard.add("channelDone:" + type + "/" + name); }
			public void onStartMachine() { phoneHeard.add("start"); }
			public void onStopMachine() { phoneHeard.add("stop"); }
			public void onReceivedCustomDataFromServer(String message) { phoneHeard.add("data:" + message); }
		});
	}

	@After
	public void tearDown() {
		phoneControl().disconnect();
		tvServer().stopServer();
		VuiConfig.vuiType = "VUI_TYPE_SERVER";
	}

	DeviceChannel tvServer() {
		return server;
	}

	IControlOperate phoneControl() {
		return control;
	}

	/** Waits up to 5 s for the event, letting the main looper run; earlier events are dropped. */
	static void expect(BlockingQueue heard, String event) throws Exception {
		List seen = new ArrayList();
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Object e = heard.poll(50, TimeUnit.MILLISECONDS);
			if (event.equals(e))
				return;
			if (e != null)
				seen.add(e);
		}
		throw new AssertionError("no " + event + " in " + seen);
	}

	/** A discovery request as the phone's scanner sends it; the reply, or null. */
	static String probe(String sign) throws Exception {
		DatagramSocket socket = new DatagramSocket();
		try {
			socket.setSoTimeout(1000);
			byte[] request = HeaderBuilder.buildHeader(sign, null).getBytes("UTF-8");
			socket.send(new DatagramPacket(request, request.length, InetAddress.getLoopbackAddress(),
					ControlPreference.CONTROL_PORT));
			DatagramPacket reply = new DatagramPacket(new byte[1024], 1024);
			socket.receive(reply);
			return new String(reply.getData(), 0, reply.getLength(), "UTF-8");
		} catch (java.net.SocketTimeoutException e) {
			return null;
		} finally {
			socket.close();
		}
	}

	void startTv() throws Exception {
		tvServer().startServer();
		long end = System.currentTimeMillis() + 5000;
		while (probe(VuiConfig.vendor) == null && System.currentTimeMillis() < end)
			Thread.sleep(100);
	}

	@Test
	public void tvServerAnswersDiscoveryAndAcceptsUntilStopped() throws Exception {
		startTv();
		JSONObject reply = new JSONObject(probe(VuiConfig.vendor));
		assertEquals(VuiConfig.vendor, reply.getString("sign"));
		assertTrue(reply.has("UUID"));
		// another vendor's phone gets no answer, nor one that sends the built-in sign
		assertEquals(null, probe("other"));
		assertEquals(null, probe("CCC095D7"));
		new Socket(LOOPBACK, ControlPreference.CONTROL_PORT).close();
		tvServer().stopServer();
		Thread.sleep(300);
		assertEquals(null, probe(VuiConfig.vendor));
		try {
			new Socket(LOOPBACK, ControlPreference.CONTROL_PORT).close();
			throw new AssertionError("still accepting");
		} catch (ConnectException e) {
		}
	}

	@Test
	public void phoneFindsConnectsAndCommandsTheTv() throws Exception {
		startTv();
		ArrayList ips = new ArrayList();
		ips.add(LOOPBACK);
		phoneControl().startCheckIps(ips);
		expect(phoneHeard, "check:" + LOOPBACK + "=true");
		phoneControl().connect(LOOPBACK);
		expect(phoneHeard, "connect:0");
		expect(tvHeard, "connected:" + LOOPBACK);
		// a frame without a type is passed over; the keys after it still arrive
		phone.controlSocket.send("hello");
		ControlKey[] keys = ControlKey.values();
		for (int i = 0; i < keys.length; i++) {
			phoneControl().doControl(keys[i]);
			expect(phoneHeard, "done:" + keys[i]);
			expect(tvHeard, "key:" + keys[i]);
		}
		phoneControl().doVolume("up", "5");
		expect(phoneHeard, "volumeDone:up/5");
		expect(tvHeard, "volume:up/5");
		phoneControl().doChannel("switch", "中央五台");
		expect(phoneHeard, "channelDone:switch/中央五台");
		expect(tvHeard, "channel:switch/中央五台");
		phoneControl().sendCustomDataToServer("search:足球");
		expect(tvHeard, "data:search:足球");
		VuiConfig.vuiType = "VUI_TYPE_SERVER";
		tvServer().writeText("chat:你好");
		expect(phoneHeard, "data:chat:你好");
	}

	/** The scanner finds the TV by UDP broadcast and by UPnP; the TV leaves the UPnP list when it stops. */
	@Test
	public void phoneScannerFindsTheTv() throws Exception {
		startTv();
		shadowOf(Looper.getMainLooper()).idle();
		String ip = NetworkUtil.getIpAddress(app);
		phoneControl().startScanner();
		expect(phoneHeard, "found:" + ip);
		expect(phoneHeard, "found:" + ip);
		for (int i = 0; i < 50 && phone.controlMonitor.devices.isEmpty(); i++)
			Thread.sleep(100);
		assertEquals("[" + ip + "]", phone.controlMonitor.devices.toString());
		tvServer().stopServer();
		for (int i = 0; i < 50 && !phone.controlMonitor.devices.isEmpty(); i++)
			Thread.sleep(100);
		assertTrue(phone.controlMonitor.devices.isEmpty());
		phoneControl().stopScanner();
	}

	@Test
	public void aForeignSignIsRefusedAtTheHandshake() throws Exception {
		startTv();
		for (String sign : new String[] {"other", "CCC095D7"}) {
			RcClient other = new RcClient(sign);
			other.setParams(new java.util.HashMap());
			final BlockingQueue heard = new LinkedBlockingQueue();
			other.connect(LOOPBACK, ControlPreference.CONTROL_PORT, new IpCallback() {
				public void onStart() {}
				public void onProgress(int result) { heard.add("lost:" + result); }
				public void onError(int result, String msg) { heard.add("connect:" + result); }
				public void onFound(int result, String host, java.util.HashMap map) {}
				public void onTimeout(long time) {}
				public void onHost(String msg) {}
				public void onResult(String ip, java.util.HashMap map, boolean exist) {}
				public void onComplete() {}
			});
			expect(heard, "connect:0");
			other.send("{\"type\":\"PROTOCAL_BACK_ACTION\"}");
			expect(heard, "lost:-130005");
			assertTrue(tvHeard.toString(), !tvHeard.contains("key:Back"));
		}
	}

	/** A phone that answers the TV's 3.0 heartbeat once and then goes quiet is dropped by the TV. */
	@Test
	public void tvDropsAPhoneThatStopsBeating() throws Exception {
		tv.serverSocket.setHandshakeTimeout(500);
		startTv();
		Socket quietPhone = new Socket(LOOPBACK, ControlPreference.CONTROL_PORT);
		expect(tvHeard, "connected:" + LOOPBACK);
		// the session takes the server's timeout just after it starts
		Thread.sleep(200);
		new DataOutputStream(quietPhone.getOutputStream()).writeUTF("##HEADER##"
				+ HeaderBuilder.buildHeader(VuiConfig.vendor, null) + "##CONTENT####HB3.0##");
		expect(tvHeard, "disconnected:" + LOOPBACK);
		quietPhone.close();
	}

	/**
	 * A stand-in TV that reads the phone's frames, answers the first 3.0 heartbeat and then goes
	 * quiet: the phone's heartbeat timeout drops the link and connects again; once the TV is gone,
	 * the phone is told it lost it.
	 */
	@Test
	public void heartbeatTimeoutNoticesALostServer() throws Exception {
		phone.controlSocket.setCheckTimeout(500);
		phone.controlSocket.setHeartbeatInterval(100);
		ServerSocket quietTv = new ServerSocket();
		quietTv.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), ControlPreference.CONTROL_PORT));
		quietTv.setSoTimeout(5000);
		phoneControl().connect(LOOPBACK);
		Socket link = quietTv.accept();
		link.setSoTimeout(5000);
		DataInputStream in = new DataInputStream(link.getInputStream());
		String frame = in.readUTF();
		// framing: a JSON header with the sign and the device, then the content
		assertTrue(frame, frame.startsWith("##HEADER##{"));
		String header = frame.substring("##HEADER##".length(), frame.indexOf("##CONTENT##"));
		assertEquals(VuiConfig.vendor, new JSONObject(header).getString("sign"));
		for (int i = 0; i < 50 && !frame.contains("##CONTENT####HB3.0##"); i++)
			frame = in.readUTF();
		new DataOutputStream(link.getOutputStream()).writeUTF(frame.substring(frame.indexOf("##HB3.0##")));
		expect(phoneHeard, "connect:0");
		// no answer to the next heartbeat: the phone connects again
		quietTv.accept().close();
		quietTv.close();
		link.close();
		expect(phoneHeard, "lost:-130004");
	}
}
