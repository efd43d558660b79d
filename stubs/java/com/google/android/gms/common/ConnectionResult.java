/*
 * Only SUCCESS (0, as in Play services) exists here.
 */
package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (not served by any registry): the one
 * result code the app reads.
 */
public class ConnectionResult {
	public static final int SUCCESS = 0;
}
