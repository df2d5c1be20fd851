/*
 * Builds the about-us screen. onCreateView inflates the layout, stores the host activity,
 * application context and an AppStorage in static fields, and attaches an AboutClickListener to
 * six views, each with its own integer kind from 0 to 5. It then gets a FirebaseRemoteConfig,
 * starts fetchAndActivate with a DialogCallback as completion handler, and registers an update
 * listener whose registration onDestroyView removes. populateFromJson fills the compliance text
 * and the about title, content and image from JSON. Dialing support needs CALL_PHONE: without it,
 * the permission is requested with code 123, and onRequestPermissionsResult dials again once it is
 * granted.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.callbacks.DialogCallback;
import androidx.core.content.ContextCompat;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.expandlist.CarouselViewIds;
import app.expandlist.ColorResources;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;
import app.listeners.PhoneValidityListener;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.Glide;
import androidx.core.text.HtmlCompat;

import com.weldaren.app.AboutUsActivity;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.prefs.AppStorage;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsFragment extends Fragment {

    /**
     * These statics are assigned in onCreateView; dialSupportNumber, onRequestPermissionsResult
     * and populateFromJson read them, so those methods rely on the view having been created first.
     */
    public static Context appContext;
    public static AppStorage prefs;
    public static AboutUsActivity activity;
    public RelativeLayout facebookButton, twitterButton, instagramButton, callButton, emailButton;
    public FirmaTextView aboutTitle, aboutContent, complianceText;
    public ImageView aboutImage;
    /**
     * Compliance text in English and Swahili plus the about title and content, all starting empty;
     * populateFromJson reads the compliance pair.
     */
    public String complianceTextEn= "", complianceTextSw = "", aboutTitleText = "", aboutContentText = "";
    public View rootView;

    public FirebaseRemoteConfig remoteConfig;
    /**
     * Kept so onDestroyView can detach the remote-config update listener; it is null when no
     * listener is registered.
     */
    private ConfigUpdateListenerRegistration configUpdateRegistration;

    public AboutUsFragment() {
        // Required empty public constructor
    }

    /**
     * Opens the dialer with the support number from string resources. When CALL_PHONE is not
     * granted, it only asks for that permission and returns; the answer arrives in
     * onRequestPermissionsResult under request code 123, which calls this method again on grant.
     */
    public final void dialSupportNumber() {

        boolean hasCallPermission= ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED;

        if (!hasCallPermission) {
            // Request code 123 must match the case in onRequestPermissionsResult, or a grant would
            // never lead to the dial.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                    123);
            return;
        }

        //Analytics
        GeneralCommands.logEvent(activity,"click_about_call", "click_about_call");

        String phoneNumber = "";
        phoneNumber +=  appContext.getResources().getString(StringRes.supportnumbers);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is put into a tel: URI, so a resource value N becomes tel:N, which
        // ACTION_DIAL opens prefilled in the dialer.
        intent.setData(Uri.parse("tel:"+phoneNumber));
        startActivity(intent);
    }

    /**
     * Assigns the static activity, appContext and prefs before anything else, so that later code
     * in this class can use them. getActivity() must return an AboutUsActivity or the cast throws.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(LayoutResources.fragment_about_us, container, false);

        //Get activity info
        activity = (AboutUsActivity) getActivity();
        //Get access to shared preferences
        appContext = activity.getApplicationContext();
        prefs = new AppStorage(appContext);

        RelativeLayout loadingItemsLayout = rootView.findViewById(CarouselViewIds.loadingItems);

        facebookButton = rootView.findViewById(CarouselViewIds.btnFacebook);
        twitterButton = rootView.findViewById(CarouselViewIds.btnTwitter);
        instagramButton = rootView.findViewById(CarouselViewIds.btnInstagram);
        callButton = rootView.findViewById(CarouselViewIds.btnCall);
        emailButton = rootView.findViewById(CarouselViewIds.btnEmail);
        aboutTitle = rootView.findViewById(CarouselViewIds.aboutText);
        aboutImage = rootView.findViewById(CarouselViewIds.aboutImage);
        aboutContent = rootView.findViewById(CarouselViewIds.aboutContent);
        complianceText = rootView.findViewById(CarouselViewIds.complianceContent);

        RelativeLayout btnAbout = rootView.findViewById(CarouselViewIds.btnAbout);
        // Each clickable view gets its own AboutClickListener; the second argument tells them
        // apart, from 0 for btnAbout through 5 for btnEmail.
        AboutClickListener aboutClickListener = new AboutClickListener(this, 0);
        btnAbout.setOnClickListener(aboutClickListener);

        //Facebook
        AboutClickListener facebookClickListener = new AboutClickListener(this, 1);
        facebookButton.setOnClickListener(facebookClickListener);

        //Twitter
        AboutClickListener twitterClickListener = new AboutClickListener(this, 2);
        twitterButton.setOnClickListener(twitterClickListener);

        //Instagram
        AboutClickListener instagramClickListener = new AboutClickListener(this, 3);
        instagramButton.setOnClickListener(instagramClickListener);

        //Call
        AboutClickListener callClickListener = new AboutClickListener(this, 4);
        callButton.setOnClickListener(callClickListener);

        //Email
        AboutClickListener emailClickListener = new AboutClickListener(this, 5);
        emailButton.setOnClickListener(emailClickListener);

        // The remote config instance is taken from BridgeHandler's target field. Passing the
        // activity to addOnCompleteListener scopes the DialogCallback to that activity's
        // lifecycle. The update-listener registration is kept for onDestroyView.
        remoteConfig = (FirebaseRemoteConfig) new BridgeHandler().target;
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new DialogCallback(this, 21));
        configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(this, 2));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removing the registration stops config updates from reaching this fragment once its view
        // is gone; setting the field to null makes a second call do nothing.
        if (configUpdateRegistration != null) {
            configUpdateRegistration.remove();
            configUpdateRegistration = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isGranted;

        switch (requestCode) {
            case 123:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)){
                    isGranted = true;
                }
                else {
                    isGranted = false;
                }
                if (isGranted) dialSupportNumber();

                else {
                    Toast.makeText(activity,appContext.getResources().getString(StringRes.permallow), Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Shows the compliance text as HTML with tappable links in the theme colour. It then fills the
     * title, content and image from the "kenya" object of response. When that key is missing, the
     * empty placeholder object stays, and the about views keep their current content. A "kenya"
     * object without title, message or image makes getString throw JSONException to the caller.
     */
    public final void populateFromJson(JSONObject response) throws JSONException {

        JSONObject kenyaAbout = new JSONObject();
        JSONObject ugandaAbout = new JSONObject();

        boolean isSwahili = prefs.getLanguage().equals("sw");

        // When the stored language is "sw", the Swahili text is copied into complianceTextEn, so
        // from here on that field holds whichever language is displayed.
        if (isSwahili) {
            complianceTextEn = complianceTextSw;
        }
        complianceText.setText(complianceTextEn);

        TextView textView = complianceText;

        String text = complianceTextEn;

        // Uses HtmlCompat with FROM_HTML_MODE_LEGACY on API 24 and later, and the one-argument
        // Html.fromHtml below that. LinkMovementMethod makes links in the parsed text respond to
        // taps.
        textView.setText(Build.VERSION.SDK_INT >= 24 ? HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        complianceText.setLinkTextColor(ContextCompat.getColor(appContext, ColorResources.theme_color));

        if (response.has("kenya")) {
            kenyaAbout = response.getJSONObject("kenya");
        }
        if (kenyaAbout.length() > 0) {
            aboutTitle.setText(kenyaAbout.getString("title"));
            aboutContent.setText(kenyaAbout.getString("message"));

            String imageSrc = kenyaAbout.getString("image");

            // Glide loads the image URL into aboutImage, with a PhoneValidityListener of kind 16
            // attached as the request listener.
            Glide.with(aboutImage).load(imageSrc).listener(new PhoneValidityListener(16)).into(aboutImage);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs view_about_us only when the fragment is already visible and is also being marked
        // visible to the user.
        if (isVisible() && isVisibleToUser) {
            GeneralCommands.logEvent(activity,"view_event", "view_about_us");
        }
    }
}
