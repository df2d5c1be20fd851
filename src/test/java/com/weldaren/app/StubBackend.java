package com.weldaren.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import backend.BackendServer;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in (stubs/backend) once per process on a free local port, points the app
 * at it through the backend.url setting, and plays the phone's part for one-time codes: each SMS the
 * stand-in sends reaches the app as Play services' SMS Retriever delivers it, an SMS_RETRIEVED
 * broadcast on the main thread.
 */
public final class StubBackend {
    private static int port;

    private StubBackend() {
    }

    public static synchronized int start() {
        if (port == 0) {
            try {
                port = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        // Each run of the app starts from the stand-in's seed data (it serves the whole test JVM).
        try {
            java.lang.reflect.Method load = BackendServer.class.getDeclaredMethod("load", String.class);
            java.lang.reflect.Method seed = BackendServer.class.getDeclaredMethod("readSeed");
            load.setAccessible(true);
            seed.setAccessible(true);
            load.invoke(null, seed.invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("backend.url", "http://127.0.0.1:" + port + "/");
        BackendServer.smsListener = (phone, message) -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
            sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
            sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
            RuntimeEnvironment.getApplication().sendBroadcast(sms);
        }, 2000); // an SMS arrives a moment after it is sent, when the code screen listens
        return port;
    }
}
