/*
 * Forwards each incoming broadcast to GCMNotificationIntentService while holding a wake lock, so
 * the device stays awake until that service finishes.
 */
package com.oblara;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages and hands each to GCMNotificationIntentService under a wake lock, which
 * the service releases with completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName service = new ComponentName(context.getPackageName(), GCMNotificationIntentService.class.getName());
		// setComponent changes the received intent itself, so its extras travel along.
		startWakefulService(context, intent.setComponent(service));
	}
}
