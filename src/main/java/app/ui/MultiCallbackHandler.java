package app.ui;

import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.regex.Matcher;

import org.infobip.mobile.messaging.cloud.firebase.FirebaseRegistrationTokenHandler;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler type serves many callback interfaces. The kind field and the constructor used decide
 * what target holds. Each method casts target to the type it expects, so calling a method that
 * does not match the kind throws ClassCastException.
 */
public class MultiCallbackHandler
   implements OnCompleteListener,
   listeners.ListLoadedListener,
   OnFailureListener,
   androidx.appcompat.widget.u1_2,
   OnSuccessListener,
   assets.StreamOpener,
   SuccessContinuation,
   flow.DataFlow,
   flow.ChainedFlow,
   androidx.lifecycle.m0_2,
   fontprovider.ProviderQuery {
   public final int kind;
   public Object target;

   public MultiCallbackHandler(int kind, boolean flag) {
      this.kind = kind;
   }

   /**
    * Kind 12 holds migrations for addMigrations. Kind 14 is the compiled-pattern cache for
    * matchesPattern. Kind 26 holds consents. Any other kind gets a variant chosen by SDK level.
    */
   public MultiCallbackHandler(int kind) {
      this.kind = kind;
      switch (kind) {
         case 12:
            this.target = new LinkedHashMap<>();
            break;
         case 14:
            this.target = new BridgeHandler(100);
            break;
         case 26:
            this.target = new EnumMap<>(measurement.ConsentType.class);
            break;
         default:
            if (Build.VERSION.SDK_INT >= 24) {
               this.target = new platform.Api24Variant();
            } else {
               this.target = new fallback.BaseVariant(24);
            }
      }
   }

   public MultiCallbackHandler(Context context, Uri uri) {
      this.kind = 24;
      // This is kind 24, used by query and close. The client is null when no provider matches the
      // uri, and both methods handle that.
      this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
   }

   public MultiCallbackHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 25 attaches a text watcher and the shared editable factory to the field.
    */
   public MultiCallbackHandler(EditText editText) {
      this.kind = 25;
      edittext.EditTextHelper helper = new edittext.EditTextHelper();
      helper.editText = editText;
      textwatch.EditTextWatcher watcher = new textwatch.EditTextWatcher(editText);
      helper.watcher = watcher;
      editText.addTextChangedListener(watcher);
      // This is double-checked locking, so the factory is created once even when several fields
      // are set up on different threads.
      if (textwatch.EditableFactory.instance == null) {
         Object lock = textwatch.EditableFactory.LOCK;
         synchronized (lock) {
            if (textwatch.EditableFactory.instance == null) {
               textwatch.EditableFactory factory = new textwatch.EditableFactory();

               try {
                  // If the lookup fails, watcherClass stays unset and the factory is still
                  // installed.
                  textwatch.EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, textwatch.EditableFactory.class.getClassLoader());
               } catch (Throwable ignored) {
                  // the watcher class is optional
               }

               textwatch.EditableFactory.instance = factory;
            }
         }
      }

      editText.setEditableFactory(textwatch.EditableFactory.instance);
      this.target = helper;
   }

   public MultiCallbackHandler(EnumMap consents) {
      this.kind = 26;
      // The consents are copied into a new map, so later changes to the argument do not reach this
      // handler.
      EnumMap copy = new EnumMap<>(measurement.ConsentType.class);
      this.target = copy;
      copy.putAll(consents);
   }

   @Override
   public InputStream openStream(String path) throws IOException {
      // Path schemes with ordinal 0 or 1 are rejected. Every other path is delegated to the
      // wrapped opener.
      switch (assets.PathScheme.fromPath(path).ordinal()) {
         case 0:
         case 1:
            throw new IllegalStateException();
         default:
            assets.StreamOpener opener = (assets.StreamOpener)this.target;
            return opener.openStream(path);
      }
   }

   @Override
   public Cursor query(Uri uri, String[] bindArgs, String[] queryArgs) {
      ContentProviderClient client = (ContentProviderClient)this.target;
      if (client == null) {
         return null;
      } else {
         try {
            // The queryArgs values are bound to the placeholder in "query = ?". A remote failure
            // returns null, the same as a missing client.
            return client.query(uri, bindArgs, "query = ?", queryArgs, null, null);
         } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
         }
      }
   }

   @Override
   public void c(menu.MenuModel menuModel, MenuItem item) {
      menu.CascadingPopup popup = (menu.CascadingPopup)this.target;
      // This cancels only the callbacks posted with this menu as token, which is what f posts.
      popup.hoverHandler.removeCallbacksAndMessages(menuModel);
   }

   @Override
   public void close() {
      ContentProviderClient client = (ContentProviderClient)this.target;
      if (client != null) {
         client.release();
      }
   }

   @Override
   public Object collect(flow.DataCollector flowCollector, coroutines.ContinuationHandle continuation) {
      flow.DataFlow source = (flow.DataFlow)this.target;
      return source.collect(flowCollector, continuation);
   }

   /**
    * Migrations are grouped by start version, then sorted by end version. When two migrations
    * share the same start and end, the later one wins and a warning is logged. An empty argument
    * list changes nothing.
    */
   public void addMigrations(db.SchemaMigration... migrations) {
      for (db.SchemaMigration migration : migrations) {
         int start = migration.startVersion;
         int end = migration.endVersion;
         LinkedHashMap byStart = (LinkedHashMap)this.target;
         Object existing = byStart.get(start);
         if (existing == null) {
            existing = new TreeMap<>();
            byStart.put(start, existing);
         }

         TreeMap byEnd = (TreeMap)existing;
         if (byEnd.containsKey(end)) {
            Log.w("ROOM", "Overriding migration " + byEnd.get(end) + " with " + migration);
         }

         byEnd.put(end, migration);
      }
   }

   public boolean matchesPattern(CharSequence input, phonemeta.NumberPattern numberPattern) {
      String pattern = numberPattern.pattern;
      // An empty pattern never matches.
      if (pattern.length() == 0) {
         return false;
      } else {
         BridgeHandler cache = (BridgeHandler)this.target;
         Matcher matcher = cache.compilePattern(pattern).matcher(input);
         // Only a match of the whole input returns true. For example, the pattern \d{3} against
         // "1234" passes lookingAt but fails matches, so the result is false.
         if (matcher.lookingAt()) {
            return matcher.matches();
         }
         return false;
      }
   }

   @Override
   public void f(menu.MenuModel menuModel, menu.ItemModel item) {
      menu.CascadingPopup popup = (menu.CascadingPopup)this.target;
      Handler handler = popup.hoverHandler;
      // All pending hover callbacks are dropped first, so only the one posted below remains.
      handler.removeCallbacksAndMessages(null);
      ArrayList showing = popup.showingMenus;
      int size = showing.size();
      int index = 0;

      int found;
      while(true) {
         if (index < size) {
            if (menuModel != ((menu.MenuInfo)showing.get(index)).menu) {
               ++index;
               continue;
            }

            found = index;
            break;
         }

         found = -1;
         break;
      }

      // A menu that is not among the showing menus posts nothing. The next menu is null when this
      // one is last.
      if (found != -1) {
         int nextIndex = found + 1;
         menu.MenuInfo next = null;
         if (nextIndex < showing.size()) {
            next = (menu.MenuInfo)showing.get(nextIndex);
         }

         // The callback is tokened with menuModel so c can cancel it within the 200 ms delay.
         handler.postAtTime(new androidx.media.h_2(this, next, item, menuModel, 2), menuModel, SystemClock.uptimeMillis() + 200L);
      }
   }

   public void showLoading() {
      PaymentFragmentPlaceholder placeholder = (PaymentFragmentPlaceholder)this.target;
      // 0 is View.VISIBLE.
      placeholder.screen.loadingView.setVisibility(0);
   }

   public void notifyPreviewFailed() {
      // The open check and the send happen under the session lock, so a message is sent only while
      // the session reports open.
      synchronized (((camera.CameraSession)this.target).lock) {
         camera.CameraSession session = (camera.CameraSession)this.target;
         if (session.isOpen) {
            session.handler.obtainMessage(scanner.ScannerIds.zxing_preview_failed).sendToTarget();
         }
      }
   }

   @Override
   public void onListLoaded(ArrayList list) {
      // The list argument is ignored. Payments are reloaded before the adapter is notified, and
      // loading is cleared last.
      PaymentHistoryFragment.payments = PaymentHistoryFragment.loadPaymentsAndSaveLastDate();
      PaymentHistoryFragment.adapter.notifyDataSetChanged();
      androidx.appcompat.widget.t1_2 holder = (androidx.appcompat.widget.t1_2)this.target;
      ((PaymentHistoryFragment)holder.b).loadingFlag = false;
   }

   public void checkForegroundSession() {
      measurement.SessionManager manager = (measurement.SessionManager)this.target;
      manager.assertWorkerThread();
      measurement.MeasurementPrefs prefs = manager.preferences();
      // The new-session flag is set on timeout even when the app is not in the foreground. It
      // stays set until startSession clears it on a later tick.
      if (prefs.hasSessionTimedOut(System.currentTimeMillis())) {
         manager.preferences().newSessionFlag.set(true);
         ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
         ActivityManager.getMyMemoryState(processInfo);
         // 100 is the foreground importance level.
         if (processInfo.importance == 100) {
            manager.logs().debug.log("Detected application was in foreground");
            this.startSession(System.currentTimeMillis());
         }
      }
   }

   @Override
   public void k(Object value) {
      CharSequence text = (CharSequence)value;
      prompt.PromptFragment fragment = (prompt.PromptFragment)this.target;
      Handler handler = fragment.handler;
      HintResetTask resetTask = fragment.resetTask;
      // Any pending reset is cancelled before a new one is posted, so each call pushes the reset
      // back a full 2 seconds. The reset is rescheduled even when there is no help text view.
      handler.removeCallbacks(resetTask);
      TextView helpText = fragment.helpText;
      if (helpText != null) {
         helpText.setText(text);
      }

      handler.postDelayed(resetTask, 2000L);
   }

   public void onSessionTick(long time) {
      measurement.SessionManager manager = (measurement.SessionManager)this.target;
      manager.assertWorkerThread();
      manager.checkInitialized();
      // The timeout is checked before lastActivity is overwritten with time.
      if (manager.preferences().hasSessionTimedOut(time)) {
         manager.preferences().newSessionFlag.set(true);
         measurement.MeasurementService service = (measurement.MeasurementService)manager.service;
         service.appState().onNewSession();
      }

      manager.preferences().lastActivity.set(time);
      if (manager.preferences().newSessionFlag.get()) {
         this.startSession(time);
      }
   }

   public void setConsentFromCode(measurement.ConsentType type, int code) {
      measurement.ConsentSource source;
      // -30 maps to TCF. -20 and 0 both map to API. -10 maps to MANIFEST. 30 maps to
      // INITIALIZATION. Any other code becomes UNSET.
      switch (code) {
         case -30:
            source = measurement.ConsentSource.TCF;
            break;
         case -20:
            source = measurement.ConsentSource.API;
            break;
         case -10:
            source = measurement.ConsentSource.MANIFEST;
            break;
         default:
            if (code != 0) {
               if (code != 30) {
                  source = measurement.ConsentSource.UNSET;
               } else {
                  source = measurement.ConsentSource.INITIALIZATION;
               }
            } else {
               source = measurement.ConsentSource.API;
            }
      }

      this.putConsent(type, source);
   }

   public void putConsent(measurement.ConsentType type, measurement.ConsentSource source) {
      EnumMap consents = (EnumMap)this.target;
      consents.put(type, source);
   }

   /**
    * Returns true only when the app id is empty and level 3 logging is enabled.
    */
   public boolean needsConsentUpdate() {
      measurement.MeasurementService service = (measurement.MeasurementService)this.target;
      boolean noAppId = TextUtils.isEmpty(service.appId);
      boolean result = false;
      if (noAppId) {
         measurement.Logger log = service.log;
         measurement.MeasurementService.ensureInitialized(log);
         result = log.isLoggable(3);
      }

      return result;
   }

   @Override
   public void onComplete(Task task) {
      switch (this.kind) {
         case 1:
            PaymentFragment payment = (PaymentFragment)this.target;
            if (task.isSuccessful()) {
               task.getResult();
               // The preference store is replaced with a new one before the option is saved.
               String errorOption = payment.stkErrorMessageOption = payment.remoteConfig.getString("stk_payment_error_message_option");
               com.weldaren.app.prefs.AppPreferences prefs = PaymentFragment.prefs;
               (prefs.store = new com.weldaren.app.prefs.PreferenceStore(prefs.context, 1)).putString("STKPaymentErrorMessageOption", errorOption);
               payment.sliderConfig = payment.remoteConfig.getString("has_slider");
               // These long values are cast to int, so values outside the int range are truncated.
               payment.sliderMaxValue = (int)payment.remoteConfig.getLong("slider_max_value");
               payment.paymentWaitSeconds = (int)payment.remoteConfig.getLong("payment_confirmation_waiting_time_in_seconds");

               try {
                  String sliderConfig = payment.sliderConfig;
                  // Slider JSON is parsed only when the value is non-empty. A parse error is
                  // printed, and the keys after it are still read.
                  if (sliderConfig != null && !sliderConfig.equals("")) {
                     JSONObject sliderJson = new JSONObject(payment.sliderConfig);
                     Log.d("ZeFireConfig", "ZeFireConfig" + sliderJson.toString());
                     payment.applySliderConfig(sliderJson);
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               PaymentFragment.showChangeNumberView = payment.remoteConfig.getBoolean("show_change_number_view");
               payment.updateChangeNumberView();
               payment.hasWinAnimation = payment.remoteConfig.getBoolean("win_moment_has_win_animation");
               payment.hasConfettiAnimation = payment.remoteConfig.getBoolean("win_moment_has_animation_confetti");
               payment.hasConfettiAndScribbles = payment.remoteConfig.getBoolean("win_moment_has_animation_confetti_and_scribbles");
               payment.directPaymentEnabled = payment.remoteConfig.getBoolean("is_direct_payment_enabled");
               payment.mpesaPaymentEnabled = payment.remoteConfig.getBoolean("is_mpesa_payment_enabled");
               payment.tigoPaymentEnabled = payment.remoteConfig.getBoolean("is_tigo_payment_enabled");
               payment.airtelPaymentEnabled = payment.remoteConfig.getBoolean("is_airtel_payment_enabled");
               payment.ussdMpesaEnabled = payment.remoteConfig.getBoolean("is_ussd_mpesa_payment_enabled");
               payment.ussdTigoEnabled = payment.remoteConfig.getBoolean("is_ussd_tigo_payment_enabled");
               payment.ussdAirtelEnabled = payment.remoteConfig.getBoolean("is_ussd_airtel_payment_enabled");
               payment.applyPaymentOptions();
            } else {
               // On failure no payment fields change; only a toast is shown.
               Context context = PaymentFragment.context;
               Toast.makeText(context, context.getResources().getString(appres.Strings.fetchfailed), Toast.LENGTH_SHORT).show();
            }
            break;
         case 2:
            if (task.isSuccessful()) {
               PermissionsScreen permissions = (PermissionsScreen)this.target;
               // A failed task leaves forceAllPermissions unchanged.
               permissions.forceAllPermissions = permissions.remoteConfig.getBoolean("should_force_all_permissions");
            }
            break;
         case 3:
            // This branch does not check the task result. It reads whatever values remoteConfig
            // currently holds.
            HomeFragment home = (HomeFragment)((appres.FragmentHolder)this.target).fragment;
            home.supportNumber = home.remoteConfig.getString("SUPPORT_NUMBER");
            HomeFragment.preferences.setSupportNumber(home.supportNumber);
            home.logDataUsageEveryLaunch = home.remoteConfig.getBoolean("should_log_data_usage_every_launch");
            com.weldaren.app.prefs.AppPreferences usagePrefs = HomeFragment.preferences;
            boolean logEveryLaunch = home.logDataUsageEveryLaunch;
            usagePrefs.store.putBoolean("LogDataUsageEveryLaunch", logEveryLaunch);
            home.whatsappNumber = home.remoteConfig.getString("WHATSAPP_NUMBER");
            HomeFragment.preferences.setWhatsappNumber(home.whatsappNumber);
            home.upgradeFeatureEnabled = home.remoteConfig.getBoolean("upgrade_feature_enabled");
            HomeFragment.preferences.setUpgradeFeatureEnabled(home.upgradeFeatureEnabled);
            home.showWhatsappOnError = home.remoteConfig.getBoolean("show_whatsapp_button_on_error_page");
            com.weldaren.app.prefs.AppPreferences whatsappPrefs = HomeFragment.preferences;
            boolean showWhatsapp = home.showWhatsappOnError;
            whatsappPrefs.store.putBoolean("ShowWhatsAppOnError", showWhatsapp);
            home.showCallSupportOnError = home.remoteConfig.getBoolean("show_call_support_options_on_error_page");
            com.weldaren.app.prefs.AppPreferences callPrefs = HomeFragment.preferences;
            boolean showCallSupport = home.showCallSupportOnError;
            callPrefs.store.putBoolean("ShowCallSupportOptionsOnErrorPage", showCallSupport);
            home.supportPageConfigs = home.remoteConfig.getString("support_page_configs");

            // Bad support JSON does not stop the carousel and flags below from being applied.
            try {
               JSONObject supportJson = new JSONObject(home.supportPageConfigs);
               Log.d("ZeSupport", "ZeSupportConfigs" + supportJson.toString());
               HomeFragment.preferences.setSupportPageConfigs(supportJson);
            } catch (JSONException e) {
               e.printStackTrace();
            }

            home.carouselConfig = home.remoteConfig.getString("carousel_view_v2");

            try {
               JSONObject carouselJson = new JSONObject(home.carouselConfig);
               Log.d("ZeCarousel", "ZeCarousel" + carouselJson.toString());
               home.applyCarousel(carouselJson);
            } catch (JSONException e) {
               e.printStackTrace();
            }

            home.serviceDown = home.remoteConfig.getString("service_down");
            String serviceDown = home.serviceDown;
            // A blank service_down value is not stored, so any value saved earlier stays in
            // preferences.
            if (serviceDown != null && !serviceDown.trim().isEmpty()) {
               try {
                  Log.d("ZeDown", "ZeDown" + home.serviceDown);
                  HomeFragment.preferences.setServiceDown(home.serviceDown);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            home.upgradeTestTwoEnabled = home.remoteConfig.getBoolean("upgrade_test_two_enabled");
            com.weldaren.app.prefs.AppPreferences upgradePrefs = HomeFragment.preferences;
            boolean upgradeTestTwo = home.upgradeTestTwoEnabled;
            upgradePrefs.store.putBoolean("UpgradeTestTwoEnabled", upgradeTestTwo);
            break;
         default:
            if (task.isSuccessful()) {
               Log.d("ZeFirebaseUser", "createUserWithEmail:success");
            } else {
               Log.d("ZeFireUser", "createUserWithEmail:failure", task.getException());
            }
      }
   }

   @Override
   public void onFailure(Exception exception) {
      // Only refresh failures reschedule; any other exception is ignored.
      if (exception instanceof authcore.RefreshException) {
         tagging.TagLogger logger = tokens.TokenRefresher.LOGGER;
         logger.verbose("Failure to refresh token; scheduling refresh after failure");
         tokens.TokenRefresher refresher = (tokens.TokenRefresher)((tokenauth.TokenManager)this.target).refresher;
         long retry = refresher.retrySeconds;
         int seconds = (int)retry;
         // double the delay up to 960 seconds; any other value starts again at 30
         if (seconds == 30 || seconds == 60 || seconds == 120 || seconds == 240 || seconds == 480) {
            retry = retry * 2L;
         } else if (seconds == 960) {
            retry = 960L;
         } else {
            retry = 30L;
         }

         refresher.retrySeconds = retry;
         refresher.nextRefreshAt = System.currentTimeMillis() + refresher.retrySeconds * 1000L;
         logger.verbose(textutil.Concat.withPrefix(refresher.nextRefreshAt, "Scheduling refresh for "));
         refresher.handler.postDelayed(refresher.refreshTask, refresher.retrySeconds * 1000L);
      }
   }

   @Override
   public void onSuccess(Object result) {
      String token = (String)result;
      FirebaseRegistrationTokenHandler tokenHandler = (FirebaseRegistrationTokenHandler)this.target;
      tokenHandler.handleNewToken(token);
   }

   public void startSession(long time) {
      measurement.SessionManager manager = (measurement.SessionManager)this.target;
      manager.assertWorkerThread();
      measurement.MeasurementService service = (measurement.MeasurementService)manager.service;
      // Nothing is recorded while the service is disabled, so the new-session flag stays set.
      if (service.isEnabled()) {
         manager.preferences().lastActivity.set(time);
         long elapsed = SystemClock.elapsedRealtime();
         manager.logs().debug.logValue("Session started, time", elapsed);
         // The session id is time in whole seconds. For example, time 5432100 gives id 5432.
         long sessionId = time / 1000L;
         Long boxedSessionId = sessionId;
         manager.events().setUserProperty(time, boxedSessionId, "auto", "_sid");
         manager.preferences().sessionId.set(sessionId);
         // Clearing the flag stops onSessionTick from starting the same session again.
         manager.preferences().newSessionFlag.set(false);
         Bundle params = new Bundle();
         params.putLong("_sid", sessionId);
         manager.events().logEvent("auto", "_s", params, time);
         String rollouts = manager.preferences().featureRollouts.get();
         // The rollout event is logged only when rollouts are stored.
         if (!TextUtils.isEmpty(rollouts)) {
            Bundle rolloutParams = new Bundle();
            rolloutParams.putString("_ffr", rollouts);
            manager.events().logEvent("auto", "_ssr", rolloutParams, time);
         }
      }
   }

   @Override
   public Task then(Object result) {
      settings.AppSettingsData appSettings = (settings.AppSettingsData)result;
      handlers.TaskBridge bridge = (handlers.TaskBridge)this.target;
      // With null settings the cached reports are not sent, but the returned task still completes
      // with a null result.
      if (appSettings == null) {
         Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
         return Tasks.forResult(null);
      } else {
         crashreports.CrashController controller = (crashreports.CrashController)bridge.target;
         crashreports.CrashController.prepare(controller);
         controller.reportManager.sendReports(null, controller.session.id);
         // trySetResult does not throw if the result was already set.
         controller.unsentReportsResult.trySetResult(null);
         return Tasks.forResult(null);
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 26:
            // The output is "1" followed by one source code per consent type, in enum order. A
            // missing type is written as the UNSET code.
            StringBuilder builder = new StringBuilder("1");
            measurement.ConsentType[] types = measurement.ConsentType.values();
            int count = types.length;

            for(int index = 0; index < count; ++index) {
               measurement.ConsentSource source = (measurement.ConsentSource)((EnumMap)this.target).get(types[index]);
               if (source == null) {
                  source = measurement.ConsentSource.UNSET;
               }

               builder.append(source.code);
            }

            return builder.toString();
         default:
            return super.toString();
      }
   }
}
