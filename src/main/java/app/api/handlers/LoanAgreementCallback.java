/*
 * Handles the Retrofit response for a loan-agreement download and routes it to a LoanScreenLayout.
 * A 401 sends the user to account activation. A 200 whose body parses as a JSON object is wrapped
 * in an ApiRequest, the request body is logged, and the screen's onLoanAgreementDownloaded takes
 * over. Every other outcome hides the carousel messages and, unless silent, shows an error with a
 * header and turns the retry button into a chat button.
 */
package app.api.handlers;

import android.content.Context;

import com.google.gson.Gson;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.objects.ErrorResponseObject;

import format.HtmlFormatter;

import app.expandlist.ActionClickListener2;
import app.expandlist.StringRes;
import app.work.progress.ApiRequest;
import app.ui.CarouselViewListener;

import java.util.Objects;

import config.ApiConfig;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoanAgreementCallback implements Callback {

    /**
     * Items handed on to the ApiRequest built for a successful response; the string constructor
     * starts with an empty list.
     */
    public final Object  items;
    /**
     * JSON logged with the api_call event, but only once a 200 body has parsed.
     */
    public final Object  requestBody;
    public final Object      target;
    /**
     * Both flags pass through to onLoanAgreementDownloaded; silent also suppresses every error
     * view, though carousel messages are still hidden.
     */
    public final boolean reload;
    public final boolean silent;

    /**
     * Throws NullPointerException with message callback when the screen is null. A null or
     * malformed request string becomes an empty JSONObject through toJson.
     */
    public LoanAgreementCallback(Context context, String requestBody, LoanScreenLayout callback, boolean reload, boolean silent) {
        Objects.requireNonNull(callback, "callback");
        this.items       = new ArrayList();
        this.requestBody = toJson(requestBody);
        this.target      = callback;
        this.reload      = reload;
        this.silent      = silent;
    }

    /**
     * Transport failures such as timeouts land here and show code 101 with retry listener 23; the
     * two error paths in onResponse use 21 and 22.
     */
    @Override
    public void onFailure(Call call, Throwable throwable) {
        LoanScreenLayout loanScreenLayout = (LoanScreenLayout) this.target;
        CarouselViewListener carouselViewListener = loanScreenLayout.stateListener;
        if (carouselViewListener != null) {
            carouselViewListener.hideMessages();
        }
        HtmlFormatter.logMessage(throwable.getMessage());
        if (!this.silent) {
            loanScreenLayout.showError(101, LoanScreenLayout.context.getResources().getString(StringRes.downloadloanagreementerror));
            loanScreenLayout.errorHeader.setText(LoanScreenLayout.context.getResources().getString(StringRes.unabletodownloadloanagreement));
            loanScreenLayout.retryButtonText.setText(LoanScreenLayout.context.getResources().getString(StringRes.chatwithus));
            loanScreenLayout.retryButton.setOnClickListener(new ActionClickListener2(23));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        LoanScreenLayout loanScreenLayout = (LoanScreenLayout) this.target;
        // A 401 returns before any error view or carousel change, leaving the screen to the
        // activation flow.
        if (response.code() == 401) {
            LoanScreenLayout.openActivateAccount();
            return;
        }
        // Only exactly 200 counts as success; a 201 or 204 takes the error branch below.
        if (response.code() == 200) {
            try {
                String responseString = ((ResponseBody) response.body()).string();

                ApiRequest apiResponse = new ApiRequest(20, false);
                apiResponse.items = (ArrayList) this.items;
                apiResponse.body = responseString;
                // Parsing only checks that the body is a JSON object and discards the result. A
                // non-object or empty body jumps to the catch and shows code 400.
                new JSONObject((String) apiResponse.body);

                GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body", (JSONObject) this.requestBody);

                // This call sits inside the try, so an exception thrown by
                // onLoanAgreementDownloaded also ends in the 400 error path.
                loanScreenLayout.onLoanAgreementDownloaded(apiResponse, this.reload, this.silent);

            } catch (Exception exception) {
                CarouselViewListener carouselViewListener = loanScreenLayout.stateListener;
                if (carouselViewListener != null) {
                    carouselViewListener.hideMessages();
                }
                String errorMessage = LoanScreenLayout.context.getResources().getString(StringRes.downloadloanagreementerror);
                if (!this.silent) {
                    loanScreenLayout.showError(400, LoanScreenLayout.context.getResources().getString(StringRes.downloadloanagreementerror));
                    loanScreenLayout.errorHeader.setText(LoanScreenLayout.context.getResources().getString(StringRes.unabletodownloadloanagreement));
                    loanScreenLayout.retryButtonText.setText(LoanScreenLayout.context.getResources().getString(StringRes.chatwithus));
                    loanScreenLayout.retryButton.setOnClickListener(new ActionClickListener2(21));
                }
                exception.printStackTrace();
            }
        } else {
            CarouselViewListener carouselViewListener = loanScreenLayout.stateListener;
            if (carouselViewListener != null) {
                carouselViewListener.hideMessages();
            }
            String errorMessage = LoanScreenLayout.context.getResources().getString(StringRes.downloadloanagreementerror);
            try {
                // A readable error body is parsed with Gson, but the message shown stays the
                // generic download error; any parse failure is only printed.
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    Gson gson = new Gson();
                    String errorBody = responseBody.string();
                    ErrorResponseObject errorResponseObject = gson.fromJson(errorBody, ErrorResponseObject.class);
                    errorResponseObject.getError().getCode();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (!this.silent) {
                // Non-200 replies use code 1010 and retry listener 22, which tells them apart from
                // the 101 and 400 cases.
                loanScreenLayout.showError(1010, errorMessage);
                loanScreenLayout.errorHeader.setText(LoanScreenLayout.context.getResources().getString(StringRes.unabletodownloadloanagreement));
                loanScreenLayout.retryButtonText.setText(LoanScreenLayout.context.getResources().getString(StringRes.chatwithus));
                loanScreenLayout.retryButton.setOnClickListener(new ActionClickListener2(22));
            }
        }
    }

    /**
     * Never throws: null gives an empty object, and so does text that is not a JSON object, such
     * as "[1]".
     */
    private static JSONObject toJson(String body) {
        try {
            return body == null ? new JSONObject() : new JSONObject(body);
        } catch (Exception exception) {
            return new JSONObject();
        }
    }

    /**
     * Takes the caller's own list and JSON as they are and, unlike the string constructor,
     * performs no null check on the screen.
     */
    public LoanAgreementCallback(LoanScreenLayout target, ArrayList items, JSONObject requestBody, boolean reload, boolean silent) {
        this.target      = target;
        this.items       = items;
        this.requestBody = requestBody;
        this.reload      = reload;
        this.silent      = silent;
    }
}
