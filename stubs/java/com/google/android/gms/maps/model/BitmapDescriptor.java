package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps BitmapDescriptor (not served by any registry): the stand-in map draws no
 * marker icons.
 */
public class BitmapDescriptor {
}
