package cn.gardario.vui.listener;

/**
 * Receives each message as a plain string.
 */
public interface MessageListener {

	void onMessage(String message);
}
