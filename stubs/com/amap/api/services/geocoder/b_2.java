package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the AMap geocode SDK's (obfuscated) geocode result: a() is the address list.
 */
public class b_2 {
	List addresses = new ArrayList();

	public List a() {
		return addresses;
	}
}
