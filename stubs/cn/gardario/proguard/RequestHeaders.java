package cn.gardario.proguard;

/**
 * Stands in for the vendor's log SDK headers of one posted record: its content type and serial
 * number.
 */
public class RequestHeaders {
	public final String contentType = "application/octet-stream";
	public final String serialNumber;

	public RequestHeaders(LogRecord record) {
		serialNumber = record.deviceId + "-" + record.id;
	}
}
