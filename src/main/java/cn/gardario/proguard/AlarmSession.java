package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * Single-turn session: an alarm request is shown (ALARM_SHOW) with its time, repeat and content
 * for the app to set.
 */
public class AlarmSession extends BaseSession {

	@Override
	public boolean accepts(SessionRequest request) {
		return "cn.gardario.alarm".equals(request.domain);
	}

	@Override
	public void handle(SessionRequest request) {
		if (!accepts(request))
			return;
		captureContext(request);
		AlarmRequest alarm = (AlarmRequest) request;
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_END";
		out.type = "ALARM_SHOW";
		out.originType = request.domain;
		out.originCode = request.sessionId;
		JSONObject data = new JSONObject();
		putIfPresent(data, "answer", alarm.answerText);
		JSONObject result = new JSONObject();
		putIfPresent(result, "time", alarm.time);
		putIfPresent(result, "repeat", alarm.repeat);
		putIfPresent(result, "content", alarm.content);
		putSafe(data, "result", result);
		out.data = data;
		onResponse(out.toString(), request.domain, request.sessionId);
		reset();
	}
}
