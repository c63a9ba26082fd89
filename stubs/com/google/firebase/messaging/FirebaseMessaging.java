// A plain stand-in for Firebase Cloud Messaging's client, which needs Google Play services and
// Google's servers; neither can run here. Only what the project calls.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The registration token of this app instance, made once. */
    public Task<String> getToken() {
        // Completes at once with a random UUID; the real client gets its token from Firebase's
        // servers asynchronously.
        return Tasks.forResult(token);
    }
}
