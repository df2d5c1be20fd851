package com.weldaren.app.prefs;

import android.content.Context;

/** The preference store under another name: the same as CallThrottlePrefs. */
public class StorageEditor extends CallThrottlePrefs {
    public StorageEditor(Context context, int mode) {
        super(context, mode);
    }
}
