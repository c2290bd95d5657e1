/*
 * Answers UDP discovery datagrams on the scanner's port until the scanner stops running. The scan
 * marker gets the fixed receive reply. For a JSON request, its sign field is used; otherwise the
 * raw text is the sign. HeaderBuilder builds the reply from that sign when it equals the scanner's
 * sign, or when the scanner's sign is one of two fixed literals. Replies go back to the sender's
 * address and port.
 */
package cn.gardario.proguard;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import org.json.JSONException;
import org.json.JSONObject;

public class UdpReceiveThread extends Thread {
	final UdpScanner owner;

	public UdpReceiveThread(UdpScanner udpscanner) {
		super();
		owner = udpscanner;
	}

	@Override
	public void run() {
		try {
			owner.socket = new DatagramSocket(owner.port);
			owner.packet = new DatagramPacket(new byte[1024], 1024);
			while (owner.running) {
				// receive blocks and overwrites the one shared packet. Closing the socket makes it
				// throw SocketException, which is reported as status 4.
				owner.socket.receive(owner.packet);
				byte abyte0[] = owner.packet.getData();
				int i = owner.packet.getLength();
				InetAddress inetaddress = owner.packet.getAddress();
				int j = owner.packet.getPort();
				// Only the first getLength bytes belong to this datagram; the rest of the buffer
				// may still hold bytes from an earlier, longer datagram.
				String s = new String(abyte0, 0, i, "UTF-8");
				boolean flag1 = false;
				String s1 = null;
				if ("#RCSCAN#".equals(s)) {
					if (owner.listener != null)
						owner.listener.onDiscover(inetaddress, null);
					s1 = "#RCRCV#";
					flag1 = true;
				} else {
					try {
						JSONObject jsonobject = new JSONObject(s);
						String s3 = jsonobject.getString("sign");
						if (owner.sign.equals(s3) || "letv".equals(owner.sign)
								|| "CCC095D7".equals(owner.sign)) {
							if (owner.listener != null)
								owner.listener.onDiscover(inetaddress, HeaderBuilder.parseHeader(jsonobject));
							s1 = HeaderBuilder.buildReply(s3, owner.params);
							flag1 = true;
						}
					} catch (JSONException e) {
						// not a JSON request: the raw text is taken as the sign
						if (owner.sign.equals(s) || "letv".equals(owner.sign)
								|| "CCC095D7".equals(owner.sign)) {
							if (owner.listener != null)
								owner.listener.onDiscover(inetaddress, null);
							s1 = HeaderBuilder.buildReply(s, owner.params);
							flag1 = true;
						}
					}
				}
				if (flag1) {
					byte abyte1[] = s1.getBytes("UTF-8");
					DatagramPacket datagrampacket = new DatagramPacket(abyte1, abyte1.length);
					datagrampacket.setAddress(inetaddress);
					datagrampacket.setPort(j);
					owner.socket.send(datagrampacket);
				}
			}
		} catch (SocketException e1) {
			e1.printStackTrace();
			if (owner.listener != null)
				owner.listener.onStatus(4, e1.toString());
		} catch (IOException e1) {
			e1.printStackTrace();
			if (owner.listener != null)
				owner.listener.onStatus(4, e1.toString());
		}
	}
}
