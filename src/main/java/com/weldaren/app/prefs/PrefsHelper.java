package com.weldaren.app.prefs;

import android.content.Context;

/** Holds the context and the storage that location reads go through. */
public class PrefsHelper {
    public final Context context;
    public AppStorage storage;

    public PrefsHelper(Context context) {
        this.context = context;
        this.storage = new AppStorage(context);
    }
}
