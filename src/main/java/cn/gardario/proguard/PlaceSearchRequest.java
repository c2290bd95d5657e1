package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A place search: what (poi, category) near where (city, currentPoi).
 */
public class PlaceSearchRequest extends SessionRequest {
	public String poi;
	public String category;
	public String city;
	public String currentCity;
	public String currentPoi;
	public String searchType;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		poi = value(intent, "keyword");
		category = value(intent, "category");
		city = value(intent, "city");
		currentCity = value(intent, "currentCity");
		currentPoi = value(intent, "currentPoi");
		searchType = value(intent, "searchType");
	}
}
