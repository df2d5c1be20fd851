package com.weldaren.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldaren.app.prefs.AppStorage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * App-wide helpers: analytics events, opening screens, the stored-credentials check and a few
 * text formatters. Analytics never throws to the caller.
 */
public class GeneralCommands {
    private static final String TAG = "GeneralCommands";

    /** The activity last given to the constructor or seen by trackPage/openActivity. */
    public static Activity activity;
    public static Activity currentActivity;
    /** The session storage cleared on logout. */
    public static AppStorage userSession;

    public GeneralCommands(MainActivity mainActivity) {
        activity = mainActivity;
        currentActivity = mainActivity;
        userSession = new AppStorage(mainActivity.getApplicationContext());
    }

    // ---- analytics ----

    /** Logs eventName with its label as the "label" parameter. */
    public static void logEvent(Context context, String eventName, String eventLabel) {
        logEventWithData(context, eventName, eventLabel, null);
    }

    public static void logEvent(Context context, String eventName, String eventLabel, JSONObject data) {
        logEventWithData(context, eventName, eventLabel, data);
    }

    /** Logs eventName with its label and every key of data as string parameters. */
    public static void logEventWithData(Context context, String eventName, String eventLabel, JSONObject data) {
        try {
            if (context == null || eventName == null) {
                return;
            }
            Bundle bundle = new Bundle();
            if (eventLabel != null) {
                bundle.putString("label", eventLabel);
            }
            if (data != null) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    bundle.putString(key, String.valueOf(data.opt(key)));
                }
            }
            // Analytics event names allow letters, digits and underscores, at most 40 characters.
            String name = eventName.replaceAll("[^A-Za-z0-9_]", "_");
            if (name.length() > 40) {
                name = name.substring(0, 40);
            }
            FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
        } catch (Throwable t) {
            Log.w(TAG, "analytics event not logged: " + eventName, t);
        }
    }

    public static void logEventWithParams(Context context, String eventName, String eventLabel, JSONObject data) {
        logEventWithData(context, eventName, eventLabel, data);
    }

    public static void trackEvent(Context context, String eventName, String eventLabel) {
        logEventWithData(context, eventName, eventLabel, null);
    }

    public static void trackEventWithData(Context context, String eventName, String eventLabel, JSONObject data) {
        logEventWithData(context, eventName, eventLabel, data);
    }

    /** Called from onStart/onResume of each screen: remembers it and logs the page view. */
    public static void trackPage(Activity screen, String eventName, String eventLabel) {
        if (screen != null) {
            currentActivity = screen;
            try {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, eventLabel);
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen.getClass().getSimpleName());
                FirebaseAnalytics.getInstance(screen).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
            } catch (Throwable t) {
                Log.w(TAG, "screen view not logged: " + eventName, t);
            }
        }
        logEvent(screen, eventName, eventLabel);
    }

    public static void logScreenEvent(Activity screen, String eventName, String eventLabel) {
        trackPage(screen, eventName, eventLabel);
    }

    // ---- navigation ----

    /** Starts intent from from; finishes from when finish is true. */
    public static void openActivity(Activity from, Intent intent, boolean finish) {
        if (from == null || intent == null) {
            return;
        }
        currentActivity = from;
        from.startActivity(intent);
        if (finish) {
            from.finish();
        }
    }

    public static void openScreen(Activity from, Intent intent, boolean finish) {
        openActivity(from, intent, finish);
    }

    public static void launchActivity(Activity from, Intent intent, boolean finish) {
        openActivity(from, intent, finish);
    }

    public static void start(Activity from, Intent intent, boolean finish) {
        openActivity(from, intent, finish);
    }

    public static void startIntent(Activity from, Intent intent, boolean finish) {
        openActivity(from, intent, finish);
    }

    public static void launchIntent(Activity from, Intent intent, boolean finish) {
        openActivity(from, intent, finish);
    }

    // ---- credentials and text ----

    /**
     * True when a password is stored, fullPhone is the stored phone number (a leading "+" and
     * spaces ignored) and password is the stored password.
     */
    public static boolean checkCredentials(String fullPhone, String password) {
        AppStorage storage = Common.prefsHelper;
        if (storage == null) {
            Context context = currentActivity != null ? currentActivity : config.ApiConfig.appContext;
            if (context == null) {
                return false;
            }
            storage = new AppStorage(context.getApplicationContext());
        }
        String storedPassword = storage.getUserPassword();
        if (password == null || storedPassword == null || storedPassword.equals("")) {
            return false;
        }
        return normalizePhone(storage.getUserPhoneNumber()).equals(normalizePhone(fullPhone))
                && storedPassword.equals(password);
    }

    private static String normalizePhone(String phone) {
        if (phone == null) {
            return "";
        }
        return phone.replace("+", "").replace(" ", "").trim();
    }

    /** Upper-case first letters of the first two words ("Jane Doe" -> "JD"). */
    public static String getInitials(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        String[] words = name.trim().split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.length && sb.length() < 2; i++) {
            if (!words[i].isEmpty()) {
                sb.appendCodePoint(words[i].codePointAt(0));
            }
        }
        return sb.toString().toUpperCase();
    }

    /** "1500" -> "1,500", "1234.5" -> "1,234.5"; text that is not a number comes back unchanged. */
    public static CharSequence formatAmount(String amount) {
        if (amount == null) {
            return "";
        }
        try {
            double value = Double.parseDouble(amount.replace(",", "").trim());
            return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static void debugLog(String tag, String message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
