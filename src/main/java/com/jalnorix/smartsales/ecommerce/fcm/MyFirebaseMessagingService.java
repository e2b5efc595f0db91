package com.jalnorix.smartsales.ecommerce.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jalnorix.smartsales.ecommerce.SmartApplication;

import app.auth.UserAuth;
import app.catalog.CatalogCache;
import app.model.UserSession;

/**
 * Keeps the device's push token, which sign-up and sign-in send to the server, and registers it
 * for the signed-in user.
 */
public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final Companion companion = new Companion();

    /**
     * The latest push token; null until the push service hands one over.
     */
    public static String token;

    @Override
    public void onNewToken(String newToken) {
        token = newToken;
        // A signed-in user gets the new token registered on the server at once.
        UserSession user = CatalogCache.getUser();
        if (user != null) {
            user.setSessionToken(newToken);
            companion.registerUser(user);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Sends the user's token to the server on the shared executor; failures are only logged.
         */
        public void registerUser(UserSession user) {
            SmartApplication.executor.execute(() -> UserAuth.registerGcmId(user));
        }
    }
}
