/*
 * Handles clicks for two actions, chosen by mode when the listener is built: mode 0 clears one
 * stored notification from its confirmation dialog, mode 1 resends the one-time code, and other
 * modes do nothing. onClick passes data and position to a static body. The resend body starts the
 * countdown, clears the five code inputs and posts an asynchronous OTP request. It then gives the
 * request sender a BridgeHandler built from this listener, and CooldownTimer's OTP case reads the
 * fragment back from such a listener's data.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.weldaren.app.GeneralCommands;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.handlers.ApiCallback;
import app.api.handlers.LoanFlowController;
import app.api.handlers.RetrofitClient;
import app.main.ApiService;
import app.callbacks.Dialog2;
import app.expandlist.StringRes;

/**
 * mode picks the action: 0 clears a notification, 1 resends the OTP. position means the
 * notification index or the attempt limit, respectively. (The country-list click of the code
 * picker, the default case, is library code kept in ActionClickListener4Library.java.txt.)
 */
public final class ActionClickListener4 implements View.OnClickListener {

    // ---- onClick() bodies, one per case ----

    public static void onClick_0(Dialog2 dialog, int position, View v2, Object v1) {
        GeneralCommands.logEvent(NotificationsFragment.activity, "click_clear_notification", "click_clear_notification");
        // The removal is persisted before the adapter is notified, so the saved and shown lists
        // agree; if remove rejects position, the later steps are skipped and the dialog stays
        // open.
        NotificationsFragment.notifications.remove(position);
        NotificationsFragment.prefs.setNotificationObjects(NotificationsFragment.notifications);
        NotificationsFragment.adapter.notifyDataSetChanged();
        NotificationsFragment.reloadNotifications("all");
        ((Dialog2) dialog).dismiss();
    }

    public static void onClick_1(Object fragmentAny, int maxAttempts, View v, Object listener) {
        OtpConfirmFragment fragment = (OtpConfirmFragment) fragmentAny;

        // Hide and immediately start cooldown timer on resend
        fragment.resendRipple.setVisibility(View.GONE);
        fragment.wrongView.setVisibility(View.GONE);

        Toast.makeText(OtpConfirmFragment.appContext, OtpConfirmFragment.appContext.getResources().getString(StringRes.requestingotp), Toast.LENGTH_SHORT).show();
        OtpConfirmFragment.activity.showLoading();

        // The countdown starts before any network work, so it runs whatever the request's outcome.
        fragment.startResendCountdown(maxAttempts);

        // Clear all input fields on resend
        fragment.codeInput1.setText("");
        fragment.codeInput2.setText("");
        fragment.codeInput3.setText("");
        fragment.codeInput4.setText("");
        fragment.codeInput5.setText("");

        LoanFlowController sender = new LoanFlowController();
        sender.bindViews(OtpConfirmFragment.activity, fragment.loadingView);

        String phoneNumber = OtpConfirmFragment.prefs.getUserPhoneNumber();
        String title = LoanFlowController.appContext.getResources().getString(StringRes.requestingotp);
        ArrayList<String> mobile = new ArrayList<>();
        mobile.add(phoneNumber);
        JSONObject jsonObject = new JSONObject();
        // A failing put is only printed, and the request is still sent with whatever fields were
        // set.
        try {
            jsonObject.put("lang", LoanFlowController.prefs.getLanguage());
            jsonObject.put("deliveryType", "sms");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sender.loadUserActions();
        ApiService apiService = RetrofitClient.buildRetrofit().create(ApiService.class);
        // The body carries only lang and deliveryType; the phone number travels to ApiCallback in
        // mobile instead.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonObject.toString());
        String bearer = "Bearer " + LoanFlowController.prefs.getToken();
        // enqueue returns at once; ApiCallback, tagged 1, gets the sender, the number list and the
        // request JSON.
        apiService.requestOtp(LoanFlowController.prefs.getApiSecret(), bearer, requestBody).enqueue(new ApiCallback(sender, mobile, jsonObject, 1));

        // Set after enqueue, with kind 0 and this click listener as its argument.
        sender.otpResendListener = new BridgeHandler(listener, 0);
    }


    /**
     * The Dialog2 in mode 0, the OtpConfirmFragment in mode 1.
     */
    public final Object data;
    public final int mode;
    public final int position;

    public ActionClickListener4(int position, int mode, Object data) {
        this.mode = mode;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ActionClickListener4.onClick_0((Dialog2) data, position, v, v);
                break;
            case 1:
                ActionClickListener4.onClick_1(data, position, v, this);
                break;
            default:
                break;
        }
    }

    /**
     * Shortcut for mode 0 with the dialog as data.
     */
    public ActionClickListener4(int position, Dialog2 dialog) {
        this(position, 0, dialog);
    }
}
