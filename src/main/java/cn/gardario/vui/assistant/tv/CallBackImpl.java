/*
 * Receives commands over binder and passes each one to the connector's command handler, returning
 * whether it was handled.
 */
package cn.gardario.vui.assistant.tv;

class CallBackImpl extends VuiCallBackStub {
	final ServiceConnector manager;

	CallBackImpl(ServiceConnector manager) {
		this.manager = manager;
	}

	@Override
	public boolean onCommand(String cmd) {
		return manager.commandHandler.handleCommand(cmd);
	}
}
