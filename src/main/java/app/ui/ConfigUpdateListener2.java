package app.ui;

import config.ConfigUpdateCallback;
import config.ConfigUpdateError;
import config.ConfigUpdateInfo;
import app.wrapper.DelegateWrapper;
import dialog.DialogCallback;
import app.work.progress.TaggedHandler;
import helper.FragmentTransactionHelper;

/**
 * Remote-config update listener for FaqFragment2. Kind selects which handler receives the result
 * of activating the new values.
 */
public final class ConfigUpdateListener2 implements ConfigUpdateCallback {

    public final int kind;
    public final FaqFragment2 owner;

    public ConfigUpdateListener2(FaqFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onError(ConfigUpdateError e) {
        // Every kind logs the same error. The switch only mirrors onUpdate.
        switch (kind) {
            case 0: {
                FragmentTransactionHelper.logError(e.code, "Config update error with code: ", "ZeConfigs", e);
                break;
            }
            case 1: {
                FragmentTransactionHelper.logError(e.code, "Config update error with code: ", "ZeConfigs", e);
                break;
            }
            default: {
                FragmentTransactionHelper.logError(e.code, "Config update error with code: ", "ZeConfigs", e);
                break;
            }
        }
    }

    @Override
    public final void onUpdate(ConfigUpdateInfo update) {
        // Each update activates the fetched values. Kind 0 and the default both pass 26, but to
        // different handler classes; kind 1 passes 27.
        switch (kind) {
            case 0: {
                owner.paymentHelper.activate().addOnCompleteListener(
                        new DelegateWrapper(this, 26));
                break;
            }
            case 1: {
                owner.paymentHelper.activate().addOnCompleteListener(
                        new TaggedHandler(this, 27));
                break;
            }
            default: {
                owner.paymentHelper.activate().addOnCompleteListener(
                        new DialogCallback(this, 26));
                break;
            }
        }
    }
}
