/*
 * register() contacts no server, unlike GCM: it makes a random id from the package and the first
 * sender id and keeps it in preferences.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging (not served by any registry). register() makes a
 * registration id for this app and sender, kept for the life of the install; getMessageType()
 * reads the message type a GCM intent carries.
 */
public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context.getApplicationContext());
	}

	public String register(String... senderIds) throws IOException {
		SharedPreferences prefs = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
		String key = "regId:" + senderIds[0];
		String regId = prefs.getString(key, null);
		if (regId == null) {
			regId = context.getPackageName() + ":" + senderIds[0] + ":" + UUID.randomUUID();
			prefs.edit().putString(key, regId).commit();
		}
		return regId;
	}

	public String getMessageType(Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type == null ? MESSAGE_TYPE_MESSAGE : type;
	}
}
