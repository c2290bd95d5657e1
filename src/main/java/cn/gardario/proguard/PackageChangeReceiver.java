package cn.gardario.proguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.gardario.vui.service.BaseService;

/**
 * An app installed or removed: the app module syncs its list again.
 */
final class PackageChangeReceiver extends BroadcastReceiver {
	final DataModelCenter center;

	PackageChangeReceiver(DataModelCenter center) {
		this.center = center;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		BaseService apps = center.getModule("APP");
		if (apps != null)
			apps.start();
	}
}
