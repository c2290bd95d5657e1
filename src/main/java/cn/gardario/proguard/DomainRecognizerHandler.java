/*
 * Turns an incoming request into a waiting-mode message tagged SESSION_BEGIN, carrying the request
 * text and an empty origin code, sends it through onResponse with null service and code, then
 * resets; accepts returns false for every request.
 */
package cn.gardario.proguard;

import cn.gardario.preference.PreferenceKeys;

public class DomainRecognizerHandler extends BaseSession {

	/**
	 * Only assigned in handle, so it is null until the first request arrives.
	 */
	private SessionRequest currentMessage = null;
	
	@Override
	public String getDomain() {
		
		return "DOMAIN_RECOGNIZER";
	}
	
	@Override
	public void handle(SessionRequest sessionRequest) {
		
		currentMessage = sessionRequest;
		
		WaitingMode waitingMode = new WaitingMode();
		waitingMode.domain = "SESSION_BEGIN";		
		waitingMode.waitingType = PreferenceKeys.WAITING_TYPE;
		
		waitingMode.text = sessionRequest.text;
		waitingMode.originCode = "";			
		
		onResponse(waitingMode.toString(), null, null);
		
		reset();
	}

	@Override
	public boolean accepts(SessionRequest sessionRequest) {

		return false;
	}
	
	public SessionRequest getCurrentMessage() {
		
		return currentMessage;
	}	
}
