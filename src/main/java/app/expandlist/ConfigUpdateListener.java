/*
 * Listens for Firebase Remote Config real-time updates on behalf of one screen. On each update it
 * calls fetchAndActivate on that screen's remoteConfig and attaches a completion handler built
 * with this listener and a per-action tag. The target is cast to the class its action selects, so
 * the action and the target's type must match, or the cast throws ClassCastException. Update
 * errors are only logged.
 */
package app.expandlist;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import com.weldaren.app.MainActivity;
import com.weldaren.app.TermsActivity;

import app.listeners.DialogCallback;
import app.ui.AboutUsFragment;
import app.ui.ActivateAccountFragment;
import app.ui.CallbackAdapter;
import app.ui.BridgeHandler;
import app.ui.ChooseOtpFragment;
import app.ui.LoginFragment;
import app.ui.MakePaymentFragment;
import app.ui.MultiCallbackHandler;
import app.ui.OtpConfirmFragment;
import app.ui.PaymentFragment;
import app.ui.PermissionsFragment;
import app.ui.PreviewFragment;
import app.ui.SupportChatFragment;
import app.work.progress.TaggedHandler;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public final class ConfigUpdateListener implements com.google.firebase.remoteconfig.ConfigUpdateListener {

    /**
     * Selects both the cast and the handler: 0 MainActivity, 1 TermsActivity, 2 AboutUsFragment, 3
     * ActivateAccountFragment, 4 SupportChatFragment, 5 ChooseOtpFragment, 6 LoginFragment, 7
     * MakePaymentFragment, 8 OtpConfirmFragment, 9 PaymentFragment, 10 PermissionsFragment, 11
     * PreviewFragment. Any other value makes onUpdate do nothing.
     */
    public final int action;
    /**
     * The screen whose remoteConfig gets fetched; only read through the cast that the action
     * selects.
     */
    public final Object target;


    public ConfigUpdateListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    private final void ignoreUpdate(ConfigUpdate event) {
    }

    @Override
    public void onUpdate(ConfigUpdate event) {

        switch (this.action) {

            // The handler gets this listener plus a tag, here DialogCallback tag 14. Tag numbers
            // repeat across handler classes, as with tag 22 for both TaggedHandler in action 2 and
            // DialogCallback in action 3, so a handler is identified by its class and its tag
            // together.
            case 0:
                ((MainActivity) target).remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new DialogCallback(this, 14));
                break;


            case 1:
                ((TermsActivity) target).remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new TaggedHandler(this, 15));
                break;


            case 2:
                ((AboutUsFragment) target).remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new TaggedHandler(this, 22));
                break;


            case 3:
                ((ActivateAccountFragment) target).remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new DialogCallback(this, 22));
                break;


            case 4:
                // Only action 4 reads the event, and logs its updated keys.
                ConfigUpdate keys = event;
                Log.d("ZeConfigs", "Updated keys: " + keys.getUpdatedKeys());
                ((SupportChatFragment) target).remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new TaggedHandler(this, 24));
                break;


            case 5:
                ((ChooseOtpFragment) target).remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new TaggedHandler(this, 25));
                break;


            // Actions 6 to 8 use CallbackAdapter with tags 0, 1 and 2 in that order.
            case 6:
                ((LoginFragment) target).remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new CallbackAdapter(this, 0));
                break;


            case 7:
                ((MakePaymentFragment) target).remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new CallbackAdapter(this, 1));
                break;


            case 8:
                ((OtpConfirmFragment) target).remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new CallbackAdapter(this, 2));
                break;


            // Actions 9 and 10 cast the fetch result to a raw Task before attaching a
            // BridgeHandler, tags 1 and 2, so the listener is attached without generic type
            // checks.
            case 9:
                ((Task) ((PaymentFragment) target).remoteConfig.fetchAndActivate())
                        .addOnCompleteListener(new BridgeHandler(this, 1));
                break;


            case 10:
                ((Task) ((PermissionsFragment) target).remoteConfig.fetchAndActivate())
                        .addOnCompleteListener(new BridgeHandler(this, 2));
                break;


            // Action 11 uses MultiCallbackHandler with tag 3.
            case 11:
                ((PreviewFragment) target).remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new MultiCallbackHandler(this, 3));
                break;

        }
    }


    @Override
    public void onError(FirebaseRemoteConfigException error) {

        // Actions 0 to 11 only log the error code, with the error as the throwable; others do
        // nothing.
        switch (this.action) {

            case 0:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;


            case 1:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;

            case 2:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;

            case 3:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;

            case 4:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;

            case 5:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;

            case 6:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;

            case 7:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;

            case 8:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;

            case 9:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;

            case 10:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;

            case 11:
                Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
                break;

            default:
                break;

        }

    }
}
