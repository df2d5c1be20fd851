package compat;

import android.app.Activity;
import android.os.Build;

/** Lets a screen show over the lock screen (Activity.setShowWhenLocked, API 27+). */
public final class WindowHelper {

    public static void applyTo(Activity activity) {
        if (Build.VERSION.SDK_INT >= 27) {
            activity.setShowWhenLocked(true);
        }
    }
}
