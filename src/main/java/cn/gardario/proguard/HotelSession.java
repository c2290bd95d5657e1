/*
 * Turns a hotel-domain event into a SESSION_SHOW reply whose result holds the event's city,
 * location, check-in and check-out dates and ratings, next to its answer text. Unlike the help
 * handler, it does not call reset after replying.
 */
package cn.gardario.proguard;

import org.json.JSONObject;

public class HotelSession extends BaseSession {
	private static final String[] domains ={
		"cn.gardario.hotel"
	};
	private String domain;
	private String sessionId;
	
	@Override
	public boolean accepts(SessionRequest request) {
		
		for (String domain : domains) {
			if (request.domain.equals(domain))
				return true;
		}
		return false;
	}

	@Override
	public void handle(SessionRequest request) {
		// Set on every call, but a request from any other domain gets no reply.
		domain = "cn.gardario.hotel";
		if ("cn.gardario.hotel".equals(request.domain)) {
			captureContext(request);
			HotelEvent ev = (HotelEvent) request;
			sessionId = ev.sessionId;
			JSONObject result = new JSONObject();
			putIfPresent(result, "answer", ev.answer);
				JSONObject data = new JSONObject();
				putIfPresent(data, "city", ev.city);
				putIfPresent(data, "location", ev.location);
				putIfPresent(data, "checkinDate", ev.checkinDate);
				putIfPresent(data, "checkoutDate", ev.checkoutDate);
				putIfPresent(data, "ratings", ev.ratings);
				putSafe(result, "result", data);
			BaseOutMode bse = new BaseOutMode();
			bse.domain = "SESSION_SHOW";
	    	bse.type = "HOTEL_SHOW";
	    	bse.originType = domain;
	    	bse.originCode = sessionId;
	    	bse.data = result;
			onResponse(bse.toString(), domain, sessionId);
		}
	}
}
