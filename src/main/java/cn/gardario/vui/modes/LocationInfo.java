/*
 * Extends the Android Location with place names and a coordinate-type code, and renders the fix,
 * these fields and any extras as one JSONObject, which toString also returns.
 */
package cn.gardario.vui.modes;

import android.location.Location;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationInfo extends Location {
	public static final int GPS_ORIGIN = 0;
	public static final int GPS_GOOGLE = 2;		// Google
	public static final int GPS_BAIDU  = 4;		// Baidu
	public static final int GPS_GAODE  = 5;		// GaoDe(高德)

	private String mName;
	private String mProvince;
	private String mCity;
	private String mCityCode;
	private String mDistrict;
	private String mStreet;
	private String mAddress;
	private String mAddressDetail;

	/**
	 * Defaults to GPS_BAIDU rather than GPS_ORIGIN, so a new instance reports that code until
	 * setType changes it.
	 */
	private int mType = GPS_BAIDU;

	public LocationInfo() {
		// The cast picks the String-provider constructor, since a bare null would be ambiguous
		// with Location(Location); the provider stays null.
		super((String) null);
	}

	public LocationInfo(Location location) {
		super(location);
	}

	public LocationInfo(String provider) {
		super(provider);
	}

	public String getAddress() {
		return mAddress;
	}

	public String getAddressDetail(){
		return mAddressDetail;
	}

	public String getCity() {
		return mCity;
	}

	public String getCityCode(){
		return mCityCode;
	}

	public String getDistrict() {
		return mDistrict;
	}

	public String getName() {
		return mName;
	}

	public String getProvince() {
		return mProvince;
	}

	public String getStreet() {
		return mStreet;
	}

	public int getType() {
		return mType;
	}

	/**
	 * JSONObject.put with a null value removes the key, so unset string fields are absent rather
	 * than stored; a non-finite number throws JSONException, which is only printed and leaves just
	 * the keys put before it.
	 */
	public JSONObject parse2JSONObj() {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("type", mType);
			jObj.put("provider", getProvider());
			jObj.put("accuracy", getAccuracy());
			jObj.put("altitude", getAltitude());
			jObj.put("time", getTime());
			jObj.put("bearing", getBearing());
			jObj.put("speed", getSpeed());
			
			jObj.put("name", mName);
			jObj.put("province", mProvince);
			jObj.put("city", mCity);
			jObj.put("cityCode", mCityCode);
			jObj.put("destrict", mDistrict);
			jObj.put("street", mStreet);
			jObj.put("address", mAddress);
			jObj.put("addressDetail", mAddressDetail);

			jObj.put("lat", getLatitude());
			jObj.put("lng", getLongitude());
			
			Bundle extras = getExtras();
			if(extras != null){
				// Extras go in last, so an extra keyed like a field (for example lat or type)
				// replaces that field's value.
				for(String key : extras.keySet()){
					jObj.put(key, extras.get(key));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

	public void setAddressDetail(String detail){
		mAddressDetail = detail;
	}

	public void setCity(String city) {
		mCity = city;
	}

	public void setCityCode(String cityCode){
		mCityCode = cityCode;
	}

	public void setDistrict(String district) {
		mDistrict = district;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setProvince(String province) {
		mProvince = province;
	}

	public void setStreet(String street) {
		mStreet = street;
	}

	public void setType(int type) {
		mType = type;
	}

	@Override
	public String toString() {
		// Rebuilds the JSON on each call, so the string reflects the current field values.
		return parse2JSONObj().toString();
	}
}
