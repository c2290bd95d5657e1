package cn.gardario.proguard;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Checks whether known hosts still run a TV server: each gets this vendor's header over UDP and
 * is reported (onResult) as there if it answers in time; onComplete ends the check.
 */
public class IpTester {
	private String sign;
	private HashMap params;
	private IpCallback callback;
	private volatile boolean running = false;
	int localPort;
	DatagramSocket socket;

	public IpTester(String sign) {
		this.sign = sign;
	}

	public void setCallback(IpCallback callback) {
		this.callback = callback;
	}

	public void setDeviceInfo(HashMap params) {
		this.params = params;
	}

	public void start(final int localPort, final int port, final ArrayList ips, final int timeout) {
		running = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; running && ips != null && i < ips.size(); i++)
					test((String) ips.get(i), port, timeout);
				if (running && callback != null)
					callback.onComplete();
				running = false;
			}
		}, "IpTester").start();
	}

	private void test(String ip, int port, int timeout) {
		HashMap header = null;
		try {
			socket = new DatagramSocket();
			localPort = socket.getLocalPort();
			socket.setSoTimeout(timeout);
			byte[] request = HeaderBuilder.buildHeader(sign, params).getBytes("UTF-8");
			socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(ip), port));
			DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
			socket.receive(packet);
			header = HeaderBuilder.parseHeader(new JSONObject(new String(packet.getData(), 0,
					packet.getLength(), "UTF-8")));
		} catch (IOException e) {
			header = null;
		} catch (org.json.JSONException e) {
			header = null;
		} finally {
			if (socket != null)
				socket.close();
		}
		if (callback != null)
			callback.onResult(ip, header, header != null);
	}

	public void stop() {
		// wakes a test still waiting for its reply
		if (running)
			new Thread(new StopPacketSender(this)).start();
		running = false;
	}
}
