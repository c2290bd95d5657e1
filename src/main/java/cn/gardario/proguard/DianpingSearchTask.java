package cn.gardario.proguard;

import android.os.AsyncTask;

import cn.gardario.common.net.DefaultHttpRequest;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.modes.PoiInfo;
import cn.gardario.vui.service.ListListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches a Dianping business search and hands its businesses, as PoiInfo, to the listener.
 */
public class DianpingSearchTask extends AsyncTask<String, Void, ArrayList> {
	private ListListener listener;

	public void setListener(ListListener listener) {
		this.listener = listener;
	}

	@Override
	protected ArrayList doInBackground(String... urls) {
		try {
			JSONObject json = new JSONObject(DefaultHttpRequest.getHttpResponse(urls[0], "GET", 10000));
			JSONArray businesses = json.optJSONArray("businesses");
			ArrayList pois = new ArrayList();
			for (int i = 0; businesses != null && i < businesses.length(); i++) {
				JSONObject b = businesses.getJSONObject(i);
				PoiInfo poi = new PoiInfo();
				poi.setId(b.optString("business_id"));
				poi.setName(b.optString("name"));
				poi.setTel(b.optString("telephone"));
				LocationInfo info = new LocationInfo();
				info.setAddress(b.optString("address"));
				info.setCity(b.optString("city"));
				info.setLatitude(b.optDouble("latitude", 0));
				info.setLongitude(b.optDouble("longitude", 0));
				poi.setLocationInfo(info);
				pois.add(poi);
			}
			return pois;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList pois) {
		if (listener != null)
			listener.onResults(pois, LocationError.fromCode(pois != null && pois.size() > 0 ? 0 : -102000));
	}
}
