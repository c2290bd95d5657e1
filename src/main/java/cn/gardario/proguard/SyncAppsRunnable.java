package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

class SyncAppsRunnable implements Runnable {
	final AppDataModel owner;
	private boolean needsSave;

	SyncAppsRunnable(AppDataModel appdatamodel) {
		owner = appdatamodel;
		needsSave = true;
	}

	@Override
	public void run() {
		// Clears first because loadInstalledApps only appends. appList may be the same list, so
		// its size is taken before.
		int count = owner.appList.size();
		owner.syncAppList.clear();
		owner.loadInstalledApps();
		LogUtil.d("AppDataModel",
				(new StringBuilder()).append("SyncRunnable mAppInfoList.size()=")
						.append(owner.appList.size())
						.append(",mAppInfoList_Syc.size()")
						.append(owner.syncAppList.size()).toString());
		// Only the counts are compared, so equal sizes skip the save even when the apps differ.
		if (count == owner.syncAppList.size())
			needsSave = false;
		else
			needsSave = true;
		if (needsSave)
			owner.saveApps();
	}
}
