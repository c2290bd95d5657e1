/*
 * AsyncTask that runs AppDataModel.initApps on a background thread; it ignores its parameters and
 * returns null.
 */
package cn.gardario.proguard;

import android.os.AsyncTask;

class LoadAppsTask extends AsyncTask {
	final AppDataModel owner;

	LoadAppsTask(AppDataModel appdatamodel) {
		owner = appdatamodel;
	}

	protected String loadApps(String... params) {
		owner.initApps();
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadApps((String[]) params);
	}
}
