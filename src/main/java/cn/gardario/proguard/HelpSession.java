/*
 * Answers a help-domain request with a single SESSION_END reply and then resets. The answer is the
 * event's own text, or the default help text when that text is null or empty.
 */
package cn.gardario.proguard;

import cn.gardario.preference.PreferenceKeys;

import org.json.JSONObject;

public class HelpSession extends BaseSession {
	private static final String[] domains = {"cn.gardario.help"};
	protected String sessionId, domain;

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
		if ("cn.gardario.help".equals(request.domain)) {
			captureContext(request);
			domain = "cn.gardario.help";
			sessionId = request.sessionId;
			HelpEvent helpEv = (HelpEvent) request;
			
			BaseOutMode bse = new BaseOutMode();
			bse.domain = "SESSION_END";
	    	bse.type = "HELP_SHOW";
	    	bse.originType = "cn.gardario.help";
	    	// The origin code and the stored sessionId both come from the same event field, so the
	    	// reply and the onResponse call carry the same id.
	    	bse.originCode = helpEv.sessionId;
	    	String answer = helpEv.answer;
	    	answer = null == answer || "".equals(answer) ? PreferenceKeys.ANSWER_HELP : answer;
	    	JSONObject data = new JSONObject();
	    	putIfPresent(data, "answer", answer);
	    	bse.data = data;
			onResponse(bse.toString(), domain, sessionId);
			reset();
		}
	}
}
