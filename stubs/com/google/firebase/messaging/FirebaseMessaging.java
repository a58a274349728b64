/*
 * Stand-in for the push-messaging SDK's FirebaseMessaging (com.google.firebase:firebase-messaging),
 * which is not available here. It is not the real library: it talks to no server. A topic
 * subscription is kept in this process and answered with a completed gms Task, as the real call
 * answers once the server has accepted it.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's handle on push messaging: subscribing to a topic, for the messages
 * {@link FirebaseMessagingService} then receives.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Subscribes this device to the topic; the returned task has already completed. */
    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        // Unlike the real SDK, no server is contacted here, so this task never fails.
        return Tasks.forResult(null);
    }

    /** The topics subscribed so far in this process (not in the real SDK: a test reads it). */
    public Set<String> getSubscribedTopics() {
        synchronized (topics) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
        }
    }
}
