package com.oblara;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
