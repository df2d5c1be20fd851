/*
 * Handles clicks for many unrelated screens through one listener class: the int type fixed at
 * construction picks a branch in onClick, and owner and arg carry that branch's objects, cast
 * there to the types it expects. Branches cover logging the user out, toggling fingerprint login
 * through a biometric prompt, finishing the main activity, starting a given intent, hiding loading
 * overlays, opening the payment-processing dialog wired to a LoanFlowController, dialling a
 * payment number, scheduling a delayed permissions step, and confirming a payment. Each branch
 * returns on its own, so exactly one runs per click.
 */
package app.expandlist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.api.handlers.LoanFlowController;
import app.callbacks.ClickDispatcher;
import app.callbacks.Dialog2;
import app.callbacks.DialogContentView;
import app.callbacks.LayoutState;
import app.ui.MakePaymentFragment;
import app.ui.OtpChoiceClickListener;
import app.ui.PaymentFragment;
import app.ui.PaymentResultHandler;
import app.ui.PermissionsFragment;
import app.ui.RetryRunnable;
import app.work.progress.ProgressTask;
import app.work.progress.TaggedHandler;
import app.wrapper.DelegateWrapper;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;
import com.weldaren.app.PreviewActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.InitiatePaymentObject;
import com.weldaren.app.view.MaterialRippleLayout;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click; values 0 to 9 have their own case and any other value
     * falls to the default branch, which confirms a payment.
     */
    public final int type;
    /**
     * Primary object of the branch, such as the activity, fragment, intent or LoanFlowController;
     * a value of the wrong type only fails, with ClassCastException, when the view is clicked.
     */
    public final Object owner;
    /**
     * Secondary object of the branch, such as the dialog to dismiss, the switch, the context, the
     * overlay to hide, the number to dial, the Handler, or the payment whose id is confirmed.
     */
    public final Object arg;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Type 0 logs the user out: the dialog is dismissed first, and the stored session
                // is cleared before the preview screen is launched, so that screen is reached with
                // the session already emptied.
                GeneralCommands.logEvent(GeneralCommands.currentActivity, "click_logout_user", "click_logout_user");
                ((Dialog2) this.arg).dismiss();
                GeneralCommands.userSession.clear();
                Activity activity = GeneralCommands.currentActivity;
                Intent intent = new Intent(activity, PreviewActivity.class);
                intent.putExtra("start_from", "main");
                intent.setFlags(67108864);
                GeneralCommands.launchActivity(GeneralCommands.currentActivity, intent, true);
                return;
            case 1:
                // Type 1 toggles fingerprint login, choosing the flow from the switch's checked
                // state as read at click time: unchecked runs the enable flow, checked runs the
                // disable flow.
                MainActivity mainActivity = (MainActivity) owner;

                final SwitchCompat viewSwitch = (SwitchCompat) arg;
                if (!viewSwitch.isChecked()) {
                    GeneralCommands.logEvent(MainActivity.instance, "click_drawer_fingerprint_enable", "click_drawer_fingerprint_enable");
                    Executor mExecutor = null;
                    // Asks whether the device can authenticate with the authenticator set 15; only
                    // a result of 0 lets the prompt be shown.
                    int fingerStatus = BiometricManager.from(MainActivity.instance).canAuthenticate(15);
                    // Any non-zero status ends the click with a toast and leaves both the switch
                    // and the stored preference untouched; status 11 also tries to open the system
                    // biometric enrollment screen.
                    if (fingerStatus != 0) {
                        if (fingerStatus != 11) {
                            Toast.makeText(MainActivity.instance, MainActivity.appContext.getResources().getString(StringRes.fingeprintnotsupported), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.instance, MainActivity.appContext.getResources().getString(StringRes.fingeprintnotsetup), Toast.LENGTH_LONG).show();
                            final Intent enrollIntent = new Intent("android.settings.BIOMETRIC_ENROLL");
                            enrollIntent.putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 15);
                            // The enrollment screen may be absent on some devices, so a failure to
                            // start it is only logged and the toast already shown is the user's
                            // feedback.
                            try {
                                mainActivity.startActivity(enrollIntent);
                            } catch (ActivityNotFoundException e) {
                                Log.e("ActionClickListener", "Biometric enrollment screen not available", e);
                            }
                        }
                        return;
                    }
                    mExecutor = ContextCompat.getMainExecutor(MainActivity.instance);
                    // The switch is handed to the prompt callback; on this path the click itself
                    // neither changes the switch nor writes the preference.
                    final FingerprintSwitchCallback promptCallback = new FingerprintSwitchCallback(viewSwitch, 0);
                    BiometricPrompt fWrapper;
                    if (mExecutor == null) {
                        throw new IllegalArgumentException("Executor must not be null.");
                    }
                    // Executor and callback go to the prompt, which keeps them on the activity's
                    // shared view model before authenticate is called.
                    final FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                    fWrapper = new BiometricPrompt(mainActivity, mExecutor, promptCallback);
                    final BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder();
                    promptInfo.setTitle(MainActivity.appContext.getResources().getString(StringRes.loginwithfingerprint));
                    promptInfo.setSubtitle(MainActivity.appContext.getResources().getString(StringRes.touchfingerprinttoauthenticate));
                    // The prompt builder rejects a prompt without negative button text when device
                    // credentials are not allowed, so the cancel label is required here.
                    promptInfo.setNegativeButtonText(MainActivity.appContext.getResources().getString(StringRes.cancel));
                    fWrapper.authenticate(promptInfo.build());
                    return;
                }
                GeneralCommands.logEvent(MainActivity.instance, "click_drawer_fingerprint_disable", "click_drawer_fingerprint_disable");
                // Disabling needs no authentication: the preference is written false first, then
                // the switch is forced unchecked to match it.
                MainActivity.session.prefs.putBoolean("UserFingerprintEnabled", false);
                viewSwitch.setChecked(false);
                return;
            case 2:
                // Type 2 logs the same event name as type 0 but only dismisses the dialog and
                // finishes the main activity, without clearing the session.
                GeneralCommands.logEvent(MainActivity.instance, "click_logout_user", "click_logout_user");
                ((Dialog2) this.arg).dismiss();
                ((MainActivity) owner).finish();
                return;
            case 3:
                // Type 3 comes from the two-argument constructor, with arg as the context and
                // owner as the intent; a missing target activity is logged instead of crashing the
                // click.
                try {
                    ((Context) this.arg).startActivity((Intent) this.owner);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
                    return;
                }
            // Types 4 to 6 all hide the RelativeLayout in arg and the loading container of the
            // screen behind an OtpChoiceClickListener, differing only in how owner reaches that
            // listener: 4 through a DelegateWrapper around a ProgressTask, 5 through a
            // ProgressTask, 6 directly.
            case 4:
                ((RelativeLayout) this.arg).setVisibility(View.GONE);
                ((OtpChoiceClickListener) ((ProgressTask) ((DelegateWrapper) this.owner).delegate).owner).owner.loadingContainer.setVisibility(View.GONE);
                return;
            case 5:
                ((RelativeLayout) this.arg).setVisibility(View.GONE);
                ((OtpChoiceClickListener) ((ProgressTask) this.owner).owner).owner.loadingContainer.setVisibility(View.GONE);
                return;
            case 6:
                ((RelativeLayout) this.arg).setVisibility(View.GONE);
                ((OtpChoiceClickListener) this.owner).owner.loadingContainer.setVisibility(View.GONE);
                return;
            case 7: {
                ((Dialog2) this.arg).close();
                MakePaymentFragment makePaymentFragment = (MakePaymentFragment) owner;
                final View viewDialog = MakePaymentFragment.activity.getLayoutInflater().inflate(LayoutResources.dialog_content_process_payment, null);
                LayoutState layoutState = new LayoutState(MakePaymentFragment.activity);
                layoutState.content = new DialogContentView(viewDialog);
                layoutState.mode = 2;
                layoutState.backgroundColor = ColorResources.transparent;
                layoutState.cancelable = true;
                final Dialog2 mDialogView = new Dialog2(layoutState);
                // Every view the payment flow updates is looked up once here and handed to
                // PaymentResultHandler below; an id missing from the inflated layout makes its
                // lookup return null.
                View view2 = mDialogView.content.getView();
                ImageView progressWheel = (ImageView) view2.findViewById(CarouselViewIds.progressWheel);
                final RelativeLayout loadingView = (RelativeLayout) view2.findViewById(CarouselViewIds.loadingItems);
                final RelativeLayout successLayout = (RelativeLayout) loadingView.findViewById(CarouselViewIds.btnSuccess);
                FirmaTextView successText = (FirmaTextView) loadingView.findViewById(CarouselViewIds.btnSuccessText);
                final FirmaTextView dialogErrorHeader = (FirmaTextView) loadingView.findViewById(CarouselViewIds.errorTextHeader);
                final FirmaTextView dialogErrorText = (FirmaTextView) loadingView.findViewById(CarouselViewIds.errorText);
                final FirmaTextView errorSubmitBtn = (FirmaTextView) loadingView.findViewById(CarouselViewIds.btnErrorText);
                final RelativeLayout activeView = (RelativeLayout) view2.findViewById(CarouselViewIds.activeView);
                final RelativeLayout pendingCounterView = (RelativeLayout) view2.findViewById(CarouselViewIds.pendingCounterView);
                final FirmaTextView counterText = (FirmaTextView) view2.findViewById(CarouselViewIds.counterText);
                final ImageView walletProgressWheel = (ImageView) view2.findViewById(CarouselViewIds.progressWheelWallet);
                final RelativeLayout pulseView = (RelativeLayout) view2.findViewById(CarouselViewIds.btnConfirmPayment);
                final MaterialRippleLayout rippleView = (MaterialRippleLayout) view2.findViewById(CarouselViewIds.confirmRips);
                FirmaTextView payAmount = (FirmaTextView) view2.findViewById(CarouselViewIds.payAmount);
                FirmaTextView payCurrency = (FirmaTextView) view2.findViewById(CarouselViewIds.payCurrency);
                TextView fromPhone = (FirmaTextView) view2.findViewById(CarouselViewIds.fromNumber);
                // Kenyan shillings show the short label Ksh.; every other currency shows its code
                // as returned, for example USD.
                payCurrency.setText(makePaymentFragment.currency.getCurrencyCode().equals("KES") ? "Ksh." : makePaymentFragment.currency.getCurrencyCode());
                // The amount is turned into its string form before formatAmount reads it.
                StringBuilder sb = new StringBuilder();
                sb.append(makePaymentFragment.amount);
                payAmount.setText(GeneralCommands.formatAmount(sb.toString()));
                fromPhone.setText(makePaymentFragment.fromNumber);
                android.support.v4.media.session.g_2.c(fromPhone, makePaymentFragment.fromNumber);
                RelativeLayout iconView = (RelativeLayout) view2.findViewById(CarouselViewIds.iconView);
                ImageView paymentIcon = (ImageView) view2.findViewById(CarouselViewIds.payIcon);
                // The provider name is matched case-insensitively by substring in this order; the
                // first match picks the border and icon, and a name matching none hides the icon
                // area.
                if (makePaymentFragment.providerName.toLowerCase().contains("vodacom")) {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_green_stroke);
                    paymentIcon.setImageResource(DrawableResources.ics_rect_mpesa);
                } else if (makePaymentFragment.providerName.toLowerCase().contains("airtel")) {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_orange_stroke);
                    paymentIcon.setImageResource(DrawableResources.ics_rect_airtel);
                } else if (makePaymentFragment.providerName.toLowerCase().contains("tigo")) {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
                    paymentIcon.setImageResource(DrawableResources.ics_mixx_payment_trans);
                } else {
                    iconView.setVisibility(View.GONE);
                }
                ((RelativeLayout) view2.findViewById(CarouselViewIds.btnBack)).setOnClickListener(new ClickDispatcher(16, mDialogView));
                // The activity is notified before a new LoanFlowController is bound to the loading
                // view; the controller is also passed to PaymentResultHandler below so results can
                // reach it.
                MakePaymentFragment.activity.onPaymentStarted();
                LoanFlowController loanFlowController = new LoanFlowController();
                loanFlowController.bindViews(MakePaymentFragment.activity, loadingView);
                JSONObject json = new JSONObject();
                // Builds analytics parameters for add_to_cart; a JSONException is only printed, so
                // the event is still logged with the fields added before it.
                try {
                    json.put("loanNumber", makePaymentFragment.loanNumber);
                    json.put("currency", makePaymentFragment.currencyCode);
                    json.put("value", makePaymentFragment.amount);
                    json.put("amount", makePaymentFragment.amount + "");
                    json.put("paymentProvider", makePaymentFragment.paymentProvider);
                    json.put("fromNumberValue", makePaymentFragment.fromNumber);
                    json.put("paymentDaysOption", makePaymentFragment.paymentDaysOption);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                GeneralCommands.logEventWithData(MakePaymentFragment.activity, "add_to_cart", "add_to_cart", json);
                // Both listeners are set on the controller before the dialog is shown; the result
                // handler receives every looked-up view plus the dialog and the controller.
                final TaggedHandler paymentStatusHandler = new TaggedHandler(mDialogView, 28);
                loanFlowController.paymentStatusListener = paymentStatusHandler;
                loanFlowController.paymentResultListener = new PaymentResultHandler(makePaymentFragment, successText, successLayout, mDialogView, loadingView, activeView, pendingCounterView, walletProgressWheel, counterText, rippleView, pulseView, loanFlowController, dialogErrorHeader, dialogErrorText, errorSubmitBtn, 0);
                mDialogView.show();
                return;
            }
            case 8:
                // Type 8 logs click_pay_done with the same payment fields as type 7, taking the
                // loan number from the fragment's asset.
                PaymentFragment paymentFragment = (PaymentFragment) owner;
                JSONObject res = new JSONObject();
                try {
                    res.put("loanNumber", paymentFragment.asset.getLoanNumber());
                    res.put("currency", paymentFragment.currencyCode);
                    res.put("value", paymentFragment.paymentAmount);
                    res.put("amount", paymentFragment.paymentAmount + "");
                    res.put("paymentProvider", paymentFragment.paymentProvider);
                    res.put("fromNumberValue", paymentFragment.fromNumber);
                    res.put("paymentDaysOption", paymentFragment.paymentDays);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GeneralCommands.logEventWithData(PaymentFragment.activity, "click_pay_done", "click_pay_done", res);
                // arg must be a String; it is stored on the fragment as dialNumber before
                // dialPhone runs.
                paymentFragment.dialNumber = (String)arg;
                paymentFragment.dialPhone();
                return;
            case 9:
                // Type 9 drives the permissions screen, with arg as the Handler for the delayed
                // step and owner as the PermissionsFragment.
                Handler handler = (Handler) this.arg;
                final PermissionsFragment permissionsFragment = (PermissionsFragment) this.owner;
                // Once setup has finished, continuing needs all four switches on; if any is off
                // only a toast is shown and nothing is scheduled.
                if (permissionsFragment.finishedSetup) {
                    if (permissionsFragment.locationSwitch.isChecked() && permissionsFragment.notificationsSwitch.isChecked() && permissionsFragment.fingerprintSwitch.isChecked() && permissionsFragment.callPermissionSwitch.isChecked()) {
                        permissionsFragment.showLoading();
                        // The loading state is shown first, then a RetryRunnable holding this
                        // listener runs after 4000 ms; mode 0 is used after setup and mode 1
                        // before it.
                        handler.postDelayed(new RetryRunnable(this, 0), 4000L);
                        return;
                    }
                    String permissionMessage = PermissionsFragment.appContext.getResources().getString(StringRes.turnonallpermissions);
                    Toast.makeText(PermissionsFragment.appContext, permissionMessage, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    permissionsFragment.showLoading();
                    handler.postDelayed(new RetryRunnable(this, 1), 4000L);
                    return;
                }
            default: {
                // Any other type confirms a payment, with owner as the LoanFlowController and arg
                // as the InitiatePaymentObject; payments are fetched first, then the id is sent as
                // a string, so an id of 42 becomes "42".
                LoanFlowController loanFlowController = (LoanFlowController) this.owner;
                loanFlowController.fetchPayments("0", true);
                loanFlowController.confirmPayment("" + ((InitiatePaymentObject) this.arg).getId());
            }
        }
    }

    /**
     * Shortcut for type 3; the context lands in arg and the intent in owner, the reverse of the
     * general constructor's owner, arg order.
     */
    public ActionClickListener(Context context, Intent intent) {
        this.type = 3;
        this.arg = context;
        this.owner = intent;
    }

    /**
     * General constructor; owner and arg must be of the types that the chosen type's branch casts
     * them to.
     */
    public ActionClickListener(int type, Object owner, Object arg) {
        this.type = type;
        this.owner = owner;
        this.arg = arg;
    }
}
