package com.jaldalia.common;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

/**
 * 当前地址: the device's last known location (GPS, else network) as an address text.
 */
public class LocationHandler {
	private Context context;

	public LocationHandler(Context context) {
		this.context = context;
	}

	/**
	 * The address lines of the last known location, joined; "" when there is no location or no
	 * address for it. Throws when the geocoder service fails.
	 */
	public String getAddress() throws IOException {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// Only cached fixes are read and no update is requested, so a device that has never had a
		// fix returns "".
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			return "";
		}
		// Geocoder performs a blocking lookup, so this call waits for the geocoding service before
		// returning.
		List<Address> addresses = new Geocoder(context).getFromLocation(
				location.getLatitude(), location.getLongitude(), 1);
		if (addresses == null || addresses.isEmpty()) {
			return "";
		}
		Address address = addresses.get(0);
		StringBuilder sb = new StringBuilder();
		// Lines are joined with no separator. A max index of -1, meaning no lines, gives "".
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
			sb.append(address.getAddressLine(i));
		}
		return sb.toString();
	}
}
