/*
 * Callback receiving a response protocol string with its service name and code.
 */
package cn.gardario.proguard;

public interface ProtocolListener2 {
	public void onProtocol(String responseProtocal, String service, String code);
}
