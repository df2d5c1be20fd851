/*
 * Reacts to the four switches of the permissions wizard, with the kind given at construction
 * choosing the branch: 0 location, 1 Bluetooth, 2 Bluetooth permission, and anything else
 * fingerprint. Every branch reads the wizard's static activity, appContext and prefs through
 * PermissionsFragment and calls back into the fragment instance for its own requests. Turning
 * location or Bluetooth off only logs an event. Fingerprint is the one setting stored here, under
 * UserFingerprintEnabled, and it is turned on only after a successful biometric prompt.
 */
package app.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.expandlist.FingerprintSwitchCallback;
import app.expandlist.StringRes;

import com.weldaren.app.GeneralCommands;

/**
 * Switches of the permissions wizard, chosen by kind: 0 location (GPS), 1 Bluetooth, 2 Bluetooth
 * permission, 3 fingerprint login.
 */
public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The wizard fragment whose bluetoothAdapter and fingerprintSwitch fields, and whose
     * activity-result callbacks, the branches use.
     */
    public final PermissionsFragment fragment;
    /**
     * Picks the branch in onCheckedChanged; values other than 0, 1 and 2 all fall to the
     * fingerprint branch.
     */
    public final int kind;

    public SwitchToggleListener(PermissionsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Kinds 0 to 2 log an on or off event on every change; the fingerprint branch logs only
        // when it acts.
        switch (kind) {
            case 0:
                GeneralCommands.logEvent(PermissionsFragment.activity, checked ? "click_turn_on_location" : "click_turn_off_location", checked ? "click_turn_on_location" : "click_turn_off_location");
                // With the permission granted, the settings check asks to turn on high-accuracy
                // location (result 1002); otherwise the permission is requested first (1001).
                if (checked && PermissionsFragment.checkLocationPermission()) {
                    fragment.checkLocationSettings2();
                }
                break;
            case 1:
                GeneralCommands.logEvent(PermissionsFragment.activity, checked ? "click_turn_on_bluetooth" : "click_turn_off_bluetooth", checked ? "click_turn_on_bluetooth" : "click_turn_off_bluetooth");
                // The enable request goes ahead both when the adapter is absent and when it is
                // off; with an adapter that is already enabled, ticking only logs.
                if (checked && (fragment.bluetoothAdapter == null || !fragment.bluetoothAdapter.isEnabled())) {
                    // Permissions are requested before the system enable dialog starts; the
                    // dialog's answer returns to the fragment's onActivityResult with request code
                    // 1003.
                    PermissionsFragment.requestBluetoothPermissions(fragment);
                    // Any exception from starting the dialog is printed and swallowed, and the
                    // switch stays ticked.
                    try {
                        fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1003);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                GeneralCommands.logEvent(PermissionsFragment.activity, checked ? "click_turn_on_bluetooth_permission" : "click_turn_off_bluetooth_permission", checked ? "click_turn_on_bluetooth_permission" : "click_turn_off_bluetooth_permission");
                if (checked) {
                    PermissionsFragment.requestBluetoothPermissions(fragment);
                }
                break;
            // Covers kind 3 and any other value not handled above.
            default:
                if (!checked) {
                    GeneralCommands.logEvent(PermissionsFragment.activity, "click_turn_off_fingerprint", "click_turn_off_fingerprint");
                    // Unticking clears the stored flag at once, without asking for a fingerprint.
                    PermissionsFragment.prefs.prefs.putBoolean("UserFingerprintEnabled", false);
                    break;
                }
                if (PermissionsFragment.prefs.prefs.getBoolean("UserFingerprintEnabled")) {
                    // Already on (the switch was set from the stored flag).
                    break;
                }
                GeneralCommands.logEvent(PermissionsFragment.activity, "click_turn_on_fingerprint", "click_turn_on_fingerprint");
                // The switch turns on only when the prompt succeeds (FingerprintSwitchCallback).
                button.setChecked(false);
                // Only BIOMETRIC_STRONG authenticators are accepted, both for this check and for
                // the enrolment screen below.
                int status = BiometricManager.from(PermissionsFragment.activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
                if (status == BiometricManager.BIOMETRIC_SUCCESS) {
                    // The prompt is bound to the fragment, its callbacks run on the main thread,
                    // and the callback gets the fragment's fingerprint switch together with kind
                    // 1.
                    BiometricPrompt prompt = new BiometricPrompt(fragment, ContextCompat.getMainExecutor(PermissionsFragment.activity), new FingerprintSwitchCallback(fragment.fingerprintSwitch, 1));
                    BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder();
                    promptInfo.setTitle(PermissionsFragment.appContext.getResources().getString(StringRes.loginwithfingerprint));
                    promptInfo.setSubtitle(PermissionsFragment.appContext.getResources().getString(StringRes.touchfingerprinttoauthenticate));
                    promptInfo.setNegativeButtonText(PermissionsFragment.appContext.getResources().getString(StringRes.cancel));
                    prompt.authenticate(promptInfo.build());
                } else if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                    Toast.makeText(PermissionsFragment.activity, PermissionsFragment.appContext.getResources().getString(StringRes.fingeprintnotsetup), Toast.LENGTH_LONG).show();
                    Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                    enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_STRONG);
                    try {
                        fragment.startActivity(enrollIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(PermissionsFragment.activity, PermissionsFragment.appContext.getResources().getString(StringRes.fingeprintnotsupported), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
