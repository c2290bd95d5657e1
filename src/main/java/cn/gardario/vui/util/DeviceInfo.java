package cn.gardario.vui.util;

/**
 * A device found or connected on the control network.
 */
public class DeviceInfo {
	private String host;
	private String uuid;
	private String friendlyName;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUUID() {
		return uuid;
	}

	public void setUUID(String uuid) {
		this.uuid = uuid;
	}

	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	@Override
	public String toString() {
		return friendlyName + "(" + host + ")";
	}
}
