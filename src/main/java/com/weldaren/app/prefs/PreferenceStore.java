package com.weldaren.app.prefs;

import android.content.Context;

/** The preference store under another name: the same as CallThrottlePrefs. */
public class PreferenceStore extends CallThrottlePrefs {
    public PreferenceStore(Context context, int mode) {
        super(context, mode);
    }
}
