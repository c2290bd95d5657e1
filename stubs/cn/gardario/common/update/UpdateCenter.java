package cn.gardario.common.update;

/**
 * Stands in for the update server client, which can't be had. It is only configured; no check is
 * made, so no update is ever reported.
 */
public class UpdateCenter {
	private IUpdateListener listener;

	public void setListener(IUpdateListener listener) {
		this.listener = listener;
	}

	public void setDomain(String domain) {
	}

	public void setVendor(String vendor) {
	}

	public void setType(String type) {
	}

	public void setPackage(String pkg) {
	}

	public void setVersion(String version) {
	}

	public void setUdid(String udid) {
	}
}
