package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * Single-turn session: a radio request is shown (BROADCAST_SHOW) with the station asked for.
 */
public class BroadcastSession extends BaseSession {

	@Override
	public boolean accepts(SessionRequest request) {
		return "cn.gardario.broadcast".equals(request.domain);
	}

	@Override
	public void handle(SessionRequest request) {
		if (!accepts(request))
			return;
		captureContext(request);
		BroadcastRequest radio = (BroadcastRequest) request;
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_END";
		out.type = "BROADCAST_SHOW";
		out.originType = request.domain;
		out.originCode = request.sessionId;
		JSONObject data = new JSONObject();
		putIfPresent(data, "answer", radio.answerText);
		JSONObject result = new JSONObject();
		putIfPresent(result, "name", radio.name);
		putIfPresent(result, "frequency", radio.frequency);
		putSafe(data, "result", result);
		out.data = data;
		onResponse(out.toString(), request.domain, request.sessionId);
		reset();
	}
}
