package com.weldaren.app;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import backend.BackendServer;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in (stubs/backend) once per process on a free local port, points the app
 * at it through the backend.url setting, and plays the phone's part for one-time codes: each SMS the
 * stand-in sends reaches the app as Play services' SMS Retriever delivers it, an SMS_RETRIEVED
 * broadcast on the main thread. Likewise each push message the stand-in sends to this phone's token
 * reaches the app's messaging service (the one that takes com.google.firebase.MESSAGING_EVENT) as
 * firebase-messaging hands it over, a c2dm RECEIVE intent.
 */
public final class StubBackend {
    /** The push token Play services issues to this phone (AppStart). */
    public static final String TOKEN = "stand-in-fcm-token-0001";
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
        BackendServer.pushListener = (token, data) -> new Handler(Looper.getMainLooper()).post(() -> {
            if (token.equals(TOKEN)) {
                push(data);
            }
        });
        return port;
    }

    /** A push message (its data keys) delivered to the app's messaging service. */
    public static void push(Map<String, String> data) {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo service = app.getPackageManager().queryIntentServices(event, 0).get(0);
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("google.message_id", "m-" + System.nanoTime());
        message.putExtra("from", "stand-in-backend");
        data.forEach(message::putExtra);
        try {
            Class<? extends Service> type = Class.forName(service.serviceInfo.name).asSubclass(Service.class);
            ((FirebaseMessagingService) Robolectric.setupService(type)).handleIntent(message);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
