/*
 * While the session stays connected, queues a heartbeat message for the send thread every
 * heartbeatInterval milliseconds; an interrupt only cuts one wait short.
 */
package cn.gardario.proguard;

final class HeartbeatTask2 implements Runnable {

	HeartbeatTask2(ClientSession clientsession) {
		super();
		server = clientsession;
	}

	@Override
	public void run() {
		while (server.connected) {
			server.sendQueue.offer("##HB##");
			try {
				Thread.sleep(server.heartbeatInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	final ClientSession server;
}
