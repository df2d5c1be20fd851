package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.synnapps.carouselview.ImageListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.handlers.BooleanResultListener;
import app.callbacks.Dialog2;
import com.weldaren.app.prefs.CallThrottlePrefs;

/**
 * One adapter that serves many unrelated callback interfaces. Only onComplete looks at kind; every
 * other method casts target to the type it expects and throws ClassCastException if the adapter
 * was built for something else.
 */
public final class CallbackAdapter implements OnCompleteListener, BooleanResultListener, OnSuccessListener, ImageListener, Continuation, RemoteCall, m2.d_2, pd.a_2, l1.f_2, o8.a_2, nc.a_2, x0.o_2, SuccessContinuation, Observer, re.c_2 {
    public final int kind;
    public Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean a(View view) {
        DrawerLayout drawerLayout = (DrawerLayout)this.target;
        boolean handled;
        // Returns true only when both checks pass and c(view) was called.
        if (DrawerLayout.n(view) && drawerLayout.h(view) != 2) {
            drawerLayout.c(view);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        PublicKeyCredentialCreationOptions options = (PublicKeyCredentialCreationOptions)this.target;
        com.google.android.gms.common.internal.f_2 gmsClient = (zzp)client;
        TaskCompletionSource completionSource = (TaskCompletionSource)source;
        // The callback wraps the completion source, so the service's reply completes the caller's
        // task.
        l6.b_2 callback = new l6.b_2(completionSource);
        ((zzs)gmsClient.getService()).zzc(callback, options);
    }

    @Override
    public re.c_2 b() {
        return ((l1.y_2) this.target).c;
    }

    @Override
    public Collection c() {
        Map map = (Map) this.target;
        // synchronizedMap needs its own lock held while iterating, so the keys are copied under
        // that lock. The caller gets a snapshot it can iterate without the lock.
        synchronized(map) {
            return new HashSet(((Map)this.target).keySet());
        }
    }

    @Override
    public void clear() {
        ((Map)this.target).clear();
    }

    @Override
    public Object collect(re.d_2 collector, ud.c_2 continuation) {
        cb.l_2 block = new cb.l_2((re.h_2) this.target, collector, null, 4);
        se.f_2 scope = new se.f_2(continuation, continuation.getContext());
        Object result = i6.e_2.G(scope, true, scope, block);
        // A suspended result is returned as is. Any other result from G is replaced by qd.i_2.a,
        // so its value never reaches the caller.
        if (result == vd.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return qd.i_2.a;
    }

    @Override
    public void d() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public Object e(de.p_2 transform, wd.c_2 continuation) {
        l1.y_2 dataStore = (l1.y_2) this.target;
        o1.c_2 action = new o1.c_2(transform, null, 0);
        return dataStore.e(action, continuation);
    }

    @Override
    public void f(int code, Object data) {
        String message;
        // Codes 6 to 8 are failures logged at error level with data cast to Throwable, so for them
        // data must be a Throwable or null. Unknown codes log an empty message.
        if (code != 6 && code != 7 && code != 8) {
            switch(code) {
                case 1:
                    message = "RESULT_INSTALL_SUCCESS";
                    break;
                case 2:
                    message = "RESULT_ALREADY_INSTALLED";
                    break;
                case 3:
                    message = "RESULT_UNSUPPORTED_ART_VERSION";
                    break;
                case 4:
                    message = "RESULT_NOT_WRITABLE";
                    break;
                case 5:
                    message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                    break;
                default:
                    switch(code) {
                        case 10:
                            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                            break;
                        case 11:
                            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                            break;
                        default:
                            message = "";
                    }
            }

            Log.d("ProfileInstaller", message);
        } else {
            switch(code) {
                case 6:
                    message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                    break;
                case 7:
                    message = "RESULT_IO_EXCEPTION";
                    break;
                case 8:
                    message = "RESULT_PARSE_EXCEPTION";
                    break;
                default:
                    message = "";
            }

            Log.e("ProfileInstaller", message, (Throwable)data);
        }

        ((ProfileInstallReceiver)this.target).setResultCode(code);
    }

    @Override
    public void onResult(boolean success) {
        // Only a false result marks the dialog declined; true leaves an earlier decline in place.
        if (!success) {
            Dialog2 dialog = (Dialog2)this.target;
            dialog.declined = true;
        }

    }

    @Override
    public Object get() {
        z9.b_2 value = (z9.b_2) ((m3.i_2)this.target).c;
        a.a_2.f(value);
        return value;
    }

    @Override
    public boolean h(String key, Bitmap bitmap) {
        ((Map)this.target).put(key, new WeakReference(bitmap));
        return true;
    }

    @Override
    public void i(Bundle params) {
        ((e8.c_2)this.target).a("clx", "_ae", params);
    }

    @Override
    public Bitmap j(String key) {
        Map cache = (Map)this.target;
        Bitmap bitmap = null;
        Reference reference = (Reference)cache.get(key);
        // Null for a key never stored and for a bitmap already cleared; callers must handle both.
        if (reference != null) {
            bitmap = (Bitmap)reference.get();
        }

        return bitmap;
    }

    @Override
    public void onChanged(Object value) {
        Integer state = (Integer)value;
        s.d0_2 fragment = (s.d0_2)this.target;
        Handler handler = fragment.B0;
        RunnableAdapter resetRunnable = fragment.C0;
        // The pending reset is removed first and posted again at the end. Only the latest change's
        // reset stays queued, and each new change pushes it 2000 ms further out.
        handler.removeCallbacks(resetRunnable);
        int newState = state;
        if (fragment.G0 != null) {
            int previousState = fragment.D0.w;
            Context context = fragment.getContext();
            Drawable icon = null;
            if (context == null) {
                Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
            } else {
                int iconRes;
                // Only the transitions 0→1, 1→2, 2→1 and 1→3 pick an icon. Any other pair, or a
                // null context, leaves the stored state unchanged, so that change is not recorded.
                if (previousState == 0 && newState == 1) {
                    iconRes = s.j0_2.fingerprint_dialog_fp_icon;
                    icon = k0.c_2.getDrawable(context, iconRes);
                } else if (previousState == 1 && newState == 2) {
                    iconRes = s.j0_2.fingerprint_dialog_error;
                    icon = k0.c_2.getDrawable(context, iconRes);
                } else if (previousState == 2 && newState == 1) {
                    iconRes = s.j0_2.fingerprint_dialog_fp_icon;
                    icon = k0.c_2.getDrawable(context, iconRes);
                } else if (previousState == 1 && newState == 3) {
                    iconRes = s.j0_2.fingerprint_dialog_fp_icon;
                    icon = k0.c_2.getDrawable(context, iconRes);
                }
            }

            if (icon != null) {
                fragment.G0.setImageDrawable(icon);
                if (previousState != 0 || newState != 1) {
                    if (previousState == 1 && newState == 2) {
                        s.b0_2.a(icon);
                    } else if (previousState == 2 && newState == 1) {
                        s.b0_2.a(icon);
                    }
                }

                fragment.D0.w = newState;
            }
        }

        int colorState = state;
        TextView helpView = fragment.H0;
        if (helpView != null) {
            // Any state except 2 uses F0 for the help text.
            if (colorState == 2) {
                helpView.setTextColor(fragment.E0);
            } else {
                helpView.setTextColor(fragment.F0);
            }
        }

        handler.postDelayed(resetRunnable, 2000L);
    }

    /**
     * @param received received data with error-correction codewords
     * @param twoS number of error-correction codewords available
     * @throws rb.b_2 if decoding fails for any reason
     */
    public void decode(int[] received, int twoS) throws rb.b_2 {
        int[] coefficients = received;
        rb.a_2 field = (rb.a_2) this.target;
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }

        // leading zero coefficients are stripped before the syndromes are evaluated
        int max = received.length;
        // Leading zeros are dropped before evaluation: {0, 0, 5, 3} becomes {5, 3}, and an
        // all-zero array becomes {0}. Later in-place corrections still index received using its
        // full length.
        if (max > 1 && received[0] == 0) {
            int firstNonZero;
            for(firstNonZero = 1; firstNonZero < max && received[firstNonZero] == 0; ++firstNonZero) {
            }

            if (firstNonZero == max) {
                coefficients = new int[]{0};
            } else {
                int remaining = max - firstNonZero;
                coefficients = new int[remaining];
                System.arraycopy(received, firstNonZero, coefficients, 0, remaining);
            }
        }

        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        for(int i = 0; i < twoS; i++) {
            int eval = 0;
            int j = field.g + i;
            switch (field.a[j]) {
                // A zero point yields the constant term, stored last. A point of 1 yields the XOR
                // of all coefficients. Any other point uses Horner's rule over the coefficients.
                case 0:
                    eval = coefficients[coefficients.length - 1];
                    break;
                case 1:
                    for (int coefficient : coefficients) {
                        eval ^= coefficient;
                    }
                    break;
                default:
                    eval = coefficients[0];
                    for (int k = 1; k < coefficients.length; k++) {
                        eval = field.b(field.a[j], eval) ^ coefficients[k];
                    }
                    break;
            }
            // Syndromes are stored from the highest index down, so the array reads with the
            // leading coefficient first.
            syndromeCoefficients[twoS - 1 - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }

        if (!noError) {
            m3.e_2 syndrome = new m3.e_2(field, syndromeCoefficients);
            m3.e_2 zero = field.c;
            if (twoS < 0) {
                throw new IllegalArgumentException();
            }
            int[] monomialCoefficients = new int[twoS + 1];
            monomialCoefficients[0] = 1;
            m3.e_2 r = new m3.e_2(field, monomialCoefficients);
            m3.e_2 rLast = syndrome;
            // After this swap rLast holds the higher-degree polynomial and acts as the dividend,
            // and r acts as the divisor.
            if (r.n() >= rLast.n()) {
                m3.e_2 swap = r;
                r = rLast;
                rLast = swap;
            }
            m3.e_2 t = field.d;
            m3.e_2 tLast = zero;

            // extended Euclidean algorithm
            while (r.n() >= twoS / 2) {
                if (r.w()) {
                    throw new rb.b_2("r_{i-1} was zero");
                }

                int dltInverse = field.a(r.m(r.n()));
                m3.e_2 q = zero;
                m3.e_2 term;
                // Long division: each pass removes the leading term of rLast using a scaled,
                // shifted copy of r. It stops once rLast's degree falls below r's or rLast becomes
                // zero.
                for (; rLast.n() >= r.n() && !rLast.w(); rLast = rLast.g(term)) {
                    int degreeDiff = rLast.n() - r.n();
                    int scale = field.b(rLast.m(rLast.n()), dltInverse);
                    if (degreeDiff < 0) {
                        throw new IllegalArgumentException();
                    }

                    m3.e_2 monomial;
                    if (scale == 0) {
                        monomial = zero;
                    } else {
                        int[] scaledCoefficients = new int[degreeDiff + 1];
                        scaledCoefficients[0] = scale;
                        monomial = new m3.e_2(field, scaledCoefficients);
                    }
                    q = q.g(monomial);

                    int[] divisorCoefficients = (int[]) r.c;
                    rb.a_2 divisorField = (rb.a_2) r.b;
                    if (degreeDiff < 0) {
                        throw new IllegalArgumentException();
                    }
                    if (scale == 0) {
                        term = divisorField.c;
                    } else {
                        int divisorLength = divisorCoefficients.length;
                        int[] shifted = new int[degreeDiff + divisorLength];
                        for (int k = 0; k < divisorLength; k++) {
                            shifted[k] = divisorField.b(divisorCoefficients[k], scale);
                        }
                        term = new m3.e_2(divisorField, shifted);
                    }
                }

                rb.a_2 qField = (rb.a_2) q.b;
                if (!qField.equals(t.b)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }

                m3.e_2 product;
                if (!q.w() && !t.w()) {
                    int[] qCoefficients = (int[]) q.c;
                    int qLength = qCoefficients.length;
                    int[] tCoefficients = (int[]) t.c;
                    int tLength = tCoefficients.length;
                    int[] productCoefficients = new int[qLength + tLength - 1];

                    for (int k = 0; k < qLength; k++) {
                        int qCoefficient = qCoefficients[k];
                        for (int l = 0; l < tLength; l++) {
                            productCoefficients[k + l] ^= qField.b(qCoefficient, tCoefficients[l]);
                        }
                    }

                    product = new m3.e_2(qField, productCoefficients);
                } else {
                    product = qField.c;
                }

                m3.e_2 tNext = product.g(tLast);
                // A remainder that is not below the divisor in degree means the division did not
                // reduce, and continuing could loop forever.
                if (rLast.n() >= r.n()) {
                    throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
                }

                m3.e_2 remainder = rLast;
                rLast = r;
                r = remainder;
                tLast = t;
                t = tNext;
            }

            // Both polynomials are scaled by a value derived from the constant term of t. A zero
            // constant term has no such value, so decoding fails instead.
            int sigmaTildeAtZero = t.m(0);
            if (sigmaTildeAtZero == 0) {
                throw new rb.b_2("sigmaTilde(0) was zero");
            }

            int inverse = field.a(sigmaTildeAtZero);
            m3.e_2 sigma = t.x(inverse);
            m3.e_2 evaluator = r.x(inverse);

            int numErrors = sigma.n();
            int[] errorLocations;
            // With a single error the degree-1 coefficient is used as the location directly,
            // skipping the search.
            if (numErrors == 1) {
                errorLocations = new int[]{sigma.m(1)};
            } else {
                errorLocations = new int[numErrors];
                int found = 0;
                // Tries every nonzero index until numErrors roots are found. Finding fewer means
                // the locator is inconsistent and the word cannot be corrected.
                for (int k = 1; k < field.e && found < numErrors; k++) {
                    if (sigma.i(k) == 0) {
                        errorLocations[found] = field.a(k);
                        found++;
                    }
                }

                if (found != numErrors) {
                    throw new rb.b_2("Error locator degree does not match number of roots");
                }
            }

            int locationCount = errorLocations.length;
            int[] errorMagnitudes = new int[locationCount];

            for (int k = 0; k < locationCount; k++) {
                int xiInverse = field.a(errorLocations[k]);
                int denominator = 1;

                for (int l = 0; l < locationCount; l++) {
                    if (k != l) {
                        int factor = field.b(errorLocations[l], xiInverse);
                        int adjusted;

                        if ((factor & 1) == 0) {
                            // Flips only the lowest bit, which equals 1 XOR factor: 6 becomes 7
                            // and 7 becomes 6. Each denominator factor is therefore 1 plus the
                            // product for the other location.
                            adjusted = factor | 1;
                        } else {
                            adjusted = factor & -2;
                        }

                        denominator = field.b(denominator, adjusted);
                    }
                }

                errorMagnitudes[k] = field.b(evaluator.i(xiInverse), field.a(denominator));
                // A nonzero offset in the syndrome evaluation gives each magnitude one extra
                // factor of xiInverse.
                if (field.g != 0) {
                    errorMagnitudes[k] = field.b(errorMagnitudes[k], xiInverse);
                }
            }

            for (int k = 0; k < errorLocations.length; k++) {
                int lastIndex = received.length - 1;
                int location = errorLocations[k];
                if (location == 0) {
                    throw new IllegalArgumentException();
                }

                int position = lastIndex - field.b[location];
                // A negative position points before the start of received, so that location cannot
                // be a real error.
                if (position < 0) {
                    throw new rb.b_2("Bad error location");
                }

                received[position] ^= errorMagnitudes[k];
            }
        }

    }

    public void hideViewAndDismiss(View view) {
        // Hidden only when attached to a parent, but a(0) is called either way.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((q7.i_2)target).a(0);
    }

    public void restoreChoosingState(Bundle bundle) {
        UpgradeFragment fragment = (UpgradeFragment) target;
        // A missing key counts as false, and false changes nothing.
        boolean chosen = bundle.getBoolean("isChoosing", false);
        if (chosen) {
            fragment.optionsContent.setVisibility(View.VISIBLE);
            fragment.devicesContent.setVisibility(View.GONE);
            fragment.pageShown = false;
            UpgradeFragment.sharedState.selectionDone = false;
        }
    }

    @Override
    public void onComplete(Task task) {

        // Every kind not listed below, including 3 and 4, falls through to the default branch.
        switch (this.kind) {

            // Runs whether or not the task succeeded; every value is read from the config as it
            // stands.
            case 0:
                {
                    LoginFragment fragment = (LoginFragment)((ed.l_2)this.target).b;
                    fragment.pendingPhone = fragment.pendingTokenRequest.h("SUPPORT_NUMBER");
                    LoginFragment.prefs.setSupportNumber(fragment.pendingPhone);
                    fragment.updateShown = fragment.pendingTokenRequest.e("should_log_data_usage_every_launch");
                    LoginFragment.prefs.prefs.putBoolean("LogDataUsageEveryLaunch", fragment.updateShown);
                    fragment.pendingPin = fragment.pendingTokenRequest.h("WHATSAPP_NUMBER");
                    LoginFragment.prefs.setWhatsappNumber(fragment.pendingPin);
                    fragment.biometricEnabled = fragment.pendingTokenRequest.e("upgrade_feature_enabled");
                    LoginFragment.prefs.setUpgradeFeatureEnabled(fragment.biometricEnabled);
                    fragment.pinVerified = fragment.pendingTokenRequest.e("show_whatsapp_button_on_error_page");
                    LoginFragment.prefs.prefs.putBoolean("ShowWhatsAppOnError", fragment.pinVerified);
                    fragment.networkChecked = fragment.pendingTokenRequest.e("show_call_support_options_on_error_page");
                    LoginFragment.prefs.prefs.putBoolean("ShowCallSupportOptionsOnErrorPage", fragment.networkChecked);
                    fragment.cachedPhone = fragment.pendingTokenRequest.h("support_page_configs");

                    // A malformed JSON string is logged and skipped, and the settings after it are
                    // still saved.
                    try {
                        JSONObject object = new JSONObject(fragment.cachedPhone);
                        Log.d("ZeSupport", "ZeSupportConfigs" + object.toString());
                        LoginFragment.prefs.setSupportPageConfigs(object);

                    } catch (JSONException var3) {
                        var3.printStackTrace();
                    }

                    //save service down object
                    fragment.cachedName = fragment.pendingTokenRequest.h("service_down");
                    // Stored only when the value is non-null and not blank, so an empty value
                    // keeps whatever was saved before.
                    if (fragment.cachedName != null) {
                        if (!fragment.cachedName.trim().isEmpty()) {
                            try {
                                Log.d("ZeDown", "ZeDown" + fragment.cachedName);
                                LoginFragment.prefs.setServiceDownObject(fragment.cachedName);
                            } catch (Exception var3) {
                                var3.printStackTrace();
                            }
                        }
                    }

                    //save upgrade two option
                    fragment.dialogShown = fragment.pendingTokenRequest.e("upgrade_test_two_enabled");
                    LoginFragment.prefs.prefs.putBoolean("UpgradeTestTwoEnabled", fragment.dialogShown);

                    //save app latest version
                    fragment.latestVersion = fragment.pendingTokenRequest.h("app_version");
                    // From here on LoginFragment.prefs.prefs is a new CallThrottlePrefs; the
                    // version string goes through it, while the writes above went through the
                    // earlier instance.
                    LoginFragment.prefs.prefs = new CallThrottlePrefs(LoginFragment.prefs.context, 1);
                    LoginFragment.prefs.prefs.putString("LatestAppVersion", fragment.latestVersion);

                }break;

            case 1:

                {
                    MakePaymentFragment fragment = (MakePaymentFragment)((ed.l_2)this.target).b;
                    // The casts narrow the fetched numbers to int.
                    fragment.unlockMaxCount = (int) fragment.remoteConfig.g("MOB_APP_UNLOCK_MAX_COUNT");
                    MakePaymentFragment.prefs.prefs.putInt2(fragment.unlockMaxCount, "TempUnlockConfig");
                    fragment.sliderConfig = fragment.remoteConfig.h("has_slider");
                    fragment.sliderMaxValue = (int) fragment.remoteConfig.g("slider_max_value");
                    fragment.paymentConfirmationWaitSeconds = (int) fragment.remoteConfig.g("payment_confirmation_waiting_time_in_seconds");

                    try {
                        // The slider JSON is parsed only when the string is present and non-empty.
                        if (fragment.sliderConfig != null && !fragment.sliderConfig.equals("")) {
                            JSONObject object = new JSONObject(fragment.sliderConfig);
                            Log.d("ZeFireConfig", "ZeFireConfig" + object.toString());
                            fragment.applySliderConfig(object);
                        }
                    } catch (JSONException var3) {
                        var3.printStackTrace();
                    }


                    //set pay other view visibility
                    MakePaymentFragment.showChangeNumberView = fragment.remoteConfig.e("show_change_number_view");
                    // When shown, the change-number view replaces the switch. Otherwise the
                    // earlier number selection is reset.
                    if (MakePaymentFragment.showChangeNumberView) {
                        MakePaymentFragment.switchView.setVisibility(View.GONE);
                        fragment.changeNumberView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.changeNumberView.setVisibility(View.GONE);
                        MakePaymentFragment.resetNumberSelection();
                    }

                    //setWinMomentData
                   fragment.hasWinAnimation = fragment.remoteConfig.e("win_moment_has_win_animation");
                    fragment.hasConfettiAnimation = fragment.remoteConfig.e("win_moment_has_animation_confetti");
                   fragment.hasConfettiAndScribblesAnimation = fragment.remoteConfig.e("win_moment_has_animation_confetti_and_scribbles");

                    fragment.directPaymentEnabled = fragment.remoteConfig.e("is_direct_payment_enabled");
                    fragment.mpesaPaymentEnabled = fragment.remoteConfig.e("is_mpesa_payment_enabled");
                 fragment.tigoPaymentEnabled = fragment.remoteConfig.e("is_tigo_payment_enabled");
                    fragment.airtelPaymentEnabled = fragment.remoteConfig.e("is_airtel_payment_enabled");

                    fragment.ussdMpesaPaymentEnabled = fragment.remoteConfig.e("is_ussd_mpesa_payment_enabled");
                   fragment.ussdTigoPaymentEnabled = fragment.remoteConfig.e("is_ussd_tigo_payment_enabled");
                    fragment.ussdAirtelPaymentEnabled = fragment.remoteConfig.e("is_ussd_airtel_payment_enabled");

                    fragment.applyPaymentOptions();
                }break;

            case 2:

                {
                    OtpConfirmFragment fragment = (OtpConfirmFragment)((ed.l_2)this.target).b;
                     fragment.resendEnabled = fragment.smsClient.e("has_knox_otp_enabled");
                    fragment.delaySeconds = (int) fragment.smsClient.g("show_knox_otp_request_delay_in_seconds");
                    OtpConfirmFragment.prefs.prefs.putBoolean("IsKnoxOTPEnabled", fragment.resendEnabled);
                     OtpConfirmFragment.prefs.prefs.putInt2(fragment.delaySeconds, "KnoxOTPDelay");

                     if (fragment.resendEnabled != null && !fragment.resendEnabled.equals("")) {

                         // An exception from starting the countdown is logged here so it does not
                         // escape the callback.
                         try {
                            fragment.startKnoxCountdown();
                         }catch (Exception ex){

                                ex.printStackTrace();
                         }

                     }
                }break;

            case 5:

                {
                 PreviewFragment fragment = (PreviewFragment) this.target;
                // Unlike the kinds above, this one saves settings only when the fetch succeeded. A
                // failed fetch only logs.
                if (task.isSuccessful()) {
                    // Unboxing throws if the task's result is null.
                    boolean updated = (boolean)task.getResult();

                    //save logging
                    fragment.logDataUsageEveryLaunch = fragment.pendingTask.e("should_log_data_usage_every_launch");
                    PreviewFragment.prefs.prefs.putBoolean("LogDataUsageEveryLaunch", fragment.logDataUsageEveryLaunch);

                    //save support number
                    fragment.supportNumber = fragment.pendingTask.h("SUPPORT_NUMBER");
                    PreviewFragment.prefs.setSupportNumber(fragment.supportNumber);

                    //save whatsapp number
                    fragment.whatsappNumber = fragment.pendingTask.h("WHATSAPP_NUMBER");
                    PreviewFragment.prefs.setWhatsappNumber(fragment.whatsappNumber);

                    //save upgrade requirement
                    fragment.upgradeFeatureEnabled = fragment.pendingTask.e("upgrade_feature_enabled");
                    PreviewFragment.prefs.setUpgradeFeatureEnabled(fragment.upgradeFeatureEnabled);

                    //save show whatsapp error
                    fragment.showWhatsAppOnError = fragment.pendingTask.e("show_whatsapp_button_on_error_page");
                    PreviewFragment.prefs.prefs.putBoolean("ShowWhatsAppOnError", fragment.showWhatsAppOnError);

                    //save show call support
                    fragment.showCallSupportOnError = fragment.pendingTask.e("show_call_support_options_on_error_page");
                    PreviewFragment.prefs.prefs.putBoolean("ShowCallSupportOptionsOnErrorPage", fragment.showCallSupportOnError);

                    //save rating
                    boolean rating = fragment.pendingTask.e("has_rating_enabled");
                    PreviewFragment.prefs.prefs.putBoolean("HasRatingEnabled", rating);

                    //save rating days
                    int rateDays = (int) fragment.pendingTask.g("minimum_rating_days");
                    PreviewFragment.prefs.prefs.putInt2(rateDays, "MIN_DAYS_SINCE_INSTALL");

                    fragment.supportPageConfigs = fragment.pendingTask.h("support_page_configs");


                    try {
                        JSONObject object = new JSONObject(fragment.supportPageConfigs);
                        Log.d("ZeSupport", "ZeSupportConfigs" + object.toString());
                        PreviewFragment.prefs.setSupportPageConfigs(object);

                    } catch (JSONException var1) {
                        var1.printStackTrace();
                    }

                    fragment.carouselConfig = fragment.pendingTask.h("carousel_view_v2");

                    try {
                        JSONObject object = new JSONObject(fragment.carouselConfig);
                        Log.d("ZeCarousel", "ZeCarousel" + object.toString());
                        fragment.applyCarouselConfig(object);
                    } catch (JSONException var1) {
                        var1.printStackTrace();
                    }

                    fragment.serviceDown = fragment.pendingTask.h("service_down");
                    if (!fragment.serviceDown.trim().isEmpty()) {

                        try {
                            Log.d("ZeDown", "ZeDown" + fragment.serviceDown);
                            PreviewFragment.prefs.setServiceDownObject(fragment.serviceDown);
                        } catch (Exception var1) {
                            var1.printStackTrace();
                        }

                    }

                    fragment.upgradeTestTwoEnabled = fragment.pendingTask.e("upgrade_test_two_enabled");
                    PreviewFragment.prefs.prefs.putBoolean("UpgradeTestTwoEnabled", fragment.upgradeTestTwoEnabled);



                } else {
                    Log.d("ZeFetchFailed", "ZeFetchFailed");
                }
             }break;


            default:

                {

                    if (task.isSuccessful()) {
                        Log.d("ZeFirebaseUser", "createUserWithEmail:success");

                    } else {
                        Exception exception = task.getException();
                        Log.d("ZeFireUser", "createUserWithEmail:failure", exception);
                    }

                }

        }

    }

    @Override
    public void onSuccess(Object result) {
        o6.g_2 locationSettingsResponse = (o6.g_2) result;
        PermissionsFragment p = (PermissionsFragment) target;
        // Either switch may be null, so each is checked before it is ticked.
        SwitchCompat locationSwitch = p.locationSwitch;
        if (locationSwitch != null) {
            locationSwitch.setChecked(true);
        }

        SwitchCompat switchCompat = p.locationPermissionSwitch;
        if (switchCompat != null) {
            switchCompat.setChecked(true);
        }
    }

    @Override
    public void setImageForPosition(int position, ImageView imageView) {
        CarouselFragment f = (CarouselFragment) target;
        imageView.setImageResource(f.carouselImages[position]);
    }

    @Override
    public Object then(Task task) {

        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) target);
        } else {
            Exception exception = task.getException();
            com.google.android.gms.common.internal.c0_2.j(exception);

            // This error class becomes a successful empty result, so the chain carries on. Every
            // other failure is passed on unchanged.
            if (exception instanceof j8.j) {
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
                }
                return Tasks.forResult("");
            } else {
                return Tasks.forException(exception);
            }
        }
    }

    /**
     * client is not stored; only the options are kept, for accept.
     */
    public CallbackAdapter(l6.a_2 client, PublicKeyCredentialCreationOptions options) {
        this.kind = 13;
        this.target = options;
    }

    public CallbackAdapter(int kind) {
        this.kind = kind;
        // Kind 20 gets the synchronized map that c, clear, h and j rely on. Other kinds except 29
        // get an ArrayList, which those methods cannot cast to Map.
        switch (kind) {
            case 20:
                this.target = Collections.synchronizedMap(new HashMap<>());
                return;
            case 29:
                this.target = null;
                return;
            default:
                this.target = new ArrayList<>();
                return;
        }
    }

    public CallbackAdapter(WorkDatabase workDatabase) {

        this.kind = 16;
        ee.i_2.f(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    /**
     * name is not stored; only the source is kept.
     */
    public CallbackAdapter(q8.k_2 source, String name) {
        this.kind = 23;
        this.target = source;
    }

    @Override
    public Task then(Object appSettingsData) {

        y8.a_2 appSettings = (y8.a_2) appSettingsData;
        q8.m_2 controller = ((q8.k_2) this.target).e;
        // Null settings resolve at once with null, so the chain continues without sending reports.
        // Otherwise the result completes only when both tasks finish.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        Task task = q8.m_2.a(controller);
        return Tasks.whenAll(task, controller.m.t(null, controller.e.a));
    }
}
