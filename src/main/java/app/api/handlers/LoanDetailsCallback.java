/*
 * Handles the Retrofit response for a loan-details request about the loan at loanIndex in the
 * stored loan list. A 401 opens account activation. A 200 whose body parses as a JSON object is
 * wrapped in an ApiRequest and passed to onLoanDetailsReceived. On any failure the screen's
 * loanDetailsListener receives null and, unless silent, an error is shown, using the server's own
 * message when the error body provides one. When that message says no such loan exists for the
 * client, the entry is removed from stored preferences.
 */
package app.api.handlers;

import com.google.gson.Gson;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.objects.ErrorResponseObject;

import format.HtmlFormatter;

import app.expandlist.StringRes;
import app.work.progress.ApiRequest;

import com.weldaren.app.prefs.AppStorage;

import config.ApiConfig;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoanDetailsCallback implements Callback {

    public final LoanScreenLayout      screen;
    public final ArrayList   items;
    public final JSONObject  requestBody;
    public final boolean     silent;
    /**
     * Position of this loan in the stored loan list, used only to remove the loan when the server
     * reports it unknown.
     */
    public final int loanIndex;

    public LoanDetailsCallback(LoanScreenLayout screen, ArrayList items, JSONObject requestBody, boolean silent, int loanIndex) {
        this.screen = screen;
        this.items       = items;
        this.requestBody = requestBody;
        this.silent      = silent;
        this.loanIndex   = loanIndex;
    }

    /**
     * For network-level failures the listener is told null even when silent, and the error uses
     * code 101.
     */
    @Override
    public final void onFailure(Call call, Throwable throwable) {
        LoanScreenLayout loanScreenLayout = this.screen;
        AssetDataListener assetDataListener = loanScreenLayout.loanDetailsListener;
        if (assetDataListener != null) {
            assetDataListener.onDataLoaded(null);
        }
        HtmlFormatter.logMessage(throwable.getMessage());
        String errorMessage = LoanScreenLayout.context.getResources().getString(StringRes.getloandetailsserror);
        if (!this.silent) {
            loanScreenLayout.showError(101, errorMessage);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A 401 is checked before anything else and skips the listener, so the listener is not
        // told null in that case.
        if (response.code() == 401) {
            LoanScreenLayout.openActivateAccount();
            return;
        }
        LoanScreenLayout loanScreenLayout = this.screen;
        if (response.code() == 200) {
            try {
                ApiRequest apiResponse = new ApiRequest(20, false);
                apiResponse.items = this.items;
                apiResponse.body = ((ResponseBody) response.body()).string();
                // Validates the body as a JSON object and discards it. A failure here, or one
                // thrown inside onLoanDetailsReceived, reaches the catch, which shows the error
                // with the actual status, 200.
                new JSONObject((String) apiResponse.body);

                GeneralCommands.logEvent(ApiConfig.appContext, "api_call", "api_request_body", this.requestBody);

                loanScreenLayout.onLoanDetailsReceived(apiResponse, this.silent);

            } catch (Exception exception) {
                AssetDataListener assetDataListener = loanScreenLayout.loanDetailsListener;
                if (assetDataListener != null) {
                    assetDataListener.onDataLoaded(null);
                }
                String errorMessage = LoanScreenLayout.context.getResources().getString(StringRes.getloandetailsserror);
                if (!this.silent) {
                    loanScreenLayout.showError(response.code(), errorMessage);
                }
                exception.printStackTrace();
            }
        } else {
            AssetDataListener assetDataListener = loanScreenLayout.loanDetailsListener;
            if (assetDataListener != null) {
                assetDataListener.onDataLoaded(null);
            }
            String errorMessage = LoanScreenLayout.context.getResources().getString(StringRes.getloandetailsserror);
            try {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    Gson gson = new Gson();
                    String  json = responseBody.string();
                    ErrorResponseObject errorResponse = gson.fromJson(json, ErrorResponseObject.class);
                    errorResponse.getError().getCode();
                    // The server's message replaces the generic one; if the body cannot be read or
                    // parsed, the generic text stays.
                    errorMessage = errorResponse.getError().getMessage();

                    // The server no longer knows this loan, so drop it from the stored loan list
                    if (errorMessage.contains("There is no Loan exist for client")) {

                        ArrayList loanItems = LoanScreenLayout.prefs.getLoanListItemObjects();
                        // remove(int) drops the entry by position, so the index must still match
                        // the stored list. An out-of-range index throws, is caught below, and the
                        // error is still shown.
                        loanItems.remove(this.loanIndex);
                        AppStorage prefsManager = LoanScreenLayout.prefs;
                        prefsManager.getClass();
                        String jsonLoans = new Gson().toJson(loanItems);
                        // The shortened list is written back as Gson JSON under
                        // LoanListItemObjectObjects.
                        prefsManager.prefs.putString("LoanListItemObjectObjects", jsonLoans);

                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (!this.silent) {
                loanScreenLayout.showError(response.code(), errorMessage);
            }
        }
    }
}
