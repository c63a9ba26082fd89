// A plain stand-in for Firebase Cloud Messaging's service, whose client needs Google Play services
// and Google's servers; neither can run here. Only what the project calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
