// Stand-in for the Infobip mobile messaging / in-app chat SDK (com.infobip:infobip-mobile-messaging-android-sdk), which is not served.
package org.infobip.mobile.messaging.mobileapi;

/** Data or an error. */
public class Result<T, E extends MobileMessagingError> {
    private final T data;
    private final E error;

    public Result(T data, E error) {
        this.data = data;
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public E getError() {
        return error;
    }
}
