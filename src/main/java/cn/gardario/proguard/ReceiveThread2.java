/*
 * Reads length-prefixed UTF strings from a client socket while the session is connected. Each
 * string goes to handleIncoming when the session sign is a fixed sign literal, and to handleSigned
 * otherwise. Any read failure, including the peer closing the stream, closes the session and
 * passes the error text to the listener. The input stream is closed on every exit.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

public class ReceiveThread2 extends Thread {
	private DataInputStream input;
	final ClientSession server;
	private ServiceListener listener;

	public ReceiveThread2(ClientSession clientsession, Socket socket, ServiceListener listener) throws IOException {
		super();
		server = clientsession;
		input = new DataInputStream(socket.getInputStream());
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			while (server.connected) {
				if (input != null) {
					// readUTF blocks until a whole message arrives, so a cleared connected flag is
					// only seen after the next message or a read error.
					String s = input.readUTF();
					if (s != null) {
						LogUtil.d("RCService", "receive from client : " + server.clientIp + " = " + s);
						if ("letv".equals(server.sign))
							server.handleIncoming(s);
						else
							server.handleSigned(s);
					}
				}
			}
		} catch (IOException e) {
			LogUtil.e("RCService", "ReceiveThread Exception:" + e.toString());
			e.printStackTrace();
			server.close();
			if (listener != null)
				listener.onClientEvent(server, e.toString());
			
		} finally {
			if (input != null) {
				try {
					input.close();
					input = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
