package core;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.weldaren.app.Common;
import com.weldaren.app.SplashScreenActivity;

import config.ApiConfig;

/**
 * Runnables posted by Common, chosen by kind. Kind 0 is the session lock that Common.onCreate
 * posts ten minutes after the process starts: a registered user who is still in the foreground
 * then goes back through the splash screen to sign in again, as Common.onStart does each time the
 * app returns to the foreground (a user in the background meets that lock on return instead).
 */
public final class TaggedRunnable implements Runnable {
    public final int kind;

    public TaggedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (Common.prefsHelper == null || ApiConfig.appContext == null) {
                    return;
                }
                boolean inForeground = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
                if (inForeground && Common.prefsHelper.store.getBoolean("IsRegistered") && !Common.prefsHelper.getUserPassword().equals("") && Common.prefsHelper.store.getBoolean("IsPermissionWizardComplete")) {
                    Intent intent = new Intent(ApiConfig.appContext, SplashScreenActivity.class);
                    intent.putExtra("start_from", "splash");
                    // The flags Common.onStart uses.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ApiConfig.appContext.startActivity(intent);
                }
                return;
            default:
                return;
        }
    }
}
