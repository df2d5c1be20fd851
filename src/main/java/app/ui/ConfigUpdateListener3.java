/*
 * Listens for real-time Remote Config updates on behalf of HomeFragment. Each update activates the
 * fetched values through the host's remoteConfig and hands the activation task to a
 * DialogCallback. Errors are only logged, together with their error code.
 */
package app.ui;

import android.util.Log;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import app.callbacks.DialogCallback;

public final class ConfigUpdateListener3 implements com.google.firebase.remoteconfig.ConfigUpdateListener {

    /**
     * Only the value 0 is told apart in both callbacks; every other value takes the default
     * branch.
     */
    public final int index;
    public final HomeFragment host;

    public ConfigUpdateListener3(HomeFragment homeFragment, int i) {
        this.index = i;
        this.host = homeFragment;
    }

    @Override
    public final void onError(FirebaseRemoteConfigException error) {
        // Both branches log the same warning, so the index makes no difference on error; passing
        // the exception also logs its stack trace.
        switch (this.index) {
            case 0:
                Log.w("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                return;
            default:
                Log.w("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                return;
        }
    }

    @Override
    public final void onUpdate(ConfigUpdate update) {
        switch (this.index) {
            case 0:
                // On every config update the new values are activated, and a new completion
                // listener is added to the activate task.
                this.host.remoteConfig.activate().addOnCompleteListener(new DialogCallback(this, 28));
                return;
            default:
                // Non-zero indexes pass 29 instead of 28 to DialogCallback, which is the only
                // difference from case 0.
                this.host.remoteConfig.activate().addOnCompleteListener(new DialogCallback(this, 29));
                return;
        }
    }
}
