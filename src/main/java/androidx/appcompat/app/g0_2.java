/*
 * Handles broadcasts for four screens, with the branch fixed by the kind given at construction and
 * the owner cast to that kind's screen type, so a kind paired with the wrong owner throws
 * ClassCastException. Kinds 2 and 3 route through showNetworkState, which asks isOnline and
 * toggles the offline notice. Kind 4 pulls a five-character code from an SMS Retriever message,
 * fills the five code fields and clicks next. Kind 5 copies the GPS provider state into two
 * switches, and any other kind does nothing.
 */
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.HomeFragment;
import app.ui.LoginFragment;
import app.ui.OtpConfirmFragment;
import app.ui.PermissionsFragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's broadcast receivers (an app class that R8 placed under this name), chosen by kind:
 * 2 network change on the home screen, 3 network change on the login screen, 4 the SMS Retriever's
 * message on the code screen, 5 location providers on the permissions screen.
 */
public final class g0_2 extends BroadcastReceiver {
    public final int a;
    public final Object b;

    /** A five-character code with at least one digit, or else any five-character word. */
    private static final Pattern CODE_WITH_DIGIT = Pattern.compile("(?<![A-Za-z0-9])(?=[A-Za-z]*[0-9])([A-Za-z0-9]{5})(?![A-Za-z0-9])");
    /**
     * Used only when CODE_WITH_DIGIT finds nothing, it takes the first standalone five-character
     * word, so "Hello, ABCDE" yields HELLO. The lookarounds reject runs touching other letters or
     * digits, so "ABCDEF" never matches.
     */
    private static final Pattern CODE_ANY = Pattern.compile("(?<![A-Za-z0-9])([A-Za-z0-9]{5})(?![A-Za-z0-9])");

    public g0_2(Object owner, int kind) {
        this.b = owner;
        this.a = kind;
    }

    /**
     * A missing ConnectivityManager or no active network both count as offline.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Offline shows the network notice inside the loading block; back online hides it again. */
    private static void showNetworkState(Context context, RelativeLayout loadingBlock, RelativeLayout networkView) {
        if (networkView == null) {
            return;
        }
        // Going offline always shows the notice, but coming online hides the loading block only if
        // the notice was visible. A loading block shown for a request in progress therefore stays
        // up while the network stays up.
        if (!isOnline(context)) {
            if (loadingBlock != null) {
                loadingBlock.setVisibility(View.VISIBLE);
            }
            networkView.setVisibility(View.VISIBLE);
        } else if (networkView.getVisibility() == View.VISIBLE) {
            networkView.setVisibility(View.GONE);
            if (loadingBlock != null) {
                loadingBlock.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.a) {
            case 2: {
                HomeFragment fragment = (HomeFragment) this.b;
                showNetworkState(context, fragment.loadingItemsLayout, fragment.networkView);
                return;
            }
            case 3: {
                LoginFragment fragment = (LoginFragment) this.b;
                showNetworkState(context, fragment.loadingView, fragment.networkView);
                return;
            }
            case 4: {
                // Any other action reaching this receiver is ignored.
                if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                    return;
                }
                OtpConfirmFragment fragment = (OtpConfirmFragment) this.b;
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    return;
                }
                Object status = extras.get(SmsRetriever.EXTRA_STATUS);
                // Only an explicit non-success Status stops here; a missing or differently typed
                // status falls through to reading the message.
                if (status instanceof Status && ((Status) status).getStatusCode() != CommonStatusCodes.SUCCESS) {
                    // A timeout: the code is typed by hand instead.
                    Log.d("ZeSMS", "SMS Retriever status " + ((Status) status).getStatusCode());
                    return;
                }
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                // A null first field means the screen's views are not bound yet; the other four
                // fields are assumed to be bound with it.
                if (message == null || fragment.codeInput1 == null) {
                    return;
                }
                Matcher m = CODE_WITH_DIGIT.matcher(message);
                if (!m.find()) {
                    m = CODE_ANY.matcher(message);
                    if (!m.find()) {
                        return;
                    }
                }
                // Group 1 is always exactly five characters, so the five substrings below never go
                // out of range. For example, "ab12c" fills A, B, 1, 2, C.
                String code = m.group(1).toUpperCase();
                fragment.codeInput1.setText(code.substring(0, 1));
                // Each later field is enabled before its text is set.
                fragment.codeInput2.setEnabled(true);
                fragment.codeInput2.setText(code.substring(1, 2));
                fragment.codeInput3.setEnabled(true);
                fragment.codeInput3.setText(code.substring(2, 3));
                fragment.codeInput4.setEnabled(true);
                fragment.codeInput4.setText(code.substring(3, 4));
                fragment.codeInput5.setEnabled(true);
                fragment.codeInput5.setText(code.substring(4, 5));
                // The code came from the SMS itself, so it is verified at once.
                fragment.nextButton.performClick();
                return;
            }
            case 5: {
                PermissionsFragment fragment = (PermissionsFragment) this.b;
                // The fragment's own LocationManager is preferred, with the system service as
                // fallback; if neither exists, location reads as off.
                LocationManager lm = fragment.locationManager != null ? fragment.locationManager
                        : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked, so a device with network location alone shows
                // both switches unchecked.
                boolean enabled = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (fragment.locationSwitch != null) {
                    fragment.locationSwitch.setChecked(enabled);
                }
                if (fragment.locationPermissionSwitch != null) {
                    fragment.locationPermissionSwitch.setChecked(enabled);
                }
                return;
            }
            default:
                return;
        }
    }
}
