/*
 * Common lifecycle of the services, with a StateListener and a ServiceHandle session.
 */
package cn.gardario.vui.service;

public interface BaseService {
	void start();
	void stop();
	void setCallback(StateListener listener);
	void release();
	void pause();
	void resume();
	ServiceHandle getSession();
}
