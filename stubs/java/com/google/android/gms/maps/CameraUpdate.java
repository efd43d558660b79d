package com.google.android.gms.maps;

/**
 * Stand-in for the Maps CameraUpdate (not served by any registry): the stand-in map has no
 * camera to move.
 */
public class CameraUpdate {
}
