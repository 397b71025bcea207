/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging is not served
 * here). The registration token is made on this device instead of by Google's servers.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Hands out this installation's push registration token. */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private String token;

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** A task already completed with the token; the token is made on first use and then kept. */
    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + ":" + Long.toHexString(System.currentTimeMillis());
        }
        return Tasks.forResult(token);
    }

    /** Deletes the token; the next getToken makes a new one (which Firebase hands the app's service). */
    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }
}
