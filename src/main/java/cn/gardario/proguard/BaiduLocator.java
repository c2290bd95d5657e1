package cn.gardario.proguard;

import android.content.Context;

import cn.gardario.vui.modes.LocationInfo;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * Locates with the Baidu location client.
 */
public class BaiduLocator extends LocateSearch {
	private LocationClient client;

	public BaiduLocator(Context context) {
		super(context);
	}

	@Override
	public void onReady() {
		if (client == null && context != null) {
			client = new LocationClient(context);
			client.registerLocationListener(new BaiduLocationListener(this));
		}
	}

	@Override
	public void startLocate() {
		super.startLocate();
		if (client != null)
			client.start();
	}

	@Override
	public void stopLocate() {
		super.stopLocate();
		if (client != null)
			client.stop();
	}

	final LocationInfo toLocationInfo(BDLocation location) {
		if (location == null)
			return null;
		LocationInfo info = new LocationInfo();
		info.setType(LocationInfo.GPS_BAIDU);
		info.setLatitude(location.getLatitude());
		info.setLongitude(location.getLongitude());
		info.setCity(location.getCity());
		info.setAddress(location.getAddrStr());
		return info;
	}
}
