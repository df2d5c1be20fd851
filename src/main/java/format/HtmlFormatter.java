package format;

import android.util.Log;

/**
 * Logs the message of a failed backend call (the loan-flow callbacks' log line).
 */
public final class HtmlFormatter {

    public static void logMessage(String message) {
        Log.d("API error:", String.valueOf(message));
    }
}
