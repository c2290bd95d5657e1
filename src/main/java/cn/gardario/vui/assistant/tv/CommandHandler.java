/*
 * A single-method hook that decides whether a received command string was consumed.
 */
package cn.gardario.vui.assistant.tv;

public interface CommandHandler {
	boolean handleCommand(String cmd);
}
