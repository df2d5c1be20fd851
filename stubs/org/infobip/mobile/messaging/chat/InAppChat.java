// Stand-in for the Infobip mobile messaging / in-app chat SDK (com.infobip:infobip-mobile-messaging-android-sdk), which is not served.
package org.infobip.mobile.messaging.chat;

import android.content.Context;

import org.infobip.mobile.messaging.MobileMessaging;

/**
 * In-app chat entry point: getInstance and activate, as the app calls them, plus the chat's
 * availability. There is no LiveChat widget to ask, so chat counts as available once
 * MobileMessaging was built with an application code, unless availability was set: by
 * setChatAvailable(Boolean) or the system property infobip.chat.available=true|false.
 */
public class InAppChat {
    private static InAppChat instance;
    private static Boolean availability;

    private final Context context;
    private boolean activated;

    private InAppChat(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized InAppChat getInstance(Context context) {
        if (instance == null) {
            instance = new InAppChat(context);
        }
        return instance;
    }

    public void activate() {
        activated = true;
    }

    public boolean isActivated() {
        return activated;
    }

    /** null goes back to the default rule. */
    public static void setChatAvailable(Boolean available) {
        availability = available;
    }

    public boolean isChatAvailable() {
        if (availability != null) {
            return availability;
        }
        String property = System.getProperty("infobip.chat.available");
        if (property != null && !property.isEmpty()) {
            return Boolean.parseBoolean(property);
        }
        String code = MobileMessaging.getInstance(context).getApplicationCode();
        return code != null && !code.isEmpty();
    }
}
