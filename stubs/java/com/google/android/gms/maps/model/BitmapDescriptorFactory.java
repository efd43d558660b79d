/*
 * Ignores the resource id, unlike Maps.
 */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps BitmapDescriptorFactory (not served by any registry).
 */
public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
