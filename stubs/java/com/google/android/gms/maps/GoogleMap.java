/*
 * Draws nothing, unlike Maps: addMarker returns no Marker and only relists the markers as text,
 * and animateCamera is empty.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps GoogleMap (not served by any registry): it keeps the markers and the
 * camera target, and its SupportMapFragment shows them as text.
 */
public class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	private final SupportMapFragment fragment;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	GoogleMap(SupportMapFragment fragment) {
		this.fragment = fragment;
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
		fragment.showMarkers();
	}

	public void animateCamera(CameraUpdate update) {
	}

	String describeMarkers() {
		StringBuilder text = new StringBuilder();
		for (MarkerOptions m : markers) {
			text.append(m.getTitle()).append('\n').append(m.getSnippet()).append('\n')
					.append(m.getPosition().latitude).append(", ").append(m.getPosition().longitude).append('\n');
		}
		return text.toString();
	}
}
