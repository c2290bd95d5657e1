package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * A train or flight query: from, to, when, and the web page the cloud found.
 */
public class TripRequest extends SessionRequest {
	/** TRAIN or FLIGHT. */
	public String tripType;
	public String fromCity;
	public String toCity;
	public String startDate;
	public String startTime;
	public String returnDate;
	public String timeParam;
	public String cabinClass;
	public String replyText;
	public String webUrl;

	public TripRequest(String tripType) {
		this.tripType = tripType;
	}

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		fromCity = value(intent, "startLoc_city");
		toCity = value(intent, "endLoc_city");
		startDate = value(intent, "startDate");
		startTime = value(intent, "startTime");
		returnDate = value(intent, "returnDate");
		timeParam = value(intent, "timeParam");
		cabinClass = value(intent, "cabinClass");
		webUrl = value(intent, "url");
		replyText = answerText;
	}
}
