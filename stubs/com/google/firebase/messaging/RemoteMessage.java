/*
 * Stand-in for the push-messaging SDK's RemoteMessage (com.google.firebase:firebase-messaging),
 * which is not available here. It is not the real library. It carries the notification title and
 * body the host (or a test) gives, under the same extra keys the real message uses.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * One received push message. Only its notification part is kept.
 */
public class RemoteMessage {

    public static final String KEY_TITLE = "gcm.notification.title";
    public static final String KEY_BODY = "gcm.notification.body";

    private final Notification notification;

    /** Reads the notification title and body from the message's extras. */
    public RemoteMessage(Bundle bundle) {
        String title = bundle == null ? null : bundle.getString(KEY_TITLE);
        String body = bundle == null ? null : bundle.getString(KEY_BODY);
        // As in the real SDK, a data-only message (no notification keys) has no notification.
        notification = (title == null && body == null) ? null : new Notification(title, body);
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * The notification part of a message: its title and body.
     */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
