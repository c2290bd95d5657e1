/*
 * Holds the state shared with UdpReceiveThread. start sets running and the port, then launches the
 * thread, which creates the socket and the packet. stop clears running, sends a stop datagram to
 * that port on the loopback address so a blocked receive returns, and then closes the socket.
 */
package cn.gardario.proguard;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;

public class UdpScanner {

	DatagramSocket socket;
	DatagramPacket packet;
	int port;
	boolean running;
	String sign;
	HashMap params;
	ServiceListener listener;

	public UdpScanner(String s, HashMap hashmap, ServiceListener servicelistener) {
		sign = s;
		params = hashmap;
		listener = servicelistener;
	}

	public void stop() {
		running = false;
		try {
			byte abyte0[] = "#STOP#".getBytes("UTF-8");
			DatagramPacket datagrampacket = new DatagramPacket(abyte0, abyte0.length);
			datagrampacket.setPort(port);
			datagrampacket.setAddress(InetAddress.getByName("127.0.0.1"));
			// the socket is created by the receive thread and may not exist yet
			if (socket != null)
				socket.send(datagrampacket);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (socket != null)
			socket.close();
	}

	public void start(int i) {
		running = true;
		port = i;
		(new UdpReceiveThread(this)).start();
	}
}
