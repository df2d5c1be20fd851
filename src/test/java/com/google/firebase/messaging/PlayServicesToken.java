package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Plays Play services' part for the push token: under Robolectric there is no Play services to
 * issue one (FirebaseMessaging.getToken fails with MISSING_INSTANCEID_SERVICE), so a token is put
 * in firebase-messaging's own token store as if Play services had issued it, and the app's own
 * FirebaseMessaging.getToken() then answers it.
 */
public final class PlayServicesToken {
    private PlayServicesToken() {
    }

    public static void issue(Context context, String token) {
        FirebaseApp app = FirebaseApp.getInstance();
        new Store(context).saveToken("", Metadata.getDefaultSenderId(app), token, new Metadata(context).getAppVersionCode());
    }
}
