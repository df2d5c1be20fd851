package config;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. Common.onCreate sets it
 * before any screen starts.
 */
public final class ApiConfig {
    public static Context appContext;
}
