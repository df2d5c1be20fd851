package app.support;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.infobip.mobile.messaging.chat.InAppChat;

import app.api.handlers.BooleanResultListener;

/**
 * Whether chat with an agent can be offered: the phone is online and the in-app chat says it is
 * available. The answer comes on the main thread after the caller returns, as the support
 * dialogs expect.
 */
public final class DialogLauncher {

    private DialogLauncher() {
    }

    public static void checkAvailability(Activity activity, BooleanResultListener callback) {
        final boolean available = isOnline(activity) && InAppChat.getInstance(activity).isChatAvailable();
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(available));
    }

    static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
