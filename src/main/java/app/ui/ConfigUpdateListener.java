package app.ui;

/**
 * Runs after a remote config update. Variant picks the completion listener used once the new
 * values are activated. The owner's remoteConfig must be set before any update arrives.
 */
public final class ConfigUpdateListener implements remoteconfig.UpdateListener {
   public final int variant;
   public final ConfigScreen owner;

   public ConfigUpdateListener(ConfigScreen owner, int variant) {
      this.variant = variant;
      this.owner = owner;
   }

   @Override
   public final void onError(remoteconfig.UpdateError error) {
      // Every variant logs errors the same way; only onUpdate differs by variant.
      switch (this.variant) {
         case 0:
            logging.ErrorLog.logWithCode(error.code, "Config update error with code: ", "ZeConfigs", error);
            return;
         case 1:
            logging.ErrorLog.logWithCode(error.code, "Config update error with code: ", "ZeConfigs", error);
            return;
         default:
            logging.ErrorLog.logWithCode(error.code, "Config update error with code: ", "ZeConfigs", error);
      }
   }

   @Override
   public final void onUpdate(remoteconfig.UpdateInfo update) {
      // Each branch activates the fetched values first, so its completion listener reads the
      // updated config.
      switch (this.variant) {
         case 0:
            this.owner.remoteConfig.activate().addOnCompleteListener(new dispatch.CompletionDispatcher(this, 25));
            return;
         case 1:
            this.owner.remoteConfig.activate().addOnCompleteListener(new handlers.CompleteHandler(this, 26));
            return;
         default:
            this.owner.remoteConfig.activate().addOnCompleteListener(new routing.CompletionRouter(this, 25));
      }
   }
}
