package display;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** Status-bar appearance. */
public final class StatusBarUtils {

    /** light: dark icons on a light status bar. */
    public static void setLightStatusBar(Window window, boolean light) {
        if (window == null) {
            return;
        }
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
