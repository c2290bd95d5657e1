/*
 * The service-side VoiceService: it hands the callback to the service's controller and reports the
 * service's remoteConnected flag.
 */
package cn.gardario.vui.assistant.tv;

class VoiceServiceBinder extends VoiceServiceStub {
	final WindowService service;

	VoiceServiceBinder(WindowService service) {
		this.service = service;
	}

	@Override
	public void registerCallBack(VuiCallBack listener) {
		// A registration made before the controller exists is dropped.
		if (service.controller != null)
			service.controller.setCallBack(listener);
	}
	@Override
	public boolean isConnected() {
		return service.remoteConnected;
	}
}
