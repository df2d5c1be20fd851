/*
 * Runs the OTP entry screen. Five single-character fields are chained through OtpTextWatcher and
 * OtpKeyListener. A ProgressView sized by the activity's countdownSeconds and ResendCountdownTimer
 * instances with mode codes 0, 1 and 2 drive the resend timing. onStart starts the SMS Retriever
 * and registers smsReceiver once, guarded by receiverRegistered. onDestroyView unregisters that
 * receiver and removes the remote config update listener, and the fetch result goes to
 * DelegateWrapper code 29.
 */
package app.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.weldaren.app.OTPConfirmActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.view.MaterialRippleLayout;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.view.ProgressView;

import app.common.ProgressConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import app.expandlist.ColorResources;
import app.expandlist.CarouselViewIds;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.LayoutResources;
import app.wrapper.DelegateWrapper;
import app.listeners.LoadingIndicator;
import app.handlers.PhoneValidityListener;


public class OtpConfirmFragment extends Fragment {
    public static OTPConfirmActivity activity;
    public static Context appContext;
    public static AppStorage prefs;
    public EditText codeInput1, codeInput2, codeInput3, codeInput4, codeInput5;
    public RelativeLayout nextButton, resendButton, loadingView,  knoxButton, knoxHeader, resendKnoxView;
    public RelativeLayout wrongView;
    public FirmaTextView phoneText,  icShieldText, resendKnoxText;
    public MaterialRippleLayout resendRipple;
    public LinearLayout countView;
    public ImageView divider, icShield;
    public View rootView;
    public ProgressView progressView;
    public FirebaseRemoteConfig remoteConfig;
    private ConfigUpdateListenerRegistration configUpdateRegistration;
    public Boolean resendEnabled = true;
    /**
     * This is the fallback delay, used when the stored KnoxOTPDelay is not positive.
     */
    public Integer delaySeconds =10;

    public OtpConfirmFragment() {}

    /**
     * The mode-0 timer runs only when prefs exist and both stored flags are true. The delay comes
     * from the store if it is positive, otherwise from delaySeconds. Example: stored 0 keeps 10,
     * giving a 10000 ms timer. The chosen value is written back to delaySeconds. If the flags are
     * off, knoxHeader is hidden, so it must already be bound by onCreateView.
     */
    public final void startKnoxCountdown() {
        if(prefs!=null && prefs.store.getBoolean("KnoxFeatureStatus") && prefs.store.getBoolean("IsKnoxOTPEnabled")) {
            delaySeconds = prefs.store.getInt("KnoxOTPDelay") > 0 ? prefs.store.getInt("KnoxOTPDelay") : delaySeconds;
            new ResendCountdownTimer(OtpConfirmFragment.this, delaySeconds * 1000, 0).start();
        } else knoxHeader.setVisibility(View.GONE);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutResources.fragment_otp_confirm, container, false);
        activity = (OTPConfirmActivity) getActivity();
        appContext = activity.getApplicationContext();
        prefs = new AppStorage(appContext);

        codeInput1 = rootView.findViewById(CarouselViewIds.codeEditText1);
        codeInput2 = rootView.findViewById(CarouselViewIds.codeEditText2);
        codeInput3 = rootView.findViewById(CarouselViewIds.codeEditText3);
        codeInput4 = rootView.findViewById(CarouselViewIds.codeEditText4);
        codeInput5 = rootView.findViewById(CarouselViewIds.codeEditText5);

        wrongView = rootView.findViewById(CarouselViewIds.wrongView);

        icShieldText = rootView.findViewById(CarouselViewIds.icShieldText);
        divider = rootView.findViewById(CarouselViewIds.div);

        // The codes are passed to OtpTextWatcher as they stand and do not follow field order. The
        // first field gets no key listener, so key handling covers fields two to five only.
        codeInput1.addTextChangedListener(new OtpTextWatcher(this, 3));
        codeInput2.addTextChangedListener(new OtpTextWatcher(this, 4));
        codeInput3.addTextChangedListener(new OtpTextWatcher(this, 0));
        codeInput4.addTextChangedListener(new OtpTextWatcher(this, 1));
        codeInput5.addTextChangedListener(new OtpTextWatcher(this, 2));

        codeInput2.setOnKeyListener(new OtpKeyListener(this, 0));
        codeInput3.setOnKeyListener(new OtpKeyListener(this, 1));
        codeInput4.setOnKeyListener(new OtpKeyListener(this, 2));
        codeInput5.setOnKeyListener(new OtpKeyListener(this, 3));

        resendRipple = rootView.findViewById(CarouselViewIds.resendRips);
        resendButton = rootView.findViewById(CarouselViewIds.btnResend);
        phoneText = rootView.findViewById(CarouselViewIds.btnPhoneText);
        nextButton = rootView.findViewById(CarouselViewIds.btnNext);
        countView = rootView.findViewById(CarouselViewIds.countView);
        // This is looked up on the activity rather than rootView, so the overlay belongs to the
        // activity layout that onResume hides.
        loadingView = activity.findViewById(CarouselViewIds.loadingItems);
        RelativeLayout paymentConfirmView = activity.findViewById(CarouselViewIds.loadingActive);
        FirmaTextView paymentConfirmText = activity.findViewById(CarouselViewIds.progressText);

        phoneText.setText(prefs.getUserPhoneNumber()+"");

        // countdownSeconds is a string that must be numeric, or parseInt throws. Example: "30"
        // gives a 30 second ProgressView and a 30000 ms mode-1 timer.
        String resendCount = activity.countdownSeconds;
        int endcount = Integer.parseInt(resendCount);

        OTPConfirmActivity context = activity;
        ProgressConfig config = new ProgressConfig();

        // These black colors are overwritten by the theme colors below, so only the later
        // assignments take effect.
        config.primaryColor = Color.BLACK;
        config.secondaryColor = Color.BLACK;
        config.host = context;
        config.totalSeconds = endcount;
        config.primaryColor = appContext.getResources().getColor(ColorResources.theme_color);
        config.secondaryColor = appContext.getResources().getColor(ColorResources.theme_orange);

        progressView = new ProgressView(config);
        countView.addView(progressView);

        new ResendCountdownTimer(OtpConfirmFragment.this, endcount * 1000, 1).start();

        nextButton.setOnClickListener(new OtpButtonClickListener(this, 0));

        // The resend listener receives the same countdown length together with action 1.
        resendButton.setOnClickListener(new ActionClickListener4(endcount,  1, this));

        knoxButton =  rootView.findViewById(CarouselViewIds.btnKnox);
        knoxHeader = rootView.findViewById(CarouselViewIds.knoxH);
        resendKnoxView = rootView.findViewById(CarouselViewIds.resendKnoxView);

        icShield = rootView.findViewById(CarouselViewIds.icShield);
        resendKnoxText = rootView.findViewById(CarouselViewIds.resendKnoxText);

        knoxButton =  rootView.findViewById(CarouselViewIds.btnKnox);
        knoxHeader = rootView.findViewById(CarouselViewIds.knoxH);
        resendKnoxView = rootView.findViewById(CarouselViewIds.resendKnoxView);
        icShield = rootView.findViewById(CarouselViewIds.icShield);


        // Any exception from the remote config setup is swallowed, so the screen still finishes
        // building.
        try{
            remoteConfig = FirebaseRemoteConfig.getInstance();
            Task task = remoteConfig.fetchAndActivate();

            task.addOnCompleteListener(activity, new DelegateWrapper(OtpConfirmFragment.this,29));

            configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(OtpConfirmFragment.this,8));
        } catch (Exception ex) {}

        knoxButton.setOnClickListener(new OtpButtonClickListener(this, 1));

        // With a positive count, resendKnoxView is shown and a mode-2 timer starts. Zero or a
        // negative count enables knoxButton at once.
        startResendCountdown(endcount);

        return rootView;
    }



    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (configUpdateRegistration != null) {
            configUpdateRegistration.remove();
            configUpdateRegistration = null;
        }

        // The flag guards unregistering. If the receiver was not registered, the
        // IllegalArgumentException is caught and only logged. Clearing the flag lets the next
        // onStart register the receiver again.
        if (receiverRegistered) {
            try {
                requireContext().unregisterReceiver(smsReceiver);
            } catch (IllegalArgumentException e) {
                Log.w("ZeSMS", "Receiver was not registered or already unregistered.");
            }
            receiverRegistered = false;
        }
    }


    @Override public final void onResume() {
        super.onResume();
        // Every resume hides the activity-level loading overlay.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isVisible()) {
        }
    }

    public boolean receiverRegistered = false;

    /**
     * One receiver instance exists per fragment, so the same object is registered in onStart and
     * unregistered in onDestroyView.
     */
    public final androidx.appcompat.app.g0_2 smsReceiver = new androidx.appcompat.app.g0_2(this, 4);

    public final void startResendCountdown(int seconds) {
        if(seconds>0) {
            resendKnoxView.setVisibility(View.VISIBLE);
            new ResendCountdownTimer(OtpConfirmFragment.this, seconds * 1000, 2).start();
        } else {
            knoxButton.setEnabled(true);
        }

    }


    @Override
    public final void onStart() {
        super.onStart();

        Context context = requireContext();
        SmsRetrieverClient retrieverClient = SmsRetriever.getClient(context);

        Log.d("ZeSMS", "Attempting to start SMS Retriever");
        // The outcome of the retriever start only reaches the success and failure listeners built
        // with code 19; the screen does not wait for it.
        Task<Void> task = retrieverClient.startSmsRetriever();

        task.addOnSuccessListener(new LoadingIndicator(19));

        task.addOnFailureListener(new PhoneValidityListener(19));

        // The guard prevents a second registration when onStart runs again before the view is
        // destroyed.
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            // From API 26 onward, the receiver is registered as exported, since the SMS Retriever
            // broadcast comes from Play services. Older versions use the plain call.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                requireContext().registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_EXPORTED);

            } else {
                requireContext().registerReceiver(smsReceiver, intentFilter);
            }

            receiverRegistered = true;
        }

    }
}
