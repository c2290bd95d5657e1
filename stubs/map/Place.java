package map;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the map services' place data behind the Baidu and AMap search stand-ins: the places
 * of stubs/map/places.csv, one a line (name,address,city,district,latitude,longitude).
 */
public class Place {
	public String name;
	public String address;
	public String city;
	public String district;
	public double latitude;
	public double longitude;
	private static List all;

	private static synchronized List all() {
		if (all == null) {
			all = new ArrayList();
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						new FileInputStream("stubs/map/places.csv"), "UTF-8"));
				for (String line; (line = in.readLine()) != null;) {
					String[] f = line.split(",");
					if (f.length < 6)
						continue;
					Place p = new Place();
					p.name = f[0];
					p.address = f[1];
					p.city = f[2];
					p.district = f[3];
					p.latitude = Double.parseDouble(f[4]);
					p.longitude = Double.parseDouble(f[5]);
					all.add(p);
				}
				in.close();
			} catch (IOException e) {
				System.err.println("places: " + e);
			}
		}
		return all;
	}

	private boolean holds(String keyword) {
		return keyword == null || keyword.length() == 0 || name.contains(keyword)
				|| address.contains(keyword) || district.contains(keyword);
	}

	/** Places of the city ("北京" or "北京市") that hold the keyword in their name or address. */
	public static List inCity(String city, String keyword) {
		List found = new ArrayList();
		for (int i = 0; i < all().size(); i++) {
			Place p = (Place) all().get(i);
			if ((city == null || p.city.startsWith(city) || city.startsWith(p.city)) && p.holds(keyword))
				found.add(p);
		}
		return found;
	}

	/** Places that hold the keyword within radius metres (any distance if none), nearest first. */
	public static List nearby(final double latitude, final double longitude, String keyword, int radius) {
		List found = new ArrayList();
		for (int i = 0; i < all().size(); i++) {
			Place p = (Place) all().get(i);
			if (p.holds(keyword) && (radius <= 0 || p.distance(latitude, longitude) <= radius))
				found.add(p);
		}
		Collections.sort(found, new Comparator() {
			public int compare(Object a, Object b) {
				return Double.compare(((Place) a).distance(latitude, longitude),
						((Place) b).distance(latitude, longitude));
			}
		});
		return found;
	}

	/** The place nearest the point, or null without data. */
	public static Place nearest(double latitude, double longitude) {
		List found = nearby(latitude, longitude, null, 0);
		return found.isEmpty() ? null : (Place) found.get(0);
	}

	/** Metres from the point, on a sphere of the earth's radius. */
	public double distance(double lat, double lng) {
		double dLat = Math.toRadians(latitude - lat);
		double dLng = Math.toRadians(longitude - lng) * Math.cos(Math.toRadians((latitude + lat) / 2));
		return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
	}
}
