package com.weldaren.app.view;

import android.content.Context;

/** Created for the main toolbar's context; it holds the context and does nothing else. */
public class ToolbarHelper {
    public final Context context;

    public ToolbarHelper(Context context) {
        this.context = context;
    }
}
