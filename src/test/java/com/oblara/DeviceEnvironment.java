/*
 * Replaces Robolectric's Environment shadow for the tests that opt in through Config, so
 * getExternalStoragePublicDirectory always resolves the type under the external storage root.
 */
package com.oblara;

import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A device resolves a public directory type inside external storage even when it starts with "/";
 * Robolectric's shadow resolves "/name/" to the host's root, so the share test uses this one.
 */
@Implements(Environment.class)
public class DeviceEnvironment extends ShadowEnvironment {

	@Implementation
	protected static File getExternalStoragePublicDirectory(String type) {
		// new File(parent, child) puts a type with a leading slash under the storage root instead
		// of treating it as an absolute path.
		return new File(Environment.getExternalStorageDirectory(), type);
	}
}
