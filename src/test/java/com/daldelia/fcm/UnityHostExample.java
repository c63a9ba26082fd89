/*
 * Drives a Robolectric host through the order a game uses the plugin, printing what each step
 * produced instead of asserting it. The order is init, bindService before and after the
 * notification permission is granted, service creation, and then messages with the app in the
 * background and in the foreground. It borrows daldeLiaMessagingTest's static helpers to register
 * the launch activity, set the process importance and build messages. It reads back notification
 * 123, the id the tests also check.
 */
package com.daldelia.fcm;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotification;

/**
 * Plays the Unity game's part, which can't be had here: run with mvn -q test -Dtest=UnityHostExample.
 * Robolectric is the Android host.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        // Sends Android Log output, including LocalServiceConnection's lines, to the console so it
        // interleaves with the printed steps.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        System.out.println("1. The game's activity starts and sets the notification texts");
        // setup() takes the activity through create, start and resume, so it is live when
        // bindService asks it for a permission.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the tests check, the first text is the fallback title, the second the channel name,
        // and the third both the channel description and the fallback body.
        daldeLiaMessagingHelper.init("Ikemen", "Ikemen news", "News from the game");

        System.out.println("2. The game starts messaging for its object FCMReceiver");
        // Without POST_NOTIFICATIONS this call only requests it and binds nothing, which is why
        // bindService is called a second time below.
        daldeLiaMessagingHelper.bindService(activity, "FCMReceiver");
        System.out.println("   bindService asked for " + shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]
            + " with request code " + shadowOf(activity).getLastRequestedPermission().requestCode);
        // Granting on the application lets the second call find the permission held, so it binds
        // and starts the service.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        daldeLiaMessagingHelper.bindService(activity, "FCMReceiver");
        // getNextStartedService takes the recorded start intent off Robolectric's queue, so each
        // start can be read only once.
        System.out.println("   the player granted it; bound " + shadowOf(app).getBoundServiceConnections()
            + " to " + shadowOf(app).getNextStartedService().getComponent().getClassName());

        System.out.println("3. Android creates the service");
        // create() runs onCreate, which is where the tests find the token being fetched.
        daldeLiaMessagingService service = Robolectric.buildService(daldeLiaMessagingService.class).create().get();
        // Runs whatever is queued on the main looper, such as a token callback, before
        // getUserToken is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("   getUserToken() = " + daldeLiaMessagingHelper.getUserToken());

        System.out.println("4. The app goes to the background and messages arrive");
        // A MAIN/LAUNCHER filter for this activity lets the notification's tap intent resolve to
        // it, as the tests check for their own activity.
        daldeLiaMessagingTest.registerLaunchActivity(new ComponentName(app, "com.daldelia.ikemenbjo.UnityPlayerActivity"));
        // CACHED importance for the app's own process means background, the case in which messages
        // become notifications.
        daldeLiaMessagingTest.setProcess(app.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        service.onMessageReceived(daldeLiaMessagingTest.message("title", "New event", "body", "The summer event has begun"));
        print(notificationManager);
        // With no title, the init title stands in, giving "Ikemen" / "A new chapter is out" under
        // the same id 123, which replaces the first notification.
        service.onMessageReceived(daldeLiaMessagingTest.message("body", "A new chapter is out"));
        print(notificationManager);

        System.out.println("5. The app is back in the foreground and one more message arrives");
        daldeLiaMessagingTest.setProcess(app.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // Clears earlier notifications so that the count printed below covers only this message;
        // it is 0, because a foreground app is left to show the message itself.
        notificationManager.cancelAll();
        service.onMessageReceived(daldeLiaMessagingTest.message("title", "Ignored", "body", "Shown by the game itself"));
        System.out.println("   new notifications: " + shadowOf(notificationManager).size());
    }

    private static void print(NotificationManager notificationManager) {
        // Every message in this run is posted under id 123, so this reads whichever came last.
        Notification notification = shadowOf(notificationManager).getNotification(123);
        ShadowNotification shown = shadowOf(notification);
        // The channel name is init's second text, "Ikemen news".
        System.out.println("   notification 123: title \"" + shown.getContentTitle() + "\", text \"" + shown.getContentText()
            + "\", channel \"" + notificationManager.getNotificationChannel(notification.getChannelId()).getName() + "\"");
    }
}
