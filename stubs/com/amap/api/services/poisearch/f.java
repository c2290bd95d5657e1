package com.amap.api.services.poisearch;

/**
 * Stands in for the AMap POI SDK's (obfuscated) listener: search and detail replies with their
 * code (0 is success).
 */
public interface f {
	void a(c result, int code);

	void a(PoiItemDetail detail, int code);
}
