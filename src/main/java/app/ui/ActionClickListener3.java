/*
 * Handles clicks for many screens with one listener type: the kind passed to the constructor picks
 * a branch in onClick, and that branch casts target to the class it expects. Branches check input
 * and warn with a toast and field error, send feedback to the API through a LoanFlowController,
 * join OTP digits for login, start a payment countdown, close a payment result and reset the
 * payment screen, mark the permission wizard done and log in, or open another activity. Six kinds
 * only pass the target to a CallAttemptTracker.handleClick overload. Context, activity and prefs
 * come from static fields of the owning fragments, so those must be set before a click arrives.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import app.api.handlers.ApiCallback;
import app.api.handlers.LoanFlowController;
import app.api.handlers.RetrofitClient;
import app.expandlist.AnimResources;
import app.expandlist.StringRes;
import com.weldaren.app.ChooseOTPActivity;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.LanguageActivity;
import com.weldaren.app.MainActivity;
import com.weldaren.app.ResetPasswordActivity;
import com.weldaren.app.SignInActivity;
import com.weldaren.app.prefs.AppStorage;
import config.ApiConfig;
import app.main.ApiService;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import tracking.CallAttemptTracker;
import validation.PhoneValidityListener;

import java.util.ArrayList;

public final class ActionClickListener3 implements View.OnClickListener {

   public final Object target;
   public final int kind;
   /**
    * Nothing is checked here: a kind with no case falls to default and does nothing, and a target
    * of the wrong class for its kind throws ClassCastException only when the view is clicked. For
    * example, PermissionsFragment passes itself with kind 6.
    */
   public ActionClickListener3(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch (this.kind) {
         case 0:
            FeedbackFragment owner = (FeedbackFragment) this.target;
            // A comment of zero characters is refused: the message is shown both as a toast and as
            // the field's error, and no analytics event or request is sent.
            if (owner.commentEdit.getText().length() < 1) {
               String errorMessage = FeedbackFragment.appContext.getResources().getString(StringRes.pleasetype);
               Toast.makeText(FeedbackFragment.appContext, errorMessage, Toast.LENGTH_SHORT).show();
               owner.commentEdit.setError(errorMessage);
            } else {
               // The analytics payload uses the keys selectedOption and comment, while the request
               // body built below sends the same two values as category and feedback.
               JSONObject analyticsObject = new JSONObject();

               try {
                  analyticsObject.put("selectedOption", owner.category);
                  analyticsObject.put("comment", owner.commentEdit.getText().toString());
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               GeneralCommands.logEventWithParams(FeedbackFragment.activity, "click_submit_feedback","click_submit_feedback", analyticsObject);
               owner.commentEdit.setError(null);
               // A new controller is made for each submission and bound to the feedback activity
               // and its loadingView before showProgress; the same instance is then handed to
               // ApiCallback, so the callback works with the controller that showed the progress.
               LoanFlowController NetworkingService = new LoanFlowController();
               NetworkingService.bindViews(FeedbackFragment.activity, owner.loadingView);
               String category = owner.category;
               String comment = owner.commentEdit.getText().toString();
               NetworkingService.showProgress(LoanFlowController.context.getResources().getString(StringRes.submittingfeedback));
               // categoryArray holds only the one selected category; it goes to ApiCallback
               // together with requestObject and the number 13.
               ArrayList<String> categoryArray = new ArrayList<>();
               categoryArray.add(category);
               JSONObject requestObject = new JSONObject();

               try {
                  requestObject.put("category", category);
                  requestObject.put("feedback", comment);
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               ApiService apiService = RetrofitClient.buildRetrofit().create(ApiService.class);
               RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString());
               // The stored token is sent with a Bearer prefix, and the API secret from the same
               // prefs goes as a separate first argument to sendFeedback.
               String token = "Bearer " + LoanFlowController.prefs.getToken();
               apiService.sendFeedback(LoanFlowController.prefs.getApiSecret(), token, jsonBody)
                       .enqueue(new ApiCallback(NetworkingService, categoryArray,requestObject, 13));
               NetworkingService.dataListener = new PhoneValidityListener(17);
            }
            break;
         case 1:
            LoanCompleteFragment paymentSelection = (LoanCompleteFragment) this.target;
            Intent accountsIntent = new Intent(LoanCompleteFragment.activity, MainActivity.class);
            accountsIntent.putExtra("start_from", "user_accounts");
            GeneralCommands.openActivity(LoanCompleteFragment.activity, accountsIntent, true);
            break;
         case 2:
            LoginFragment phoneInputAnimation = (LoginFragment) this.target;
            EditText[] otpCodes = phoneInputAnimation.codeFields;

            // Each code field is appended in array order, and the capacity of 4 is only an initial
            // size. With fields holding 1, 2, empty and 4 the result is 124, so a partly filled
            // code reaches login shorter, not padded.
            StringBuilder otp = new StringBuilder(4);
            for (EditText c : otpCodes) {
               otp.append(c.getText().toString());
            }
            phoneInputAnimation.login(otp.toString());
            break;
         case 3:
            // Here target is a CooldownTimer2 whose secondArg must be a PaymentResultHandler and
            // whose firstArg must be a String; that String is handed to countdown.start after the
            // ripple button is swapped for the pending image.
            CooldownTimer2 loginAuthRepository = (CooldownTimer2) this.target;
            PaymentResultHandler passwordValidation0 = (PaymentResultHandler) loginAuthRepository.secondArg;
            // Case 5 repeats this exact step.
            passwordValidation0.rippleButton.setVisibility(View.GONE);
            passwordValidation0.pendingImage.setVisibility(View.VISIBLE);
            passwordValidation0.countdown.start((String) loginAuthRepository.firstArg);
            break;
         case 4:
            PaymentResultHandler passwordValidation1 = (PaymentResultHandler) this.target;
            // The handler's fragment must be a PaymentFragment; its static prefs and appContext
            // are read alongside the instance fields.
            PaymentFragment passwordValidation2 = (PaymentFragment) passwordValidation1.fragment;

            passwordValidation2.changeNumberView.setVisibility(View.GONE);
            PaymentFragment.updateSwitchVisibility();
            passwordValidation2.fromNumber = PaymentFragment.prefs.getUserPhoneNumber();
            passwordValidation2.hasPendingPayment = false;
            Context context8 = PaymentFragment.appContext;
            String message = context8.getResources().getString(StringRes.thankyouforfeedback);
            Toast.makeText(context8, message, Toast.LENGTH_SHORT).show();
            passwordValidation1.stateHolder.dismiss();
            MainActivity.viewPager.setCurrentItem(1);
            passwordValidation2.fromNumber = PaymentFragment.prefs.getUserPhoneNumber();
            passwordValidation2.defaultCountryPicker.setFullNumber(passwordValidation2.fromNumber);
            // A non-empty number without a leading zero gets one prepended, so 712345 becomes
            // 0712345; an empty field or one already starting with 0 is left as it is.
            if (!passwordValidation2.defaultPhoneEditText.getText().toString().isEmpty() && !passwordValidation2.defaultPhoneEditText.getText().toString().startsWith("0")) {
               passwordValidation2.defaultPhoneEditText.setText("0" + passwordValidation2.defaultPhoneEditText.getText().toString());
            }

            passwordValidation2.defaultNumberView.setVisibility(View.VISIBLE);
            passwordValidation2.defaultNumberEditView.setVisibility(View.GONE);
            passwordValidation2.updateChangeNumberView();

            // Any exception from the rating prompt is only printed; every screen update above has
            // already run by then.
            try {
               MainActivity.showRatingPrompt();
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 5:
            CooldownTimer2 emailValidator = (CooldownTimer2) this.target;
            PaymentResultHandler passwordValidation0a = (PaymentResultHandler) emailValidator.secondArg;
            passwordValidation0a.rippleButton.setVisibility(View.GONE);
            passwordValidation0a.pendingImage.setVisibility(View.VISIBLE);
            passwordValidation0a.countdown.start((String) emailValidator.firstArg);
            break;
         case 6:
            GeneralCommands.logEvent(PermissionsFragment.activity,
                    "click_complete_button", "click_complete_button");
            PermissionsFragment loginCredentialsValidator = (PermissionsFragment) this.target;
            // prefs.prefs here is the CallThrottlePrefs that PermissionsFragment.onCreateView
            // installed on the shared AppStorage, so the wizard flag is written through that
            // object.
            PermissionsFragment.prefs.prefs.putBoolean("IsPermissionWizardComplete", true);
            GeneralCommands.logEvent(PermissionsFragment.activity,
                    "click_button_done_permissions", "click_button_done_permissions");

// Initialize controller
            LoanFlowController loginProcessController = new LoanFlowController();
            // Login below uses the phone number and password already stored in
            // PermissionsFragment.prefs, not anything typed on this screen; the controller is
            // bound to the fragment's loadingItems view before it is called.
            loginProcessController.bindViews(PermissionsFragment.activity, loginCredentialsValidator.loadingItems);

// Trigger login automatically
            loginProcessController.login(PermissionsFragment.prefs.getUserPhoneNumber(), PermissionsFragment.prefs.getUserPassword());
            break;
         case 7:
            // Kinds 7 to 10, 12 and 14 all hand the target to CallAttemptTracker.handleClick, and
            // the cast picks the overload for each fragment type.
            CallAttemptTracker.handleClick((PhoneUnlockFragment) this.target);
            break;
         case 8:
            CallAttemptTracker.handleClick((PrepaymentProcessFragment) this.target);
            break;
         case 9:
            CallAttemptTracker.handleClick((RecoveryFragment) this.target);
            break;
         case 10:
            CallAttemptTracker.handleClick((ReplacementProcessFragment) this.target);
            break;
         case 11:
            ResetPasswordFragment userPasswordManager = (ResetPasswordFragment) this.target;
            // Only an empty input is rejected here; any non-empty text passes. setError(null)
            // clears an earlier error before the new one is set.
            if (userPasswordManager.phoneNumberInput.getText().toString().length() < 1) {
               userPasswordManager.phoneNumberInput.setError(null);
               String phoneNumberValidator0 = ResetPasswordFragment.appContext.getResources().getString(StringRes.entervalidphonenumber);
               userPasswordManager.phoneNumberInput.setError(phoneNumberValidator0);
               Toast.makeText(ResetPasswordFragment.appContext, phoneNumberValidator0, Toast.LENGTH_SHORT).show();
            } else {
               GeneralCommands.logEvent(ApiConfig.appContext,
                       "click_reset_password", "click_reset_password");
               // The stored phone number comes from countryPicker.getFullNumber rather than the
               // raw text checked above, and the ID number is written straight to the key
               // UserIDNumber.
               ResetPasswordFragment.prefs.setUserPhoneNumber(userPasswordManager.countryPicker.getFullNumber());
               AppStorage orderResponse = ResetPasswordFragment.prefs;
               String orderResponse0 = userPasswordManager.idNumberInput.getText().toString();
               orderResponse.prefs.putString("UserIDNumber", orderResponse0);
               ResetPasswordActivity orderResponse2 = ResetPasswordFragment.activity;
               // getCurrentFocus can return null when no view has focus; the resulting exception
               // is caught, so the OTP screen still opens.
               try {
                  InputMethodManager orderResponse3 = (InputMethodManager) orderResponse2.getSystemService(Context.INPUT_METHOD_SERVICE);
                  orderResponse3.hideSoftInputFromWindow(orderResponse2.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               Intent exceptionHandler0 = new Intent(ResetPasswordFragment.activity, ChooseOTPActivity.class);
               exceptionHandler0.putExtra("start_from", "splash");
               GeneralCommands.openActivity(ResetPasswordFragment.activity, exceptionHandler0, true);
            }
            break;
         case 12:
            CallAttemptTracker.handleClick((ReturnsFragment) this.target);
            break;
         case 13:
            SelectCountryFragment sessionLogger = (SelectCountryFragment) this.target;
            // A click before any country is chosen, with pendingSelection false, only shows a
            // toast.
            if (!sessionLogger.pendingSelection) {
               String sessionLogger0 = SelectCountryFragment.appContext.getResources().getString(StringRes.selectcountry);
               Toast.makeText(SelectCountryFragment.appContext, sessionLogger0, Toast.LENGTH_SHORT).show();
            } else {
               Intent sessionLogger1 = new Intent(SelectCountryFragment.activity, SignInActivity.class);
               sessionLogger1.putExtra("start_from", "signin");
               // Unlike the other branches, this one starts SignInActivity through ActivityCompat
               // with a slide-in-from-right, slide-out-to-left animation instead of
               // GeneralCommands.openActivity.
               ActivityCompat.startActivity(SelectCountryFragment.activity, sessionLogger1, ActivityOptionsCompat.makeCustomAnimation(SelectCountryFragment.activity, AnimResources.slide_in_from_right, AnimResources.slide_out_to_left).toBundle());
            }
            break;
         case 14:
            CallAttemptTracker.handleClick((ServiceCenterFragment) this.target);
            break;
         case 15:
            SettingsFragment transactionFilter = (SettingsFragment) this.target;
            // Opens the language screen with start_from set to user_accounts, the same extra that
            // case 1 sends to MainActivity.
            Intent transactionFilter1 = new Intent(SettingsFragment.activity, LanguageActivity.class);
            transactionFilter1.putExtra("start_from", "user_accounts");
            GeneralCommands.openActivity(SettingsFragment.activity, transactionFilter1, true);
            break;
         default:
            // Kinds 16, 17 and above (country picker and tab strip internals) are in
            // ActionClickListener3Library.java.txt; no screen builds them.
            break;
      }

   }
}
