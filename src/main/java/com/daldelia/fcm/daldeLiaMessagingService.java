/*
 * Handles Firebase Cloud Messaging events for the app. On creation it fetches the registration
 * token and stores it in daldeLiaMessagingHelper.userToken. For each incoming message it posts a
 * notification only when the app is not in the foreground and the message carries a data payload.
 * The notification text comes from the data's title and body keys and falls back to the name and
 * description set through daldeLiaMessagingHelper.init; tapping it opens the app's launch
 * activity. Both Android version branches build the same high-importance channel and notification
 * and differ only in the PendingIntent flag.
 */
package com.daldelia.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class daldeLiaMessagingService extends FirebaseMessagingService {

    private static final String TAG = "daldeLiaMessagingService";

    @Override
    public void onCreate() {
        // The token request is asynchronous and only a successful result updates userToken, so
        // getUserToken can return the earlier value until the callback runs.
        FirebaseMessaging.getInstance()
            .getToken()
            .addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                daldeLiaMessagingHelper.userToken = token;
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i(TAG, "From: " + remoteMessage.getFrom());

        // Messages that arrive while the app is in the foreground produce no notification here.
        if (daldeLiaMessagingHelper.isAppOnForeground(getApplicationContext())) {
            // App is in foreground
        } else {
            // App is not in foreground

            if (remoteMessage.getData().size() > 0) {
                // The data map is copied into a Bundle of strings, and the title and body are then
                // read from it by key; any other keys are carried along but not used.
                Bundle extras = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    extras.putString(entry.getKey(), entry.getValue());
                }

                final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

                Context context = getApplicationContext();
                Resources resources = context.getResources();

                String appName = daldeLiaMessagingHelper.getAppName();
                String channelName = daldeLiaMessagingHelper.getChannelName();
                String description = daldeLiaMessagingHelper.getDescription();

                PackageManager pm = this.getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage(this.getPackageName());

                String title = extras.getString("title");
                String message = extras.getString("body");
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // Icons are looked up by name in the app's own package at runtime, so the app must
                // ship drawables named large_icon and small_icon.
                Bitmap largeIcon = BitmapFactory.decodeResource(resources, context.getResources().getIdentifier("large_icon", "drawable", context.getPackageName()));
                int smallIcon = context.getResources().getIdentifier("small_icon", "drawable", context.getPackageName());
                // From Android 12 a PendingIntent must declare its mutability, so this branch
                // passes FLAG_IMMUTABLE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Creating a channel whose id already exists does not add a second channel; it
                    // only updates that channel's name and description.
                    NotificationChannel notificationChannel = new NotificationChannel("VAS_TW_fcm", channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription(description);

                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);

                    notificationManager.createNotificationChannel(notificationChannel);

                    // The title falls back to appName and the text to description, while the
                    // expanded text falls back to empty. For example, data {"title":"Sale"} with
                    // no body gives the title "Sale", the text description and an empty expanded
                    // text.
                    Notification notification = new Notification.Builder(context, "VAS_TW_fcm")
                        .setSmallIcon(smallIcon)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(title != null ? title : appName)
                        .setContentText(message != null ? message : description)
                        .setAutoCancel(true)
                        .setChannelId("VAS_TW_fcm")
                        .setStyle(new Notification.BigTextStyle()
                            .bigText(message != null ? message : ""))
                        .setContentIntent(PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE))
                        .build();

                    // With the fixed id 123, each new notification replaces the previous one
                    // instead of stacking.
                    notificationManager.notify(123, notification);
                } else {
                    // Below Android 12 the same channel and notification are built, but the
                    // PendingIntent uses FLAG_UPDATE_CURRENT.
                    NotificationChannel notificationChannel = new NotificationChannel("VAS_TW_fcm", channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription(description);

                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);

                    notificationManager.createNotificationChannel(notificationChannel);

                    Notification notification = new Notification.Builder(context, "VAS_TW_fcm")
                        .setSmallIcon(smallIcon)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(title != null ? title : appName)
                        .setContentText(message != null ? message : description)
                        .setAutoCancel(true)
                        .setChannelId("VAS_TW_fcm")
                        .setStyle(new Notification.BigTextStyle()
                            .bigText(message != null ? message : ""))
                        .setContentIntent(PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .build();

                    notificationManager.notify(123, notification);
                }
            }
        }
    }

    /**
     * Messages deleted on the server before delivery are ignored.
     */
    @Override
    public void onDeletedMessages() {
    }
}
