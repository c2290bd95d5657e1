/*
 * Host-supplied location source, registered via VoiceAssistant.setLocationGPSListener; receives a
 * LocationInfo and a LocationListener2.
 */
package cn.gardario.vui.callback;

import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.LocationListener2;

public interface LocationCallback {
	public void onLocation(LocationInfo info, LocationListener2 listener);
}
