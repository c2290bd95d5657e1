package com.brivelia.common.module;

import java.util.HashMap;
import java.util.Map;

/**
 * What one Vkey press count does: the function module (17 to 29), and for 29 the app per press.
 */
class VkeyInfo {
	int mFunctionModule;
	Map<String, VkeyApp> apps = new HashMap<String, VkeyApp>();
}
