/*
 * Stops one DataModelCenter module, looked up by its tag, on a new thread that prepares a Looper
 * and then loops on it, with the shared updating flag set during the stop.
 */
package cn.gardario.proguard;

import android.os.Looper;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.service.BaseService;

class UpdateThread extends Thread {
	final DataModelCenter owner;

	public UpdateThread(DataModelCenter dataModelCenter, String key) {
		super();
		owner = dataModelCenter;
		moduleName = key;
	}

	String moduleName = "";

	public void startUpdate() {
		// The thread is not started while another update is running.
		if (!DataModelCenter.updating) {
			LogUtil.i("DataModelCenter", "UpdateThread update");
			start();
		}
	}

	@Override
	public void run() {
		LogUtil.i("DataModelCenter", "UpdateThread run " + moduleName);
		Looper.prepare();
		DataModelCenter.updating = true;
		BaseService module = (BaseService) owner.modules
				.get(moduleName);
		if (module != null)
			module.stop();
		DataModelCenter.updating = false;
		super.run();
		Looper.loop();
	}
}
