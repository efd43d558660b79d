/*
 * Holds the app's custom permission names as string constants for code use.
 */
package com.oblara;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.oblara.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.oblara.permission.MAPS_RECEIVE";
    }
}
