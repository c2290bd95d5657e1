package cn.gardario.proguard;

/**
 * Stands in for a record of the vendor's log SDK (its log service can't be had): one stored log
 * entry, its id, the app key it belongs to, the device and its bytes.
 */
public class LogRecord {
	public int id;
	public String appKey = "";
	public String deviceId = "";
	byte[] data = new byte[0];

	public byte[] toBytes() {
		return data;
	}
}
