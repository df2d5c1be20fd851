// Stand-in for the Infobip mobile messaging / in-app chat SDK (com.infobip:infobip-mobile-messaging-android-sdk), which is not served.
package org.infobip.mobile.messaging;

import java.util.LinkedHashMap;
import java.util.Map;

/** The user's external id and named identity fields. */
public class UserIdentity {
    private String externalUserId;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public String getExternalUserId() {
        return externalUserId;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setField(String name, Object value) {
        fields.put(name, value);
    }

    public Object getField(String name) {
        return fields.get(name);
    }

    @Override
    public String toString() {
        return "UserIdentity{externalUserId=" + externalUserId + ", fields=" + fields + "}";
    }
}
