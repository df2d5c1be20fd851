/*
 * Builds the stolen-device help screen by inflating its layout, wiring the back button and three
 * action buttons to listeners, and filling up to eleven step labels with HTML-formatted strings.
 * The chat button's listener calls the static reportStolenDevice. That method reads the current
 * asset and credentials from AppStorage, builds a JSON body and posts it through the Retrofit
 * ApiService on a new thread. setUserVisibleHint reads the static activity field, which
 * onCreateView sets, to log its analytics event.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.prefs.AppStorage;

import app.api.handlers.RetrofitClient;
import app.main.ApiService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStolenFragment extends Fragment {

    /**
     * This field is shared by every instance and overwritten each time a view is created; it stays
     * null until the first onCreateView runs.
     */
    public static FragmentActivity activity;

    public View rootView;
    public RelativeLayout chatButton;
    public RelativeLayout replacementButton;
    public RelativeLayout recoveryButton;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(LayoutResources.fragment_device_stolen, viewGroup, false);
        activity = getActivity();
        PreferenceManager.getDefaultSharedPreferences(activity);
        chatButton = rootView.findViewById(CarouselViewIds.btnChatWithUs);
        replacementButton = rootView.findViewById(CarouselViewIds.btnReplacementProcess);
        recoveryButton = rootView.findViewById(CarouselViewIds.btnRecoveryProcess);
        rootView.findViewById(CarouselViewIds.btnBack).setOnClickListener(new androidx.appcompat.app.b_2(this, 28));
        // Indexes 0, 1 and 2 select the report-and-chat, replacement and recovery actions in
        // DeviceStolenClickListener.
        chatButton.setOnClickListener(new DeviceStolenClickListener(this, 0));
        replacementButton.setOnClickListener(new DeviceStolenClickListener(this, 1));
        recoveryButton.setOnClickListener(new DeviceStolenClickListener(this, 2));

        // Each step view is cast to FirmaTextView, so a view with that id but of another type
        // would throw ClassCastException. A missing id yields null, and the checks below skip it.
        TextView textView = (FirmaTextView) rootView.findViewById(CarouselViewIds.step1Text);
        TextView textView2 = (FirmaTextView) rootView.findViewById(CarouselViewIds.step2Text);
        TextView textView3 = (FirmaTextView) rootView.findViewById(CarouselViewIds.step3Text);
        TextView textView4 = (FirmaTextView) rootView.findViewById(CarouselViewIds.step4Text);
        TextView textView5 = (FirmaTextView) rootView.findViewById(CarouselViewIds.step5Text);
        TextView textView6 = (FirmaTextView) rootView.findViewById(CarouselViewIds.step6Text);
        TextView textView7 = (FirmaTextView) rootView.findViewById(CarouselViewIds.step7Text);
        TextView textView8 = (FirmaTextView) rootView.findViewById(CarouselViewIds.step8Text);
        TextView textView9 = (FirmaTextView) rootView.findViewById(CarouselViewIds.step9Text);
        TextView textView10 = (FirmaTextView) rootView.findViewById(CarouselViewIds.step10Text);
        TextView textView11 = (FirmaTextView) rootView.findViewById(CarouselViewIds.step11Text);

        if (textView != null) {
            // Html.fromHtml turns the markup in the string resource into styled text, so the tags
            // render as formatting instead of showing literally.
            textView.setText(Html.fromHtml(getString(StringRes.device_stolen_step1)));
        }

        if (textView2 != null) {
            textView2.setText(Html.fromHtml(getString(StringRes.device_stolen_step2)));
        }

        if (textView3 != null) {
            textView3.setText(Html.fromHtml(getString(StringRes.device_stolen_step3)));
        }

        if (textView4 != null) {
            textView4.setText(Html.fromHtml(getString(StringRes.device_stolen_step4)));
        }

        if (textView5 != null) {
            textView5.setText(Html.fromHtml(getString(StringRes.device_stolen_step5)));
        }

        if (textView6 != null) {
            textView6.setText(Html.fromHtml(getString(StringRes.device_stolen_step6)));
        }

        if (textView7 != null) {
            textView7.setText(Html.fromHtml(getString(StringRes.device_stolen_step7)));
        }

        if (textView8 != null) {
            textView8.setText(Html.fromHtml(getString(StringRes.device_stolen_step8)));
        }

        if (textView9 != null) {
            textView9.setText(Html.fromHtml(getString(StringRes.device_stolen_step9)));
        }

        if (textView10 != null) {
            textView10.setText(Html.fromHtml(getString(StringRes.device_stolen_step10)));
        }

        if (textView11 != null) {
            textView11.setText(Html.fromHtml(getString(StringRes.device_stolen_step11)));
        }

        return rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // isVisible() is false until the fragment is added with its view shown, so a hint that
        // arrives before onCreateView logs nothing.
        if (isVisible() && z) {

            GeneralCommands.logEvent(activity, "view_page", "view_page");
        }
    }

    /**
     * Reports the stolen device to the backend as a user action (POST /api/v1/action with
     * {"action":"device_stolen","loanNumber":...}) on a background thread; the answer is only
     * logged, and the user goes on to chat with an agent.
     */
    public static void reportStolenDevice(Context context) {
        // Credentials and the current asset are read from AppStorage on the calling thread; only
        // the network call runs on the background thread.
        AppStorage prefs = new AppStorage(context);
        AssetObject asset = prefs.getCurrentAssetObject();
        JSONObject request = new JSONObject();
        try {
            request.put("action", "device_stolen");
            // A missing asset or a missing loan number is sent as an empty string, so the
            // loanNumber key is always present.
            request.put("loanNumber", asset == null || asset.getLoanNumber() == null ? "" : asset.getLoanNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text of the object built above, labelled as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
        ApiService apiService = RetrofitClient.buildRetrofit().create(ApiService.class);
        String secret = prefs.getApiSecret();
        // The token gets the Bearer scheme prefix, and postAction receives it right after the API
        // secret.
        String bearer = "Bearer " + prefs.getToken();
        // execute() is a blocking Retrofit call and must stay off the main thread; running it here
        // also lets the click handler return at once.
        new Thread(() -> {
            try {
                // Only the HTTP status code is read, so an error status is logged the same way as
                // a success; network failures land in the catch instead.
                int code = apiService.postAction(secret, bearer, body).execute().code();
                Log.d("ZeSupport", "device_stolen action answered " + code);
            } catch (Exception e) {
                Log.e("ZeSupport", "device_stolen action failed", e);
            }
        }).start();
    }
}
