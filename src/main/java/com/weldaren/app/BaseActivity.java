/*
 * Common parent of the app's screens. Before any resources load, it applies the stored language,
 * defaulting to and saving "en" when none is set, and pins the font scale to 0.8. onCreate adds
 * the window flags and a light status bar before the framework setup runs, and subclasses call
 * applyWindowFlags again themselves.
 */
package com.weldaren.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import compat.WindowHelper;

import com.weldaren.app.prefs.CallThrottlePrefs;

import utils.AppUtils;

import display.StatusBarUtils;

public class BaseActivity extends AppCompatActivity {

    @Override
    public final void attachBaseContext(Context context) {
        new CallThrottlePrefs(context, 1);
        CallThrottlePrefs callThrottlePrefs = new CallThrottlePrefs(context, 1);
        String language = callThrottlePrefs.getString("Language");
        // An empty stored value is replaced by "en" and written back, so later reads find a
        // language.
        if (language.equals("")) {
            language = "en";
            callThrottlePrefs.putString("Language", "en");
        }
        AppUtils.setLocale(context, language);

        // Force a fixed font scale regardless of the system setting
        Configuration configuration = context.getResources().getConfiguration();
        // A new configuration context is built only when the scale differs. For example, a system
        // scale of 1.3 becomes 0.8, so text renders at 0.8 either way.
        if (configuration.fontScale != 0.8f) {
            configuration.fontScale = 0.8f;
            context = context.createConfigurationContext(configuration);
        }

        super.attachBaseContext(new ContextWrapper(context));
    }

    public final void applyWindowFlags() {
        // API 27 is Android 8.1, and older versions get only the flag below.
        if (Build.VERSION.SDK_INT >= 27) {
            WindowHelper.applyTo(this);
        }
        // WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        getWindow().addFlags(524288);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This runs before super.onCreate, so the window is set up before any subclass inflates
        // its layout.
        applyWindowFlags();
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        super.onCreate(bundle);
    }
}
