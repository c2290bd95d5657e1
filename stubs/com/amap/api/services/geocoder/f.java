package com.amap.api.services.geocoder;

/**
 * Stands in for the AMap geocode SDK's (obfuscated) listener: geocode and reverse geocode
 * replies with their code (0 is success).
 */
public interface f {
	void a(b_2 result, int code);

	void a(h result, int code);
}
