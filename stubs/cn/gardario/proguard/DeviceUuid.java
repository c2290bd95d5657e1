package cn.gardario.proguard;

import java.util.UUID;

/**
 * Stands in for a type of the UPnP stack (Cling-like, renamed) the remote-control code uses; the
 * stack can't be had, so devices are announced on this machine's loopback (see ControlPoint).
 */
public class DeviceUuid implements java.io.Serializable {
	final UUID uuid;

	public DeviceUuid(UUID uuid) {
		this.uuid = uuid;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DeviceUuid && ((DeviceUuid) o).uuid.equals(uuid);
	}

	@Override
	public int hashCode() {
		return uuid.hashCode();
	}
}
