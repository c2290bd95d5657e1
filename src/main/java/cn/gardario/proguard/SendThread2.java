/*
 * Drains the session's send queue onto the client socket as UTF strings while the session is
 * connected. take blocks, so the stop marker string lets another thread wake the loop and end it
 * without writing anything. A write failure closes the session and reports the error to the
 * listener, and the output stream is closed on every exit.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Timer;

public class SendThread2 extends Thread {
	final ClientSession server;
	private DataOutputStream output;
	private ServiceListener listener;

	public SendThread2(ClientSession clientsession, Socket socket, ServiceListener listener) throws IOException {
		super();
		server = clientsession;
		output = new DataOutputStream(socket.getOutputStream());
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			while (server.connected) {
				String s = null;
				try {
					s = (String) server.sendQueue.take();
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
				if (s.equals("##SIGNAL_BLOCKING_OVER##"))
					break;
				if (output != null) {
					output.writeUTF(s);
					output.flush();
					LogUtil.d("RCService", "send to client : " + server.clientIp + " = " + s);
				}
				// After a send, once a heartbeat has been received and no timer exists, one
				// SessionTimeoutTask is scheduled handshakeTimeout milliseconds ahead. The
				// checkTimer null test keeps it from being scheduled twice.
				if (server.heartbeatReceived && server.checkTimer == null) {
					server.checkTimer = new Timer();
					if (server.checkTimer != null)
						server.checkTimer.schedule(new SessionTimeoutTask(server, listener), server.handshakeTimeout);
				}
			}
		} catch (IOException e) {
			LogUtil.e("RCService", "SendThread Exception:" + e.toString());
			e.printStackTrace();
			server.close();
			if (listener != null)
				listener.onClientEvent(server, e.toString());
		} finally {
			if (output != null) {
				try {
					output.close();
					output = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
