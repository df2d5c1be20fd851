/*
 * Callback for a biometric prompt. On success it stores the fingerprint flag and ticks the switch;
 * failure and error callbacks have no effect for any action, so the switch and the stored flag
 * keep their earlier state.
 */
package app.expandlist;

import androidx.appcompat.widget.SwitchCompat;

import com.weldaren.app.MainActivity;

import app.ui.PermissionsFragment;
import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

/**
 * Turns fingerprint login on and ticks the switch. Action 0 writes through MainActivity's session;
 * any other action writes through PermissionsFragment's prefs store, under the same key.
 */
public final class FingerprintSwitchCallback extends BiometricPrompt.AuthenticationCallback {

    /**
     * Set checked only after a successful authentication.
     */
    public final SwitchCompat switchView;

    public final int action;

    public FingerprintSwitchCallback(SwitchCompat switchView, int action) {

        this.action = action;
        this.switchView = switchView;
    }

    @Override
    public final void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        switch (this.action) {


            case 0:
                // Both branches write true under "UserFingerprintEnabled"; they differ only in
                // which static prefs store they write through.
                MainActivity.session.prefs.putBoolean("UserFingerprintEnabled", true);
                switchView.setChecked(true);
                break;

            default:
                PermissionsFragment.prefs.prefs.putBoolean("UserFingerprintEnabled", true);
                switchView.setChecked(true);
                break;


        }

    }


    private final void onPrepare() {
    }


    @Override
    public final void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {

        // No branch has a body, so an error or cancellation leaves both the switch and the stored
        // flag unchanged.
        switch (this.action) {

            case 0:

                break;


        }
    }


    private final void onBeforeRun() {

    }


    private final void onFinishRun() {
    }


    private final void onCleanup() {

    }


    @Override
    public final void onAuthenticationFailed() {
        // A rejected attempt likewise changes nothing.
        switch (this.action) {


            case 0:

                break;


        }
    }


}
