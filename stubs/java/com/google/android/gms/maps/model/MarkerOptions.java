/*
 * Only title, snippet and position are kept; icon() drops its descriptor, unlike Maps.
 */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps MarkerOptions (not served by any registry).
 */
public class MarkerOptions {

	private String title, snippet;
	private LatLng position;

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public LatLng getPosition() {
		return position;
	}
}
