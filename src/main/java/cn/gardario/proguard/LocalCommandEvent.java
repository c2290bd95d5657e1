package cn.gardario.proguard;

/**
 * A local answer as the microblog session reads it.
 */
public interface LocalCommandEvent {
	int getType();

	String getConfirm();

	String getAction();

	String getText();

	String getContent();
}
