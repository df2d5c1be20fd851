/*
 * Routes callbacks from several asynchronous sources to screen objects held in one untyped target.
 * One instance can act as a task-completion listener, a boolean-result listener, a success
 * listener and a carousel image source. The caller must use the interface that matches the object
 * it stored: a dialog for onResult, an upgrade screen for restoreChoosingState, a permissions
 * screen for onSuccess and an account activation screen for images. On task completion, the kind
 * value picks a branch that copies remote configuration values into fragment fields and into the
 * static preference stores those fragments expose, where other code can read them later. Every
 * branch casts target without checking it, so a mismatched kind or target throws
 * ClassCastException.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.synnapps.carouselview.ImageListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.handlers.BooleanResultListener;
import app.expandlist.ConfigUpdateListener;
import app.callbacks.Dialog2;
import com.weldaren.app.prefs.CallThrottlePrefs;

public final class CallbackAdapter implements OnCompleteListener, BooleanResultListener, OnSuccessListener, ImageListener {
    /**
     * Chooses the branch taken in onComplete: 0, 1, 2 and 5 have their own handlers, and every
     * other value falls through to the default logging branch.
     */
    public final int kind;
    /**
     * Left untyped because its expected class depends on the callback. For kinds 0 to 2 it must be
     * a ConfigUpdateListener whose own target is the fragment; for kind 5 it is the fragment
     * itself.
     */
    public Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(boolean success) {
        // Only a failed result changes state: the dialog is flagged as declined, and a successful
        // result leaves it untouched.
        if (!success) {
            Dialog2 dialog = (Dialog2)this.target;
            dialog.declined = true;
        }

    }

    public void restoreChoosingState(Bundle bundle) {
        UpgradeFragment fragment = (UpgradeFragment) target;
        // A bundle without the key reads as false, so nothing changes; a first launch with no
        // saved state behaves the same way.
        boolean chosen = bundle.getBoolean("isChoosing", false);
        if (chosen) {
            fragment.optionsContent.setVisibility(View.VISIBLE);
            fragment.devicesContent.setVisibility(View.GONE);
            // Restoring the choosing state means showing the options panel instead of the devices
            // panel. It also clears both the page flag and the shared selection flag, so the
            // selection has to be made again.
            fragment.pageShown = false;
            UpgradeFragment.sharedState.selectionDone = false;
        }
    }

    @Override
    public void onComplete(Task task) {

        switch (this.kind) {

            // Unlike case 5, this branch reads the configuration values without consulting the
            // task's success or result.
            case 0:
                {
                    // The fragment is reached through the listener's own target field, so the
                    // listener has to be created around a LoginFragment.
                    LoginFragment fragment = (LoginFragment)((ConfigUpdateListener)this.target).target;
                    fragment.pendingPhone = fragment.remoteConfig.getString("SUPPORT_NUMBER");
                    LoginFragment.prefs.setSupportNumber(fragment.pendingPhone);
                    fragment.updateShown = fragment.remoteConfig.getBoolean("should_log_data_usage_every_launch");
                    LoginFragment.prefs.prefs.putBoolean("LogDataUsageEveryLaunch", fragment.updateShown);
                    fragment.pendingPin = fragment.remoteConfig.getString("WHATSAPP_NUMBER");
                    LoginFragment.prefs.setWhatsappNumber(fragment.pendingPin);
                    fragment.biometricEnabled = fragment.remoteConfig.getBoolean("upgrade_feature_enabled");
                    LoginFragment.prefs.setUpgradeFeatureEnabled(fragment.biometricEnabled);
                    fragment.pinVerified = fragment.remoteConfig.getBoolean("show_whatsapp_button_on_error_page");
                    LoginFragment.prefs.prefs.putBoolean("ShowWhatsAppOnError", fragment.pinVerified);
                    fragment.networkChecked = fragment.remoteConfig.getBoolean("show_call_support_options_on_error_page");
                    LoginFragment.prefs.prefs.putBoolean("ShowCallSupportOptionsOnErrorPage", fragment.networkChecked);
                    fragment.cachedPhone = fragment.remoteConfig.getString("support_page_configs");

                    // A malformed support page string is caught here, so the service-down and
                    // version values below are still saved.
                    try {
                        JSONObject object = new JSONObject(fragment.cachedPhone);
                        Log.d("ZeSupport", "ZeSupportConfigs" + object.toString());
                        LoginFragment.prefs.setSupportPageConfigs(object);

                    } catch (JSONException var3) {
                        var3.printStackTrace();
                    }

                    //save service down object
                    fragment.cachedName = fragment.remoteConfig.getString("service_down");
                    // Nothing is stored when the value is null or made up only of whitespace, so a
                    // blank remote value never overwrites a service-down object saved earlier.
                    if (fragment.cachedName != null) {
                        if (!fragment.cachedName.trim().isEmpty()) {
                            try {
                                Log.d("ZeDown", "ZeDown" + fragment.cachedName);
                                LoginFragment.prefs.setServiceDownObject(fragment.cachedName);
                            } catch (Exception var3) {
                                var3.printStackTrace();
                            }
                        }
                    }

                    //save upgrade two option
                    fragment.dialogShown = fragment.remoteConfig.getBoolean("upgrade_test_two_enabled");
                    LoginFragment.prefs.prefs.putBoolean("UpgradeTestTwoEnabled", fragment.dialogShown);

                    //save app latest version
                    fragment.latestVersion = fragment.remoteConfig.getString("app_version");
                    // The shared store is replaced by a new CallThrottlePrefs built from the same
                    // context and 1 before the version is written. Later writes through
                    // LoginFragment.prefs.prefs go to this new instance.
                    LoginFragment.prefs.prefs = new CallThrottlePrefs(LoginFragment.prefs.context, 1);
                    LoginFragment.prefs.prefs.putString("LatestAppVersion", fragment.latestVersion);

                }break;

            case 1:

                {
                    // Same indirection as case 0, but here the listener has to wrap a
                    // MakePaymentFragment.
                    MakePaymentFragment fragment = (MakePaymentFragment)((ConfigUpdateListener)this.target).target;
                    // The remote value is a long and is narrowed to int, so values outside the int
                    // range would wrap rather than clamp.
                    fragment.unlockMaxCount = (int) fragment.remoteConfig.getLong("MOB_APP_UNLOCK_MAX_COUNT");
                    MakePaymentFragment.prefs.prefs.putInt2(fragment.unlockMaxCount, "TempUnlockConfig");
                    fragment.sliderConfig = fragment.remoteConfig.getString("has_slider");
                    fragment.sliderMax = (int) fragment.remoteConfig.getLong("slider_max_value");
                    fragment.paymentConfirmationWaitSeconds = (int) fragment.remoteConfig.getLong("payment_confirmation_waiting_time_in_seconds");

                    try {
                        // The slider JSON is parsed only when the string is non-null and not
                        // empty, which avoids a parse exception on the empty value a missing key
                        // would yield.
                        if (fragment.sliderConfig != null && !fragment.sliderConfig.equals("")) {
                            JSONObject object = new JSONObject(fragment.sliderConfig);
                            Log.d("ZeFireConfig", "ZeFireConfig" + object.toString());
                            fragment.applySliderConfig(object);
                        }
                    } catch (JSONException var3) {
                        var3.printStackTrace();
                    }


                    //set pay other view visibility
                    MakePaymentFragment.showChangeNumberView = fragment.remoteConfig.getBoolean("show_change_number_view");
                    // The flag is stored in a static field, so it is shared by every
                    // MakePaymentFragment instance. When true, the static switch view is hidden
                    // and the change-number view is shown; when false, the change-number view is
                    // hidden and the current number selection is reset.
                    if (MakePaymentFragment.showChangeNumberView) {
                        MakePaymentFragment.switchView.setVisibility(View.GONE);
                        fragment.changeNumberView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.changeNumberView.setVisibility(View.GONE);
                        MakePaymentFragment.resetNumberSelection();
                    }

                    //setWinMomentData
                   fragment.showConfetti = fragment.remoteConfig.getBoolean("win_moment_has_win_animation");
                    fragment.secondConfetti = fragment.remoteConfig.getBoolean("win_moment_has_animation_confetti");
                   fragment.randomConfetti = fragment.remoteConfig.getBoolean("win_moment_has_animation_confetti_and_scribbles");

                    // These eight flags, one for direct payment and one each for the standard and
                    // USSD route of three providers, are all assigned before updatePaymentOptions
                    // runs below.
                    fragment.directPay = fragment.remoteConfig.getBoolean("is_direct_payment_enabled");
                    fragment.mpesaEnabled = fragment.remoteConfig.getBoolean("is_mpesa_payment_enabled");
                 fragment.tigoEnabled = fragment.remoteConfig.getBoolean("is_tigo_payment_enabled");
                    fragment.airtelEnabled = fragment.remoteConfig.getBoolean("is_airtel_payment_enabled");

                    fragment.ussdMpesaEnabled = fragment.remoteConfig.getBoolean("is_ussd_mpesa_payment_enabled");
                   fragment.ussdTigoEnabled = fragment.remoteConfig.getBoolean("is_ussd_tigo_payment_enabled");
                    fragment.ussdAirtelEnabled = fragment.remoteConfig.getBoolean("is_ussd_airtel_payment_enabled");

                    // Called last, so it sees every payment flag assigned above rather than values
                    // left over from an earlier fetch.
                    fragment.updatePaymentOptions();
                }break;

            case 2:

                {
                    // Same indirection as cases 0 and 1, but here the listener has to wrap an
                    // OtpConfirmFragment.
                    OtpConfirmFragment fragment = (OtpConfirmFragment)((ConfigUpdateListener)this.target).target;
                     fragment.resendEnabled = fragment.remoteConfig.getBoolean("has_knox_otp_enabled");
                    fragment.delaySeconds = (int) fragment.remoteConfig.getLong("show_knox_otp_request_delay_in_seconds");
                    // Both values are saved to preferences before the countdown starts, so they
                    // persist even if startKnoxCountdown throws.
                    OtpConfirmFragment.prefs.prefs.putBoolean("IsKnoxOTPEnabled", fragment.resendEnabled);
                     OtpConfirmFragment.prefs.prefs.putInt2(fragment.delaySeconds, "KnoxOTPDelay");

                     if (fragment.resendEnabled != null && !fragment.resendEnabled.equals("")) {

                         try {
                            // Any exception from starting the countdown is caught and printed, so
                            // a failure here does not reach the task callback.
                            fragment.startKnoxCountdown();
                         }catch (Exception ex){

                                ex.printStackTrace();
                         }

                     }
                }break;

            case 5:

                {
                 // This branch casts target directly to the fragment, without a
                 // ConfigUpdateListener wrapper.
                 PreviewFragment fragment = (PreviewFragment) this.target;
                // Every value in this branch is copied only when the fetch task succeeded; a
                // failed task only writes a log entry.
                if (task.isSuccessful()) {
                    boolean updated = (boolean)task.getResult();

                    //save logging
                    fragment.logDataUsageEveryLaunch = fragment.remoteConfig.getBoolean("should_log_data_usage_every_launch");
                    PreviewFragment.prefs.prefs.putBoolean("LogDataUsageEveryLaunch", fragment.logDataUsageEveryLaunch);

                    //save support number
                    fragment.supportNumber = fragment.remoteConfig.getString("SUPPORT_NUMBER");
                    PreviewFragment.prefs.setSupportNumber(fragment.supportNumber);

                    //save whatsapp number
                    fragment.whatsappNumber = fragment.remoteConfig.getString("WHATSAPP_NUMBER");
                    PreviewFragment.prefs.setWhatsappNumber(fragment.whatsappNumber);

                    //save upgrade requirement
                    fragment.upgradeFeatureEnabled = fragment.remoteConfig.getBoolean("upgrade_feature_enabled");
                    PreviewFragment.prefs.setUpgradeFeatureEnabled(fragment.upgradeFeatureEnabled);

                    //save show whatsapp error
                    fragment.showWhatsAppOnError = fragment.remoteConfig.getBoolean("show_whatsapp_button_on_error_page");
                    PreviewFragment.prefs.prefs.putBoolean("ShowWhatsAppOnError", fragment.showWhatsAppOnError);

                    //save show call support
                    fragment.showCallSupportOnError = fragment.remoteConfig.getBoolean("show_call_support_options_on_error_page");
                    PreviewFragment.prefs.prefs.putBoolean("ShowCallSupportOptionsOnErrorPage", fragment.showCallSupportOnError);

                    //save rating
                    boolean rating = fragment.remoteConfig.getBoolean("has_rating_enabled");
                    PreviewFragment.prefs.prefs.putBoolean("HasRatingEnabled", rating);

                    //save rating days
                    int rateDays = (int) fragment.remoteConfig.getLong("minimum_rating_days");
                    PreviewFragment.prefs.prefs.putInt2(rateDays, "MIN_DAYS_SINCE_INSTALL");

                    fragment.supportPageConfigs = fragment.remoteConfig.getString("support_page_configs");


                    // The support page and carousel JSON are parsed in separate try blocks, so a
                    // malformed support config does not stop the carousel from loading, and the
                    // reverse holds too.
                    try {
                        JSONObject object = new JSONObject(fragment.supportPageConfigs);
                        Log.d("ZeSupport", "ZeSupportConfigs" + object.toString());
                        PreviewFragment.prefs.setSupportPageConfigs(object);

                    } catch (JSONException var1) {
                        var1.printStackTrace();
                    }

                    fragment.carouselConfig = fragment.remoteConfig.getString("carousel_view_v2");

                    try {
                        JSONObject object = new JSONObject(fragment.carouselConfig);
                        Log.d("ZeCarousel", "ZeCarousel" + object.toString());
                        fragment.loadCarouselSlides(object);
                    } catch (JSONException var1) {
                        var1.printStackTrace();
                    }

                    fragment.serviceDown = fragment.remoteConfig.getString("service_down");
                    // A blank service-down string is skipped, so a previously saved service-down
                    // object stays in place.
                    if (!fragment.serviceDown.trim().isEmpty()) {

                        try {
                            Log.d("ZeDown", "ZeDown" + fragment.serviceDown);
                            PreviewFragment.prefs.setServiceDownObject(fragment.serviceDown);
                        } catch (Exception var1) {
                            var1.printStackTrace();
                        }

                    }

                    fragment.upgradeTestTwoEnabled = fragment.remoteConfig.getBoolean("upgrade_test_two_enabled");
                    PreviewFragment.prefs.prefs.putBoolean("UpgradeTestTwoEnabled", fragment.upgradeTestTwoEnabled);



                } else {
                    Log.d("ZeFetchFailed", "ZeFetchFailed");
                }
             }break;


            // Covers kind 3, kind 4 and every other kind without its own branch. It only logs the
            // outcome of the task, and on failure the log includes the task's exception.
            default:

                {

                    if (task.isSuccessful()) {
                        Log.d("ZeFirebaseUser", "createUserWithEmail:success");

                    } else {
                        Exception exception = task.getException();
                        Log.d("ZeFireUser", "createUserWithEmail:failure", exception);
                    }

                }

        }

    }

    @Override
    public void onSuccess(Object result) {
        // Runs when the location settings check succeeds. Both switches are then shown as checked;
        // the response itself is not inspected.
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) result;
        PermissionsFragment p = (PermissionsFragment) target;
        SwitchCompat locationSwitch = p.locationSwitch;
        // Either switch may be null, for example before the view is created, so each one is
        // checked separately.
        if (locationSwitch != null) {
            locationSwitch.setChecked(true);
        }

        SwitchCompat switchCompat = p.locationPermissionSwitch;
        if (switchCompat != null) {
            switchCompat.setChecked(true);
        }
    }

    @Override
    public void setImageForPosition(int position, ImageView imageView) {
        ActivateAccountFragment f = (ActivateAccountFragment) target;
        // The position is used directly as an index, so it must lie between 0 and
        // carouselImages.length - 1. With 3 images, positions 0 to 2 are valid, and position 3
        // throws ArrayIndexOutOfBoundsException.
        imageView.setImageResource(f.carouselImages[position]);
    }

}
