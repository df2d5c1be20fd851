/*
 * Reacts to live remote config updates for FaqFragment2. Each update activates the new values and
 * attaches a completion listener chosen by kind, and each error is logged. The kind is fixed at
 * construction, so one registration always maps to the same handler.
 */
package app.ui;

import android.util.Log;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import app.wrapper.DelegateWrapper;
import app.work.progress.TaggedHandler;

public final class ConfigUpdateListener2 implements ConfigUpdateListener {

    public final int kind;
    public final FaqFragment2 owner;

    public ConfigUpdateListener2(FaqFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onError(FirebaseRemoteConfigException e) {
        // All three branches log the same tag and message with the exception's code, so the kind
        // does not change how errors are handled.
        switch (kind) {
            case 0: {
                Log.e("ZeConfigs", "Config update error with code: " + e.getCode(), e);
                break;
            }
            case 1: {
                Log.e("ZeConfigs", "Config update error with code: " + e.getCode(), e);
                break;
            }
            default: {
                Log.e("ZeConfigs", "Config update error with code: " + e.getCode(), e);
                break;
            }
        }
    }

    @Override
    public final void onUpdate(ConfigUpdate update) {
        // Each update activates the fetched values. Kind 0: temporary-unlock tooltip (26), kind 1:
        // sign-up tooltip (27), default: how-to-pay tooltip.
        switch (kind) {
            case 0: {
                // Activation happens after the update arrives, so the attached listener reads the
                // freshly fetched values rather than the ones that were active before.
                owner.remoteConfig.activate().addOnCompleteListener(
                        new DelegateWrapper(this, 26));
                break;
            }
            case 1: {
                owner.remoteConfig.activate().addOnCompleteListener(
                        new TaggedHandler(this, 27));
                break;
            }
            default: {
                owner.remoteConfig.activate().addOnCompleteListener(
                        new HowToPayCarouselListener2(owner));
                break;
            }
        }
    }
}
