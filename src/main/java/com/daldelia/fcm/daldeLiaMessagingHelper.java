/*
 * Holds process-wide static settings and the single binding to daldeLiaMessagingService, so it is
 * shared by whichever activity calls in and by the service itself. init stores the notification
 * texts that the service reads back through the package-private getters, so it should run before a
 * message arrives or the placeholder defaults show up. bindService binds the service on the
 * application context, first asking for the notification permission on Android 13 and later. The
 * service writes userToken once a token arrives, and isAppOnForeground lets it decide whether to
 * post a notification.
 */
package com.daldelia.fcm;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.List;

/**
 * Static settings shared with daldeLiaMessagingService, which reads the app name, channel name and
 * description when it builds a notification.
 */
public class daldeLiaMessagingHelper {

    private static final String TAG = "daldeLiaMessagingHelper";
    /**
     * The defaults on this line and the next two stay in effect until init is called.
     */
    private static String appName = "appName";
    private static String channelName = "channelName";
    private static String description = "description";
    /**
     * Written directly by the service's token callback, so it keeps its initial empty value until
     * that callback succeeds.
     */
    public static String userToken = "";
    // The one binding, made on the application context so that it outlives the activity that asked.
    private static LocalServiceConnection serviceConnection;

    public static String getUserToken() {
        return userToken;
    }

    /**
     * Values are stored as given with no null check; a null appName or description only reaches
     * the notification as the fallback when a message lacks a title or body.
     */
    public static void init(String appName, String channelName, String description) {
        daldeLiaMessagingHelper.appName = appName;
        daldeLiaMessagingHelper.channelName = channelName;
        daldeLiaMessagingHelper.description = description;
        Log.d("@@@@@@", "init000000");
    }

    /**
     * On Android 13 and later without POST_NOTIFICATIONS granted, this call only requests the
     * permission (request code 101) and binds nothing, so another call is needed after the user
     * grants it.
     */
    public static void bindService(Activity activity, String gameObjectName) {
        Log.d("@@@@@@", "111111");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.d("@@@@@@", "222222");
            int permissionStatus = activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                Log.d("@@@@@@", "333333");
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);

                Log.d("@@@@@@", "444444");
            } else {
                Log.d("@@@@@@", "555555");
                // Binding starts the service if it is not already running.
                if (serviceConnection != null) {
                    // Unbinding the previous connection before replacing the field keeps a single
                    // binding; otherwise the old connection would stay bound with no reference
                    // left to unbind it.
                    activity.getApplicationContext().unbindService(serviceConnection);
                }
                serviceConnection = new LocalServiceConnection(gameObjectName);
                activity.getApplicationContext().bindService(new Intent(activity, daldeLiaMessagingService.class), serviceConnection, Context.BIND_AUTO_CREATE);

                Log.d("@@@@@@", "666666");
            }
        } else {
            // Below Android 13 notifications need no runtime permission, so binding goes ahead
            // directly with the same replace-then-bind steps.
            Log.d("@@@@@@", "777777");
            if (serviceConnection != null) {
                activity.getApplicationContext().unbindService(serviceConnection);
            }
            serviceConnection = new LocalServiceConnection(gameObjectName);
            activity.getApplicationContext().bindService(new Intent(activity, daldeLiaMessagingService.class), serviceConnection, Context.BIND_AUTO_CREATE);

            Log.d("@@@@@@", "888888");
        }
    }

    static String getAppName() {
        return appName;
    }

    static String getChannelName() {
        return channelName;
    }

    static String getDescription() {
        return description;
    }

    /**
     * Matches only a process whose name equals the package name exactly and whose importance is
     * IMPORTANCE_FOREGROUND; a process named "pkg:remote", or the main process at
     * IMPORTANCE_VISIBLE, gives false, as does a null process list.
     */
    static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
