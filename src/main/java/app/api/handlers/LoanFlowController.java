package app.api.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.weldaren.app.ChangePasswordActivity;
import com.weldaren.app.ChooseOTPActivity;
import com.weldaren.app.MainActivity;
import com.weldaren.app.OTPConfirmActivity;
import com.weldaren.app.SetFingerPrintActivity;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.objects.InitiatePaymentObject;
import com.weldaren.app.objects.LoanListItemObject;
import com.weldaren.app.objects.Payment;
import com.weldaren.app.objects.ProvidersItem;
import com.weldaren.app.objects.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.Dialog2;
import app.expandlist.StringRes;
import app.main.ApiService;
import app.ui.BridgeHandler;
import app.ui.MultiCallbackHandler;
import app.ui.PaymentResultHandler;
import app.work.progress.ApiRequest;
import app.wrapper.DelegateWrapper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenter every screen uses for the backend: one instance per request, bound to the
 * screen's loading block. Requests go out through app.main.ApiService; ApiCallback and the loan
 * callbacks bring each answer back to the on*() methods here, which store the parsed objects in
 * AppStorage, tell the screen's listeners and open the next screen of the sign-up and login flow.
 */
public class LoanFlowController extends LoanScreenLayout {
    // Result listeners, set by the screen right after the request is started
    public app.indicators.LoadingIndicator channelsListener;
    public BooleanResultListener registrationListener;
    public MultiCallbackHandler statusListener;
    public BridgeHandler otpResendListener;
    public DelegateWrapper otpListener;
    public AssetListListener dataListener;
    public AssetListListener homeScreenChangeListener;
    public AssetListListener paymentsListener;
    public BooleanResultListener paymentStatusListener;
    public PaymentResultHandler paymentResultListener;
    public LongDataListener unlockListener;
    public Dialog2 dialog;
    public Dialog2 dialogHandler;
    // Loans whose details a login still waits for
    public int pendingLoans;

    public final void attach(Activity activity, View loading) {
        bindViews(activity, loading);
    }

    public final void setup(MainActivity activity, View loading) {
        bindViews(activity, loading);
    }

    public final void showLoading(String message) {
        showProgress(message);
    }

    static ApiService api() {
        return RetrofitClient.buildRetrofit().create(ApiService.class);
    }

    static String bearer() {
        return "Bearer " + prefs.getToken();
    }

    static RequestBody json(JSONObject body) {
        return RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString());
    }

    static JSONObject body(ApiRequest request) throws JSONException {
        return new JSONObject((String) request.body);
    }

    static ArrayList list(Object... items) {
        return new ArrayList(Arrays.asList(items));
    }

    /** Loan number of the current asset, "" before any asset is stored. */
    public static String currentLoanNumber() {
        AssetObject asset = prefs == null ? null : prefs.getCurrentAssetObject();
        return asset == null || asset.getLoanNumber() == null ? "" : asset.getLoanNumber();
    }

    final void open(Class screen, String startFrom) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("start_from", startFrom);
        context.startActivity(intent);
    }

    // ---- sign-up: user action, OTP channels, device registration, OTP ----

    /**
     * Records the sign-up action (POST api/v1/action, type 5); checkResultCode then loads the OTP
     * channels.
     */
    public final void loadUserActions() {
        JSONObject request = new JSONObject();
        try {
            request.put("action", "add_user_action");
            request.put("phoneNumber", prefs.getUserPhoneNumber());
            request.put("idNumber", prefs.prefs.getString("UserIDNumber"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api().postAction(prefs.getApiSecret(), bearer(), json(request))
                .enqueue(new ApiCallback(this, list(prefs.getUserPhoneNumber()), request, 5));
    }

    public final void checkResultCode(ApiRequest request) {
        api().getOtpType(prefs.getApiSecret(), bearer())
                .enqueue(new ApiCallback(this, request.items, new JSONObject(), 8));
    }

    /**
     * {"channels": [...]} is kept as UserChannels. On the sign-up screen (a channelsListener is
     * set) the OTP chooser opens next.
     */
    public final void onKnoxChannelsReceived(ApiRequest request) throws JSONException {
        JSONArray channels = body(request).getJSONArray("channels");
        String[] values = new String[channels.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = channels.getString(i);
        }
        prefs.prefs.putString("UserChannels", new Gson().toJson(values));
        showLoadingDone();
        if (channelsListener != null) {
            open(ChooseOTPActivity.class, "activate_account");
        }
    }

    /**
     * POST /api/v1/signup with the phone and ID number: the backend sends the one-time code and
     * answers with a sign-up token (type 2, onOtpResent).
     */
    public final void registerDevice(String phone) {
        showProgress(context.getResources().getString(StringRes.requestingotp));
        JSONObject request = new JSONObject();
        try {
            request.put("phoneNumber", phone);
            request.put("idNumber", prefs.prefs.getString("UserIDNumber"));
            request.put("deliveryType", "sms");
            request.put("lang", prefs.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api().signUp(prefs.getApiSecret(), json(request))
                .enqueue(new ApiCallback(this, list(phone), request, 2));
    }

    /**
     * {"token", "apiSecret", "resendAfter"}: the token authorises the OTP calls; the code entry
     * screen opens next.
     */
    public final void onOtpResent(ApiRequest request) throws JSONException {
        JSONObject answer = body(request);
        prefs.prefs.putString("Token", answer.getString("token"));
        prefs.prefs.putString("ApiSecret", answer.optString("apiSecret", prefs.getApiSecret()));
        showLoadingDone();
        if (registrationListener != null) {
            registrationListener.onResult(true);
        }
        open(OTPConfirmActivity.class, "otp_choose");
    }

    /** Resend answered with {"resendAfter": seconds}; the countdown restarts from it. */
    public final void onOtpResendTimer(ApiRequest request) throws JSONException {
        int seconds = body(request).optInt("resendAfter", 60);
        showLoadingDone();
        if (otpResendListener != null) {
            otpResendListener.scheduleTimeout(seconds);
        }
    }

    /**
     * {"token", "customer"}: the session token and the user are stored; the PIN is set next.
     */
    public final void onOtpVerified(ApiRequest request) throws JSONException {
        JSONObject answer = body(request);
        prefs.prefs.putString("Token", answer.getString("token"));
        storeUser(answer.getJSONObject("customer"));
        showLoadingDone();
        open(ChangePasswordActivity.class, "otp_confirm");
    }

    static void storeUser(JSONObject customer) {
        User user = new Gson().fromJson(customer.toString(), User.class);
        prefs.setUser(user);
        prefs.prefs.putString("UserName", user.getFirstName() + " " + user.getLastName());
        prefs.prefs.putString("UserFirstName", user.getFirstName());
    }

    /** PUT /api/v1/profile with the new PIN (type 7); the backend checks it at login. */
    public final void updatePassword(String pin) {
        JSONObject request = request("password", pin);
        api().updateProfile(prefs.getApiSecret(), bearer(), json(request))
                .enqueue(new ApiCallback(this, list(pin), request, 7));
    }

    /** {"customer"}: the user and the new PIN are stored; fingerprint set-up opens next. */
    public final void onInformationUpdated(ApiRequest request) throws JSONException {
        storeUser(body(request).getJSONObject("customer"));
        if (request.items != null && !request.items.isEmpty()) {
            prefs.prefs.putString("UserPassword", (String) request.items.get(0));
        }
        showLoadingDone();
        open(SetFingerPrintActivity.class, "change_password");
    }

    // ---- login: token, customer, loans, details, then MainActivity ----

    /**
     * POST /api/v1/signup with phone and PIN gives a session token; then the customer and the
     * loans (type 0) load, then each loan's details, and MainActivity opens.
     */
    public final void login(String phone, String password) {
        showProgress(context.getResources().getString(StringRes.pleasewait));
        JSONObject request = new JSONObject();
        try {
            request.put("phoneNumber", phone);
            request.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final LoanFlowController presenter = this;
        api().signUp(prefs.getApiSecret(), json(request)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String failure = context.getResources().getString(StringRes.getloanserror);
                try {
                    if (response.code() == 200) {
                        JSONObject answer = new JSONObject(response.body().string());
                        prefs.prefs.putString("Token", answer.getString("token"));
                        prefs.prefs.putString("ApiSecret", answer.optString("apiSecret", prefs.getApiSecret()));
                        prefs.prefs.putString("UserPhoneNumber", phone);
                        prefs.prefs.putString("UserPassword", password);
                        if (answer.has("customer")) {
                            storeUser(answer.getJSONObject("customer"));
                        }
                        api().getLoans(prefs.getApiSecret(), bearer())
                                .enqueue(new ApiCallback(presenter, list(phone), new JSONObject(), 0));
                        return;
                    }
                    if (response.code() == 401) {
                        openActivateAccount();
                        return;
                    }
                    failure = new JSONObject(response.errorBody().string()).getJSONObject("error").getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showError(response.code(), failure);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showError(101, context.getResources().getString(StringRes.getloanserror));
            }
        });
    }

    /**
     * {"loans": [...]} is kept as the loan list; the details of every loan load next, and once all
     * have answered MainActivity opens.
     */
    public final void onLoanAccountsReceived(ApiRequest request) throws JSONException {
        LoanListItemObject[] loans = new Gson().fromJson(body(request).getJSONArray("loans").toString(), LoanListItemObject[].class);
        prefs.prefs.putString("LoanListItemObjectObjects", new Gson().toJson(loans));
        prefs.prefs.putString("AssetObjects", "");
        prefs.prefs.putString("CurrentAssetObject", "");
        pendingLoans = loans.length;
        if (pendingLoans == 0) {
            finishLogin();
            return;
        }
        loanDetailsListener = asset -> {
            pendingLoans--;
            if (pendingLoans == 0) {
                finishLogin();
            }
        };
        showProgress(context.getResources().getString(StringRes.gettingloandetails));
        for (int i = 0; i < loans.length; i++) {
            fetchLoanDetails(loans[i].getLoanNumber(), i, true);
        }
    }

    final void finishLogin() {
        prefs.prefs.putBoolean("IsRegistered", true);
        showLoadingDone();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("start_from", "login");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // ---- loans ----

    /** GET /api/v1/loan/details/{loanNumber}; LoanDetailsCallback brings it back. */
    public final void fetchLoanDetails(String loanNumber, int index, boolean silent) {
        JSONObject request = request("loanNumber", loanNumber);
        api().getLoanDetails(prefs.getApiSecret(), bearer(), loanNumber)
                .enqueue(new LoanDetailsCallback(this, list(loanNumber), request, silent, index));
    }

    public final void loadLoan(String loanNumber, int index, boolean silent) {
        fetchLoanDetails(loanNumber, index, silent);
    }

    /** POST /api/v1/tempunlock/confirm/{loanNumber} (type 10). */
    public final void requestUnlock(String loanNumber) {
        showProgress(context.getResources().getString(StringRes.pleasewait));
        JSONObject request = request("loanNumber", loanNumber);
        api().confirmTempUnlock(prefs.getApiSecret(), bearer(), loanNumber)
                .enqueue(new ApiCallback(this, list(loanNumber), request, 10));
    }

    /** {"activeTill": epoch ms}: saved, counted, and handed to the unlock listener. */
    public final void onTemporaryUnlockResult(ApiRequest request) throws JSONException {
        long activeTill = body(request).getLong("activeTill");
        prefs.saveTemporaryActiveTill(activeTill);
        prefs.prefs.putInt(prefs.prefs.getInt("TemporaryUnlockCount") + 1, "TemporaryUnlockCount");
        showLoadingDone();
        if (unlockListener != null) {
            unlockListener.onDataLoaded(activeTill);
        }
    }

    /** GET /api/v1/loan/agreement/{loanNumber}; LoanAgreementCallback brings it back. */
    public final void downloadLoanAgreement(String loanNumber, boolean reload, boolean silent) {
        if (!silent) {
            showProgress(context.getResources().getString(StringRes.pleasewait));
        }
        JSONObject request = request("loanNumber", loanNumber);
        api().getLoanAgreement(prefs.getApiSecret(), bearer(), loanNumber)
                .enqueue(new LoanAgreementCallback(this, list(loanNumber), request, reload, silent));
    }

    // ---- payments ----

    /** GET api/v1/transactions?offset=page (type 9). */
    public final void fetchPayments(String page, boolean silent) {
        if (!silent) {
            showProgress(context.getResources().getString(StringRes.gettingpayments));
        }
        JSONObject request = request("offset", page);
        api().getTransactions(prefs.getApiSecret(), bearer(), page)
                .enqueue(new ApiCallback(this, list(page), request, 9));
    }

    /**
     * Type 9 answers: {"transactions": [...]} adds each payment to the stored ones and tells
     * paymentsListener; {"providers": [...]} replaces the stored providers and tells
     * homeScreenChangeListener.
     */
    public final void onProvidersReceived(ApiRequest request) throws JSONException {
        JSONObject answer = body(request);
        showLoadingDone();
        if (answer.has("transactions")) {
            Payment[] payments = new Gson().fromJson(answer.getJSONArray("transactions").toString(), Payment[].class);
            for (Payment payment : payments) {
                prefs.addPayment(payment);
            }
            if (paymentsListener != null) {
                paymentsListener.onListLoaded(new ArrayList(Arrays.asList(payments)));
            }
            return;
        }
        ProvidersItem[] providers = new Gson().fromJson(answer.getJSONArray("providers").toString(), ProvidersItem[].class);
        prefs.prefs.putString("ProvidersItemObjects", new Gson().toJson(providers));
        if (homeScreenChangeListener != null) {
            homeScreenChangeListener.onListLoaded(new ArrayList(Arrays.asList(providers)));
        }
    }

    /**
     * {"id", "status"}: the STK push is out; after a few seconds the payment's status is asked
     * (expandlist.ActionClickListener's default type refreshes payments and confirms).
     */
    public final void onPaymentInitiated(ApiRequest request) {
        InitiatePaymentObject payment = new Gson().fromJson((String) request.body, InitiatePaymentObject.class);
        if (paymentStatusListener != null) {
            paymentStatusListener.onResult(true);
        }
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> new app.expandlist.ActionClickListener(10, this, payment).onClick(null), 5000L);
    }

    /** GET /api/v1/loan/requestpayment/{transactionNumber}/status (type 12). */
    public final void confirmPayment(String transactionNumber) {
        JSONObject request = request("transactionNumber", transactionNumber);
        api().getPaymentStatus(prefs.getApiSecret(), bearer(), transactionNumber)
                .enqueue(new ApiCallback(this, list(transactionNumber), request, 12));
    }

    /** Asks the status again (the payment screen's "check again"). */
    public final void start(String transactionNumber) {
        confirmPayment(transactionNumber);
    }

    /** {"status": SUCCESSFUL|PENDING|FAILED, "orderTrackingId"} goes to the payment screen. */
    public final void onPaymentConfirmed(ApiRequest request) throws JSONException {
        JSONObject answer = body(request);
        if (paymentResultListener != null) {
            paymentResultListener.handleResult(answer.getString("status"), answer.optString("orderTrackingId", answer.optString("id")));
        }
    }

    // ---- feedback, notification token ----

    /** Feedback was stored (201): the success button closes the feedback screen. */
    public final void onFeedbackSubmitted(ApiRequest request) {
        setVisible(loadingView, false);
        setVisible(errorView, false);
        setVisible(successView, true);
        if (successText != null) {
            successText.setText(context.getResources().getString(StringRes.thankyouforfeedback));
        }
        if (successView != null) {
            successView.setOnClickListener(new ActionClickListener(this, 7));
        }
        if (dataListener != null) {
            dataListener.onListLoaded(request.items);
        }
    }

    /** POST /api/v1/notification/token with the FCM token (type 6). */
    public final void updateToken(String token) {
        if (token == null || token.isEmpty()) {
            return;
        }
        JSONObject request = request("token", token);
        api().registerNotificationToken(prefs.getApiSecret(), bearer(), json(request))
                .enqueue(new ApiCallback(this, list(token), request, 6));
    }

    public final void verifyResultCode(ApiRequest request) {
    }

    /** Opens a WhatsApp chat with support (WhatsappNumber) carrying message. */
    public static void openWhatsApp(String message) {
        String number = prefs.prefs.getString("WhatsappNumber");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + number + "?text=" + Uri.encode(message)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** What a request asked, kept with its answer: one key and its value. */
    private static JSONObject request(String key, Object value) {
        JSONObject request = new JSONObject();
        try {
            request.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }
}
