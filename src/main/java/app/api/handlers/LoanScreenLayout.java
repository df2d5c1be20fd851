package app.api.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.weldaren.app.ActivateAccountActivity;
import com.weldaren.app.Common;
import com.weldaren.app.ViewPDFActivity;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.prefs.AppStorage;

import org.json.JSONObject;

import java.util.ArrayList;

import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;
import app.ui.CarouselViewListener;
import app.work.progress.ApiRequest;

/**
 * The loading block of a screen (the included loadingItems layout: a loading state, a success
 * button and an error view) as the loan-flow presenter drives it. LoanFlowController extends it,
 * so the callbacks that name this class and those that name the presenter reach the same object
 * and the same statics.
 */
public class LoanScreenLayout {
    // Set by every bind; callbacks read strings and start screens from it
    public static Context context;
    public static Context appContext;
    public static AppStorage prefs;
    public static AppStorage storage;

    public Activity activity;
    public View rootView;
    public View loadingView;
    public View successView;
    public View errorView;
    public View retryButton;
    public View callOptionsView;
    public TextView progressText;
    public TextView successText;
    public TextView errorText;
    public TextView errorHeader;
    public TextView retryButtonText;
    public TextView supportNumbersText;
    public ImageView errorIcon;
    public CarouselViewListener stateListener;
    public AssetDataListener loanDetailsListener;
    // Told about each loan loaded by loadLoan (HomeFragment's per-loan listener)
    public AssetDataListener listener;

    /**
     * Binds the presenter to a screen: the statics take the activity and its stored preferences,
     * and the block's children are looked up once under loading.
     */
    public final void bindViews(Activity activity, View loading) {
        this.activity = activity;
        context = activity;
        appContext = activity.getApplicationContext();
        prefs = Common.prefsHelper != null ? Common.prefsHelper : new AppStorage(appContext);
        storage = prefs;
        if (loading == null) {
            return;
        }
        rootView = loading;
        loadingView = loading.findViewById(CarouselViewIds.loadingActive);
        successView = loading.findViewById(CarouselViewIds.btnSuccess);
        successText = loading.findViewById(CarouselViewIds.btnSuccessText);
        errorView = loading.findViewById(CarouselViewIds.resultError);
        retryButton = errorView;
        errorHeader = loading.findViewById(CarouselViewIds.errorTextHeader);
        errorText = loading.findViewById(CarouselViewIds.errorText);
        retryButtonText = loading.findViewById(CarouselViewIds.btnErrorText);
        callOptionsView = loading.findViewById(CarouselViewIds.resultErrorSupport);
        supportNumbersText = loading.findViewById(CarouselViewIds.errorTextSupport);
        errorIcon = loading.findViewById(loading.getResources().getIdentifier("errorIcon", "id", loading.getContext().getPackageName()));
        // The OTP host keeps progressText beside the block rather than inside it
        progressText = loading.findViewById(CarouselViewIds.progressText);
        if (progressText == null) {
            progressText = activity.findViewById(CarouselViewIds.progressText);
        }
    }

    /**
     * Shows the block in its loading state with message.
     */
    public final void showProgress(String message) {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        setVisible(loadingView, true);
        setVisible(successView, false);
        setVisible(errorView, false);
        if (progressText != null) {
            progressText.setText(message);
        }
    }

    /**
     * Hides the whole block once a request is done.
     */
    public final void showLoadingDone() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the error view with message (a toast when no block is bound). Code 429 also swaps the
     * icon; see DeferredActionTask.
     */
    public final void showError(int code, String message) {
        if (rootView == null || errorView == null || loadingView == null || successView == null
                || errorText == null || errorHeader == null || progressText == null) {
            if (context != null) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
            return;
        }
        String header = context.getResources().getString(StringRes.fetchfailed);
        new Handler(Looper.getMainLooper()).post(new DeferredActionTask(this, message, code, header));
    }

    /**
     * Session no longer valid (HTTP 401): back to account activation, on a fresh task.
     */
    public static void openActivateAccount() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ActivateAccountActivity.class);
        intent.putExtra("start_from", "session_expired");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public final void onLoanDetailsReceived(ApiRequest request) {
        onLoanDetailsReceived(request, false);
    }

    /**
     * One loan's details: the asset replaces the stored one with the same loan number (or is
     * added), becomes the current asset when there is none, and goes to the listeners.
     */
    public final void onLoanDetailsReceived(ApiRequest request, boolean silent) {
        AssetObject asset = new Gson().fromJson((String) request.body, AssetObject.class);
        ArrayList assets = prefs.getAssetObjects();
        if (assets == null) {
            assets = new ArrayList();
        }
        int index = -1;
        for (int i = 0; i < assets.size(); i++) {
            if (String.valueOf(((AssetObject) assets.get(i)).getLoanNumber()).equals(asset.getLoanNumber())) {
                index = i;
            }
        }
        if (index >= 0) {
            assets.set(index, asset);
        } else {
            assets.add(asset);
        }
        prefs.prefs.putString("AssetObjects", new Gson().toJson(assets));
        AssetObject current = prefs.getCurrentAssetObject();
        if (current == null || current.getLoanNumber() == null || asset.getLoanNumber().equals(current.getLoanNumber())) {
            prefs.setCurrentAssetObject(asset);
        }
        if (!silent) {
            showLoadingDone();
        }
        if (loanDetailsListener != null) {
            loanDetailsListener.onDataLoaded(asset);
        }
        if (listener != null) {
            listener.onDataLoaded(asset);
        }
    }

    /**
     * The agreement comes as {"pdf": base64}; with reload set it opens in the PDF viewer.
     */
    public final void onLoanAgreementDownloaded(ApiRequest request, boolean reload, boolean silent) throws Exception {
        String pdf = new JSONObject((String) request.body).getString("pdf");
        if (stateListener != null) {
            stateListener.hideMessages();
        }
        if (!silent) {
            showLoadingDone();
        }
        if (reload) {
            Intent intent = new Intent(context, ViewPDFActivity.class);
            intent.putExtra("start_from", "loan_agreement");
            intent.putExtra("pdfString", pdf);
            context.startActivity(intent);
        }
    }

    static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
