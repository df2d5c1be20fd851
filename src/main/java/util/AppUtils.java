package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.weldaren.app.prefs.AppStorage;

/**
 * Main-screen helpers: the storage used by the rating prompt, the rating preferences and the
 * version code.
 */
public final class AppUtils {

    public static AppStorage appStorage;

    /** The "rate_app_prefs" store (install_ts, launches, rated, do_not_ask, next_eligible_at). */
    public static SharedPreferences getRatePrefs(Context context) {
        return context.getSharedPreferences("rate_app_prefs", Context.MODE_PRIVATE);
    }

    public static long getVersionCode(PackageInfo info) {
        if (Build.VERSION.SDK_INT >= 28) {
            return info.getLongVersionCode();
        }
        return info.versionCode;
    }

    /** The review flow failed: ask again after the given number of days. */
    public static void handleReviewFailure(Context context, long snoozeDays) {
        getRatePrefs(context).edit()
                .putLong("next_eligible_at", System.currentTimeMillis() + snoozeDays * 24L * 60 * 60 * 1000)
                .putBoolean("enjoy_prompt_shown", false)
                .apply();
    }
}
