/*
 * Fingerprint setup screen. It stores the hosting activity, the application context and an
 * AppStorage in static fields that its listeners and the authentication callback read, then wires
 * five click targets. The confirm button and the three icons check device support and open a
 * biometric prompt, while skip goes straight on. FingerprintAuthCallback shows one of the three
 * icons and hides the other two as results arrive.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.SetFingerPrintActivity;
import com.weldaren.app.prefs.AppStorage;

import java.util.concurrent.Executor;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

public class SetFingerprintFragment extends Fragment {

    /**
     * Static so that FingerprintAuthCallback and FingerprintClickListener can reach them. They
     * hold whatever the most recently created instance stored.
     */
    public static AppStorage prefs;
    public static SetFingerPrintActivity activity;
    public static Context appContext;
    public View rootView;
    public ImageView fingerprintIcon;
    public ImageView filledIcon;
    public ImageView errorIcon;
    public RelativeLayout confirmButton;
    public RelativeLayout skipButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutResources.fragment_set_fingerprint, container, false);

        // The cast requires the host to be SetFingerPrintActivity; any other host throws
        // ClassCastException here.
        activity = (SetFingerPrintActivity) getActivity();
        appContext = activity.getApplicationContext();
        prefs = new AppStorage(appContext);

        RelativeLayout loadingItems = (RelativeLayout) rootView.findViewById(CarouselViewIds.loadingItems);

        confirmButton = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnConfirm);
        skipButton = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnSkip);
        fingerprintIcon = (ImageView) rootView.findViewById(CarouselViewIds.fingerprintIcon);
        filledIcon = (ImageView) rootView.findViewById(CarouselViewIds.fingerprintIconFilled);
        errorIcon = (ImageView) rootView.findViewById(CarouselViewIds.fingerprintIconError);

        // Kinds 0 to 3 start authentication, and kind 4 takes the skip path in
        // FingerprintClickListener.
        confirmButton.setOnClickListener(new FingerprintClickListener(this, 0));

        fingerprintIcon.setOnClickListener(new FingerprintClickListener(this, 1));

        filledIcon.setOnClickListener(new FingerprintClickListener(this, 2));
        
        errorIcon.setOnClickListener(new FingerprintClickListener(this, 3));

        skipButton.setOnClickListener(new FingerprintClickListener(this, 4));

        return rootView;
    }

    public final boolean canUseFingerprint() {

        // check if device fingerprint is supported
        GeneralCommands.logEvent(
                getContext(),
                "click_fingerprint_activate",
                "click_fingerprint_activate");
        // 15 is BiometricManager.Authenticators.BIOMETRIC_STRONG, and the results 0 and 11 are
        // BIOMETRIC_SUCCESS and BIOMETRIC_ERROR_NONE_ENROLLED. Java matches case 11 even though
        // default comes first, so only codes other than 0 and 11 reach the not-supported toast.
        switch (BiometricManager.from(activity).canAuthenticate(15)) {
            case 0:
                break;
            default:
                Toast.makeText(
                        activity,
                        appContext.getResources().getString(StringRes.fingeprintnotsupported),
                        Toast.LENGTH_SHORT
                ).show();
                return false;
            case 11:
                // nothing enrolled yet: open the enrollment settings
                Toast.makeText(
                        activity,
                        appContext.getResources().getString(StringRes.fingeprintnotsetup),
                        Toast.LENGTH_LONG
                ).show();
                Intent enrollIntent = new Intent("android.settings.BIOMETRIC_ENROLL");
                enrollIntent.putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 15);
                try {
                    // Devices without this settings screen throw ActivityNotFoundException. It is
                    // logged, and the method still returns false.
                    startActivity(enrollIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e("SetFingerprintFragment", "Biometric enrollment screen not available", e);
                }
                return false;
        }
        return true;
    }

    public final void startAuthentication() {
        // The main executor delivers the callbacks on the UI thread, where the callback's icon and
        // toast updates must run.
        final Executor executor = ContextCompat.getMainExecutor(activity);

        final BiometricPrompt biometricPrompt = new BiometricPrompt(
                this,
                executor,
                new FingerprintAuthCallback(this, 1));

        BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder();
        promptInfo.setTitle(appContext.getResources().getString(StringRes.loginwithfingerprint));
        promptInfo.setSubtitle(appContext.getResources().getString(StringRes.touchfingerprinttoauthenticate));
        // build() requires a negative button text when device credentials are not allowed, and
        // throws without it.
        promptInfo.setNegativeButtonText(appContext.getResources().getString(StringRes.cancel));
        biometricPrompt.authenticate(promptInfo.build());
    }

    @Override
    public final void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);
        if (isVisible() && paramBoolean) {
            GeneralCommands.logEvent(activity, "view_page", "view_page");
        }
    }
}
