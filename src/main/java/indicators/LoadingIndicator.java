package indicators;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import app.ui.PermissionsFragment;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure of the permissions wizard's location settings check (kind 21): when the settings can be
 * fixed, the system dialog to turn on location is shown (its answer arrives as request 1002);
 * otherwise the location switches go off.
 */
public final class LoadingIndicator implements OnFailureListener {
    public final int kind;

    public LoadingIndicator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        if (e instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(PermissionsFragment.activity, 1002);
                return;
            } catch (IntentSender.SendIntentException ex) {
                ex.printStackTrace();
            }
        }
        PermissionsFragment fragment = (PermissionsFragment) PermissionsFragment.activity.getSupportFragmentManager().findFragmentByTag("fragment");
        if (fragment != null) {
            fragment.locationSwitch.setChecked(false);
            fragment.locationPermissionSwitch.setChecked(false);
        }
    }
}
