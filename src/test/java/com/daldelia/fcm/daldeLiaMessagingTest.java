/*
 * Robolectric tests for the plugin's helper and service. They cover binding only after the
 * notification permission, rebinding, the token fetch on creation, and how a data message becomes
 * notification 123 on channel VAS_TW_fcm. They also cover fallback texts from init and when
 * nothing is shown. Before each test, setUp restores the init texts, registers a launch activity
 * and puts the app's own process in the background. The static helpers are shared with
 * UnityHostExample.
 */
package com.daldelia.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowNotification;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class daldeLiaMessagingTest {

    private Application app;
    private NotificationManager notificationManager;
    /**
     * Registered as the launcher in setUp, so a notification's tap intent is expected to open it.
     */
    private final ComponentName launchActivity = new ComponentName("com.daldelia.fcm", "com.daldelia.fcm.GameActivity");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Restored before each test so every test starts from the same texts, whatever the
        // previous test passed to init.
        daldeLiaMessagingHelper.init("Ikemen", "News", "Ikemen news");
        registerLaunchActivity(launchActivity);
        // Background by default, so messages are shown unless a test moves the process to the
        // foreground.
        setProcess(app.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
    }

    /** The app's launch activity, as the game's manifest would register it. */
    static void registerLaunchActivity(ComponentName activity) {
        // The package manager needs both the component and its MAIN/LAUNCHER filter before a query
        // for the package's launcher activity resolves to it.
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packageManager).addActivityIfNotPresent(activity);
        shadowOf(packageManager).addIntentFilterForActivity(activity, launcher);
    }

    /**
     * Replaces the whole process list with this one entry, so isAppOnForeground sees nothing else;
     * a name other than the package's stands for the app being absent.
     */
    static void setProcess(String processName, int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(processName, 1, null);
        process.importance = importance;
        activityManager().setProcesses(Collections.singletonList(process));
    }

    private static ShadowActivityManager activityManager() {
        return shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
    }

    /**
     * Takes key/value pairs and needs an even count: message("title", "Event") adds title=Event,
     * and an odd count overruns the array. "from" is always "sender", and getData leaves it out,
     * so message() has empty data.
     */
    static RemoteMessage message(String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * A fresh service created through onCreate but never bound; tests call onMessageReceived on it
     * directly.
     */
    private daldeLiaMessagingService createService() {
        return Robolectric.buildService(daldeLiaMessagingService.class).create().get();
    }

    @Test
    public void bindServiceAsksForNotificationsFirstThenBindsTheService() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();

        daldeLiaMessagingHelper.bindService(activity, "FCMReceiver");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // While the permission is missing, nothing is bound.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        daldeLiaMessagingHelper.bindService(activity, "FCMReceiver");
        assertTrue(shadowOf(app).getBoundServiceConnections().get(0) instanceof LocalServiceConnection);
        // The start intent shows bindService also started the service, not only bound it.
        assertEquals(daldeLiaMessagingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A new activity starts messaging again once the first one is gone: one binding stays.
        ServiceConnection first = shadowOf(app).getBoundServiceConnections().get(0);
        controller.destroy();
        daldeLiaMessagingHelper.bindService(Robolectric.buildActivity(Activity.class).setup().get(), "FCMReceiver");
        // After another bindService the first connection is unbound and exactly one remains, so
        // repeated calls don't pile up bindings.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(first));
    }

    @Test
    public void createdServiceFetchesTheToken() {
        createService();
        String token = daldeLiaMessagingHelper.getUserToken();
        // The stub's token is a random UUID, so it is compared with FirebaseMessaging's own
        // result; the inequality rules out a token left empty.
        assertNotEquals("", token);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), token);
    }

    @Test
    public void backgroundMessageIsShownWithItsTitleAndBody() {
        createService().onMessageReceived(message("title", "Event", "body", "A new story"));

        // The service posts under id 123, so a later message replaces this one.
        Notification notification = shadowOf(notificationManager).getNotification(123);
        ShadowNotification shown = shadowOf(notification);
        assertEquals("Event", shown.getContentTitle());
        assertEquals("A new story", shown.getContentText());
        // The full body is also set as the expanded big text.
        assertEquals("A new story", shown.getBigText());
        assertEquals("VAS_TW_fcm", notification.getChannelId());
        // A non-zero resource id shows that a resource icon was set rather than none.
        assertNotEquals(0, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
        // Tapping must open the launcher activity registered in setUp.
        assertEquals(launchActivity, shadowOf(notification.contentIntent).getSavedIntent().getComponent());
        NotificationChannel channel = notificationManager.getNotificationChannel("VAS_TW_fcm");
        assertEquals("News", channel.getName());
        // The channel takes init's second text as its name and is created with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
    }

    @Test
    public void initTextsStandInForMissingTitleAndBody() {
        daldeLiaMessagingHelper.init("Ikemen Game", "Events", "Ikemen events");
        // Data with only an id, so both title and body are missing.
        createService().onMessageReceived(message("id", "7"));

        ShadowNotification shown = shadowOf(shadowOf(notificationManager).getNotification(123));
        assertEquals("Ikemen Game", shown.getContentTitle());
        assertEquals("Ikemen events", shown.getContentText());
        // Only the collapsed text falls back to init's third text, "Ikemen events"; the big text
        // stays empty.
        assertEquals("", shown.getBigText());
        NotificationChannel channel = notificationManager.getNotificationChannel("VAS_TW_fcm");
        assertEquals("Events", channel.getName());
        // The same third init text serves as the channel description.
        assertEquals("Ikemen events", channel.getDescription());
    }

    @Test
    public void foregroundOrEmptyMessagesShowNothing() {
        daldeLiaMessagingService service = createService();
        // Data is empty here, so nothing is posted even though the app is in the background.
        service.onMessageReceived(message());
        setProcess(app.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        service.onMessageReceived(message("title", "Event"));
        // One check covers both cases: the empty background message and the titled foreground one.
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }

    @Test
    public void onlyTheAppsOwnForegroundProcessCounts() {
        // Only the app's own process counts, so a different package in the foreground still means
        // background.
        setProcess("com.other.app", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertFalse(daldeLiaMessagingHelper.isAppOnForeground(app));
        // An empty process list also counts as background.
        activityManager().setProcesses(Collections.emptyList());
        assertFalse(daldeLiaMessagingHelper.isAppOnForeground(app));
    }
}
