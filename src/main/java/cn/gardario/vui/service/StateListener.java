/*
 * Receives activate and deactivate notifications, registered through BaseService.setCallback.
 */
package cn.gardario.vui.service;

public interface StateListener {
	void activate();
	void deactivate();
}
