package cn.gardario.proguard;

/**
 * Stands in for the servlet container's attribute-holder interface (the outside server library
 * these remnants came from): remove, set, get and clear named values.
 */
public interface DataListener {
	void notifyText(String name);

	void notifyData(String name, Object value);

	Object getValue(String name);

	void onFinish();
}
