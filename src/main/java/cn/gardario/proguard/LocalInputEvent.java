package cn.gardario.proguard;

/**
 * A local answer as the message session reads it.
 */
public interface LocalInputEvent {
	int getType();

	String getCommand();

	String getIndexText();

	String getInput();

	String getContent();
}
