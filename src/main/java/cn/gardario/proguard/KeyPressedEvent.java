package cn.gardario.proguard;

/**
 * A key request as the contact session reads it.
 */
public interface KeyPressedEvent {
	String getCommand();
}
