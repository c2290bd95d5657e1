package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A hotel search.
 */
public class HotelEvent extends SessionRequest {
	public String city;
	public String location;
	public String ratings;
	public String checkinDate;
	public String checkoutDate;
	public String answer;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		city = value(intent, "city");
		location = value(intent, "location");
		ratings = value(intent, "ratings");
		checkinDate = value(intent, "checkinDate");
		checkoutDate = value(intent, "checkoutDate");
		answer = value(intent, "answer");
	}
}
