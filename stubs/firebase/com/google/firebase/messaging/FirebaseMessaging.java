/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging), which no
 * registry here serves. It holds only the members the app calls. There is no push service on this
 * machine, so the token request fails, as it does on a device without one.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // Always fails; real Firebase returns a token from its service.
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
