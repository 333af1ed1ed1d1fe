// Stand-in for FCM's FirebaseMessagingService (not served): the base of the app's push services.
// Nothing delivers pushes here, so onMessageReceived runs only when the app's own code calls it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
