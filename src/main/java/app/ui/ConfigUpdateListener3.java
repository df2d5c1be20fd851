package app.ui;

import android.util.Log;

import app.callbacks.DialogCallback;

/**
 * Both index values behave the same, except for the tag passed to DialogCallback: 28 or 29.
 */
public final class ConfigUpdateListener3 implements xa.c_2 {

    public final int index;
    public final HomeFragment host;

    public ConfigUpdateListener3(HomeFragment homeFragment, int i) {
        this.index = i;
        this.host = homeFragment;
    }

    @Override
    public final void onError(xa.g_2 error) {
        switch (this.index) {
            case 0:
                // Update errors are only logged under the "ZeConfigs" tag, together with the
                // error's code.
                Log.w("ZeConfigs", "Config update error with code: " + error.a, error);
                return;
            default:
                Log.w("ZeConfigs", "Config update error with code: " + error.a, error);
                return;
        }
    }

    @Override
    public final void onUpdate(xa.b_2 update) {
        switch (this.index) {
            case 0:
                // On every config update, a new completion listener is added to the task returned
                // by pushTokenTask.
                this.host.pushTokenTask.a().addOnCompleteListener(new DialogCallback(this, 28));
                return;
            default:
                this.host.pushTokenTask.a().addOnCompleteListener(new DialogCallback(this, 29));
                return;
        }
    }
}
