/*
 * Logs each connect and disconnect of the bound service, tagged with the game object name given at
 * construction. The binder it receives is never kept or used, so nothing is ever called on the
 * service through this connection.
 */
package com.daldelia.fcm;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * The connection daldeLiaMessagingHelper.bindService binds on the application context for the game
 * object that asked for messaging.
 */
public class LocalServiceConnection implements ServiceConnection {

    private static final String TAG = "LocalServiceConnection";
    /**
     * Set once and read only by the two log lines, so logs from different game objects can be told
     * apart.
     */
    private final String gameObjectName;

    public LocalServiceConnection(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "onServiceConnected " + gameObjectName);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(TAG, "onServiceDisconnected " + gameObjectName);
    }
}
