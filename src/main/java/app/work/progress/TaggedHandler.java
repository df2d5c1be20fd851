/*
 * Serves as one callback object for Play services tasks, string and boolean results, a carousel
 * page factory, pull-to-refresh and a saved-location lookup, so target is cast to whatever type
 * the invoked callback expects. When a task completes, the int kind picks which screen's remote
 * config values are copied into that screen's fields and preferences before the screen refreshes
 * its views. The Context constructor fixes kind at 16, stores the context in the static appContext
 * and wraps it in AppStorage for getCurrentLocation. The static lastLocation keeps the last parsed
 * position and is shared by every instance.
 */
package app.work.progress;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.synnapps.carouselview.ViewListener;
import com.weldaren.app.Common;
import com.weldaren.app.TermsActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.prefs.CallThrottlePrefs;


import app.api.handlers.BooleanResultListener;
import app.callbacks.DeferredAction;
import app.callbacks.Dialog2;
import app.expandlist.CarouselViewIds;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.LayoutResources;
import app.ui.AboutUsFragment;
import app.ui.ActivateAccountFragment;
import app.ui.ChooseOtpFragment;
import app.ui.ConfigUpdateListener2;
import app.ui.SupportChatFragment;
import app.ui.TermsFragment;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;




import org.json.JSONException;
import org.json.JSONObject;

import results.StringResultCallback;



/**
 * Each callback casts target to a specific type. Using an instance through a callback that does
 * not match what it was built with throws ClassCastException.
 */
public final class TaggedHandler implements
        OnCompleteListener, StringResultCallback, ViewListener, BooleanResultListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Survives across calls and instances. When no location is stored, getCurrentLocation returns
     * this unchanged, which is null until a parse succeeds.
     */
    public static Location lastLocation;
    /**
     * Static, so each handler built with a Context overwrites the value left by the previous one.
     */
    public static Context appContext;
    /**
     * Selects the onComplete branch: 15 terms, 13 installation id, 22 about, 24 support, 25 OTP
     * options, 26 signup carousel. Any other value, including 16, takes the default branch.
     */
    public final int kind;
    public Object target;

    @Override
    public void onRefresh() {

        // Hands this handler and the code 29 to DeferredAction on a new thread, so the refresh
        // callback returns without waiting for that work.
        new Thread(new DeferredAction(this, 29)).start();

    }

    public TaggedHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 16 has no case of its own in onComplete. This form is meant for getCurrentLocation,
     * whose target must be AppStorage.
     */
    public TaggedHandler(Context context) {
        this.kind = 16;
        appContext = context;
        this.target = new AppStorage(context);
    }

    /**
     * Completes the wrapped TaskCompletionSource with the string. Completing the same source a
     * second time throws IllegalStateException.
     */
    @Override
    public void onSuccess(String result) {

        ((TaskCompletionSource) this.target).setResult(result);
    }

    /**
     * The message becomes the text of a plain Exception, which is what the waiting Task fails
     * with.
     */
    @Override
    public void onFailure(String errorMessage) {

        ((TaskCompletionSource) this.target).setException(new Exception(errorMessage));
    }


    @Override
    public void onResult(boolean accepted) {

        // Only a false result touches the dialog. A true result leaves rejected as it was, so an
        // earlier rejection is never cleared here.
        if (accepted) {
            return;
        }
        ((Dialog2) this.target).rejected = true;
    }

    @Override
    // com.synnapps.carouselview.ViewListener
    public View setViewForPosition(int position) {

        int[] tmpImgArray;
        ActivateAccountFragment activateAccountFragment = (ActivateAccountFragment)this.target;
        // Inflating with a null parent yields a detached page for the carousel to attach.
        View customView = activateAccountFragment.getLayoutInflater().inflate(LayoutResources.carousel_view_custom, null);
        ImageView imageView = customView.findViewById(CarouselViewIds.imageView);


        // Skips the image when there is no array or the position is past its end. For example,
        // with 3 images, position 3 keeps the layout's default image.
        if ((tmpImgArray = activateAccountFragment.carouselImages) != null && tmpImgArray.length > position) {
            imageView.setImageResource(activateAccountFragment.carouselImages[position]);

        }

        FirmaTextView firmaTextView2 = customView.findViewById(CarouselViewIds.mainMsg);
        FirmaTextView firmaTextView1 = customView.findViewById(CarouselViewIds.subMsg);

        // Both text views are hidden, so each page shows only its image.
        firmaTextView2.setVisibility(View.GONE);
        firmaTextView1.setVisibility(View.GONE);

        return customView;
    }

    @Override
    // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        switch (this.kind) {
            case 15:

                // Here target is an app.expandlist ConfigUpdateListener whose own target is the
                // TermsActivity.
                TermsActivity termsActivity = (TermsActivity)((ConfigUpdateListener) this.target).target;

                // Both language versions are read before the fragment is shown, so the fragment
                // can pick either one.
                termsActivity.termsText = termsActivity.remoteConfig.getString("terms_and_conditions");
                termsActivity.termsTextSw  = termsActivity.remoteConfig.getString("terms_and_conditions_sw");
                Log.d("ZeTerms", "ZeTerms"+ termsActivity.termsTextSw);

                TermsActivity.showFragment(termsActivity,new TermsFragment());

                return;
            case 13:
                Common common = (Common) this.target;

                // On success the installation id goes to common.savedText and to prefs under
                // "AndroidID". On failure only an error is logged and earlier values stay.
                if (task.isSuccessful()) {
                    String installationId = (String) task.getResult();
                    common.savedText  = installationId;
                    Common.prefsHelper.prefs.putString("AndroidID", installationId);

                    Log.d("ZeFireMyApp", "ZeFirebase Installation ID = " + common.savedText);
                } else {
                    Log.e("ZeFireMyApp", "ZeFireFailed to get FID", task.getException());
                }

                return;

            // Reads the about text in both languages into the fragment's fields.
            case 22:

                ((AboutUsFragment)((ConfigUpdateListener)this.target).target).aboutTitleText  = ((AboutUsFragment)((ConfigUpdateListener)this.target).target).remoteConfig.getString("about_us");
                ((AboutUsFragment)((ConfigUpdateListener)this.target).target).aboutContentText  = ((AboutUsFragment)((ConfigUpdateListener)this.target).target).remoteConfig.getString("about_sw");

                // For Swahili the title text is replaced with the "about_sw" value, so the JSON
                // parsed below follows the language setting.
                if(AboutUsFragment.prefs.getLanguage().equals("sw") ){
                    ((AboutUsFragment)((ConfigUpdateListener)this.target).target).aboutTitleText = ((AboutUsFragment)((ConfigUpdateListener)this.target).target).aboutContentText;

                }

                ((AboutUsFragment)((ConfigUpdateListener)this.target).target).complianceTextEn  = ((AboutUsFragment)((ConfigUpdateListener)this.target).target).remoteConfig.getString("about_compliance" );
                ((AboutUsFragment)((ConfigUpdateListener)this.target).target).complianceTextSw  = ((AboutUsFragment)((ConfigUpdateListener)this.target).target).remoteConfig.getString("about_compliance_sw" );


                try {
                    // Malformed JSON is only printed. The fields read above keep their values and
                    // populateFromJson is not called.
                    JSONObject aboutJson = new JSONObject(((AboutUsFragment)((ConfigUpdateListener)this.target).target).aboutTitleText);
                    Log.d("ZeABout", "ZeABout" + aboutJson.toString());
                    ((AboutUsFragment)((ConfigUpdateListener)this.target).target).populateFromJson(aboutJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return;

            case 24:
                SupportChatFragment supportChatFragment = (SupportChatFragment)((ConfigUpdateListener)this.target).target;

                // Each config long is cast to int, so values outside the int range are truncated.
                supportChatFragment.softCallLimit = (int) supportChatFragment.remoteConfig
                        .getLong("support_throttle_max_initial_attempts");


                // Every limit is stored in AppStorage as soon as it is read. The stored key names
                // differ from the field names, such as "softCoolDownTimeMins" for
                // softCoolDownMins.
                AppStorage.instance.putInt2(supportChatFragment.softCallLimit,"softCallLimit");


                supportChatFragment.hardCallLimit = (int) supportChatFragment.remoteConfig
                        .getLong("support_throttle_max_attempts_per_day");

                AppStorage.instance.putInt2(supportChatFragment.hardCallLimit,"hardCallLimit");

                supportChatFragment.softCoolDownMins = (int) supportChatFragment.remoteConfig
                        .getLong("support_throttle_rapid_tap_cooldown_minutess");
                AppStorage.instance.putInt2(supportChatFragment.softCoolDownMins,"softCoolDownTimeMins");

                supportChatFragment.callEnabled = supportChatFragment.remoteConfig.getBoolean("support_calling_enabled");

                AppStorage.instance.putBoolean("callFeatureEnabled", supportChatFragment.callEnabled);

                supportChatFragment.supportNumber = supportChatFragment.remoteConfig.getString("support_care_number");
                AppStorage.instance.putString("callNumber", supportChatFragment.supportNumber);


                // Runs only after all five values are set and stored, so the button reflects the
                // new config.
                supportChatFragment.updateCallButtonVisibility();

                return;

            case 25:

                ChooseOtpFragment chooseOtpFragment = (ChooseOtpFragment)((ConfigUpdateListener)this.target).target;
                chooseOtpFragment.knoxEnabled = chooseOtpFragment.remoteConfig.getBoolean("is_otp_knox_enabled");
                // Each OTP channel flag is mirrored into prefs before updateOptionVisibility runs.
                ChooseOtpFragment.prefs.prefs.putBoolean("OTPKnoxEnabled", chooseOtpFragment.knoxEnabled);

                chooseOtpFragment.smsEnabled = chooseOtpFragment.remoteConfig
                        .getBoolean("is_otp_sms_enabled");
                ChooseOtpFragment.prefs.prefs.putBoolean("OTPSMSEnabled", chooseOtpFragment.smsEnabled);

                chooseOtpFragment.whatsAppEnabled = chooseOtpFragment.remoteConfig.getBoolean("is_otp_whatsapp_enabled");
                ChooseOtpFragment.prefs.prefs.putBoolean("OTPWhatsAppEnabled", chooseOtpFragment.whatsAppEnabled);


                chooseOtpFragment.updateOptionVisibility();

                return;


            case 26:

                // Uses the app.ui ConfigUpdateListener, a different type from the app.expandlist
                // one in the cases above, and reads config through its owner.
                app.ui.ConfigUpdateListener faqListener = (app.ui.ConfigUpdateListener)this.target;

                faqListener.owner.headerLanguage  = faqListener.owner.remoteConfig.getString("translated_signup_help_carousel");
                faqListener.owner.remoteConfig.getString("has_sign_up_help_carousel");

                // A missing or empty config string ends the call without touching the preview
                // slides.
                if(faqListener.owner.headerLanguage==null || faqListener.owner.headerLanguage.equals("")){

                    return;
                }
                try {
                    JSONObject aboutJson = new JSONObject(faqListener.owner.headerLanguage);
                    Log.d("ZeCarousel", "ZeCarousel" + aboutJson.toString());
                    faqListener.owner.loadPreviewSlides(aboutJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return;

            // Reached for every kind not listed above, including 16 from the Context constructor.
            // Target must then be a ConfigUpdateListener2.
            default:

                ConfigUpdateListener2 newFaqFragment = (ConfigUpdateListener2)this.target;

                newFaqFragment.owner.previewData  = newFaqFragment.owner.remoteConfig.getString("how_to_signup_tooltip_carousel_v2");
                newFaqFragment.owner.remoteConfig.getString("has_sign_up_help_carousel");

                // As in case 26, an empty or null value returns before any parsing.
                if(newFaqFragment.owner.previewData==null || newFaqFragment.owner.previewData.equals("")){

                    return;
                }
                try {
                    JSONObject appropriateJson = new JSONObject(newFaqFragment.owner.previewData);
                    Log.d("ZeCarousel", "ZeCarousel" + appropriateJson.toString());
                    newFaqFragment.owner.applyPreviewSlides(appropriateJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return;
        }
    }


    /**
     * Expects "CurrentLocation" to be stored as "latitude, longitude". An empty value returns the
     * cached lastLocation.
     */
    public Location getCurrentLocation() {

        AppStorage prefsHelper = (AppStorage) this.target;
        // A fresh CallThrottlePrefs replaces prefsHelper.prefs on each read.
        if (!"".equals((prefsHelper.prefs = new CallThrottlePrefs(prefsHelper.context, 1)).getString("CurrentLocation"))) {

            String currentLocation = (prefsHelper.prefs = new CallThrottlePrefs(prefsHelper.context, 1)).getString("CurrentLocation");

            Location pickup = new Location("POINT");
            // Splits on a comma with any surrounding whitespace. For example, "-1.29 , 36.82"
            // gives ["-1.29", "36.82"]. A value without a comma throws IndexOutOfBoundsException,
            // and a non-numeric part throws NumberFormatException.
            List<String> items = Arrays.asList(currentLocation.split("\\s*,\\s*"));
            pickup.setLatitude(Double.valueOf(items.get(0)));
            pickup.setLongitude(Double.valueOf(items.get(1)));
            // Cached statically so that later calls that find no stored value still return this
            // position.
            lastLocation = pickup;
        }
        return lastLocation;
    }
}
