package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds TV servers: broadcasts this vendor's header over UDP and reports each reply (onFound
 * with 6) until stopped.
 */
public class IpScanner {
	private String sign;
	private HashMap params;
	private IpCallback callback;
	private DatagramSocket socket;
	private volatile boolean running = false;
	private volatile Thread worker;

	public IpScanner(String sign) {
		this.sign = sign;
	}

	public void setCallback(IpCallback callback) {
		this.callback = callback;
	}

	public void setDeviceInfo(HashMap params) {
		this.params = params;
	}

	public synchronized void start(final String localIp, final int port) {
		stop();
		running = true;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				scan(port);
			}
		}, "IpScanner");
		worker.start();
	}

	private void scan(int port) {
		try {
			DatagramSocket socket = new DatagramSocket();
			synchronized (this) {
				if (Thread.currentThread() != worker) {
					socket.close();
					return;
				}
				this.socket = socket;
			}
			socket.setBroadcast(true);
			socket.setSoTimeout(1000);
			byte[] request = HeaderBuilder.buildHeader(sign, params).getBytes("UTF-8");
			socket.send(new DatagramPacket(request, request.length,
					InetAddress.getByName("255.255.255.255"), port));
			if (callback != null)
				callback.onStart();
			DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
			while (running) {
				try {
					socket.receive(packet);
				} catch (java.net.SocketTimeoutException e) {
					socket.send(new DatagramPacket(request, request.length,
							InetAddress.getByName("255.255.255.255"), port));
					continue;
				}
				String reply = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
				try {
					HashMap header = HeaderBuilder.parseHeader(new JSONObject(reply));
					if (callback != null)
						callback.onFound(6, packet.getAddress().getHostAddress(), header);
				} catch (JSONException e) {
					LogUtil.w("IpScanner", "not a reply: " + reply);
				}
			}
		} catch (SocketException e) {
			if (Thread.currentThread() == worker && callback != null)
				callback.onError(-130006, e.toString());
		} catch (IOException e) {
			if (callback != null)
				callback.onError(-130006, e.toString());
		}
	}

	public synchronized void stop() {
		running = false;
		worker = null;
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}
}
