package cn.gardario.proguard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stands in for the UPnP stack's control point. The stack's discovery is multicast, which this
 * machine's loopback doesn't carry, so this one searches by unicast UDP on the loopback address:
 * a control point holding local devices answers searches on DISCOVERY_PORT with each matching
 * device, and tells the searchers it has heard when its devices go; a searching control point
 * reports the devices it hears of to its listeners as remote devices.
 */
public class ControlPoint {
	static final int DISCOVERY_PORT = 1900;
	private static final byte SEARCH = 1, ALIVE = 2, BYEBYE = 3;
	/** This process's control points, whose searches AdvertiseAction starts. */
	private static final List points = new ArrayList();
	private List localDevices = new ArrayList();
	private List listeners = new ArrayList();
	private HashMap remoteDevices = new HashMap();
	private List searchers = new ArrayList();
	private DatagramSocket responder;
	private DatagramSocket searcher;

	public ControlPoint() {
		synchronized (points) {
			points.add(this);
		}
	}

	static List controlPoints() {
		synchronized (points) {
			return new ArrayList(points);
		}
	}

	public synchronized void addListener(ControlPointListener listener) {
		listeners.add(listener);
	}

	private synchronized List listeners() {
		return new ArrayList(listeners);
	}

	public void addDevice(LocalDevice device) throws ValidationException, SetupException {
		if (device == null)
			throw new ValidationException("no device");
		synchronized (this) {
			localDevices.add(device);
			if (responder == null) {
				try {
					responder = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), DISCOVERY_PORT));
				} catch (IOException e) {
					throw new SetupException(e.toString());
				}
				receive(responder);
			}
		}
		List ls = listeners();
		for (int j = 0; j < ls.size(); j++)
			((ControlPointListener) ls.get(j)).localDeviceAdded(this, device);
	}

	public synchronized LocalDevice getLocalDevice(DeviceUuid uuid, boolean rootOnly) {
		for (int i = 0; i < localDevices.size(); i++) {
			LocalDevice device = (LocalDevice) localDevices.get(i);
			if (device.identifier.uuid.equals(uuid))
				return device;
		}
		return null;
	}

	/** Each searcher heard is told the devices are gone, and searches are no longer answered. */
	public void removeLocalDevices() {
		List removed;
		synchronized (this) {
			removed = new ArrayList(localDevices);
			localDevices.clear();
			for (int i = 0; i < removed.size(); i++) {
				for (int k = 0; k < searchers.size(); k++)
					send(responder, BYEBYE, removed.get(i), (SocketAddress) searchers.get(k));
			}
			if (responder != null)
				responder.close();
			responder = null;
		}
		List ls = listeners();
		for (int j = 0; j < ls.size(); j++) {
			for (int k = 0; k < removed.size(); k++)
				((ControlPointListener) ls.get(j)).localDeviceRemoved(this, (LocalDevice) removed.get(k));
		}
	}

	/** Forgets the devices found so far. */
	public synchronized void removeRemoteDevices() {
		remoteDevices.clear();
	}

	/**
	 * Asks the loopback's control point for the devices of the type; the answers reach this
	 * point's listeners.
	 */
	synchronized void search(DeviceType type) {
		try {
			if (searcher == null) {
				searcher = new DatagramSocket(0, InetAddress.getLoopbackAddress());
				receive(searcher);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		send(searcher, SEARCH, type, new InetSocketAddress(InetAddress.getLoopbackAddress(), DISCOVERY_PORT));
	}

	/** Stops listening. */
	public synchronized void stop() {
		listeners.clear();
		if (searcher != null)
			searcher.close();
		searcher = null;
	}

	public void shutdown() {
		removeLocalDevices();
		stop();
		synchronized (points) {
			points.remove(this);
		}
	}

	/** One datagram: its kind, then the object (a device, or the type searched for). */
	private static void send(DatagramSocket socket, byte kind, Object body, SocketAddress to) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bytes.write(kind);
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(body);
			out.close();
			socket.send(new DatagramPacket(bytes.toByteArray(), bytes.size(), to));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void receive(final DatagramSocket socket) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[16384];
				while (!socket.isClosed()) {
					DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
					try {
						socket.receive(packet);
						ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(buffer, 1,
								packet.getLength() - 1));
						heard(socket, buffer[0], in.readObject(), packet.getSocketAddress());
					} catch (IOException e) {
						// closed
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		}, "upnp-discovery");
		thread.setDaemon(true);
		thread.start();
	}

	private void heard(DatagramSocket socket, byte kind, Object body, SocketAddress from) {
		if (kind == SEARCH) {
			synchronized (this) {
				if (!searchers.contains(from))
					searchers.add(from);
				for (int i = 0; i < localDevices.size(); i++) {
					LocalDevice device = (LocalDevice) localDevices.get(i);
					if (device.findService((DeviceType) body) != null)
						send(socket, ALIVE, device, from);
				}
			}
			return;
		}
		LocalDevice announced = (LocalDevice) body;
		RemoteDevice device;
		synchronized (this) {
			if (kind == ALIVE) {
				device = new RemoteDevice(announced);
				remoteDevices.put(announced.identifier.uuid, device);
			} else {
				device = (RemoteDevice) remoteDevices.remove(announced.identifier.uuid);
			}
		}
		List ls = listeners();
		for (int j = 0; device != null && j < ls.size(); j++) {
			if (kind == ALIVE)
				((ControlPointListener) ls.get(j)).remoteDeviceAdded(this, device);
			else
				((ControlPointListener) ls.get(j)).remoteDeviceRemoved(this, device);
		}
	}
}
