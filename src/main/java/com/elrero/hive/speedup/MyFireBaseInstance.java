/*
 * Receives Firebase Cloud Messaging pushes. For messages that carry a notification, it logs the
 * title and body and rebroadcasts the body inside the app as a local "MyData" intent. Refreshed
 * tokens are only logged.
 */
package com.elrero.hive.speedup;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFireBaseInstance extends FirebaseMessagingService {
    public LocalBroadcastManager broadcastManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification to read or pass on.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        // getting the message from notification
        Log.d("MY_FIREBASE_MESS", "YOUR MESSAGE :" + remoteMessage.getNotification().getTitle());
        Log.d("MY_FIREBASE_MESS","YOUR MESSAGE :"+remoteMessage.getNotification().getBody());

        // Receivers registered with LocalBroadcastManager for the action "MyData" get the
        // notification text under the "body" extra.
        Intent intent1 = new Intent("MyData");
        intent1.putExtra("body",remoteMessage.getNotification().getBody());
        broadcastManager.sendBroadcast(intent1);
    }

    @Override
    public void onNewToken(String token) {
        Log.d("MY_FIREBASE_TAG", "Refreshed token: " + token);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here because the service's onCreate runs before any message callback, so the manager
        // already exists when onMessageReceived uses it.
        broadcastManager = LocalBroadcastManager.getInstance(MyFireBaseInstance.this);
    }
}
