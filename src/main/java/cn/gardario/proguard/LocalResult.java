package cn.gardario.proguard;

/**
 * A local answer as the call session reads it: "ok"/"cancel", an index or free text.
 */
public interface LocalResult {
	int getType();

	String getResult();

	String getIndex();

	String getFreeText();
}
