// A plain stand-in for Firebase Cloud Messaging's message, whose client needs Google Play services
// and Google's servers; neither can run here. Only what the project calls.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    /** A message as it arrives: the sender in "from", the data payload in the other entries. */
    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Only "from" is dropped here; the real class also leaves out its reserved "google."
            // and "gcm." keys.
            if (!key.equals("from")) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }
}
