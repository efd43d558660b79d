/*
 * Every setter ignores its argument, unlike Maps, which applies it.
 */
package com.google.android.gms.maps;

/**
 * Stand-in for the Maps GoogleMapOptions (not served by any registry): the setters the contact
 * screen calls, which the stand-in map does not draw.
 */
public class GoogleMapOptions {

	public GoogleMapOptions mapType(int mapType) {
		return this;
	}

	public GoogleMapOptions compassEnabled(boolean enabled) {
		return this;
	}

	public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
		return this;
	}

	public GoogleMapOptions tiltGesturesEnabled(boolean enabled) {
		return this;
	}

	public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
		return this;
	}
}
