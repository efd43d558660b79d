/*
 * Turns each incoming GCM message into a notification with a sound played from the app's raw
 * resources. For an ordinary message the payload under Strings.MSG_KEY is shown; if it parses as
 * JSON with dataId and dataMsg, both are saved to the "UserDetails" preferences and dataMsg
 * becomes the text. Tapping the notification opens DefaultNotif with the raw payload in the
 * "notifjson" extra.
 */
package com.oblara;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMNotificationIntentService extends IntentService {
    NotificationCompat.Builder builder;
    public static final int notifyID = 9001;
    public static final String TAG = "GCMNotificationIntentService";

    public GCMNotificationIntentService() {

        super("GcmIntentService");
    }
    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance( this );

        String messageType = gcm.getMessageType(intent);
        // A message with no extras posts nothing, but completeWakefulIntent below still runs, so
        // the wakeful start of this intent always ends.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                sendNotification("Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification("Deleted messages on server: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // Concatenating with "" turns a missing key into the text "null", which then fails
                // JSON parsing and is shown as is.
                sendNotification(extras.get(Strings.MSG_KEY)+"");
            }
        }

        GcmBroadcastReceiver.completeWakefulIntent( intent );
    }


    //this method will display the notification
    private void sendNotification(String greetMsg) {

        Intent resultIntent = new Intent(this, DefaultNotif.class);
        resultIntent.putExtra("notifjson", greetMsg);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // A request code of its own keeps each notification's extras; FLAG_ONE_SHOT means this
        // pending intent can be sent only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
                resultIntent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String title = getString(R.string.app_name);
        NotificationCompat.Builder mNotifyBuilder =
                new NotificationCompat.Builder(this).setContentTitle(title)
                        .setContentText(greetMsg).setSmallIcon(R.drawable.ic_launcher);
        mNotifyBuilder.setContentIntent(resultPendingIntent);
        // Lights and vibration come from the system defaults; the sound is not part of the
        // notification but is played right away below.
        int defaults = Notification.DEFAULT_LIGHTS;
        defaults = defaults | Notification.DEFAULT_VIBRATE;
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.iphone);
        Ringtone ring = RingtoneManager.getRingtone(getApplicationContext(), uri);
        ring.play();

        final SharedPreferences prefs = getSharedPreferences(
                "UserDetails", Context.MODE_PRIVATE);

        mNotifyBuilder.setDefaults(defaults);
        if(greetMsg != null){
            try {
                // When the payload is not JSON, the exception leaves the preferences unchanged and
                // the text set by the builder, the raw payload, in place.
                JSONObject jsonObj = new JSONObject(greetMsg);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("dataid", jsonObj.getString("dataId"));
                editor.putString("datamsg", jsonObj.getString("dataMsg"));
                // commit writes synchronously, so the getString just after reads the new dataMsg.
                editor.commit();

                mNotifyBuilder.setContentText(prefs.getString("datamsg", ""));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!prefs.getString("dataid", "").equals("")){
            mNotifyBuilder.setContentText("Ada Pesan Baru");
        }

        mNotifyBuilder.setAutoCancel(true);

        Random r = new Random();
        // nextInt(8999) gives 0 to 8998, so the id lies between 1000 and 9998 and a new
        // notification rarely replaces an earlier one, though two can share an id.
        int randomNumber = r.nextInt(8999) + 1000;
        mNotificationManager.notify(randomNumber, mNotifyBuilder.build());

    }

}
