package com.brivelia.dev.common.analytics;

import android.os.Bundle;

/**
 * One page session as written to the "analytics" file.
 */
class SessionInfo {
	String vuid;
	String sessionId;
	String pageName;
	String verName;
	int verCode;
	long startTime;
	long endTime;
	Bundle option = new Bundle();
}
