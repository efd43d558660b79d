/*
 * newInstance ignores its options, and getMap never gives null, unlike Maps before the view is
 * ready.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Maps SupportMapFragment (not served by any registry): no map is rendered; its
 * view lists the markers placed on its GoogleMap, each with its title, snippet and position.
 */
public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap(this);
	private TextView markerList;

	public static SupportMapFragment newInstance(GoogleMapOptions options) {
		return new SupportMapFragment();
	}

	public GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		markerList = new TextView(getActivity());
		showMarkers();
		return markerList;
	}

	void showMarkers() {
		if (markerList != null) {
			markerList.setText(map.describeMarkers());
		}
	}
}
