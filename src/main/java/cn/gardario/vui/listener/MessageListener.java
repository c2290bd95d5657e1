package cn.gardario.vui.listener;

/**
 * A channel that sends each message as a plain string.
 */
public interface MessageListener {

	void sendMessage(String message);
}
