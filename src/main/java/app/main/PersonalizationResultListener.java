package app.main;

import android.content.Context;
import android.util.Log;

import com.weldaren.app.objects.User;

import org.infobip.mobile.messaging.MobileMessaging;
import org.infobip.mobile.messaging.mobileapi.MobileMessagingError;
import org.infobip.mobile.messaging.mobileapi.Result;

import app.wrapper.DelegateWrapper;

/**
 * Logs the outcome of a personalization request and never rethrows.
 */
public final class PersonalizationResultListener extends MobileMessaging.ResultListener {
    public final DelegateWrapper userHolder;

    /**
     * The context argument is not stored.
     */
    public PersonalizationResultListener(Context context, DelegateWrapper holder) {
        this.userHolder = holder;
    }

    @Override
    public final void onResult(Result result) {
        MobileMessagingError error = result.getError();
        // A non-null error marks failure. Otherwise the call succeeded and result data is logged.
        if (error != null) {
            Log.e("ZeChatPeople", "❌ Personalization failed: " + result.getError().getMessage());
            if (userHolder != null) {
                // userHolder's delegate must be a User, or this cast throws.
                Log.e("ZeChat", "Personalization failed for user: " + ((User) userHolder.delegate).getPhone_number()
                                + " error: " + result.getError().getMessage());
            }
        } else {
            Log.i("ZeChatPeople", "✅ User personalized: " + result.getData());
            if (userHolder != null) {
                Log.d("ZeChat", "Personalization successful for user: " + ((User) userHolder.delegate).getPhone_number());
            }
        }
    }
}
