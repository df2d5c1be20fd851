/*
 * Builds the account activation screen by inflating its layout and wiring the login, submit and
 * challenge buttons to SignUpClickListener with action codes 0, 1 and 2. It also binds the phone
 * field to the country picker, prefilled from stored preferences. The preview carousel starts with
 * the bundled images through a TaggedHandler. A remote config fetch is then started with a
 * DelegateWrapper completion callback, and a config update listener stays registered until
 * onDestroyView removes it. loadCarouselSlides can rebuild the carousel from JSON.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.hbb20.CountryCodePicker;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;
import com.weldaren.app.ActivateAccountActivity;
import com.weldaren.app.view.MaterialRippleLayout;
import com.weldaren.app.prefs.AppStorage;

import app.expandlist.CarouselViewIds;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.work.progress.SlideListener;
import app.work.progress.TaggedHandler;
import app.wrapper.DelegateWrapper;
import app.validation.DefaultPhoneValidityListener;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivateAccountFragment extends Fragment {

    /**
     * These static fields are overwritten by every onCreateView, so they refer to the most
     * recently created view's activity, context and storage.
     */
    public static ActivateAccountActivity activity;
    public static Context appContext;
    public static AppStorage prefs;
    public View rootView;
    public RelativeLayout loadingView, guidanceView, challengeButton, loginButton;
    public CarouselView previewCarousel;
    public MaterialRippleLayout challengeRipple;
    public CountryCodePicker countryPicker;
    public EditText idNumberEdit, phoneNumberEdit;
    /**
     * Seconds each slide stays on screen; loadCarouselSlides multiplies it by 1000 for
     * setSlideInterval, so 8 becomes 8000 ms.
     */
    public int slideSeconds = 8;
    /**
     * Its length sets the initial page count in onCreateView, so the carousel starts with six
     * pages.
     */
    public final int[] carouselImages = new int[]{DrawableResources.hp_1, DrawableResources.hp_2, DrawableResources.hp_3, DrawableResources.hp_4, DrawableResources.hp_5,DrawableResources.hp_5};
    public ViewListener carouselListener;
    public String lastText = "";
    public String enabledFlag = "false";
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Kept so onDestroyView can remove the config update listener it refers to.
     */
    private ConfigUpdateListenerRegistration configUpdateRegistration;

    public ActivateAccountFragment() {}

    /**
     * Picks the "sw" array under "kenya" only when that key exists and the stored language is
     * "sw", and the "en" array otherwise. Without a "kenya" key the array stays empty and the
     * carousel is left unchanged. A missing "en" array throws JSONException to the caller.
     * Example: {"kenya":{"en":[a,b,c]}} with language "sw" gives a three-page carousel built from
     * the English entries.
     */
    public final void loadCarouselSlides(JSONObject json) throws JSONException {
        JSONArray array = new JSONArray();
        JSONArray langArray = new JSONArray();
        JSONObject kenyaJson;

        if(json.has( "kenya")){
            kenyaJson = json.getJSONObject( "kenya");
            if(kenyaJson.has("sw") && prefs.getLanguage().equals("sw")) {
                array = kenyaJson.getJSONArray("sw");
            } else {
                array = kenyaJson.getJSONArray("en");
            }
        }

        Log.d("ZeArrayzFin","ZeArrayzFIn"+prefs.getLanguage()+":"+array.toString());
        if(array.length()>0){
            previewCarousel.setSlideInterval(slideSeconds*1000);
            previewCarousel.setPageCount(array.length());

            // SlideListener receives the parsed array together with the arguments 15 and false,
            // and it builds each page from that array.
            carouselListener = new SlideListener(this,array, 15, false);

            previewCarousel.setPageCount(array.length());
            previewCarousel.setViewListener(carouselListener);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutResources.fragment_activate_account, container, false);

        // The cast requires the host to be an ActivateAccountActivity; any other host throws
        // ClassCastException here.
        activity = (ActivateAccountActivity) getActivity();
        appContext = activity.getApplicationContext();

        prefs = new AppStorage(appContext);

        loadingView = rootView.findViewById(CarouselViewIds.loadingItems);
        loginButton = rootView.findViewById(CarouselViewIds.btnLogin);
        previewCarousel = rootView.findViewById(CarouselViewIds.previewImagesView);
        challengeButton = rootView.findViewById(CarouselViewIds.btnChallenge);
        guidanceView = rootView.findViewById(CarouselViewIds.guidanceView);
        challengeRipple = rootView.findViewById(CarouselViewIds.challengeRips);

        loginButton.setOnClickListener(new SignUpClickListener(this, 0));

        idNumberEdit = rootView.findViewById(CarouselViewIds.idNumberEditText);

        countryPicker = rootView.findViewById(CarouselViewIds.ccp);
        phoneNumberEdit = rootView.findViewById(CarouselViewIds.phoneNumberEditText);
        // Registering the edit text lets the picker read and validate the number typed there, and
        // validity changes are reported to DefaultPhoneValidityListener.
        countryPicker.registerCarrierNumberEditText(phoneNumberEdit);
        countryPicker.setPhoneNumberValidityChangeListener(new DefaultPhoneValidityListener(this, 17));

        // A stored number is loaded into the picker, which fills the registered edit text with the
        // number without its country code.
        if(prefs.getUserPhoneNumber()!=""){
            countryPicker.setFullNumber( prefs.getUserPhoneNumber());

        }

        // A leading zero is added to a prefilled number, so "712345678" becomes "0712345678". An
        // empty field or one already starting with "0" is left as it is.
        if (!phoneNumberEdit.getText().toString().isEmpty() && !phoneNumberEdit.getText().toString().startsWith("0")) {
            String address = phoneNumberEdit.getText().toString();
            phoneNumberEdit.setText("0" + address);
        }

        android.support.v4.media.session.g_2.b(phoneNumberEdit);

        RelativeLayout optionsButton =  rootView.findViewById(CarouselViewIds.btnSubmit);
        optionsButton.setOnClickListener(new SignUpClickListener(this, 1));

        challengeButton.setOnClickListener(new SignUpClickListener(this, 2));

        // Carousel and remote config setup share one try block, so any exception here is swallowed
        // and the inflated view is still returned.
        try {
            carouselListener = new TaggedHandler(this, 23);
            previewCarousel.setViewListener(carouselListener);

            previewCarousel.setPageCount(carouselImages.length);

            remoteConfig = FirebaseRemoteConfig.getInstance();
            // fetchAndActivate runs asynchronously. Because the listener is tied to the activity,
            // it is removed when that activity stops.
            Task task = remoteConfig.fetchAndActivate();
            task.addOnCompleteListener(activity, new DelegateWrapper(this, 22));
            configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(this, 3));

        } catch (Exception ex) {}

        return rootView;

    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // The loading overlay is hidden on every resume, not only on the first one.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView()
    {
        // The listener is removed before super.onDestroyView and the field is cleared, so a later
        // call does not remove it twice.
        if (configUpdateRegistration != null) {
            configUpdateRegistration.remove();
            configUpdateRegistration = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isVisible()) {
        }
    }


}
