package cn.gardario.proguard;

/**
 * Stands in for the UPnP library's SOAP action request message (the outside library these
 * remnants came from): its XML body text.
 */
public class SoapMessage {
	private String body;

	public SoapMessage(String body) {
		this.body = body;
	}

	public boolean hasBody() {
		return body != null && body.length() > 0;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
