/*
 * Packages deferred UI work as a Runnable whose run chooses what to do by kind. The four-argument
 * constructor fills the generic target, payload, code and extra slots with a loan screen and error
 * details. For kind 0, run casts them back, logs an api_error_call event with the text and code,
 * and switches the screen into its error state. It then sets the call-options panel and support
 * number from how many assets are stored.
 */
package app.api.handlers;

import android.app.Service;
import android.content.Intent;
import android.view.View;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.objects.AssetObject;

import app.expandlist.DrawableResources;
import app.expandlist.StringRes;

import config.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;


public final class DeferredActionTask implements Runnable {

    // 0: show an API error on the loan screen, 1: finish a measurement upload request
    public final int kind;
    /**
     * Generic slots whose meaning depends on kind. For kind 0 they hold the LoanScreenLayout,
     * error text, HTTP status and header text, and run casts them back, so they must be set with
     * exactly those types.
     */
    public Object target;
    public Object payload;
    public int code;
    public Object extra;

    /**
     * Leaves every slot null or zero and selects kind 1.
     */
    public DeferredActionTask() {
        this.kind = 1;
    }

    public DeferredActionTask(LoanScreenLayout loanScreen, String errorMessage, int statusCode, String headerMessage) {
        this.kind         = 0;
        this.target  = loanScreen;
        this.payload = errorMessage;
        this.code    = statusCode;
        this.extra  = headerMessage;
    }

    /**
     * Changes view visibility and text, so on Android it must run on the main thread.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoanScreenLayout loanScreenLayout = (LoanScreenLayout) this.target;
                String     errorMessage        = (String) this.payload;
                int             statusCode    = this.code;
                String                      headerMessage   = (String) this.extra;

                int code = statusCode;
                String      errorText        = errorMessage;
                String  errorHeaderMessage = headerMessage;

                JSONObject apiError = new JSONObject();
                try {
                    apiError.put("errorMessage", errorText);
                    apiError.put("errorCode", code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GeneralCommands.logEventWithData(ApiConfig.appContext, "api_error_call", "api_error_call", apiError);

                // Only status 429 swaps the error icon; any other code leaves whatever icon the
                // view already shows.
                if (code == 429) {
                    loanScreenLayout.errorIcon.setImageResource(DrawableResources.ics_icon_many_requests);
                }

                loanScreenLayout.rootView.setVisibility(View.VISIBLE);
                loanScreenLayout.loadingView.setVisibility(View.GONE);
                loanScreenLayout.successView.setVisibility(View.GONE);
                loanScreenLayout.errorView.setVisibility(View.VISIBLE);
                loanScreenLayout.errorText.setText(errorText);
                loanScreenLayout.errorHeader.setText(errorHeaderMessage);
                loanScreenLayout.progressText.setText("");

                // With more than one stored asset the call options are hidden. With exactly one
                // they are shown, and the support number follows its type id: 4 gives one string,
                // 1 or 2 another, and any other id leaves the text unchanged. With no assets
                // nothing here changes.
                try {
                    if (LoanScreenLayout.prefs.getAssetObjects().size() > 1) {
                        View view = loanScreenLayout.callOptionsView;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    } else if (LoanScreenLayout.prefs.getAssetObjects().size() == 1) {
                        View view = loanScreenLayout.callOptionsView;
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                        AssetObject assetObject = (AssetObject) LoanScreenLayout.prefs.getAssetObjects().get(0);
                        if (assetObject.getAssetTypeId() == 4) {
                            loanScreenLayout.supportNumbersText.setText(LoanScreenLayout.context.getResources().getString(StringRes.supportnumbersimu));
                        } else if (assetObject.getAssetTypeId() == 1 || assetObject.getAssetTypeId() == 2) {
                            loanScreenLayout.supportNumbersText.setText(LoanScreenLayout.context.getResources().getString(StringRes.supportnumberboda));
                        }
                    }
                } catch (Exception e2) {
                    // A failure reading stored assets is printed and only skips this panel setup;
                    // the error view above is already showing.
                    e2.printStackTrace();
                    break;
                }
                break;
            // Every kind other than 0 takes this path.
            // Its measurement-service body is in DeferredActionTaskLibrary.java.txt.
            default:
                break;
        }
    }
}
