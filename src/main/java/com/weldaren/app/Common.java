/*
 * Application subclass that sets the app's language before any resources load, then at process
 * start brings up Firebase, crash and performance reporting, the installation ID lookup, an
 * internal tracker and an unlock receiver. It also loads the shared fonts and storage helper into
 * static fields, which activities read, so they depend on onCreate having run first. It observes
 * the whole process lifecycle through ProcessLifecycleOwner. Whenever the app comes to the
 * foreground, it reopens the splash screen for a user whose stored flags show registration, a
 * saved password and a finished permission wizard.
 */
package com.weldaren.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.google.firebase.perf.application.AppStateMonitor;

import app.work.progress.TaggedHandler;

import com.google.firebase.perf.util.Clock;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.util.UnlockReceiver;

import config.ApiConfig;

import core.TaggedRunnable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.firebase.FirebaseApp;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.ArrayList;
import java.util.Locale;

import com.google.firebase.perf.FirebasePerformance;

import com.google.firebase.perf.logging.AndroidLogger;

import tracking.Tracker;
import tracking.TrackerConfigBuilder;

import com.google.firebase.perf.transport.TransportManager;

public class Common extends Application implements DefaultLifecycleObserver {
    /**
     * Loaded from assets in onCreate and null before that; the activities' toolbar titles use it.
     */
    public static Typeface boldTypeface;
    public static Typeface lightTypeface;
    /**
     * Created in onCreate; onStart dereferences it, so it must exist before the process first
     * reaches the started state.
     */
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

    /**
     * Runs before onCreate, so the locale chosen here applies to every resource the application
     * context later loads.
     */
    @Override
    public final void attachBaseContext(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing or empty Language value is replaced by "en" and written back asynchronously,
        // so later starts read a stored code.
        String string = defaultSharedPreferences.getString("Language", "");
        if (string.equals("")) {
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            edit.putString("Language", "en");
            edit.apply();
            string = "en";
        }
        // The stored value is used as a bare language code, so "fr" gives a French locale with no
        // country part.
        Locale locale = new Locale(string);
        Locale.setDefault(locale);
        // On API 24 and later a new context is built from the configuration with the locale set.
        // Older versions change the shared Resources in place and keep the original context.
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
        // The context passed here becomes the base context, which is why the locale must be
        // applied to it before this call.
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ApiConfig.appContext = this;
        // Registering with the process lifecycle makes onStart below fire when the app as a whole
        // comes to the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        ArrayList apps;
        // getApps copies the instance list under Firebase's own lock, so the emptiness check sees a
        // consistent snapshot. Initializing the default app a second time fails, so it only happens
        // when none exists.
        {
            apps = new ArrayList<>(FirebaseApp.getApps(this));
        }
        if (apps.isEmpty()) {
            FirebaseApp.initializeApp(this);
        } else {
            Log.d("FirebaseXXX", "Firebase already initialized");
        }
        // Has to be set before any process onStart, which reads the stored flags through it.
        prefsHelper = new AppStorage(getApplicationContext());
        PreferenceManager.getDefaultSharedPreferences(this);
        // createFromAsset throws if a font file is missing from the assets, which stops startup.
        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/poppins-light.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/poppins-bold.ttf");
        FirebaseInstallations installations = FirebaseInstallations.getInstance();
        // The installation ID arrives asynchronously; the completed task goes to a TaggedHandler
        // built around this application.
        installations.getId().addOnCompleteListener(new TaggedHandler(this, 13));
        // A null Crashlytics instance aborts startup here with a NullPointerException.
        if (FirebaseCrashlytics.getInstance() == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        FirebasePerformance performance = FirebasePerformance.getInstance();
        FirebaseApp.getInstance().get(FirebasePerformance.class);
        performance.newTrace("watu_trace").start();
        Tracker.getInstance().init(new TrackerConfigBuilder(this).build());
        // new Handler() binds to the main looper because onCreate runs on the main thread. The
        // task runs once, 600000 ms (ten minutes) after startup.
        new Handler().postDelayed(new TaggedRunnable(0), 600000);
        // Since Android 8, USER_PRESENT reaches only receivers registered at run time.
        registerReceiver(new UnlockReceiver(), new IntentFilter(Intent.ACTION_USER_PRESENT));
        ApiConfig.appContext = getApplicationContext();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // All three must hold: IsRegistered true, a non-empty stored password and
        // IsPermissionWizardComplete true. Otherwise nothing is opened.
        if (prefsHelper.store.getBoolean("IsRegistered") && !prefsHelper.getUserPassword().equals("") && prefsHelper.store.getBoolean("IsPermissionWizardComplete")) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            // Uses the same start_from extra key that the other activities look for.
            intent.putExtra("start_from", "splash");
            // NEW_TASK is needed to start an activity from an application context. SINGLE_TOP
            // reuses a splash instance already at the top of its task instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
