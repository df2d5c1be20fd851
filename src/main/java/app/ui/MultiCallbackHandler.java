/*
 * Serves as one shared callback for several screens, with the kind number and the target object
 * deciding what happens. onComplete is attached to Firebase tasks: kind 1 applies payment settings
 * to a PaymentFragment, kind 2 applies the permissions flag, kind 3 copies support, carousel and
 * upgrade settings into a PreviewFragment and its preferences, and any other kind logs a
 * user-creation result. onListLoaded refreshes the transactions list, and showLoading reveals a
 * loading view. Each path casts target to the type it expects, so the target passed in has to
 * match the kind and method used.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiCallbackHandler
   implements OnCompleteListener,
   app.api.handlers.AssetListListener {
   public final int kind;
   /**
    * Its runtime type depends on the use: PaymentFragment for kind 1, PermissionsFragment for kind
    * 2, a wrapper holding the PreviewFragment for kind 3, OtpButtonClickListener for showLoading,
    * and t1_2 for onListLoaded.
    */
   public Object target;

   /**
    * Leaves target null, so only the default branch of onComplete, which never reads target, can
    * run without a null dereference.
    */
   public MultiCallbackHandler(int kind, boolean flag) {
      this.kind = kind;
   }

   public MultiCallbackHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public void showLoading() {
      OtpButtonClickListener placeholder = (OtpButtonClickListener)this.target;
      placeholder.owner.loadingView.setVisibility(View.VISIBLE);
   }

   @Override
   public void onListLoaded(ArrayList list) {
      // Rebuilds the static payments list from storage and notifies the adapter, then clears
      // loadingFlag on the TransactionsFragment held in holder.b.
      TransactionsFragment.payments = TransactionsFragment.loadPaymentsAndSaveLastDate();
      TransactionsFragment.adapter.notifyDataSetChanged();
      androidx.appcompat.widget.t1_2 holder = (androidx.appcompat.widget.t1_2)this.target;
      ((TransactionsFragment)holder.b).loadingFlag = false;
   }

   @Override
   public void onComplete(Task task) {
      switch (this.kind) {
         case 1:
            PaymentFragment payment = (PaymentFragment)this.target;
            if (task.isSuccessful()) {
               task.getResult();
               // The chained assignment keeps the error option both in selectedNumber and in the
               // preference write below.
               String errorOption = payment.selectedNumber = payment.remoteConfig.getString("stk_payment_error_message_option");
               // Each call replaces prefs.prefs with a fresh CallThrottlePrefs before writing, so
               // the write goes through that new object.
               com.weldaren.app.prefs.AppStorage prefs = PaymentFragment.prefs;
               (prefs.prefs = new com.weldaren.app.prefs.CallThrottlePrefs(prefs.context, 1)).putString("STKPaymentErrorMessageOption", errorOption);
               // The has_slider value is a JSON string held in pendingNumber and is parsed below
               // only when it is not empty.
               payment.pendingNumber = payment.remoteConfig.getString("has_slider");
               // getLong is narrowed to int, so values outside the int range wrap around.
               payment.sliderMax = (int)payment.remoteConfig.getLong("slider_max_value");
               payment.phoneLengthLimit = (int)payment.remoteConfig.getLong("payment_confirmation_waiting_time_in_seconds");

               // Malformed slider JSON is only printed, so the slider stays unchanged while every
               // flag after this block is still applied.
               try {
                  String sliderConfig = payment.pendingNumber;
                  if (sliderConfig != null && !sliderConfig.equals("")) {
                     JSONObject sliderJson = new JSONObject(payment.pendingNumber);
                     Log.d("ZeFireConfig", "ZeFireConfig" + sliderJson.toString());
                     payment.applySliderConfig(sliderJson);
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               PaymentFragment.isChangeNumberOpen = payment.remoteConfig.getBoolean("show_change_number_view");
               // Called right after the static flag is set, so the view reflects the value just
               // fetched.
               payment.updateChangeNumberView();
               payment.isLoadingPlans = payment.remoteConfig.getBoolean("win_moment_has_win_animation");
               payment.isUssdOpen = payment.remoteConfig.getBoolean("win_moment_has_animation_confetti");
               payment.isSubmitting = payment.remoteConfig.getBoolean("win_moment_has_animation_confetti_and_scribbles");
               payment.showDirectPay = payment.remoteConfig.getBoolean("is_direct_payment_enabled");
               payment.hasMpesaProvider = payment.remoteConfig.getBoolean("is_mpesa_payment_enabled");
               payment.hasTigoProvider = payment.remoteConfig.getBoolean("is_tigo_payment_enabled");
               payment.hasAirtelProvider = payment.remoteConfig.getBoolean("is_airtel_payment_enabled");
               payment.showUssdMpesa = payment.remoteConfig.getBoolean("is_ussd_mpesa_payment_enabled");
               payment.showUssdTigo = payment.remoteConfig.getBoolean("is_ussd_tigo_payment_enabled");
               payment.showUssdAirtel = payment.remoteConfig.getBoolean("is_ussd_airtel_payment_enabled");
               // Runs only after all six provider flags are assigned, so the buttons are built
               // from one consistent set of values.
               payment.updateProviderButtons();
            } else {
               // When the fetch fails, no field is touched and only a short toast is shown.
               Context context = PaymentFragment.appContext;
               Toast.makeText(context, context.getResources().getString(app.expandlist.StringRes.fetchfailed), Toast.LENGTH_SHORT).show();
            }
            break;
         // On failure, forceAllPermissions keeps whatever value it had before.
         case 2:
            if (task.isSuccessful()) {
               PermissionsFragment permissions = (PermissionsFragment)this.target;
               permissions.forceAllPermissions = permissions.remoteConfig.getBoolean("should_force_all_permissions");
            }
            break;
         case 3:
            // This kind does not check task.isSuccessful, so it copies whatever values
            // remoteConfig currently holds, defaults included. The target is a wrapper whose own
            // target is the PreviewFragment.
            PreviewFragment home = (PreviewFragment)((app.expandlist.ConfigUpdateListener)this.target).target;
            home.supportNumber = home.remoteConfig.getString("SUPPORT_NUMBER");
            // Each setting is stored both on the fragment and in preferences, so code that reads
            // storage later sees the same value.
            PreviewFragment.prefs.setSupportNumber(home.supportNumber);
            home.logDataUsageEveryLaunch = home.remoteConfig.getBoolean("should_log_data_usage_every_launch");
            com.weldaren.app.prefs.AppStorage usagePrefs = PreviewFragment.prefs;
            boolean logEveryLaunch = home.logDataUsageEveryLaunch;
            usagePrefs.prefs.putBoolean("LogDataUsageEveryLaunch", logEveryLaunch);
            home.whatsappNumber = home.remoteConfig.getString("WHATSAPP_NUMBER");
            PreviewFragment.prefs.setWhatsappNumber(home.whatsappNumber);
            home.upgradeFeatureEnabled = home.remoteConfig.getBoolean("upgrade_feature_enabled");
            PreviewFragment.prefs.setUpgradeFeatureEnabled(home.upgradeFeatureEnabled);
            home.showWhatsAppOnError = home.remoteConfig.getBoolean("show_whatsapp_button_on_error_page");
            com.weldaren.app.prefs.AppStorage whatsappPrefs = PreviewFragment.prefs;
            boolean showWhatsapp = home.showWhatsAppOnError;
            whatsappPrefs.prefs.putBoolean("ShowWhatsAppOnError", showWhatsapp);
            home.showCallSupportOnError = home.remoteConfig.getBoolean("show_call_support_options_on_error_page");
            com.weldaren.app.prefs.AppStorage callPrefs = PreviewFragment.prefs;
            boolean showCallSupport = home.showCallSupportOnError;
            callPrefs.prefs.putBoolean("ShowCallSupportOptionsOnErrorPage", showCallSupport);
            home.supportPageConfigs = home.remoteConfig.getString("support_page_configs");

            // Invalid support JSON is printed and skipped, leaving the previously stored support
            // configuration unchanged while the steps below still run.
            try {
               JSONObject supportJson = new JSONObject(home.supportPageConfigs);
               Log.d("ZeSupport", "ZeSupportConfigs" + supportJson.toString());
               PreviewFragment.prefs.setSupportPageConfigs(supportJson);
            } catch (JSONException e) {
               e.printStackTrace();
            }

            home.carouselConfig = home.remoteConfig.getString("carousel_view_v2");

            try {
               JSONObject carouselJson = new JSONObject(home.carouselConfig);
               Log.d("ZeCarousel", "ZeCarousel" + carouselJson.toString());
               // The carousel is rebuilt only when the string parses as JSON; otherwise the
               // current slides remain.
               home.loadCarouselSlides(carouselJson);
            } catch (JSONException e) {
               e.printStackTrace();
            }

            home.serviceDown = home.remoteConfig.getString("service_down");
            String serviceDown = home.serviceDown;
            // A null or blank service_down is not stored, so an empty remote value leaves any
            // earlier stored object in place.
            if (serviceDown != null && !serviceDown.trim().isEmpty()) {
               try {
                  Log.d("ZeDown", "ZeDown" + home.serviceDown);
                  PreviewFragment.prefs.setServiceDownObject(home.serviceDown);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            home.upgradeTestTwoEnabled = home.remoteConfig.getBoolean("upgrade_test_two_enabled");
            com.weldaren.app.prefs.AppStorage upgradePrefs = PreviewFragment.prefs;
            boolean upgradeTestTwo = home.upgradeTestTwoEnabled;
            upgradePrefs.prefs.putBoolean("UpgradeTestTwoEnabled", upgradeTestTwo);
            break;
         // The only branch that never reads target, which makes it usable with the constructor
         // that leaves target null.
         default:
            if (task.isSuccessful()) {
               Log.d("ZeFirebaseUser", "createUserWithEmail:success");
            } else {
               Log.d("ZeFireUser", "createUserWithEmail:failure", task.getException());
            }
      }
   }
}
