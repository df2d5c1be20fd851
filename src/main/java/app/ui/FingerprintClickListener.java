/*
 * Handles taps on the fingerprint setup screen, with kind choosing the action. Kinds 0 to 3 all
 * run the same steps: log a confirm event, check fingerprint support through the fragment, then
 * either start the biometric prompt or show a not-supported toast. Any other kind logs a skip
 * event and opens PermissionsActivity with start_from set to splash, the same screen that
 * successful enrollment leads to.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.expandlist.StringRes;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.PermissionsActivity;

public final class FingerprintClickListener implements View.OnClickListener {

    // 0-3: confirm button and fingerprint icons start authentication, anything else skips
    public final int kind;
    public final SetFingerprintFragment fragment;

    public FingerprintClickListener(SetFingerprintFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Cases 0 to 3 match the confirm button and the three fingerprint icons that
            // SetFingerprintFragment wires up. Their bodies are identical, so a change to one must
            // be repeated in all four.
            case 0: {
                SetFingerprintFragment frag = fragment;
                GeneralCommands.logEvent(SetFingerprintFragment.activity, "click_fingerprint_confirm", "click_fingerprint_confirm");
                // canUseFingerprint logs its own event and shows its own toast whenever it returns
                // false. A refused tap therefore logs two events and shows this toast after that
                // one.
                if (frag.canUseFingerprint()) {
                    frag.startAuthentication();
                } else {
                    Toast.makeText(
                            SetFingerprintFragment.activity,
                            SetFingerprintFragment.appContext.getResources().getString(StringRes.fingeprintnotsupported),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            }
            case 1: {
                SetFingerprintFragment frag = fragment;
                GeneralCommands.logEvent(SetFingerprintFragment.activity, "click_fingerprint_confirm", "click_fingerprint_confirm");
                if (frag.canUseFingerprint()) {
                    frag.startAuthentication();
                } else {
                    Toast.makeText(
                            SetFingerprintFragment.activity,
                            SetFingerprintFragment.appContext.getResources().getString(StringRes.fingeprintnotsupported),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            }
            case 2: {
                SetFingerprintFragment frag = fragment;
                GeneralCommands.logEvent(SetFingerprintFragment.activity, "click_fingerprint_confirm", "click_fingerprint_confirm");
                if (frag.canUseFingerprint()) {
                    frag.startAuthentication();
                } else {
                    Toast.makeText(
                            SetFingerprintFragment.activity,
                            SetFingerprintFragment.appContext.getResources().getString(StringRes.fingeprintnotsupported),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            }
            case 3: {
                SetFingerprintFragment frag = fragment;
                GeneralCommands.logEvent(SetFingerprintFragment.activity, "click_fingerprint_confirm", "click_fingerprint_confirm");
                if (frag.canUseFingerprint()) {
                    frag.startAuthentication();
                } else {
                    Toast.makeText(
                            SetFingerprintFragment.activity,
                            SetFingerprintFragment.appContext.getResources().getString(StringRes.fingeprintnotsupported),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            }
            default: {
                SetFingerprintFragment frag = fragment;
                // Unlike the confirm branches, this branch reads the context from the fragment
                // itself rather than from the static activity field.
                GeneralCommands.logEvent(frag.getContext(), "click_fingerprint_skip", "click_fingerprint_skip");
                Intent intent = new Intent(SetFingerprintFragment.activity, PermissionsActivity.class);
                intent.putExtra("start_from", "splash");
                // Navigation goes through the static activity field, so it relies on
                // SetFingerprintFragment.onCreateView having set that field.
                GeneralCommands.openActivity(SetFingerprintFragment.activity, intent, true);
                break;
            }
        }
    }
}
