/*
 * Routes the result of each Retrofit call in the loan flow to the shared LoanFlowController, with
 * callbackType choosing which request's handling applies. onResponse checks for 401 first in every
 * case and sends the user to account activation. On success, the body is read into an ApiRequest
 * and must parse as a JSON object; it is logged with the original request body and then passed to
 * the matching presenter method. Other codes and transport failures start from a localized
 * fallback message and replace it with the server's message where the error body parses. Depending
 * on the request, they then notify a listener, call showError, or both.
 */
package app.api.handlers;

import static app.api.handlers.LoanFlowController.context;
import static app.api.handlers.LoanFlowController.openActivateAccount;
import static app.api.handlers.LoanFlowController.prefs;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.objects.ErrorResponseObject;

import app.expandlist.StringRes;

import app.work.progress.ApiRequest;

import format.HtmlFormatter;
import app.util.StringUtils;
import config.ApiConfig;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves one call. The presenter, the pending items and the request body all come
 * from the caller at construction and are read only inside the callbacks.
 */
public final class ApiCallback implements retrofit2.Callback {
    // Selects which request this callback handles
    public final int callbackType;
    public final LoanFlowController presenter;
    /**
     * Attached to every ApiRequest built from a successful response, so the presenter receives the
     * items that were pending when the call was made.
     */
    public final ArrayList pendingItems;
    /**
     * Used only as the payload of the analytics log written on success. Nothing here sends it.
     */
    public final JSONObject requestBody;

    public ApiCallback(LoanFlowController presenter, ArrayList pendingItems, JSONObject requestBody, int callbackType) {
        this.callbackType = callbackType;
        this.presenter = presenter;
        this.pendingItems = pendingItems;
        this.requestBody = requestBody;
    }
    /**
     * Handles type 11 for onResponse. A 200 whose body is a JSON object goes to
     * onPaymentInitiated. A bad body or any other code reports false to the payment status
     * listener and then shows an error message.
     */
    private void handleInitiatePaymentResponse(Call call, Response response) {
        if (response.code() == 401) {
            // Returns at once, so a 401 neither notifies the payment listener nor shows an error.
            LoanFlowController.openActivateAccount();
            return;
        }

        if (response.code() == 200) {
            try {
                ApiRequest request = new ApiRequest(20, false);
                request.items = this.pendingItems;
                // string() consumes the response body, so it is read once and kept in request.body
                // for the presenter.
                request.body = ((ResponseBody) response.body()).string();
                // The object is built only so that a body that is not a JSON object throws here.
                // That sends control to the catch before anything is logged or passed to the
                // presenter.
                new JSONObject((String) request.body);
                GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                presenter.onPaymentInitiated(request);
            } catch (Exception e) {
                if (presenter.paymentStatusListener != null) {
                    // false tells the payment status listener that initiation failed. On both
                    // failure paths it is called before showError.
                    presenter.paymentStatusListener.onResult(false);
                }
                String errorMsg = context.getResources().getString(StringRes.initiatepaymenterror);
                presenter.showError(response.code(), errorMsg);
                e.printStackTrace();
            }
        } else {
            if (presenter.paymentStatusListener != null) {
                presenter.paymentStatusListener.onResult(false);
            }
            String rawMsg = context.getResources().getString(StringRes.initiatepaymenterror);
            try {
                okhttp3.ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // Gson maps the error body onto ErrorResponseObject. A malformed body, or a
                    // missing error object, throws into the catch below, and the fallback message
                    // is kept.
                    ErrorResponseObject errorResponse = new com.google.gson.Gson().fromJson(errorBody.string(), ErrorResponseObject.class);
                    // The code is read and discarded. The call still throws if getError() returns
                    // null, which keeps the fallback message.
                    errorResponse.getError().getCode();
                    rawMsg = errorResponse.getError().getMessage();
                    // A non-empty server message containing "server error", in any letter case, is
                    // swapped for the local initiatepaymenterror text. Other messages are shown as
                    // sent.
                    if (!StringUtils.isEmpty(rawMsg)) {
                        if (!rawMsg.toLowerCase().contains("server error")) {
                        } else {
                            rawMsg = context.getResources().getString(StringRes.initiatepaymenterror);
                        }
                    }
                    // This match is case-sensitive. For example, a server reply of "Maximum
                    // payments reached" is shown as the local maxpayforanother text, but "maximum
                    // payments reached" is shown unchanged.
                    if (rawMsg.contains("Maximum"))
                        rawMsg = context.getResources().getString(StringRes.maxpayforanother);
                }
            } catch (Exception sse) {
                sse.printStackTrace();
            }
            // Called whether or not parsing succeeded, with whatever rawMsg held when the try
            // ended.
            presenter.showError(response.code(), rawMsg);
        }
    }
    /**
     * Handles type 12 along the same lines as handleInitiatePaymentResponse. Failures call the
     * payment result handler with two nulls, and the server's message is shown without any
     * rewriting.
     */
    private void handleConfirmPaymentResponse(Call call, Response response) {
        if (response.code() == 401) {
            // Calls the same static method as the type 11 helper, here through the instance
            // reference.
            presenter.openActivateAccount();
            return;
        }

        if (response.code() == 200) {
            try {
                ApiRequest request = new ApiRequest(20, false);
                request.items = this.pendingItems;
                request.body = ((ResponseBody) response.body()).string();
                new JSONObject((String) request.body);
                GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                // Reached only after the body parsed and the request was logged.
                presenter.onPaymentConfirmed(request);
            } catch (Exception e) {
                // The handler is copied to a local before the null check, as on the error path
                // below.
                app.ui.PaymentResultHandler paymentResultHandler = presenter.paymentResultListener;
                if (paymentResultHandler != null) {
                    paymentResultHandler.handleResult(null, null);
                }
                String rawMsg = context.getResources().getString(StringRes.confirmpaymenterror);
                presenter.showError(response.code(), rawMsg);
                e.printStackTrace();
            }
        } else {
            app.ui.PaymentResultHandler paymentResultHandler = presenter.paymentResultListener;
            if (paymentResultHandler != null) {
                paymentResultHandler.handleResult(null, null);
            }
            String rawMsg = context.getResources().getString(StringRes.confirmpaymenterror);
            try {
                okhttp3.ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    ErrorResponseObject errorResponse = new Gson().fromJson(errorBody.string(), ErrorResponseObject.class);
                    errorResponse.getError().getCode();
                    rawMsg = errorResponse.getError().getMessage();
                }
            } catch (Exception serr) {
                serr.printStackTrace();
            }
            presenter.showError(response.code(), rawMsg);
        }
    }

    /**
     * Handles transport-level failures, where no HTTP code exists. Each branch logs t's message.
     * Where an error is shown, the code passed is 101, except for requestOTP, which passes 400.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        switch (this.callbackType) {
            case 0: // getLoanAccounts
                HtmlFormatter.logMessage(t.getMessage());
                String errorLoans = context.getResources().getString(StringRes.getloanserror);
                presenter.showError(101, errorLoans);
                break;
            case 1: // requestOTPResend
                if (presenter.otpResendListener != null) {
                    // A timeout of 0 is passed on every requestOTPResend failure, both here and in
                    // onResponse.
                    presenter.otpResendListener.scheduleTimeout(0);
                }
                HtmlFormatter.logMessage(t.getMessage());
                String errorOtpResend = context.getResources().getString(StringRes.requestingotperror);
                break;
            case 2: // requestOTP
                String errorOtp = context.getResources().getString(StringRes.requestingotperror);
                if (presenter.otpListener != null)
                    presenter.otpListener.showErrorToast(0, errorOtp);
                HtmlFormatter.logMessage(t.getMessage());
                presenter.showError(400, errorOtp);
                break;
            case 3: // confirmOTP
                // confirmOTP failures call showLoading on the status listener, here and on both
                // onResponse failure paths.
                if (presenter.statusListener != null)
                    presenter.statusListener.showLoading();
                HtmlFormatter.logMessage(t.getMessage());
                String errorConfirmOtp = context.getResources().getString(StringRes.confirmingotperror);
                presenter.showError(101, errorConfirmOtp);
                break;
            // The listener gets null data, as on the onResponse error paths, and no error is
            // shown.
            case 4: // getLoanDetails
                if (presenter.loanDetailsListener != null) {
                    presenter.loanDetailsListener.onDataLoaded(null);
                }
                HtmlFormatter.logMessage(t.getMessage());
                String errorLoanDetails = context.getResources().getString(StringRes.getloandetailsserror);
                break;
            case 5: // checkUserAction
                HtmlFormatter.logMessage(t.getMessage());
                String errorCheckAction = context.getResources().getString(StringRes.adduseractionerror);
                break;
            case 6: // verifyToken
                HtmlFormatter.logMessage(t.getMessage());
                String errorVerifyToken = context.getResources().getString(StringRes.updatetokenerror);
                break;
            case 7: // updateInformation
                // Logged with Log.d instead of HtmlFormatter. String.valueOf turns a null message
                // into the text "null".
                Log.d("API error:", String.valueOf(t.getMessage()));
                String errorUpdateInfo = context.getResources().getString(StringRes.updateinformationerror);
                break;
            case 8: // getKnoxChannels
                // This failure is reported only through the channels listener; showError is not
                // called.
                if (presenter.channelsListener != null) {
                    presenter.channelsListener.onLoadFailed();
                }
                HtmlFormatter.logMessage(t.getMessage());
                String errorKnoxChannels = context.getResources().getString(StringRes.adduseractionerror);
                break;
            case 9: // getProviders
                HtmlFormatter.logMessage(t.getMessage());
                String errorProviders = context.getResources().getString(StringRes.getpaymentserror);
                break;
            case 10: // requestTemporaryUnlock
                if (presenter.unlockListener != null)
                    presenter.unlockListener.onDataLoaded(0L);
                HtmlFormatter.logMessage(t.getMessage());
                String errorUnlock = context.getResources().getString(StringRes.requestingunlockerror);
                presenter.showError(101, errorUnlock);
                break;
            case 11: // initiatePayment
                if (presenter.paymentStatusListener != null)
                    presenter.paymentStatusListener.onResult(false);
                HtmlFormatter.logMessage(t.getMessage());
                String errorInitPayment = context.getResources().getString(StringRes.initiatepaymenterror);
                presenter.showError(101, errorInitPayment);
                break;
            case 12: // confirmPayment
                // The result handler receives two nulls, the same signal as on the failure paths
                // of handleConfirmPaymentResponse.
                app.ui.PaymentResultHandler paymentResultHandler = presenter.paymentResultListener;
                if (paymentResultHandler != null)
                    paymentResultHandler.handleResult(null, null);
                HtmlFormatter.logMessage(t.getMessage());
                String errorConfirmPayment = context.getResources().getString(StringRes.confirmpaymenterror);
                presenter.showError(101, errorConfirmPayment);
                break;
            // Type 13 and any unknown type share this branch.
            case 13: // submitFeedback
            default: // Default case for other failures
                HtmlFormatter.logMessage(t.getMessage());
                String errorFeedback = context.getResources().getString(StringRes.submitfeedbackserror);
                presenter.showError(101, errorFeedback);
                break;
        }
    }
    /**
     * Every case tests 401 before the success code, so an unauthorized response never reaches the
     * body-parsing path.
     */
    @Override
    public void onResponse(Call call, Response response) {
        Bundle bundle;
        String rawMsg ;

        switch (this.callbackType) {
            case 0: // getLoanAccounts
                if (response.code() == 401) {
                    openActivateAccount();
                } else if (response.code() == 200) {
                    try {
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        request.body = ((ResponseBody) response.body()).string();
                        // As in each success branch, a body that is not a JSON object throws here
                        // and ends in the catch before the login event or the presenter call.
                        new JSONObject((String) request.body);
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                        bundle = new Bundle();
                        bundle.putString("method", "login");
                        // Records a Firebase Analytics login event, with method set to login, on
                        // each successful account fetch, before the presenter handles the
                        // accounts.
                        FirebaseAnalytics.getInstance(context).logEvent("login", bundle);
                        presenter.onLoanAccountsReceived(request);
                    } catch (Exception e) {
                        String errorMsg = context.getResources().getString(StringRes.getloanserror);
                        // Passes code 101 rather than response.code(), unlike the other
                        // success-path catches in this method.
                        presenter.showError(101, errorMsg);
                        e.printStackTrace();
                    }
                } else {
                    rawMsg = context.getResources().getString(StringRes.getloanserror);
                    try {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            ErrorResponseObject errorResponse = new Gson().fromJson(errorBody.string(), ErrorResponseObject.class);
                            errorResponse.getError().getCode();
                            rawMsg = errorResponse.getError().getMessage();
                        }
                    } catch (Exception serr) {
                        serr.printStackTrace();
                    }
                    // A 200 reply never reaches this line. Every other non-401 code shows either
                    // the parsed server message or the getloanserror fallback.
                    presenter.showError(response.code(), rawMsg);
                }
                break;

            case 1: // requestOTPResend
            {
                // The braces limit rawMsgFallback and rawMsg2 to this case.
                if (response.code() == 401) {
                    openActivateAccount();
                } else if (response.code() == 200) {
                    try {
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        request.body = ((okhttp3.ResponseBody) response.body()).string();
                        new JSONObject((String) request.body);
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                        presenter.onOtpResendTimer(request);
                    } catch (Exception e) {
                        if (presenter.otpResendListener != null) {
                            presenter.otpResendListener.scheduleTimeout(0);
                        }
                        String errorMsg = context.getResources().getString(StringRes.requestingotperror);
                        presenter.showError(response.code(), errorMsg);
                        e.printStackTrace();
                    }
                } else {
                    if (presenter.otpResendListener != null) {
                        presenter.otpResendListener.scheduleTimeout(0);
                    }

                    String rawMsgFallback = context.getResources().getString(StringRes.requestingotperror);
                    // rawMsg2 starts as the fallback, so every early exit below still leaves a
                    // message to show.
                    String rawMsg2 = rawMsgFallback;

                    try {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            String errorBodyString = errorBody.string();

                            // Only a body that starts with '{' after trimming is parsed. A
                            // plain-text or HTML error page keeps the fallback without throwing.
                            if (errorBodyString.trim().startsWith("{")) {
                                ErrorResponseObject errorResponse = new Gson().fromJson(errorBodyString, ErrorResponseObject.class);

                                // Check if parsing was successful and has a nested error object
                                if (errorResponse != null && errorResponse.getError() != null) {
                                    errorResponse.getError().getCode();
                                    rawMsg2 = errorResponse.getError().getMessage();
                                } else {
                                    // If parsing fails, rawMsg2 remains the fallback message
                                    Log.e("API", "Error object was null");
                                }
                            }
                        }
                    } catch (Exception serr) {
                        serr.printStackTrace();
                    }
                    // Call showError with the final message
                    presenter.showError(response.code(), rawMsg2);
                }
                break;
            }

            case 2: // requestOTP
                if (response.code() == 401) {
                    openActivateAccount();
                } else if (response.code() == 200) {
                    try {
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        request.body = ((ResponseBody) response.body()).string();
                        new JSONObject((String) request.body);
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                        // onOtpResent receives the parsed request for requestOTP, while
                        // requestOTPResend above goes to onOtpResendTimer.
                        presenter.onOtpResent(request);
                    } catch (Exception e) {
                        String errorMsg = context.getResources().getString(StringRes.requestingotperror);
                        if (presenter.otpListener != null)
                            presenter.otpListener.showErrorToast(0, errorMsg);
                        presenter.showError(response.code(), errorMsg);
                        e.printStackTrace();
                    }
                } else {
                    // Unlike case 1, the parsed server message is never copied into rawMsg. Both
                    // the toast and showError therefore use the local requestingotperror text.
                    rawMsg = context.getResources().getString(StringRes.requestingotperror);
                    try {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            String errorBodyString = errorBody.string();
                            if (errorBodyString.trim().startsWith("{")) {
                                ErrorResponseObject errorResponse = new Gson().fromJson(errorBodyString, ErrorResponseObject.class);
                                if (errorResponse != null && errorResponse.getError() != null) {
                                    errorResponse.getError().getCode();
                                } else {
                                    Log.e("API", "Error object was null");
                                }
                            }
                        }
                    } catch (Exception serr) {
                        serr.printStackTrace();
                    }
                    if (presenter.otpListener != null)
                        presenter.otpListener.showErrorToast(0, rawMsg);
                    presenter.showError(response.code(), rawMsg);
                }
                break;

            case 3: // confirmOTP
                if (response.code() == 401) {
                    openActivateAccount();
                } else if (response.code() == 200) {
                    try {
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        request.body = ((ResponseBody) response.body()).string();
                        new JSONObject((String) request.body);
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                        presenter.onOtpVerified(request);
                    } catch (Exception e) {
                        if (presenter.statusListener != null)
                            presenter.statusListener.showLoading();
                        String errorMsg = context.getResources().getString(StringRes.confirmingotperror);
                        presenter.showError(response.code(), errorMsg);
                        e.printStackTrace();
                    }
                } else {
                    // showLoading is called before the error body is read, so the status listener
                    // is updated even if parsing throws.
                    if (presenter.statusListener != null)
                        presenter.statusListener.showLoading();
                    String errorMsg = context.getResources().getString(StringRes.confirmingotperror);
                    try {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            ErrorResponseObject errorResponse = new com.google.gson.Gson().fromJson(errorBody.string(), ErrorResponseObject.class);
                            errorResponse.getError().getCode();
                            errorMsg = errorResponse.getError().getMessage();
                        }
                    } catch (Exception serr) {
                        serr.printStackTrace();
                    }
                    presenter.showError(response.code(), errorMsg);
                }
                break;
            // Failure paths here log and hand the listener null, as onFailure does. showError is
            // not called.
            case 4: // getLoanDetails
                if (response.code() == 401) {
                    openActivateAccount();
                } else if (response.code() == 200) {
                    try {
                        String json = ((ResponseBody) response.body()).string();
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        request.body = json;
                        new JSONObject((String) request.body);
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                        // onLoanDetailsReceived is reached only after the body parsed and the
                        // request was logged.
                        presenter.onLoanDetailsReceived(request);
                    } catch (Exception e) {
                        if (presenter.loanDetailsListener != null)
                            presenter.loanDetailsListener.onDataLoaded(null);
                        String errorMsg = context.getResources().getString(StringRes.getloandetailsserror);
                        e.printStackTrace();
                    }
                } else {
                    // The details listener gets null for every non-200, non-401 code, before the
                    // error body is looked at.
                    if (presenter.loanDetailsListener != null)
                        presenter.loanDetailsListener.onDataLoaded(null);
                    String errorMsg = context.getResources().getString(StringRes.getloandetailsserror);
                    try {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            ErrorResponseObject errorResponse = new com.google.gson.Gson().fromJson(errorBody.string(), ErrorResponseObject.class);
                            errorResponse.getError().getCode();
                            errorMsg = errorResponse.getError().getMessage();
                        }
                    } catch (Exception serr) {
                        serr.printStackTrace();
                    }
                }
                break;
            case 5: // checkUserAction
                if (response.code() == 401) {
                    openActivateAccount();
                } else if (response.code() == 200) {
                    try {
                        String json = ((ResponseBody) response.body()).string();
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        request.body = json;
                        new JSONObject((String) request.body);
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                        // checkResultCode receives the parsed result. On the other paths of this
                        // case, neither a listener nor the presenter is called.
                        presenter.checkResultCode(request);
                    } catch (Exception e) {
                        String errorMsg = context.getResources().getString(StringRes.adduseractionerror);
                        e.printStackTrace();
                    }
                } else {
                    String errorMsg = context.getResources().getString(StringRes.adduseractionerror);
                    try {
                        response.errorBody();
                    } catch (Exception serr) {
                        serr.printStackTrace();
                    }
                }
                break;

            case 6: // verifyToken
                if (response.code() == 401) {
                    openActivateAccount();
                } else if (response.code() == 200) {
                    try {
                        String json = ((ResponseBody) response.body()).string();
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        request.body = json;
                        new JSONObject((String) request.body);
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                        // verifyResultCode receives the parsed token-check result on a 200 reply.
                        presenter.verifyResultCode(request);
                    } catch (Exception e) {
                        String errorMsg = context.getResources().getString(StringRes.updatetokenerror);
                        e.printStackTrace();
                    }
                } else {
                    String errorMsg = context.getResources().getString(StringRes.updatetokenerror);
                    try {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                    } catch (Exception serr) {
                        serr.printStackTrace();
                    }
                }
                break;
            case 7: // updateInformation
                if (response.code() == 401) {
                    openActivateAccount();
                } else if (response.code() == 200) {
                    try {
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        request.body = ((ResponseBody) response.body()).string();
                        new JSONObject((String) request.body);
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                        presenter.onInformationUpdated(request);
                    } catch (Exception e) {
                        String errorMsg = context.getResources().getString(StringRes.updateinformationerror);
                        // Parse failures on a 200 reply show the updateinformationerror text with
                        // the 200 code.
                        presenter.showError(response.code(), errorMsg);
                        e.printStackTrace();
                    }
                } else {
                    String errorMsg = context.getResources().getString(StringRes.updateinformationerror);
                    try {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            ErrorResponseObject errorResponse = new com.google.gson.Gson().fromJson(errorBody.string(), ErrorResponseObject.class);
                            errorResponse.getError().getCode();
                            errorMsg = errorResponse.getError().getMessage();
                        }
                    } catch (Exception serr) {
                        serr.printStackTrace();
                    }
                    presenter.showError(response.code(), errorMsg);
                }
                break;
            case 8: // getKnoxChannels
                if (response.code() == 401) {
                    openActivateAccount();
                } else if (response.code() == 200) {
                    try {
                        String json = ((ResponseBody) response.body()).string();
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        request.body = json;
                        new JSONObject((String) request.body);
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                        // The channel list goes to the presenter only after the body parsed as a
                        // JSON object.
                        presenter.onKnoxChannelsReceived(request);
                    } catch (Exception e) {
                        if (presenter.channelsListener != null) {
                            presenter.channelsListener.onLoadFailed();
                        }
                        String errorMsg = context.getResources().getString(StringRes.adduseractionerror);
                        e.printStackTrace();
                    }
                } else {
                    // The listener is told of failure before errorBody() is called.
                    if (presenter.channelsListener != null) {
                        presenter.channelsListener.onLoadFailed();
                    }
                    String errorMsg = context.getResources().getString(StringRes.adduseractionerror);
                    try {
                        response.errorBody();
                    } catch (Exception serr) {
                        // If errorBody() throws, onLoadFailed runs a second time, after the call
                        // above.
                        if (presenter.channelsListener != null) {
                            presenter.channelsListener.onLoadFailed();
                        }
                        serr.printStackTrace();
                    }
                }
                break;

            case 9: // getProviders
                if (response.code() == 401) {
                    openActivateAccount();
                } else if (response.code() == 200) {
                    try {
                        String json = ((ResponseBody) response.body()).string();
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        request.body = json;
                        new JSONObject((String) request.body);
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                        presenter.onProvidersReceived(request);
                    } catch (Exception e) {
                        String errorMsg = context.getResources().getString(StringRes.getpaymentserror);
                        e.printStackTrace();
                    }
                } else {
                    String errorMsg = context.getResources().getString(StringRes.getpaymentserror);
                    try {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                    } catch (Exception serr) {
                        serr.printStackTrace();
                    }
                }
                break;

            case 10: // requestTemporaryUnlock
                if (response.code() == 401) {
                    openActivateAccount();
                } else if (response.code() == 200) {
                    try {
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        request.body = ((ResponseBody) response.body()).string();
                        new JSONObject((String) request.body);
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body",this.requestBody);
                        presenter.onTemporaryUnlockResult(request);
                    } catch (Exception e) {
                        if (presenter.unlockListener != null)
                            presenter.unlockListener.onDataLoaded(0L);
                        String errorMsg = context.getResources().getString(StringRes.requestingunlockerror);
                        presenter.showError(response.code(), errorMsg);
                        e.printStackTrace();
                    }
                } else {
                    // Any non-200, non-401 reply reloads prefs and then removes the
                    // TemporaryUnlockCount entry from its store, before the error message is
                    // worked out.
                    prefs.reload();
                    prefs.store.remove("TemporaryUnlockCount");
                    String errorMsg = context.getResources().getString(StringRes.requestingunlockerror);
                    try {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            ErrorResponseObject errorResponse = new com.google.gson.Gson().fromJson(errorBody.string(), ErrorResponseObject.class);
                            errorResponse.getError().getCode();
                            errorMsg = errorResponse.getError().getMessage();
                            // This match ignores letter case. For example, "Maximum attempts
                            // reached" becomes the maxunlockattempts text and the listener gets
                            // -1L, while any other message gets 0L. With no error body, or a parse
                            // that throws, the listener is not called.
                            if (errorMsg.toLowerCase().contains("maximum")) {
                                errorMsg = context.getResources().getString(StringRes.maxunlockattempts);
                                if (presenter.unlockListener != null)
                                    presenter.unlockListener.onDataLoaded(-1L);
                            } else {
                                if (presenter.unlockListener != null)
                                    presenter.unlockListener.onDataLoaded(0L);
                            }
                        }
                    } catch (Exception serr) {
                        serr.printStackTrace();
                    }
                    // Shown whatever the listener outcome, with the server's message or one of the
                    // two local texts.
                    presenter.showError(response.code(), errorMsg);
                }
                break;

            case 11: // initiatePayment
                // Types 11 and 12 are handled by the helper methods above, which check for 401
                // themselves.
                handleInitiatePaymentResponse(call, response);
                break;
            case 12: // confirmPayment
                handleConfirmPaymentResponse(call, response);
                break;
            case 13: // submitFeedback
            default:
                if (response.code() == 401) {
                    openActivateAccount();
                    return;
                }
                // Success for feedback is 201, not 200, so a 200 reply takes the error branch
                // below.
                if (response.code() == 201) {
                    try {
                        ApiRequest request = new ApiRequest(20, false);
                        request.items = this.pendingItems;
                        // The response body is never read here. request.body is the fixed text
                        // "{}", so the JSONObject check below always passes.
                        request.body = "{}";
                        new JSONObject((String) request.body);

                        // Log the request body
                        GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body", this.requestBody);

                        // Notify the presenter of success
                        presenter.onFeedbackSubmitted(request);

                    } catch (Exception e) {
                        String errorMsg = context.getResources().getString(StringRes.submitfeedbackserror);
                        // Reached only if logging or the presenter call throws, since the fixed
                        // body cannot fail to parse.
                        presenter.showError(response.code(), errorMsg);
                        e.printStackTrace();
                    }
                } else {
                    // This is the error case (not 201)
                    String errorMsg = context.getResources().getString(StringRes.submitfeedbackserror);
                    try {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            ErrorResponseObject errorResponse = new com.google.gson.Gson().fromJson(errorBody.string(), ErrorResponseObject.class);
                            errorResponse.getError().getCode();
                            errorMsg = errorResponse.getError().getMessage();
                        }
                    } catch (Exception serr) {
                        serr.printStackTrace();
                    }
                    // Any code other than 401 and 201 shows the server's message when it parses,
                    // otherwise the submitfeedbackserror text.
                    presenter.showError(response.code(), errorMsg);
                }
                break;
        }
    }
}
