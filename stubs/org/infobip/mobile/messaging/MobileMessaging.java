// Stand-in for the Infobip mobile messaging / in-app chat SDK (com.infobip:infobip-mobile-messaging-android-sdk), which is not served.
package org.infobip.mobile.messaging;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.infobip.mobile.messaging.mobileapi.MobileMessagingError;
import org.infobip.mobile.messaging.mobileapi.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the members the app calls: the builder with an application code, the instance, the
 * installation's user id and personalize. There is no Infobip server: personalize keeps the
 * identity and attributes here (personalizations) and answers at once with the user, or with an
 * error when no application code was given.
 */
public class MobileMessaging {
    private static MobileMessaging instance;

    /** Every successful personalize call, newest last (for checks). */
    public static final List<User> personalizations = new ArrayList<>();

    private final Context context;
    private String applicationCode;
    private final Installation installation = new Installation();

    private MobileMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MobileMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new MobileMessaging(context);
        }
        return instance;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public Installation getInstallation() {
        return installation;
    }

    public void personalize(UserIdentity identity, UserAttributes attributes, ResultListener<User> listener) {
        Result<User, MobileMessagingError> result;
        if (applicationCode == null || applicationCode.isEmpty()) {
            result = new Result<>(null, new MobileMessagingError("NO_APPLICATION_CODE", "No application code set"));
        } else {
            User user = new User(identity, attributes);
            installation.applicationUserId = identity != null ? identity.getExternalUserId() : null;
            personalizations.add(user);
            Log.d("MobileMessaging", "personalized " + user);
            result = new Result<>(user, null);
        }
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /** Forgets the instance and the personalizations (for a fresh start). */
    public static synchronized void reset() {
        instance = null;
        personalizations.clear();
    }

    public static final class Builder {
        private final Application application;
        private String applicationCode;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder withApplicationCode(String applicationCode) {
            this.applicationCode = applicationCode;
            return this;
        }

        public MobileMessaging build() {
            MobileMessaging mm = getInstance(application);
            mm.applicationCode = applicationCode;
            return mm;
        }
    }

    public static final class Installation {
        String applicationUserId;

        public String getApplicationUserId() {
            return applicationUserId;
        }
    }

    /** The personalized user: identity and attributes as given. */
    public static final class User {
        public final UserIdentity identity;
        public final UserAttributes attributes;

        User(UserIdentity identity, UserAttributes attributes) {
            this.identity = identity;
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return "User{" + identity + ", " + attributes + "}";
        }
    }

    public abstract static class ResultListener<T> {
        public abstract void onResult(Result<T, MobileMessagingError> result);
    }
}
