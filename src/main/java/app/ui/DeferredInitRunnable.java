/*
 * Runs deferred setup for PaymentFragment, chosen by kind. Kind 0 only posts an ExpandAction,
 * while any other kind first sets up remote config for the fragment.
 */
package app.ui;

import app.expandlist.ConfigUpdateListener;
import app.expandlist.ExpandAction;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class DeferredInitRunnable implements Runnable {

    public final int kind;
    public final PaymentFragment owner;

    public DeferredInitRunnable(PaymentFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                owner.rootView.post(new ExpandAction(0));
                break;
            }
            default: {
                // The instance is stored on the fragment before anything else, because the update
                // registration below reads it back through owner.remoteConfig.
                BridgeHandler wrapper = new BridgeHandler();
                FirebaseRemoteConfig repo = (FirebaseRemoteConfig) wrapper.target;
                owner.remoteConfig = repo;
                repo.fetchAndActivate()
                        .addOnCompleteListener(PaymentFragment.activity, new MultiCallbackHandler(owner, 1));
                owner.configUpdateRegistration = owner.remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(owner, 9));
                owner.rootView.post(new ExpandAction(3));
                break;
            }
        }
    }
}
