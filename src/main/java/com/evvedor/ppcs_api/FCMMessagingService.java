/*
 * Receives Firebase Cloud Messaging pushes. It either shows them as Android notifications or hands
 * them to ToSeePushManager. A message with a notification part has its sound hint written into
 * soundType, and sendNotification then reads that field to pick both the channel and the sound, so
 * the field must be set before each call. A message without one is read from the data entry
 * "payload" as base64 text holding JSON, and its id and mode go to ToSeePushManager.handleMessage.
 * onNewToken passes a refreshed token to SharedUtils and calls createChannel, which registers the
 * same two channels that sendNotification also creates on demand.
 */
package com.evvedor.ppcs_api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.sylarex.newthinker.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixretro.push.ToSeePushManager;
import com.ixretro.pushlibrary.SharedUtils;
import com.xg.hw.R;

import org.json.JSONObject;

public class FCMMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCMMessagingService";
    private String mDid = "";
    /**
     * Only ever compared with "default". That value selects the system notification sound and
     * channel "Sylarex1"; any other value selects the packaged sound and channel "Sylarex2".
     */
    private String soundType = "default";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage.getNotification() != null) {
            Log.e(TAG,"onMessageReceived: 1");
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            String title = notification.getTitle();
            String sound = notification.getSound();
            String body = notification.getBody();

            // Only emptiness counts here: hints such as "alarm" and "chime" both select the
            // packaged sound. A missing hint resets the field, so one message's choice does not
            // carry over to the next.
            if (!TextUtils.isEmpty(sound)) {
                soundType = sound;
            }else{
                soundType = "default";
            }
            // The title becomes the notification tag; the visible title is always the app name.
            sendNotification(body, title);
        } else {
            try {
                Log.e(TAG,"onMessageReceived: 2");
                // A missing key gives null, which TextUtils.isEmpty treats as empty, so such a
                // message is dropped without any output.
                String payload = remoteMessage.getData().get("payload");

                if (!TextUtils.isEmpty(payload)) {
// gets the byte array with decoding
                    byte[] decodeValue = Base64.decode(payload.getBytes(), Base64.DEFAULT);
// convert bytes to string
                    String byteString = new String(decodeValue);
// gets the characters with escape characters removed
                    byteString = byteString.replace("\\", "");

                    // Backslashes were stripped just above so that escaped JSON still parses: the
                    // decoded text {\"id\":\"a1\",\"mode\":2} becomes {"id":"a1","mode":2}.
                    JSONObject forecastJsonObject = new JSONObject(byteString);
                    // getString and getInt throw JSONException when id or mode is missing or mode
                    // is not numeric; the catch below prints it and handleMessage is not called.
                    mDid = forecastJsonObject.getString("id");
                    int mode = forecastJsonObject.getInt("mode");
                    ToSeePushManager.handleMessage(getApplicationContext(), mode, mDid);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        SharedUtils.setString(getApplicationContext(), "FCM_TOKEN", s);
        Log.e(TAG, " fcm Token updated");
        // sendNotification also creates its own channel every time, so showing a notification does
        // not depend on a token refresh having happened.
        createChannel();
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param mBody FCM message body received.
     */
    private void sendNotification(String mBody, String tag) {
        Log.e(TAG, " mBody:" + mBody + " tag:" + tag);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by every notification, so this PendingIntent must stay usable after a tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId;
        // Below Android O the ID is always "Sylarex1" but has no effect, since channels do not
        // exist there and the builder's own sound is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !soundType.equals("default")) {
            channelId = "Sylarex2";
        }else{
            channelId = "Sylarex1";
        }
        Uri defaultSoundUri;
        if (soundType.equals("default")) {
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            // This android.resource URI for the packaged sound is built the same way in all three
            // places that use it, so they must change together.
            defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/2131492872");
        }
        // setAutoCancel removes the notification when it is tapped; setSound and the large icon
        // come from the builder, but from Android O on the channel decides the sound.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),  com.chiding.home.R.drawable.push_logo))
                        .setSmallIcon(com.chiding.home.R.drawable.notification_icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(mBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created on every notification. For an ID that already exists, the system
        // keeps the sound and importance set when it was first created, so edits to these values
        // only reach a channel not yet created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // USAGE_ALARM makes the channel sound play on the alarm stream, so it follows the
            // alarm volume rather than the notification volume.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            NotificationChannel channel;
            if (soundType.equals("default")) {
                channel = new NotificationChannel(channelId,
                        getString(com.chiding.home.R.string.text_push_normal),
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);

            } else {
                channel = new NotificationChannel(channelId,
                        getString(com.chiding.home.R.string.text_push_warning),
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/2131492872"), audioAttributes);
            }

            notificationManager.createNotificationChannel(channel);
        }

        // Tag and ID 0 together identify the notification: two messages titled "Door" replace each
        // other, while "Door" then "Motion" leave two notifications.
        notificationManager.notify(tag, 0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Registers the same two channels that sendNotification builds, with the same IDs, names,
     * importances and sounds. The two definitions have to stay identical, or whichever runs first
     * fixes the settings.
     */
    private void createChannel() {
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("Sylarex1",
                    getString(com.chiding.home.R.string.text_push_normal),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
            notificationManager.createNotificationChannel(channel);

            channel = new NotificationChannel("Sylarex2",
                    getString(com.chiding.home.R.string.text_push_warning),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/2131492872"), audioAttributes);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
