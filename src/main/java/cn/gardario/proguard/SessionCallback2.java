/*
 * Callback for a protocol string with service and code, plus a finish signal.
 */
package cn.gardario.proguard;

public interface SessionCallback2 {
	public void onProtocol(String responseProtocal,  String service, String code);
	
	public void onFinish();
}
