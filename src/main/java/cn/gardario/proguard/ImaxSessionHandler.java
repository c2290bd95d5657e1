/*
 * Handles requests whose domain matches the one allowed package. It records that domain and the
 * request's session id, copies the result's answer and result fields into JSON, and sends a
 * SESSION_END message of type IMAX_SHOW through onResponse, then resets. handle and accepts test
 * the same single-entry package list, so a request that accepts rejects does nothing in handle.
 */
package cn.gardario.proguard;

import org.json.JSONObject;

public class ImaxSessionHandler extends BaseSession {

	private static final String[] ALLOWED_PACKAGES = { "cn.gardario.imax" };

	private String currentPackage;
	private String currentSessionId;
	
	/**
	 * Builds a new object holding at most the answer and result keys, each written through
	 * putSafe.
	 */
	private JSONObject buildResultJson(ResultMessage resultMessage) {
		
		JSONObject object = new JSONObject();
		
		putSafe(object, "answer", resultMessage.answer);
		putSafe(object, "result", resultMessage.result);
		
		return object;
	}

	@Override
	public void handle(SessionRequest sessionRequest) {
		if (ALLOWED_PACKAGES[0].equals(sessionRequest.domain)) {
			captureContext(sessionRequest);
			currentPackage = sessionRequest.domain;
			currentSessionId = ((ResultMessage) sessionRequest).sessionId;

			BaseOutMode baseOutMode = new BaseOutMode();
			baseOutMode.domain = "SESSION_END";
			baseOutMode.type = "IMAX_SHOW";			
			baseOutMode.originType = currentPackage;
			baseOutMode.originCode = currentSessionId;	
			baseOutMode.data = buildResultJson((ResultMessage) sessionRequest);
			
			onResponse(baseOutMode.toString(), currentPackage, currentSessionId);
			reset();
		}
	}

	@Override
	public boolean accepts(SessionRequest sessionRequest) {
		boolean accepted = false;
		for (String string : ALLOWED_PACKAGES) {
			if (string.equals(sessionRequest.domain)) {
				accepted = true;
				break;
			}
		}
		return accepted;
	}
}
