/*
 * Thread body that calls AppDataModel.saveApps, which publishes, indexes and queues the app list.
 */
package cn.gardario.proguard;

class SaveAppsRunnable implements Runnable {
	final AppDataModel owner;

	SaveAppsRunnable(AppDataModel appdatamodel) {
		owner = appdatamodel;
	}

	@Override
	public void run() {
		owner.saveApps();
	}
}
