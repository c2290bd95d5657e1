/*
 * Reports success with a string id, or failure with an error message string.
 */
package cn.gardario.vui.callback2;

public interface StringCallback {
	void onSuccess(String id);
	void onFailure(String errorMsg);
}
