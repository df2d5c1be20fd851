/*
 * Routes callbacks for several unrelated screens through one class, picking behaviour from the
 * integer kind fixed at construction alongside the delegate object. As a tab provider it inflates
 * the icon-and-label view for each of five bottom tabs. As a task completion listener it copies
 * values from the delegate's remote config into that delegate's fields, into shared preference
 * stores and onto its views. showErrorToast handles the outcome of an OTP request. Every path
 * casts the delegate to the type it expects, so a wrapper built with a mismatched kind and
 * delegate fails with ClassCastException at the first cast.
 */
package app.wrapper;


import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;
import com.weldaren.app.OTPConfirmActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.prefs.CallThrottlePrefs;


import app.expandlist.ActionClickListener;
import app.expandlist.CarouselViewIds;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;


import app.ui.ActivateAccountFragment;
import app.ui.ChooseOtpFragment;
import app.ui.ConfigUpdateListener;
import app.ui.ConfigUpdateListener2;
import app.ui.FaqFragment;
import app.ui.FaqFragment2;
import app.ui.LoginFragment;
import app.ui.MakePaymentFragment;
import app.ui.OtpChoiceClickListener;
import app.ui.OtpConfirmFragment;
import app.work.progress.ProgressTask;

import java.util.Objects;



import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;




/**
 * Wraps one delegate object; {@code kind} selects which of the implemented
 * behaviours applies to it.
 */
public class DelegateWrapper implements OnCompleteListener, SmartTabLayout.TabProvider    {


	/**
	 * Selects the branch in onComplete: 15, 22, 25, 26, 27 and 28 have their own cases, and any
	 * other value falls to the default OtpConfirmFragment branch.
	 */
	public final int kind;
	/**
	 * Held as Object and cast at each use; its actual type must match kind, and the method being
	 * called.
	 */
	public final Object delegate;

	/**
	 * Performs no checks, so a mismatched pair only fails when a callback later casts the
	 * delegate.
	 */
	public DelegateWrapper(Object instance, int kind) {
		this.kind = kind;
		this.delegate = instance;
	}


	/**
	 * Needs the delegate to be a LayoutInflater; any other delegate throws ClassCastException
	 * before anything is inflated.
	 */
	@Override
	public View createTabView(ViewGroup viewGroup, int position, PagerAdapter pagerAdapter) {
		LayoutInflater layoutInflater = (LayoutInflater) this.delegate;
		// Passing false for attachToRoot returns the inflated view unattached, because the tab
		// layout adds it itself; attaching here would make the parent receive it twice.
		View inflate = (RelativeLayout) layoutInflater.inflate(LayoutResources.tab_icon_main, viewGroup, false);
		FirmaTextView firmaTextView = inflate.findViewById(CarouselViewIds.iconText);
		ImageView imageView = (ImageView) inflate.findViewById(CarouselViewIds.icon);
		// Only positions 0 through 4 are mapped, so the pager adapter must report at most five
		// pages; position 5 reaches the default branch and throws.
		switch (position) {
			case 0:
				firmaTextView.setText(StringRes.tab_1);
				imageView.setImageResource(DrawableResources.ics_bot_home);
				break;
			case 1:
				firmaTextView.setText(StringRes.tab_2);
				imageView.setImageResource(DrawableResources.ics_bot_transactions);
				break;
			case 2:
				firmaTextView.setText(StringRes.tab_3);
				imageView.setImageResource(DrawableResources.ics_bot_payments);
				break;
			case 3:
				firmaTextView.setText(StringRes.notifications);
				imageView.setImageResource(DrawableResources.ics_bot_notifications);
				break;
			case 4:
				firmaTextView.setText(StringRes.support);
				imageView.setImageResource(DrawableResources.ics_bot_support);
				break;
			default:
				throw new IllegalStateException("Invalid position: " + position);
		}
		return inflate;
	}

	/**
	 * Applies the fetched remote config values to the wrapped screen or listener.
	 */
	@Override
	public void onComplete(Task task) {

		// Cases 15, 22, 27, 28 and the default check task.isSuccessful() before reading config.
		// Cases 25 and 26 read config whatever the task outcome, so on a failed fetch they use the
		// values the config object already holds.
		switch(kind) {
			case 15:

				MainActivity mainActivity = (MainActivity) delegate;
				if (task.isSuccessful()) {
					// Evaluated only for its side effect: a null task result throws
					// NullPointerException here, before any field or preference is written.
					task.getResult().getClass();
					// The long is narrowed to int by dropping high bits; for example 4294967297
					// becomes 1, so config values must stay within int range.
					mainActivity.promptLaunchThreshold = (int) mainActivity.remoteConfig.getLong("MOB_APP_UNLOCK_MAX_COUNT");
					// putInt2 takes the value first and the key second, the reverse of
					// putBoolean's argument order.
					MainActivity.session.prefs.putInt2(mainActivity.promptLaunchThreshold, "TempUnlockConfig");
					mainActivity.promptDaysThreshold = (int) mainActivity.remoteConfig.getLong("PAY_FOR_ANOTHER_NUMBER_MAX_ATTEMPTS");
					MainActivity.session.prefs.putInt2(mainActivity.promptDaysThreshold, "PayOtherConfig");
					mainActivity.drawerReady = mainActivity.remoteConfig.getBoolean("upgrade_feature_enabled");
					MainActivity.session.setUpgradeFeatureEnabled(mainActivity.drawerReady);
					mainActivity.pendingStartFrom = mainActivity.remoteConfig.getString("service_down");
					// An empty or blank service_down string leaves the stored service-down object
					// unchanged instead of overwriting it.
					if (!mainActivity.pendingStartFrom.trim().isEmpty()) {
						try {
							Log.d("ZeDown", "ZeDown" + mainActivity.pendingStartFrom);
							MainActivity.session.setServiceDownObject(mainActivity.pendingStartFrom);
						} catch (Exception e) { e.printStackTrace(); } 
					}
				} else {
					// On this case a failed fetch is shown to the user as a short toast; cases 22,
					// 27 and the default only log it.
					Toast.makeText(MainActivity.appContext,MainActivity.appContext.getResources().getString(StringRes.fetchfailed), Toast.LENGTH_SHORT).show();
				}
				break;


			case 22:

				ActivateAccountFragment activateAccountFragment = (ActivateAccountFragment) delegate;
				if (task.isSuccessful()) {
					task.getResult().getClass();
					activateAccountFragment.lastText = activateAccountFragment.remoteConfig.getString("translated_signup_help_carousel_v2");
					activateAccountFragment.enabledFlag = activateAccountFragment.remoteConfig.getString("has_sign_up_help_carousel");

					// The carousel is shown only when the flag string is exactly "true"; values
					// such as "TRUE" or "1" hide it.
					if (activateAccountFragment.enabledFlag != null && !activateAccountFragment.enabledFlag.equals("") && activateAccountFragment.enabledFlag.equals("true")) {
						activateAccountFragment.challengeRipple.setVisibility(View.VISIBLE);
					} else {
						activateAccountFragment.challengeRipple.setVisibility(View.GONE);
					}

					// The carousel JSON is parsed only when non-empty; malformed JSON is printed
					// and skipped, so the slides keep whatever state they had before.
					if (activateAccountFragment.lastText != null && !activateAccountFragment.lastText.equals("")) {
						try {
							JSONObject confCarousel = new JSONObject(activateAccountFragment.lastText);
							Log.d("ZeCarousel", "ZeCarousel" + confCarousel.toString());
							activateAccountFragment.loadCarouselSlides(confCarousel);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				} else {
					Log.d("ZeFetchFailed", "ZeFetchFailed");
				}
				break;


			case 25:

				// The config values and the slide loader live on the listener's owner, not on the
				// listener itself.
				ConfigUpdateListener configUpdateListener = (ConfigUpdateListener) delegate;
				configUpdateListener.owner.titleLanguage = configUpdateListener.owner.remoteConfig.getString("how_to_temporary_unlock_tooltip_carousel");
				configUpdateListener.owner.titleAutoplay = configUpdateListener.owner.remoteConfig.getBoolean("has_how_to_temporary_unlock_tooltip");
				/* LOCAL PREFERENCE */
				FaqFragment.prefs.setTemporaryUnlockTooltip(configUpdateListener.owner.titleAutoplay);
					
				if (configUpdateListener.owner.titleLanguage != null && !configUpdateListener.owner.titleLanguage.equals("")) {
					try {
						JSONObject confCarousel = new JSONObject(configUpdateListener.owner.titleLanguage);
						Log.d("ZeCarousel", "ZeCarousel" + confCarousel.toString());
						configUpdateListener.owner.loadTitleSlides(confCarousel);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;


			case 26:

			    // Same steps as case 25, but for the FaqFragment2 owner and its banner fields and
			    // preferences.
			    ConfigUpdateListener2 configUpdateListener2 = (ConfigUpdateListener2) delegate;
                configUpdateListener2.owner.bannerData = configUpdateListener2.owner.remoteConfig.getString("how_to_temporary_unlock_tooltip_carousel");
                configUpdateListener2.owner.bannerEnabled = configUpdateListener2.owner.remoteConfig.getBoolean("has_how_to_temporary_unlock_tooltip");
                /* LOCAL PREFERENCE */
                FaqFragment2.prefs.setTemporaryUnlockTooltip(configUpdateListener2.owner.bannerEnabled);
                        
                if (configUpdateListener2.owner.bannerData != null && !configUpdateListener2.owner.bannerData.equals("")) {
                    try {
                        JSONObject confCarousel = new JSONObject(configUpdateListener2.owner.bannerData);
                        Log.d("ZeCarousel", "ZeCarousel" + confCarousel.toString());
                        configUpdateListener2.owner.applyBannerSlides(confCarousel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;


			case 27:

				LoginFragment loginFragment = (LoginFragment) delegate;
				if (task.isSuccessful()) {
					task.getResult().getClass();
					// Each value is kept on the fragment and also written to LoginFragment.prefs,
					// so later launches can read it from preferences.
					loginFragment.pendingPhone = loginFragment.remoteConfig.getString("SUPPORT_NUMBER");
					LoginFragment.prefs.setSupportNumber(loginFragment.pendingPhone);
					loginFragment.updateShown = loginFragment.remoteConfig.getBoolean("should_log_data_usage_every_launch");
					LoginFragment.prefs.prefs.putBoolean("LogDataUsageEveryLaunch", loginFragment.updateShown);
					loginFragment.pendingPin = loginFragment.remoteConfig.getString("WHATSAPP_NUMBER");
					LoginFragment.prefs.setWhatsappNumber(loginFragment.pendingPin);
					loginFragment.biometricEnabled = loginFragment.remoteConfig.getBoolean("upgrade_feature_enabled");
					LoginFragment.prefs.setUpgradeFeatureEnabled(loginFragment.biometricEnabled);
					loginFragment.pinVerified = loginFragment.remoteConfig.getBoolean("show_whatsapp_button_on_error_page");
					LoginFragment.prefs.prefs.putBoolean("ShowWhatsAppOnError", loginFragment.pinVerified);
					boolean hasRatingEnabled = loginFragment.remoteConfig.getBoolean("has_rating_enabled");
					LoginFragment.prefs.prefs.putBoolean("HasRatingEnabled", hasRatingEnabled);
					int minimumRatingDays = (int) loginFragment.remoteConfig.getLong("minimum_rating_days");
					// Truncated to int in the same way as in case 15 before being stored under
					// MIN_DAYS_SINCE_INSTALL.
					LoginFragment.prefs.prefs.putInt2(minimumRatingDays, "MIN_DAYS_SINCE_INSTALL");
					loginFragment.networkChecked = loginFragment.remoteConfig.getBoolean("show_call_support_options_on_error_page");
					LoginFragment.prefs.prefs.putBoolean("ShowCallSupportOptionsOnErrorPage", loginFragment.networkChecked);
					loginFragment.cachedPhone = loginFragment.remoteConfig.getString("support_page_configs");
					try {
						// A config string that is not a valid JSON object throws JSONException,
						// which is printed; the stored support page configs are then left as they
						// were.
						JSONObject jsonSupport = new JSONObject(loginFragment.cachedPhone);
						Log.d("ZeSupport", "ZeSupportConfigs" + jsonSupport.toString());
						LoginFragment.prefs.setSupportPageConfigs(jsonSupport);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					loginFragment.cachedName = loginFragment.remoteConfig.getString("service_down");
					if (!loginFragment.cachedName.trim().isEmpty()) {
						try {
							Log.d("ZeDown", "ZeDown" + loginFragment.cachedName);
							LoginFragment.prefs.setServiceDownObject(loginFragment.cachedName);
						} catch (Exception e) { e.printStackTrace(); } 
					}
					// Still written through the original preference store; only the
					// LatestAppVersion write below goes through the new one.
					loginFragment.dialogShown = loginFragment.remoteConfig.getBoolean("upgrade_test_two_enabled");
					LoginFragment.prefs.prefs.putBoolean("UpgradeTestTwoEnabled", loginFragment.dialogShown);
					loginFragment.latestVersion = loginFragment.remoteConfig.getString("app_version");
					// The preference store is replaced with a new CallThrottlePrefs(context, 1)
					// before the version is saved. Later writes through loginPrefs.prefs go to
					// that new store.
					AppStorage loginPrefs = LoginFragment.prefs;
					(loginPrefs.prefs = new CallThrottlePrefs(loginPrefs.context, 1)).putString("LatestAppVersion", loginFragment.latestVersion);
					
				} else {
					Log.d("ZeFetchFailed", "ZeFetchFailed");
				}
				break;


			case 28:

				MakePaymentFragment makePaymentFragment = (MakePaymentFragment) delegate;
				if (task.isSuccessful()) {
					task.getResult().getClass();
					// has_slider is read as a JSON string, unlike the boolean flags elsewhere; an
					// empty value skips applySliderConfig.
					makePaymentFragment.sliderConfig = makePaymentFragment.remoteConfig.getString("has_slider");
					makePaymentFragment.sliderMax = (int) makePaymentFragment.remoteConfig.getLong("slider_max_value");
					makePaymentFragment.pendingTimeoutSeconds = (int) makePaymentFragment.remoteConfig.getLong("payment_confirmation_waiting_time_in_seconds");
				
					try {
						if (makePaymentFragment.sliderConfig != null && !makePaymentFragment.sliderConfig.equals("")) {
							JSONObject confObj = new JSONObject(makePaymentFragment.sliderConfig);
              				Log.d("ZeFireConfig", "ZeFireConfig" + confObj.toString());
							makePaymentFragment.applySliderConfig(confObj);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// The displayed value is taken from initialValue only after the slider JSON
					// has been applied.
					makePaymentFragment.displayedValue = makePaymentFragment.initialValue;
					// The null checks let this run before the fragment's views exist; in that case
					// only the field is updated.
					if (makePaymentFragment.valueText != null) {makePaymentFragment.valueText.setText("" + makePaymentFragment.displayedValue);}
					if (makePaymentFragment.progressBar != null) {makePaymentFragment.progressBar.setProgress(makePaymentFragment.progressValue);}
				
					MakePaymentFragment.switchHidden = makePaymentFragment.remoteConfig.getBoolean("show_change_number_view");
					// When show_change_number_view is true the static switch view is hidden and
					// changeNumberView shown; otherwise changeNumberView is hidden and
					// updateSwitchView decides the switch state.
					if (MakePaymentFragment.switchHidden) {
						MakePaymentFragment.switchView.setVisibility(View.GONE);
						makePaymentFragment.changeNumberView.setVisibility(View.VISIBLE);
					} else {
						makePaymentFragment.changeNumberView.setVisibility(View.GONE);
						MakePaymentFragment.updateSwitchView();
					}
					makePaymentFragment.showConfetti = makePaymentFragment.remoteConfig.getBoolean("win_moment_has_win_animation");
					makePaymentFragment.randomConfetti = makePaymentFragment.remoteConfig.getBoolean("win_moment_has_animation_confetti");
					makePaymentFragment.secondConfetti = makePaymentFragment.remoteConfig.getBoolean("win_moment_has_animation_confetti_and_scribbles");
					makePaymentFragment.directPay = makePaymentFragment.remoteConfig.getBoolean("is_direct_payment_enabled");
					makePaymentFragment.mpesaEnabled = makePaymentFragment.remoteConfig.getBoolean("is_mpesa_payment_enabled");
					makePaymentFragment.tigoEnabled = makePaymentFragment.remoteConfig.getBoolean("is_tigo_payment_enabled");
					makePaymentFragment.airtelEnabled = makePaymentFragment.remoteConfig.getBoolean("is_airtel_payment_enabled");
					makePaymentFragment.ussdMpesaEnabled = makePaymentFragment.remoteConfig.getBoolean("is_ussd_mpesa_payment_enabled");
					makePaymentFragment.ussdTigoEnabled = makePaymentFragment.remoteConfig.getBoolean("is_ussd_tigo_payment_enabled");
					makePaymentFragment.ussdAirtelEnabled = makePaymentFragment.remoteConfig.getBoolean("is_ussd_airtel_payment_enabled");
					// Called after all payment flags are assigned, so the options it builds
					// reflect this fetch's values.
					makePaymentFragment.updatePaymentOptions();
				} else { Toast.makeText(MakePaymentFragment.appContext,MakePaymentFragment.appContext.getResources().getString(StringRes.fetchfailed), Toast.LENGTH_SHORT).show();}
				break;


			default:

				// Reached by every kind without its own case, so the delegate must be an
				// OtpConfirmFragment.
				OtpConfirmFragment otpConfirmFragment = (OtpConfirmFragment) delegate;
				if (task.isSuccessful()) {
					task.getResult().getClass();
					otpConfirmFragment.resendEnabled = otpConfirmFragment.remoteConfig.getBoolean("has_knox_otp_enabled");
					otpConfirmFragment.delaySeconds = (int) otpConfirmFragment.remoteConfig.getLong("show_knox_otp_request_delay_in_seconds");

					// The flag and the delay are stored before the countdown starts, so they
					// persist even when startKnoxCountdown throws.
					OtpConfirmFragment.prefs.prefs.putBoolean("IsKnoxOTPEnabled", otpConfirmFragment.resendEnabled);
					OtpConfirmFragment.prefs.prefs.putInt2(otpConfirmFragment.delaySeconds, "KnoxOTPDelay");

					// Any exception from starting the countdown is printed and swallowed, leaving
					// the stored values in place.
					if (otpConfirmFragment.resendEnabled != null && !otpConfirmFragment.resendEnabled.equals("")) {
						try {
							otpConfirmFragment.startKnoxCountdown();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					Log.d("ZeFetchFailed", "ZeFetchFailed");
				}
				break;
		}
	}

	/**
	 * Needs the delegate to be a ProgressTask. A positive code opens the OTP confirmation screen;
	 * zero or a negative code shows the message and makes the error view clickable.
	 */
	public void showErrorToast(int code, String message) {
		ProgressTask request = (ProgressTask) this.delegate;
		if (code > 0) {
			Intent intent = new Intent(ChooseOtpFragment.activity, OTPConfirmActivity.class);
			// The code is passed on as text; for example code 1234 becomes the extra value "1234".
			String codeText = "" + code;
			intent.putExtra("start_from", "otp_choose");
			intent.putExtra("60", codeText);
			intent.putExtra("otp_mode", "knox");
			// The activity and context used here are static fields of ChooseOtpFragment, so that
			// fragment must have set them before this call.
			GeneralCommands.launchActivity(ChooseOtpFragment.activity, intent, true);
			// Returning here skips the toast and error-view handling used for non-positive codes.
			return;
		}

        Toast.makeText(ChooseOtpFragment.context, message, Toast.LENGTH_LONG).show();
        // Needs the ProgressTask's owner to be an OtpChoiceClickListener; its own owner supplies
        // the loading container that holds the error view.
        RelativeLayout relError = ((OtpChoiceClickListener) request.owner).owner.loadingContainer.findViewById(CarouselViewIds.resultError);
		// Each call installs a fresh listener of kind 4 that holds this wrapper and the error
		// view, replacing any click listener set before.
		relError.setOnClickListener(new ActionClickListener(4, this, relError));

	}

    
}
