// Stand-in for the Infobip mobile messaging / in-app chat SDK (com.infobip:infobip-mobile-messaging-android-sdk), which is not served.
package org.infobip.mobile.messaging;

/** A custom attribute value (text only, as the app uses it). */
public class CustomAttributeValue {
    private final String value;

    public CustomAttributeValue(String value) {
        this.value = value;
    }

    public String stringValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
