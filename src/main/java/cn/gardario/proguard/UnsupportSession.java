/*
 * Accepts every request and replies with a SESSION_END, ERROR_SHOW output that carries the error
 * code given at construction. Recogniser-domain requests get no reply. A TV channel-open request
 * gets the default error message with its action as code. Other requests get their own answer text
 * or the default message, plus a protocol block when a chat request carries protocol fields.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;

import org.json.JSONObject;

public class UnsupportSession extends BaseSession {
	
	/**
	 * Sent as the "rc" string in every reply except the TV channel-open case, which passes a null
	 * rc.
	 */
	private int errorCode;
	
	public UnsupportSession(int errorCode) {
		super();
		this.errorCode = errorCode;
	}

	private JSONObject buildErrorResult(String protocol, String answer, String action, String errorCode) {
		JSONObject result = new JSONObject();
		putIfPresent(result, "answer", answer);
		putIfPresent(result, "rc", errorCode);
		putIfPresent(result, "code", action);
		return result ;
	}
	

	private JSONObject buildErrorResultWithProtocol(String protocolService, String protocolCode, String protocolText, String replyText, String errorCode, String originCode) {
			JSONObject result = new JSONObject();
			putIfPresent(result, "answer", replyText);
			putIfPresent(result, "rc", errorCode);
			putIfPresent(result, "code", originCode);
			
			JSONObject protocol = new JSONObject();
			if(protocolService != null && !"".equals(protocolService)) {
				putIfPresent(protocol, "protocol_service", protocolService);
			}
			if(protocolCode != null && !"".equals(protocolCode)) {
				putIfPresent(protocol, "protocol_code", protocolCode);
			}
			if(protocolText != null && !"".equals(protocolText)) {
				putIfPresent(protocol, "protocol_text", protocolText);
			}
			if(protocol != null && protocol.length() > 0) {
				putSafe(result, "result", protocol);
			}
			return result;
	}
	
	@Override
	public void handle(SessionRequest request) {
		LogUtil.e("UnsupportSession", ".UnsupportSession.." + request.getClass());
		// DOMAIN_RECOGNIZER requests get no reply, and reset is not called for them.
		if("DOMAIN_RECOGNIZER".equals(request.domain)) {
			// ignore
		} else {
			this.captureContext(request);
			OutputMode response = new OutputMode();
			response.domain = "SESSION_END";
			response.type = "ERROR_SHOW";
			response.originType = request.domain;
			response.originCode = request.sessionId;
			
			if("cn.gardario.setting.tv".equals(request.domain)) {
				// A request in this domain must be a TvSettingRequest for this cast to succeed.
				String action = ((TvSettingRequest)request).action;
				if("ACT_OPEN_CHANNEL".equals(action)) {
					response.data = buildErrorResult(null, PreferenceKeys.defaultErrorMessage, action, null);
					onResponse(response.toString(), request.domain, request.sessionId);
					reset();
					return;
				}
			}
			
			String answer = request.answerText;
			if (answer == null || "".equals(answer)) {
				answer = PreferenceKeys.defaultErrorMessage;
			}
			
			if(request instanceof ChatRequest) {
				ChatRequest realReq = (ChatRequest) request;
				// The protocol form is chosen if any of the three fields is non-null, even an
				// empty string. buildErrorResultWithProtocol then skips empty ones, so
				// protocolCode "" alone yields answer and rc with no "result" key.
				if(realReq.protocolCode != null || realReq.protocolService != null || realReq.protocolText != null) {
					response.data = buildErrorResultWithProtocol(realReq.protocolService, realReq.protocolCode, realReq.protocolText, answer, String.valueOf(errorCode), null); 
				} else {
					response.data = buildErrorResult(null, answer, null, String.valueOf(errorCode)); 
				}
			} else {
				response.data = buildErrorResult(null, answer, null, String.valueOf(errorCode)); 
			}
			onResponse(response.toString(), request.domain, request.sessionId);
			reset();
		}
	}

	@Override
	public boolean accepts(SessionRequest request) {
		return true;
	}

}
