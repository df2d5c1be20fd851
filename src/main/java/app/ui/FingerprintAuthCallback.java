/*
 * Handles BiometricPrompt results for two screens, chosen by kind. For the login screen it ignores
 * errors and failed attempts; on success it marks fingerprint login as enabled and logs in with
 * the stored password. For the set-fingerprint screen it switches which of three icons is visible
 * to show error or success. On success it also enables fingerprint login and moves on to
 * PermissionsActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.PermissionsActivity;

public final class FingerprintAuthCallback extends BiometricPrompt.AuthenticationCallback {

    // 0: login screen, otherwise the set-fingerprint screen
    public final int kind;
    public final Fragment fragment;

    public FingerprintAuthCallback(Fragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        switch (kind) {
            case 0:
                break;
            default: {
                SetFingerprintFragment frag = (SetFingerprintFragment) fragment;
                frag.fingerprintIcon.setVisibility(View.GONE);
                frag.filledIcon.setVisibility(View.GONE);
                frag.errorIcon.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        // A failure means a fingerprint was read but did not match. The prompt stays open for
        // another try while the toast and the error icon are shown.
        switch (kind) {
            case 0:
                break;
            default: {
                Toast.makeText(SetFingerprintFragment.activity, "Auth failed", Toast.LENGTH_SHORT).show();
                SetFingerprintFragment frag = (SetFingerprintFragment) fragment;
                frag.fingerprintIcon.setVisibility(View.GONE);
                frag.filledIcon.setVisibility(View.GONE);
                frag.errorIcon.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public final void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        switch (kind) {
            case 0: {
                GeneralCommands.logEvent(LoginFragment.appContext, "click_fingerprint_login", "click_fingerprint_login");
                // The flag is written before login is called, so it is set whatever the login call
                // then does.
                LoginFragment.prefs.store.putBoolean("UserFingerprintEnabled", true);
                ((LoginFragment) fragment).login(LoginFragment.prefs.getUserPassword());
                break;
            }
            default: {
                SetFingerprintFragment frag = (SetFingerprintFragment) fragment;
                frag.fingerprintIcon.setVisibility(View.GONE);
                frag.errorIcon.setVisibility(View.GONE);
                frag.filledIcon.setVisibility(View.VISIBLE);
                SetFingerprintFragment.prefs.store.putBoolean("UserFingerprintEnabled", true);
                Intent intent = new Intent(SetFingerprintFragment.activity, PermissionsActivity.class);
                // start_from is set to splash, the same extra the skip path in
                // FingerprintClickListener sends.
                intent.putExtra("start_from", "splash");
                GeneralCommands.openActivity(SetFingerprintFragment.activity, intent, true);
                break;
            }
        }
    }
}
