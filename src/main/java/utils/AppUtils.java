package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Locale helper for the screens. */
public final class AppUtils {

    /** Makes lang ("en", "sw") the default locale and the locale of the context's resources. */
    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, String lang) {
        if (context == null || lang == null || lang.isEmpty()) {
            return;
        }
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
