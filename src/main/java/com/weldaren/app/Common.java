package com.weldaren.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import appstate.AppStateTracker;

import app.work.progress.TaggedHandler;

import clock.TraceClock;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.weldaren.app.prefs.AppStorage;

import config.ApiConfig;

import core.TaggedRunnable;

import crashlytics.FirebaseCrashlytics;

import firebase.FirebaseApp;

import installations.Installations;
import installations.InstallationsApi;

import java.util.ArrayList;
import java.util.Locale;

import perf.PerformanceMonitor;

import perflog.PerfLogger;

import tracking.Tracker;
import tracking.TrackerConfigBuilder;

import transport.EventHandler;

/**
 * Application class for the app. It sets the locale before any resources load, initializes
 * Firebase and tracking once per process, and watches the whole process move between foreground
 * and background.
 */
public class Common extends Application implements DefaultLifecycleObserver {
    /**
     * These are filled in onCreate, which runs before any activity starts. Activities read
     * boldTypeface for their toolbar titles.
     */
    public static Typeface boldTypeface;
    public static Typeface lightTypeface;
    public static AppStorage prefsHelper;
    public String savedText = "";

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void attachBaseContext(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty stored value means no language has been chosen yet. "en" is written back so
        // every later read sees the same choice.
        String string = defaultSharedPreferences.getString("Language", "");
        if (string.equals("")) {
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            edit.putString("Language", "en");
            edit.apply();
            string = "en";
        }
        Locale locale = new Locale(string);
        Locale.setDefault(locale);
        // On 24 and up, the locale goes into a new configuration context, and that context is what
        // super receives. Below 24, the shared Resources are updated in place instead.
        if (Build.VERSION.SDK_INT >= 24) {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            Resources resources = context.getResources();
            Configuration configuration2 = resources.getConfiguration();
            configuration2.locale = locale;
            resources.updateConfiguration(configuration2, resources.getDisplayMetrics());
        }
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ApiConfig.appContext = this;
        // Registering with the process owner makes onStart and onStop fire when the whole app
        // enters or leaves the foreground, not once per activity.
        ProcessLifecycleOwner.t.f.addObserver(this);
        ArrayList apps;
        // The instance list is copied under the lock, so the emptiness check sees a consistent
        // snapshot. Initializing the default app a second time fails, so it only happens when none
        // exists.
        synchronized (FirebaseApp.LOCK) {
            apps = new ArrayList<>(FirebaseApp.INSTANCES.values());
        }
        if (apps.isEmpty()) {
            FirebaseApp.initializeApp(this);
        } else {
            Log.d("FirebaseXXX", "Firebase already initialized");
        }
        prefsHelper = new AppStorage(getApplicationContext());
        PreferenceManager.getDefaultSharedPreferences(this);
        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/poppins-light.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/poppins-bold.ttf");
        Object installationsLock = Installations.LOCK;
        ((Installations) FirebaseApp.getInstance().get(InstallationsApi.class)).getId().addOnCompleteListener(new TaggedHandler(this, 13));
        // A missing Crashlytics component stops startup here instead of failing later.
        if (((FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class)) == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        PerfLogger perfLogger = PerformanceMonitor.LOG;
        FirebaseApp.getInstance().get(PerformanceMonitor.class);
        new Trace("watu_trace", EventHandler.INSTANCE, new TraceClock(21), AppStateTracker.getInstance(), GaugeManager.getInstance()).start();
        Tracker.getInstance().init(new TrackerConfigBuilder(this).build());
        // 600000 ms is a ten-minute delay, posted to the looper of the thread running onCreate.
        new Handler().postDelayed(new TaggedRunnable(0), 600000);
        ApiConfig.appContext = getApplicationContext();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Only a registered user with a non-empty stored password and a finished permission wizard
        // is sent through the splash screen, each time the app returns to the foreground.
        if (prefsHelper.store.getBoolean("IsRegistered") && !prefsHelper.getUserPassword().equals("") && prefsHelper.store.getBoolean("IsPermissionWizardComplete")) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.putExtra("start_from", "splash");
            intent.addFlags(805306368);
            startActivity(intent);
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
