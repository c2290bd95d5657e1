package cn.gardario.proguard;

/**
 * A local answer as the contact session reads it: a command, or a chosen index or spoken name.
 */
public interface ChoiceEvent {
	int getType();

	String getCommand();

	String getIndex();

	String getInputText();

	String getSpokenName();
}
