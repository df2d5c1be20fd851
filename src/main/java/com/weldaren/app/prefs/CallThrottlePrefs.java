package com.weldaren.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

/**
 * A preference store. Mode 1 is the app's general store (the default shared preferences, where
 * Common also writes "Language"); mode 0 is the store that counts support calls for the call
 * throttle. Missing values read as "", 0 or false.
 *
 * Call throttle: at most softCallLimit calls in a row before a cooldown of softCoolDownTimeMins
 * minutes ("cooldownEnd"), and at most hardCallLimit calls a day. The limits come from the
 * general store (written from remote config), defaults 2, 5 and 10.
 */
public class CallThrottlePrefs {
    /** The general store; the remote-config call limits are read from it. */
    public static CallThrottlePrefs instance;

    /** Throttle states: a call may be placed, a cooldown runs, the day's limit is reached. */
    public static final int STATE_ALLOWED = 1;
    public static final int STATE_COOLDOWN = 2;
    public static final int STATE_DAILY_LIMIT = 3;

    static final String THROTTLE_FILE = "call_throttle_prefs";
    static final String KEY_DAY_START = "dayStart";
    static final String KEY_CALLS_TODAY = "callsToday";
    static final String KEY_CALLS_IN_ROW = "callsInRow";
    static final String KEY_COOLDOWN_END = "cooldownEnd";

    public final Context context;
    public final int mode;
    /** One SharedPreferences under the names callers use. */
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;

    public CallThrottlePrefs(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        this.prefs = mode == 0
                ? context.getSharedPreferences(THROTTLE_FILE, Context.MODE_PRIVATE)
                : PreferenceManager.getDefaultSharedPreferences(context);
        this.preferences = this.prefs;
        this.sharedPreferences = this.prefs;
        if (mode != 0) {
            instance = this;
        } else if (instance == null) {
            instance = new CallThrottlePrefs(context, 1);
        }
        AppStorage.instance = instance;
    }

    // ---- store ----

    public final String getString(String key) {
        return this.prefs.getString(key, "");
    }

    public final int getInt(String key) {
        return this.prefs.getInt(key, 0);
    }

    public final boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public final void putString(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public final void putInt(int value, String key) {
        this.prefs.edit().putInt(key, value).apply();
    }

    /** As putInt, but written synchronously. */
    public final void putInt2(int value, String key) {
        this.prefs.edit().putInt(key, value).commit();
    }

    public final void remove(String key) {
        this.prefs.edit().remove(key).apply();
    }

    public final void setStringAndCommit(String key, String value) {
        this.prefs.edit().putString(key, value).commit();
    }

    // ---- call throttle (mode 0) ----

    /** STATE_ALLOWED, STATE_COOLDOWN (cooldownEnd not reached) or STATE_DAILY_LIMIT. */
    public final int getThrottleState() {
        resetDayIfNeeded();
        if (this.prefs.getInt(KEY_CALLS_TODAY, 0) >= limit("hardCallLimit", 5)) {
            return STATE_DAILY_LIMIT;
        }
        if (this.prefs.getLong(KEY_COOLDOWN_END, 0L) > System.currentTimeMillis()) {
            return STATE_COOLDOWN;
        }
        return STATE_ALLOWED;
    }

    public final int getCallState() {
        return getThrottleState();
    }

    /** Counts a placed call; reaching the soft limit starts the cooldown. */
    public final void registerCall() {
        resetDayIfNeeded();
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        int today = this.prefs.getInt(KEY_CALLS_TODAY, 0) + 1;
        int inRow = this.prefs.getInt(KEY_CALLS_IN_ROW, 0);
        // A finished cooldown starts a new run of calls.
        if (this.prefs.getLong(KEY_COOLDOWN_END, 0L) != 0L && this.prefs.getLong(KEY_COOLDOWN_END, 0L) <= now) {
            inRow = 0;
            editor.remove(KEY_COOLDOWN_END);
        }
        inRow++;
        if (inRow >= limit("softCallLimit", 2)) {
            editor.putLong(KEY_COOLDOWN_END, now + limit("softCoolDownTimeMins", 10) * 60000L);
            inRow = 0;
        }
        editor.putInt(KEY_CALLS_TODAY, today);
        editor.putInt(KEY_CALLS_IN_ROW, inRow);
        editor.commit();
    }

    /** Local midnight at the start of tomorrow, in millis. */
    public static long getNextDayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    private void resetDayIfNeeded() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getNextDayStartMillis());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long dayStart = calendar.getTimeInMillis();
        if (this.prefs.getLong(KEY_DAY_START, 0L) != dayStart) {
            this.prefs.edit()
                    .putLong(KEY_DAY_START, dayStart)
                    .putInt(KEY_CALLS_TODAY, 0)
                    .putInt(KEY_CALLS_IN_ROW, 0)
                    .commit();
        }
    }

    private int limit(String key, int fallback) {
        CallThrottlePrefs general = instance != null ? instance : this;
        int value = general.getInt(key);
        return value != 0 ? value : fallback;
    }
}
