package com.brivelia.common.module;

/**
 * An app that a Vkey press launches.
 */
class VkeyApp {
	String appName;
	String packageName;
}
