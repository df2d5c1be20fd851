/*
 * Listens for live Remote Config updates on behalf of a FaqFragment, with the variant number
 * choosing which carousel or help section gets refreshed. On an update, each branch activates the
 * newly fetched values and then attaches a completion handler that rebuilds its section. On an
 * error, it only logs.
 */
package app.ui;

import android.util.Log;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import app.wrapper.DelegateWrapper;
import app.work.progress.TaggedHandler;

public final class ConfigUpdateListener implements com.google.firebase.remoteconfig.ConfigUpdateListener {
   public final int variant;
   public final FaqFragment owner;

   public ConfigUpdateListener(FaqFragment owner, int variant) {
      this.variant = variant;
      this.owner = owner;
   }

   @Override
   public final void onError(FirebaseRemoteConfigException error) {
      // All three branches log the same message and the error code, so the variant only changes
      // behaviour in onUpdate.
      switch (this.variant) {
         case 0:
            Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
            return;
         case 1:
            Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
            return;
         default:
            Log.e("ZeConfigs", "Config update error with code: " + error.getCode(), error);
      }
   }

   @Override
   public final void onUpdate(ConfigUpdate update) {
      // Each branch activates the fetched values first, so its completion listener reads the
      // updated config: 0 temporary-unlock carousel, 1 sign-up help, other how-to-pay.
      switch (this.variant) {
         case 0:
            this.owner.remoteConfig.activate().addOnCompleteListener(new DelegateWrapper(this, 25));
            return;
         case 1:
            this.owner.remoteConfig.activate().addOnCompleteListener(new TaggedHandler(this, 26));
            return;
         default:
            // Unlike the other two branches, this handler is given the fragment itself rather than
            // this listener.
            this.owner.remoteConfig.activate().addOnCompleteListener(new HowToPayCarouselListener(this.owner));
      }
   }
}
