package cn.gardario.proguard;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import cn.gardario.vui.modes.LocationInfo;

/**
 * Locates for the AMap vendor. AMap's location SDK isn't used; the platform's last known network
 * or GPS fix stands for it (none: the timeout reports the failure).
 */
public class AmapLocator extends LocateSearch {

	public AmapLocator(Context context) {
		super(context);
	}

	@Override
	public void onReady() {
	}

	@Override
	public void startLocate() {
		super.startLocate();
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		try {
			last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (last == null)
				last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			last = null;
		}
		if (last == null)
			return;
		LocationInfo info = new LocationInfo(last);
		info.setType(LocationInfo.GPS_GAODE);
		onLocationFound(info);
		if (searchCallback != null && resultListener != null)
			searchCallback.onLocation(info, resultListener);
		else if (resultListener != null)
			resultListener.onLocation(info, LocationError.fromCode(0));
	}
}
