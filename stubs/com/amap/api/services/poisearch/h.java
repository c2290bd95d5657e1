package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stands in for the AMap POI SDK's (obfuscated) search bound: a centre and radius.
 */
public class h {
	LatLonPoint center;
	int radius;

	public h(LatLonPoint center, int radius) {
		this.center = center;
		this.radius = radius;
	}
}
