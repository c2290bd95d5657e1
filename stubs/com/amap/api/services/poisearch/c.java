package com.amap.api.services.poisearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the AMap POI SDK's (obfuscated) result: a() is the place list.
 */
public class c {
	List pois = new ArrayList();

	public List a() {
		return pois;
	}
}
