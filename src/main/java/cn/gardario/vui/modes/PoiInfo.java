package cn.gardario.vui.modes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place found by a POI search.
 */
public class PoiInfo {
	private String id;
	private String name;
	private String tel;
	private String postCode;
	private String typeDes;
	private LocationInfo locationInfo;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setTypeDes(String typeDes) {
		this.typeDes = typeDes;
	}

	public LocationInfo getLocationInfo() {
		return locationInfo;
	}

	public void setLocationInfo(LocationInfo locationInfo) {
		this.locationInfo = locationInfo;
	}

	public JSONObject parse2JSONObj() {
		JSONObject json = locationInfo != null ? locationInfo.parse2JSONObj() : new JSONObject();
		try {
			json.put("id", id);
			json.put("name", name);
			json.put("tel", tel);
			json.put("postCode", postCode);
			json.put("type", typeDes);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
