package app.expandlist;

import androidx.appcompat.widget.SwitchCompat;

import com.weldaren.app.MainActivity;

import app.ui.PermissionsFragment;
import app.config.ApiConfig;

/**
 * Turns fingerprint login on and ticks the switch. Action 0 writes through MainActivity's session;
 * any other action writes through PermissionsFragment's data holder, under the same key.
 */
public final class FingerprintSwitchCallback extends ApiConfig {

    public final SwitchCompat switchView;

    public final int action;

    public FingerprintSwitchCallback(SwitchCompat switchView, int action) {

        this.action = action;
        this.switchView = switchView;
    }

    @Override
    public final void applyFingerprintEnabled() {
        switch (this.action) {


            case 0:
                MainActivity.session.prefs.putBoolean("UserFingerprintEnabled", true);
                switchView.setChecked(true);
                break;

            default:
                PermissionsFragment.dataHolder.prefs.putBoolean("UserFingerprintEnabled", true);
                switchView.setChecked(true);
                break;


        }

    }


    private final void onPrepare() {
    }


    @Override
    public final void onStarted() {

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
    public final void onStopped() {
        switch (this.action) {


            case 0:

                break;


        }
    }


}
