package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's fix, with its city and address.
 */
public class BDLocation {
	private double latitude;
	private double longitude;
	String city;
	String address;

	public BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return address;
	}
}
