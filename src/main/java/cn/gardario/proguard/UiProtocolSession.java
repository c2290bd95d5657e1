/*
 * Accepts every request and answers it at once with a SESSION_END, UI_PROTOCAL_SHOW output whose
 * data is {"result": {"protocal": request.protocol}}, tagged with the request's domain and session
 * id, then resets. onResponse gets a null session id.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import org.json.JSONObject;

public class UiProtocolSession extends BaseSession {

	@Override
	public void handle(SessionRequest request) {
		LogUtil.d("UIHandleSession", " UIProtocalSession.. putMode..");
		OutputMode response = new OutputMode();
		response.domain = "SESSION_END";
		response.type = "UI_PROTOCAL_SHOW";
		response.originType = request.domain;
		response.originCode = request.sessionId;

		JSONObject result = new JSONObject();
		putSafe(result, "protocal", request.protocol);
		
		JSONObject res = new JSONObject();
		putSafe(res, "result", result);
		response.data = res;
		
		onResponse(response.toString(), request.domain, null);
		LogUtil.d("UIHandleSession", " UIProtocalSession.. putMode.." + response.toString());
		
		reset();
	}

	@Override
	public boolean accepts(SessionRequest request) {
		return true;
	}

}
