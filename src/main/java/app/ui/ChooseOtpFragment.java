/*
 * Builds the screen where the user picks how to receive a one-time code, wiring the three option
 * rows and the continue button to OtpChoiceClickListener with codes 0 to 3. onCreateView stores
 * the activity, application context and a new AppStorage in static fields that the click listener
 * reads, so those statics follow whichever instance last ran onCreateView. updateOptionVisibility
 * decides which rows show from stored flags and the cached user channels. Remote Config is also
 * fetched, activated and watched for live updates, both handed to ConfigUpdateListener with code
 * 5, and the update registration is removed in onDestroyView.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.weldaren.app.ChooseOTPActivity;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.prefs.CallThrottlePrefs;

import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.expandlist.CarouselViewIds;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;
import app.work.progress.TaggedHandler;

import java.util.Arrays;

public class ChooseOtpFragment extends Fragment {
    public static ChooseOTPActivity activity;
    public static Context context;
    public static AppStorage prefs;
    public ImageView iconWhatsApp, iconKnox, iconSms, chkKnox, chkSms, chkWhatsApp;
    public FirmaTextView whatsAppDesc, knoxDesc, smsDesc, whatsAppExtra;
    public RelativeLayout loadingContainer,btnContinue, smsOption, knoxOption, whatsAppOption, whatsAppContainer, smsContainer, knoxContainer;
    public boolean smsEnabled = true, whatsAppEnabled = true;
    /**
     * Starts as "whatsapp"; the row listeners replace it with "whatsapp", "device" or "sms", and
     * the continue action refuses only when it is empty.
     */
    public String selectedMethod = "whatsapp";
    public View rootView;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Kept so onDestroyView can remove the live update listener; stays null if Remote Config setup
     * throws before registering.
     */
    private ConfigUpdateListenerRegistration configRegistration;
    public boolean knoxEnabled;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_choose_otp, container, false);
        // Precondition: the host must be a ChooseOTPActivity, otherwise this cast throws
        // ClassCastException.
        activity = (ChooseOTPActivity) getActivity();
        context = activity.getApplicationContext();
        prefs = new AppStorage(context);
        loadingContainer = (RelativeLayout) rootView.findViewById(CarouselViewIds.loadingItems);
        iconWhatsApp = (ImageView) rootView.findViewById(CarouselViewIds.iconWhatsApp);
        iconKnox = (ImageView) rootView.findViewById(CarouselViewIds.iconKnox);
        iconSms = (ImageView) rootView.findViewById(CarouselViewIds.iconSMS);
        chkKnox = (ImageView) rootView.findViewById(CarouselViewIds.chkKnox);
        chkSms = (ImageView) rootView.findViewById(CarouselViewIds.chkSMS);
        chkWhatsApp = (ImageView) rootView.findViewById(CarouselViewIds.chkWhatsApp);
        whatsAppDesc = (FirmaTextView) rootView.findViewById(CarouselViewIds.whatsAppDesc);
        knoxDesc = (FirmaTextView) rootView.findViewById(CarouselViewIds.knoxDesc);
        smsDesc = (FirmaTextView) rootView.findViewById(CarouselViewIds.smsDesc);
        btnContinue = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnContinue);
        smsOption = (RelativeLayout) rootView.findViewById(CarouselViewIds.smsContent);
        knoxOption = (RelativeLayout) rootView.findViewById(CarouselViewIds.knoxContent);
        whatsAppOption = (RelativeLayout) rootView.findViewById(CarouselViewIds.whatsAppContent);
        whatsAppContainer = (RelativeLayout) rootView.findViewById(CarouselViewIds.whatsAppContainer);
        smsContainer = (RelativeLayout) rootView.findViewById(CarouselViewIds.smsContainer);
        knoxContainer = (RelativeLayout) rootView.findViewById(CarouselViewIds.knoxContainer);
        whatsAppExtra = (FirmaTextView) rootView.findViewById(CarouselViewIds.whatsAppExtra);

        // The instruction resource is a format string filled with the stored phone number, then
        // parsed as HTML so its markup renders as styled text.
        whatsAppExtra.setText(Html.fromHtml(context.getResources().getString(StringRes.whatsappinstructions, prefs.getUserPhoneNumber())));
        // Codes 0, 1 and 2 select whatsapp, device and sms; 3 is the continue action, handled by
        // the listener's default branch.
        whatsAppOption.setOnClickListener(new OtpChoiceClickListener(this, 0));

        knoxOption.setOnClickListener(new OtpChoiceClickListener(this, 1));

        smsOption.setOnClickListener(new OtpChoiceClickListener(this, 2));

        btnContinue.setOnClickListener(new OtpChoiceClickListener(this, 3));

        //initiate interface
        updateOptionVisibility();
        // Any exception in Remote Config setup is caught, so the screen still opens with the
        // visibility computed from stored values.
        try {
            FirebaseRemoteConfig fm = FirebaseRemoteConfig.getInstance();
            remoteConfig = fm;
            // Registering with the activity ties the completion callback to its lifecycle, so it
            // is removed once the activity stops.
            remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new TaggedHandler(new ConfigUpdateListener(this, 5), 25));
            configRegistration = remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(this, 5));

        } catch (Exception e) {
        }
        return rootView;
    }


    /**
     * Later stages override earlier ones: the three stored flags first, then the cached channels
     * for the device and whatsapp rows, then a fallback that shows all rows when no flag is set.
     * Example: OTPKnoxEnabled true but no "device" in the cached channels ends with knoxOption
     * gone.
     */
    public final void updateOptionVisibility() {
        // Every flag lookup opens a fresh store on the storage's context
        if ((prefs.store = new CallThrottlePrefs(prefs.context, 1)).getBoolean("OTPKnoxEnabled")) {
            knoxOption.setVisibility(View.VISIBLE);
        } else {
            knoxOption.setVisibility(View.GONE);
        }

        if ((prefs.store = new CallThrottlePrefs(prefs.context, 1)).getBoolean("OTPSMSEnabled")) {
            smsOption.setVisibility(View.VISIBLE);
        } else {
            smsOption.setVisibility(View.GONE);
        }

        if ((prefs.store = new CallThrottlePrefs(prefs.context, 1)).getBoolean("OTPWhatsAppEnabled")) {
            whatsAppOption.setVisibility(View.VISIBLE);
        } else {
            whatsAppOption.setVisibility(View.GONE);
        }

        //check if user has enabled options
        String[] cachedChannels = prefs.getUserChannels();
        // cachedChannels must be non-null here, since both contains checks and the length test
        // below use it.
        boolean knoxEnabledByUser = Arrays.asList(cachedChannels).contains("device");
        boolean whatsAppEnabledByUser = Arrays.asList(cachedChannels).contains("whatsapp");

        if (knoxEnabledByUser) {
            knoxOption.setVisibility(View.VISIBLE);
        } else {
            knoxOption.setVisibility(View.GONE);
        }

        // WhatsApp stays visible when no channels are cached
        if (whatsAppEnabledByUser || cachedChannels.length == 0) {
            whatsAppOption.setVisibility(View.VISIBLE);
        } else {
            whatsAppOption.setVisibility(View.GONE);
        }

        // Re-reads the three flags; when none is set, all three rows are shown, overriding the
        // channel-based hiding above.
        if (!(prefs.store = new CallThrottlePrefs(prefs.context, 1)).getBoolean("OTPKnoxEnabled")
                && !(prefs.store = new CallThrottlePrefs(prefs.context, 1)).getBoolean("OTPSMSEnabled")
                && !(prefs.store = new CallThrottlePrefs(prefs.context, 1)).getBoolean("OTPWhatsAppEnabled")) {
            // No option is enabled: show all of them
            knoxOption.setVisibility(View.VISIBLE);
            smsOption.setVisibility(View.VISIBLE);
            whatsAppOption.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible keeps the event from being logged when the hint arrives before the fragment is
        // shown.
        if (isVisible() && isVisibleToUser)
            GeneralCommands.logEvent(activity, "view_page", "view_page");

    }

    @Override
    public void onDestroyView() {
        // Removing stops Remote Config calling back into this fragment after its views are gone;
        // clearing the field makes a repeated destroy skip the remove.
        if (configRegistration != null) {
            configRegistration.remove();
            configRegistration = null;
        }
        super.onDestroyView();
    }

}
