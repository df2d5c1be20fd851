/*
 * Runs the preview screen: a carousel of three preview images with matching indicator dots, a
 * terms checkbox and link, a get-started button, and a service-interruption dialog. onCreateView
 * sets the static activity, appContext and prefs that showServiceDownDialog and loadCarouselSlides
 * read, so it must run before either. It also starts a remote-config fetch, whose completion
 * CallbackAdapter kind 5 handles, and registers a config-update listener that onDestroyView
 * removes. loadCarouselSlides can later replace the fixed images with slides described in JSON.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;
import com.weldaren.app.PreviewActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.objects.ServiceDownObject;
import com.weldaren.app.prefs.AppStorage;

import app.callbacks.Dialog2;
import app.callbacks.DialogContentView;
import app.callbacks.LayoutState;
import app.expandlist.CarouselViewIds;
import app.expandlist.ColorResources;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.expandlist.ServiceDownClickListener;
import app.expandlist.StringRes;
import app.work.progress.SlideViewListener;

import androidx.core.text.HtmlCompat;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewFragment extends Fragment {

    public FirebaseRemoteConfig remoteConfig;
    private ConfigUpdateListenerRegistration configUpdateRegistration;
    /**
     * appContext, activity and prefs are static and reassigned on each onCreateView, so the most
     * recently created view's values hold for every instance.
     */
    public static Context appContext;
    public static PreviewActivity activity;
    public ViewListener viewListener;
    public RelativeLayout getStartedButton;
    public RelativeLayout termsButton;
    public CheckBox termsCheckBox;
    public FirmaTextView acceptText;
    public CarouselView carousel;
    /**
     * Its length sets both the initial carousel page count and the number of indicator dots.
     */
    public final int[] previewImageIds = {DrawableResources.ic_preview_1, DrawableResources.ic_preview_2, DrawableResources.ic_preview_3};
    public View rootView;
    // Settings the remote-config fetch stores (CallbackAdapter kind 5).
    public boolean logDataUsageEveryLaunch = false;
    public boolean upgradeFeatureEnabled = false;
    public boolean showWhatsAppOnError;
    public boolean showCallSupportOnError;

    public static AppStorage prefs;

    public String supportNumber = "";
    public String whatsappNumber = "";
    public String supportPageConfigs = "";
    public String carouselConfig = "";
    public boolean upgradeTestTwoEnabled = false;
    public String serviceDown = "";

    /**
     * A null target is ignored, and a null string clears the text. Trimming runs before the
     * wrapper check, so surrounding whitespace doesn't hide the wrapper.
     */
    public static void setFormattedText(FirmaTextView target, String rawHtml) {
        if (target == null) return;
        String html;
        if (rawHtml != null) {
            rawHtml = rawHtml.trim();
            if (rawHtml.startsWith("<Data><![CDATA[") && rawHtml.endsWith("]]></Data>")) {
                // 15 and 10 are the lengths of "<Data><![CDATA[" and "]]></Data>", so
                // "<Data><![CDATA[Hi]]></Data>" becomes "Hi".
                rawHtml = rawHtml.substring(15, rawHtml.length() - 10);
            }
            // Escaped "\\n" is turned into real newlines first so the following steps see it.
            // Entities are decoded last, so "&lt;b&gt;" renders as a bold tag. Example: "a\\n\\nb"
            // becomes "a<br/><br/>b".
            html = rawHtml
                    .replace("\\n", "\n")
                    .replace("\n\n", "<br/><br/>")
                    .replace("\n", "<br/>")
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        } else {
            html = null;
        }
        if (html == null) {
            target.setText("");
        } else {
            target.setText(HtmlCompat.fromHtml(html, 0));
            // Makes anchor links in the rendered HTML respond to taps.
            target.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Rebuilds the dots from scratch on each call, one per preview image, with only the dot at
     * contentPosition highlighted; a position outside 0 to length-1 leaves all dots inactive.
     */
    public final void populateIndicators(LinearLayout indicatorHolder, int contentPosition) {
        indicatorHolder.removeAllViews();
        for (int i = 0; i < previewImageIds.length; i++) {
            View indicatorView = getLayoutInflater().inflate(LayoutResources.list_item_indicator, null);
            RelativeLayout indicatorHighlight = indicatorView.findViewById(CarouselViewIds.iconCircle);
            if (i == contentPosition) {
                indicatorHighlight.setBackgroundResource(DrawableResources.rounded_rectangle_indicator);
            } else {
                indicatorHighlight.setBackgroundResource(DrawableResources.rounded_rectangle_indicator_inactive);
            }
            indicatorHolder.addView(indicatorView);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_preview, container, false);
        // The cast throws ClassCastException if the host activity is not a PreviewActivity.
        activity = (PreviewActivity) getActivity();
        appContext = activity.getApplicationContext();
        prefs = new AppStorage(appContext);
        carousel = rootView.findViewById(CarouselViewIds.previewImagesView);
        getStartedButton = rootView.findViewById(CarouselViewIds.btnGetStarted);
        termsButton = rootView.findViewById(CarouselViewIds.btnTerms);
        RelativeLayout botContainer = rootView.findViewById(CarouselViewIds.botView);
        acceptText = rootView.findViewById(CarouselViewIds.acceptText);
        TextView termsTextView = rootView.findViewById(CarouselViewIds.termsText);
        // Adds the underline to the existing paint flags rather than replacing them.
        termsTextView.setPaintFlags(termsTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsCheckBox = rootView.findViewById(CarouselViewIds.chkTerms);
        // Any exception here is swallowed, which leaves the carousel and remote config unset while
        // the rest of the screen is still wired.
        try {
            viewListener = new BridgeHandler(this, 3);
            carousel.setPageCount(previewImageIds.length);
            carousel.setViewListener(viewListener);
            this.remoteConfig = (FirebaseRemoteConfig) new BridgeHandler().target;
            // Passing the activity scopes the listener, so Tasks removes it when the activity
            // stops; CallbackAdapter kind 5 stores the fetched settings.
            this.remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new CallbackAdapter(this, 5));
            // Kept so that onDestroyView can remove the real-time update listener.
            this.configUpdateRegistration = this.remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(this, 11));
        } catch (Exception ignored) {
        }
        // Pre-checks the box for a registered user with a saved password. onResume runs afterwards
        // and sets the box from IsAgreedToTerms, so that value decides what is finally shown.
        if (prefs.preferences.getBoolean("IsRegistered") && !prefs.getUserPassword().equals("")) {
            termsCheckBox.setChecked(true);
        }
        termsButton.setOnClickListener(new PreviewClickListener(this, 0));
        getStartedButton.setOnClickListener(new PreviewClickListener(this, 1));
        termsCheckBox.setOnCheckedChangeListener(new TermsCheckedListener(this, 4));
        prefs.getServiceDownObject();
        if (prefs.getServiceDownObject().getServiceDown()) {
            Context ctx = requireContext();
            if (ctx != null) {
                long now = System.currentTimeMillis();
                SharedPreferences sp = ctx.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
                long lastShown = sp.getLong("service_down_last_shown", 0L);
                // 3600000 ms is one hour, and a lastShown of 0 means the dialog was never shown,
                // so it appears. Example: if it was last shown 20 minutes ago, now - lastShown is
                // 1200000, so the dialog is skipped and 2400000 ms remaining is logged.
                if (now - lastShown < 3600000 && lastShown != 0L) {
                    long remaining = 3600000 - (now - lastShown);
                    Log.d("ZeServiceDown", "Dialog backoff active, remaining ms: " + remaining);
                } else {
                    // From an activity context the dialog is posted to the UI thread; otherwise it
                    // is shown directly and the timestamp is recorded here with an asynchronous
                    // apply.
                    if (ctx instanceof Activity) {
                        ((Activity) ctx).runOnUiThread(new androidx.appcompat.app.r(12, this, sp));
                    } else {
                        showServiceDownDialog();
                        sp.edit().putLong("service_down_last_shown", System.currentTimeMillis()).apply();
                    }
                }
            }
        }
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (termsCheckBox != null) {
            // Reapplies the stored agreement each time the fragment resumes, so a value changed
            // elsewhere is reflected.
            termsCheckBox.setChecked(prefs.preferences.getBoolean("IsAgreedToTerms"));
        }
    }

    @Override
    public final void onDestroyView() {
        // Removing the registration stops config updates from reaching this fragment after its
        // view is gone, and clearing the field makes a second call a no-op.
        if (this.configUpdateRegistration != null) {
            this.configUpdateRegistration.remove();
            this.configUpdateRegistration = null;
        }
        super.onDestroyView();
    }

    /**
     * Needs onCreateView to have run, since it reads the static activity, appContext and prefs. It
     * starts from default title and description strings that the stored service-down text may
     * override.
     */
    public final void showServiceDownDialog() {
        View dialogView = activity.getLayoutInflater().inflate(LayoutResources.dialog_content_service_down, null);
        LayoutState dialogCfg = new LayoutState(activity);
        dialogCfg.callback = new DialogContentView(dialogView);
        dialogCfg.mode = 3;
        dialogCfg.selectedIndex = ColorResources.transparent;
        dialogCfg.enabled = true;
        Dialog2 dialog = new Dialog2(dialogCfg);
        View dialogContent = dialog.holder.getView();
        RelativeLayout itemsContainer = dialogContent.findViewById(CarouselViewIds.loadingItems);
        RelativeLayout closeButton = dialogContent.findViewById(CarouselViewIds.btnClose);
        RelativeLayout backButton = dialogContent.findViewById(CarouselViewIds.btnBack);
        FirmaTextView titleTextView = dialogContent.findViewById(CarouselViewIds.titleText);
        FirmaTextView descriptionTextView = dialogContent.findViewById(CarouselViewIds.titleDescription);
        String titleText = appContext.getResources().getString(StringRes.serviceinterruption);
        String importantDescription = appContext.getResources().getString(StringRes.servicedowndescription);
        ImageView titleImageView = dialogContent.findViewById(CarouselViewIds.titleImage);
        prefs.getServiceDownObject();
        ServiceDownObject serviceDown = prefs.getServiceDownObject();
        // Categories are matched case-insensitively by substring in this order, so
        // "Server_Down_Payment" takes the server-down icon. "timestamp" shares the intermittent
        // icon, and no match or a null category keeps the layout's image.
        if (serviceDown.getCategory() != null) {
            if (serviceDown.getCategory().toLowerCase().contains("server_down")) {
                titleImageView.setImageResource(DrawableResources.ics_icon_service_down);
            } else if (serviceDown.getCategory().toLowerCase().contains("intermittent")) {
                titleImageView.setImageResource(DrawableResources.ics_icon_service_intermittent);
            } else if (serviceDown.getCategory().toLowerCase().contains("payment")) {
                titleImageView.setImageResource(DrawableResources.ics_icon_service_payment);
            } else if (serviceDown.getCategory().toLowerCase().contains("timestamp")) {
                titleImageView.setImageResource(DrawableResources.ics_icon_service_intermittent);
            }
        }
        // Swahili text replaces the defaults only when both title and description exist. For any
        // other language each English field replaces its default only when it exists.
        if (prefs.getLanguage().equalsIgnoreCase("sw")) {
            if (serviceDown.getTitle_sw() != null && serviceDown.getTitle_description_sw() != null) {
                titleText = serviceDown.getTitle_sw();
                importantDescription = serviceDown.getTitle_description_sw();
            }
        } else {
            if (serviceDown.getTitle() != null) {
                titleText = serviceDown.getTitle();
            }
            if (serviceDown.getTitle_description() != null) {
                importantDescription = serviceDown.getTitle_description();
            }
        }
        // Both fields go through setFormattedText, so stored text may carry the CDATA wrapper,
        // escaped newlines or encoded tags.
        setFormattedText(descriptionTextView, importantDescription);
        setFormattedText(titleTextView, titleText);
        JSONObject analyticsParams = new JSONObject();
        AssetObject currentAsset = prefs.getCurrentAssetObject();
        try {
            Gson gson = new Gson();
            analyticsParams.put("assetLoanNumber", currentAsset.getLoanNumber());
            analyticsParams.put("assetName", currentAsset.getAssetTypeName());
            analyticsParams.put("assetTypeId", currentAsset.getAssetTypeId());
            // Upgrade details are added only when both the upgrade object and its device list
            // exist, each serialized to a JSON string by Gson.
            if (currentAsset.getDeviceUpgradeObject() != null && currentAsset.getDeviceUpgradeObject().getUpgradeDevices() != null) {
                analyticsParams.put("currentDevice", gson.toJson(currentAsset.getDeviceUpgradeObject().getCurrentDevice()));
                analyticsParams.put("upgradeOptions", gson.toJson(currentAsset.getDeviceUpgradeObject().getUpgradeDevices()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Back and close share the same params and dialog and differ only in kind, 8 and 9.
        backButton.setOnClickListener(new ServiceDownClickListener(analyticsParams, dialog, 8));
        closeButton.setOnClickListener(new ServiceDownClickListener(analyticsParams, dialog, 9));
        dialog.show();
    }

    /**
     * Picks the Swahili slides only when the language is "sw" and the kenya object has an sw
     * array; otherwise it uses the en array. A missing kenya or en entry throws JSONException to
     * the caller.
     */
    public final void loadCarouselSlides(JSONObject srcJson) throws JSONException {
        JSONArray activeSlides = new JSONArray();
        JSONArray fallbackSlides = new JSONArray();
        JSONObject kenya = srcJson.getJSONObject("kenya");
        if (kenya.has("sw") && prefs.getLanguage().equals("sw")) {
            activeSlides = kenya.getJSONArray("sw");
        } else {
            activeSlides = kenya.getJSONArray("en");
        }
        // An empty array keeps the current carousel; otherwise slides rotate every 4000 ms, and
        // SlideViewListener kind 18 builds each page from the array.
        if (activeSlides.length() > 0) {
            carousel.setSlideInterval(4000);
            carousel.setPageCount(activeSlides.length());
            viewListener = new SlideViewListener(this, activeSlides, 18, false);
            carousel.setPageCount(activeSlides.length());
            carousel.setViewListener(viewListener);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible();
    }

}
