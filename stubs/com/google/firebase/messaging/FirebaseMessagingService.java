/*
 * Stand-in for the push-messaging SDK's FirebaseMessagingService (com.google.firebase:firebase-messaging),
 * which is not available here. It is not the real library. Like the real service it is an
 * android.app.Service that the host starts with a MESSAGING_EVENT intent; the intent's
 * notification extras become the RemoteMessage handed to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push-message handler: each message the host delivers reaches
 * {@link #onMessageReceived(RemoteMessage)}.
 */
public class FirebaseMessagingService extends Service {

    /** The action the host starts the service with for a received message. */
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    /** Called for each received message; the base class does nothing with it. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the device's messaging token changes; the base class does nothing with it. */
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            // This runs on the main thread here, whereas the real SDK calls onMessageReceived on a
            // background thread.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
