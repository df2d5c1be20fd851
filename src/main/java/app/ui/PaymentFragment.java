/*
 * Runs the loan payment screen. On view creation it reads the user's number and the current asset
 * from AppStorage, fills the plan buttons with the asset's daily, weekly and monthly instalments,
 * and wires every button to PaymentOptionClickListener kinds. Remote config flags decide which
 * provider rows appear through updateProviderButtons. The pay path goes from processPayment to
 * showProcessingDialog, which sends a JSON request through Retrofit and hands the reply to
 * LoanFlowController and PaymentResultHandler; the USSD path shows instructions and can dial
 * through dialPhone. The static activity, appContext, prefs and switchView are set in onCreateView
 * and read by static and instance methods, so no other method may run before the view is created.
 * findProviderId overwrites providerId and providerName each time it runs, and the request later
 * sends whatever providerName it left.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.hbb20.CountryCodePicker;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.objects.ProvidersItem;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.view.MaterialRippleLayout;

import app.main.ApiService;
import app.api.handlers.ApiCallback;
import app.api.handlers.LoanFlowController;
import app.api.handlers.RetrofitClient;
import app.callbacks.ClickDispatcher;
import app.callbacks.Dialog2;
import app.callbacks.DialogContentView;
import app.callbacks.LayoutState;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.expandlist.ActionClickListener;
import app.expandlist.ActionClickListener2;
import app.expandlist.CarouselViewIds;
import app.expandlist.ColorResources;
import app.expandlist.DrawableRes;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;
import app.numbers.DefaultPhoneValidityListener;
import app.phone.PhoneValidityListener;
import app.util.StringUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFragment extends Fragment {
    public View rootView;
    /**
     * Static, so it is shared by every instance of the fragment; no code in this class assigns it.
     */
    public static ArrayAdapter adapter;
    public AssetObject asset;
    /**
     * Static host activity, assigned in onCreateView and used for dialogs, permissions, resources
     * and analytics.
     */
    public static MainActivity activity;
    public String assetTypeName = "";
    public RelativeLayout assetRipple;
    public FirebaseRemoteConfig remoteConfig;
    public ConfigUpdateListenerRegistration configUpdateRegistration;
    public RelativeLayout btnOtherNumber;
    public RelativeLayout btnMyNumber;
    /**
     * Number the payment is made from; onCreateView and refreshPhoneFields reset it to the stored
     * user number, and showProcessingDialog sends it after the 254 rewrite.
     */
    public String fromNumber = "";
    /**
     * Plan option sent to analytics; starts as "daily".
     */
    public String paymentDays = "daily";
    public RelativeLayout btnDaily;
    public RelativeLayout btnWeekly;
    public RelativeLayout btnMonthly;
    public boolean spinnerReady = false;
    public String loanNumber = "";
    /**
     * Goes only into the analytics payloads; the payment request uses providerName.
     */
    public String paymentProvider = "safaricom";
    public String providerId = "";
    public String providerName = "";
    /**
     * Kept as "MXN" when the stored asset is missing, because onCreateView reads the asset's
     * currency inside a try that swallows the failure.
     */
    public String currencyCode = "MXN";
    /**
     * Static application context, used for toasts and string resources, so it outlives any single
     * view.
     */
    public static Context appContext;
    public boolean showSlider = true;
    /**
     * Number of days the slider starts at; applySliderConfig can replace it with the "kenya"
     * config's slider_default.
     */
    public int sliderDefault = 7;
    public String pendingNumber = "";
    /**
     * Upper bound given to the seek bar in the slider branch of updatePaymentPlanView.
     */
    public int sliderMax = 7;
    /**
     * Days covered by the chosen plan: 1 daily, 7 weekly, 30 monthly, or the slider default. The
     * request sends it as text, for example "7.0".
     */
    public double planMultiplier = 1.0d;
    public boolean planSelected = false;
    public EditText phoneEditText;
    public EditText defaultPhoneEditText;
    public RelativeLayout defaultNumberEditView;
    public RelativeLayout defaultNumberView;
    public CountryCodePicker defaultCountryPicker;
    /**
     * Static, so updateSwitchVisibility can reach the own/other number switch without an instance.
     */
    public static LinearLayout switchView;
    public FirmaTextView dailyAmountText;
    public FirmaTextView dailyPaidText;
    public FirmaTextView dailyCurrencyText;
    public FirmaTextView weeklyCurrencyText;
    public FirmaTextView defaultNumberText;
    public FirmaTextView defaultModelText;
    public FirmaTextView weeklyAmount;
    public FirmaTextView monthlyAmount;
    public FirmaTextView weeklyPaidText;
    public FirmaTextView monthlyPaidText;
    public FirmaTextView monthlyCurrencyText;
    public RelativeLayout sliderMarker;
    public FirmaTextView choosePlanText;
    public FirmaTextView dailyHeader;
    public FirmaTextView weeklyHeader;
    public FirmaTextView monthlyHeader;
    public RelativeLayout btnChangeNumber;
    public RelativeLayout btnChangeNumberClose;
    public RelativeLayout changeNumberView;
    public SeekBar seekBar;
    public ProgressSeekBarListener sliderListener;
    public RelativeLayout btnPay30Days;
    public RelativeLayout otherNumberView;
    public CountryCodePicker countryPicker;
    public ImageView myNumberDivider;
    public ImageView otherNumberDivider;
    public EditText amountEditText;
    public FirmaTextView myNumberText;
    public FirmaTextView otherNumberText;
    /**
     * Static flag read by updateSwitchVisibility and updateChangeNumberView. The switch is shown
     * only while it is false.
     */
    public static boolean isChangeNumberOpen;
    public RelativeLayout btnBack;
    public RelativeLayout btnAirtel;
    public RelativeLayout btnTigo;
    public RelativeLayout btnMpesa;
    public RelativeLayout btnPayMpesa;
    public RelativeLayout btnPayAirtel;
    public RelativeLayout btnPayTigo;
    public LinearLayout buttonRipView;
    public LinearLayout activeLoanView;
    public RelativeLayout loanCompleteView;
    public LinearLayout paymentButtons;
    public FirmaTextView loanCongratsText;
    public ImageView loanCongratsImage;
    public LinearLayout sliderView;
    public FirmaTextView paymentOptionHeader;
    public boolean phoneNumberValid = false;
    public boolean defaultNumberValid = false;
    /**
     * Filled by showPlanAmounts from the asset's numeric strings; they stay 0.0 if parsing fails.
     */
    public double dailyRate;
    public double weeklyRate;
    public double monthlyRate;
    /**
     * Amount offered for payment; processPayment refuses it when it is zero or negative.
     */
    public double paymentAmount = 0.0d;
    public boolean changeNumberPending = false;
    public boolean showDirectPay;
    /**
     * Number handed to the dialer. showUssdDialog sets it and dialPhone reads it, including the
     * retry after permission is granted.
     */
    public String dialNumber = "";
    public RelativeLayout directPayView;
    public RelativeLayout paybillView;
    /**
     * Provider flags from remote config. A provider button appears only when its flag is on and
     * findProviderId finds a matching provider.
     */
    public boolean hasMpesaProvider;
    public boolean hasAirtelProvider;
    public boolean hasTigoProvider;
    public Spinner providerSpinner;
    public ArrayList assetList;
    public boolean showUssdMpesa;
    public boolean showUssdAirtel;
    public boolean showUssdTigo;
    public MaterialRippleLayout mpesaRipple;
    public MaterialRippleLayout airtelRipple;
    public MaterialRippleLayout tigoRipple;
    public MaterialRippleLayout ussdMpesaRipple;
    public MaterialRippleLayout ussdAirtelRipple;
    public MaterialRippleLayout ussdTigoRipple;
    public ImageView dailyCheck;
    public ImageView weeklyCheck;
    public ImageView monthlyCheck;
    /**
     * Static, so it can be called with no instance at hand. It does nothing until onCreateView has
     * set prefs and switchView. A stored PayOtherConfig of 0 hides the switch; any other value
     * shows it, but only while the change-number panel is closed.
     */
    public static void updateSwitchVisibility() {
        if (prefs != null && switchView != null) {
            if (prefs.prefs.getInt("PayOtherConfig") == 0) {
                PaymentFragment.switchView.setVisibility(View.GONE);
            } else if (!PaymentFragment.isChangeNumberOpen) {
                PaymentFragment.switchView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Extra offset in pixels, set by showSliderTooltip only when the thumb sits at the maximum
     * (20dp, so 40px at density 2.0).
     */
    public int tooltipOffset = 0;
    public FirmaTextView phoneNumberText;
    public String selectedNumber = "";
    public FirmaTextView paymentProvidersHeader;
    /**
     * Holds the config value payment_confirmation_waiting_time_in_seconds, truncated to int. It
     * starts at 10 until applyPaymentConfig runs.
     */
    public int phoneLengthLimit = 10;
    public boolean paymentStarted = false;
    /**
     * Static storage wrapper, created again on each onCreateView from the application context.
     */
    public static AppStorage prefs;
    /**
     * True while paying for another number (PaymentOptionClickListener 5), false for the user's
     * own number (4).
     */
    public boolean hasPendingPayment = false;
    // Win-moment flags from remote config: the win animation, confetti, confetti and scribbles
    public boolean isLoadingPlans = false;
    public boolean isUssdOpen = false;
    public boolean isSubmitting = false;
    // Set while code writes the amount field, so its watchers ignore that change
    public boolean isRequestRunning = false;

    /**
     * Pay button, after the number checks: an amount of zero or less is refused with the
     * enter-amount message; otherwise the confirm dialog opens and the payment request goes out.
     */
    public final void processPayment() {
        if (paymentAmount <= 0) {
            Toast.makeText(appContext, appContext.getResources().getString(StringRes.enteramount), Toast.LENGTH_SHORT).show();
            return;
        }
        showProcessingDialog();
    }

    /**
     * Payment options from the activated (or default) remote config, as MultiCallbackHandler kind
     * 1 sets them after a fetch: direct pay, the providers, USSD options, pending wait, win moment.
     */
    public final void applyPaymentConfig() {
        try {
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            // The cast truncates the long; each key below falls back to the config default when
            // the fetch has not yet activated a value.
            phoneLengthLimit = (int) config.getLong("payment_confirmation_waiting_time_in_seconds");
            isLoadingPlans = config.getBoolean("win_moment_has_win_animation");
            isUssdOpen = config.getBoolean("win_moment_has_animation_confetti");
            isSubmitting = config.getBoolean("win_moment_has_animation_confetti_and_scribbles");
            showDirectPay = config.getBoolean("is_direct_payment_enabled");
            hasMpesaProvider = config.getBoolean("is_mpesa_payment_enabled");
            hasTigoProvider = config.getBoolean("is_tigo_payment_enabled");
            hasAirtelProvider = config.getBoolean("is_airtel_payment_enabled");
            showUssdMpesa = config.getBoolean("is_ussd_mpesa_payment_enabled");
            showUssdTigo = config.getBoolean("is_ussd_tigo_payment_enabled");
            showUssdAirtel = config.getBoolean("is_ussd_airtel_payment_enabled");
            // Must come after the flags above, because it reads every one of them to decide which
            // rows are visible.
            updateProviderButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Daily, weekly and monthly rates from the current asset's instalments (numeric strings), shown
     * on the plan buttons with the currency ("KES" as "Ksh."). Without an asset nothing changes.
     */
    public final void showPlanAmounts() {
        if (asset == null) {
            return;
        }
        try {
            // All three rates parse before any text changes. If one string is not numeric, the
            // method returns and the buttons keep their old text, although earlier rates in the
            // try are already overwritten.
            dailyRate = Double.parseDouble(asset.getDailyPayment());
            weeklyRate = Double.parseDouble(asset.getWeeklyPayment());
            monthlyRate = Double.parseDouble(asset.getMonthlyPayment());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String currency = "KES".equals(currencyCode) ? "Ksh." : currencyCode;
        // Rounds up before display, so a rate of 33.2 shows as 34 while dailyRate keeps 33.2.
        dailyAmountText.setText(GeneralCommands.formatAmount((int) Math.ceil(dailyRate) + ""));
        weeklyAmount.setText(GeneralCommands.formatAmount((int) Math.ceil(weeklyRate) + ""));
        monthlyAmount.setText(GeneralCommands.formatAmount((int) Math.ceil(monthlyRate) + ""));
        dailyCurrencyText.setText(currency);
        weeklyCurrencyText.setText(currency);
        monthlyCurrencyText.setText(currency);
    }

    /**
     * The change-number panel's close button: the read-only number shows again and the edited
     * number is dropped for the stored one.
     */
    public final void toggleNumberEdit() {
        // If the edit view is visible, refreshPhoneFields closes it and reloads the stored number.
        // Otherwise the read-only view is swapped for the editor.
        if (defaultNumberEditView.getVisibility() == View.VISIBLE) {
            refreshPhoneFields();
        } else {
            defaultNumberView.setVisibility(View.GONE);
            defaultNumberEditView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the change-number panel and hides the switch while the static flag is set. Once the
     * flag is cleared, the panel hides and the switch follows the PayOtherConfig rule.
     */
    public final void updateChangeNumberView() {
        if (PaymentFragment.isChangeNumberOpen) {
            PaymentFragment.switchView.setVisibility(View.GONE);
            PaymentFragment.this.changeNumberView.setVisibility(View.VISIBLE);
            return;
        }
        PaymentFragment.this.changeNumberView.setVisibility(View.GONE);
        updateSwitchVisibility();
    }

    /**
     * Places the day label above the seek bar thumb. The x position is the track width scaled by
     * progress/max, plus the left padding, plus 10dp. Example: width 600, paddings 20 and 20,
     * progress 3 of 7, density 2.0 gives 560*3/7 = 240, plus 20, plus 20 = 280px.
     */
    public final void showSliderTooltip(SeekBar seekBar, View view, String text) {
        FirmaTextView tv = view.findViewById(CarouselViewIds.tvProgress);
        View v = view.findViewById(CarouselViewIds.vArrow);
        int width = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        int left = seekBar.getPaddingLeft();
        int progress = seekBar.getProgress();
        int px = width * progress / seekBar.getMax();
        int newLeft = px + left;
        // densityDpi/160 turns dp into px; 320dpi gives a factor of 2.0.
        float density = activity.getResources().getDisplayMetrics().densityDpi / 160.0f;
        int marginPx = Math.round(10.0f * density);
        newLeft += marginPx;

        // At the maximum the thumb reaches the right edge, so a larger 20dp offset is stored in
        // tooltipOffset for the posted runnable to read.
        if (seekBar.getProgress() == seekBar.getMax()) {
            density = activity.getResources().getDisplayMetrics().densityDpi / 160.0f;
            marginPx = Math.round(20.0f * density);
            PaymentFragment.this.tooltipOffset = marginPx;
        }

        tv.setText(text);

        // post queues the runnable on the label's message queue, so it runs after the new text has
        // been laid out; it gets the arrow, the computed left, the label and the seek bar.
        tv.post(new androidx.fragment.app.h1(PaymentFragment.this, v, newLeft, tv, seekBar, 2));
    }

    /**
     * Builds the label for an asset: make, the first word of the model, and the second or third
     * model word only when it contains "GB". Example: make "Samsung", model "Galaxy A14 64GB"
     * gives parts Galaxy, A14, 64GB, so the result is "Samsung Galaxy 64GB". Without an asset or a
     * model name it falls back to the stored phone number.
     */
    public final String assetDisplayName(AssetObject assetObject) {
        if (assetObject == null) {
            return prefs.getUserPhoneNumber();
        }
        if (StringUtils.isNullOrEmpty(assetObject.getVehicleModelName())) {
            return prefs.getUserPhoneNumber();
        }
        String result = assetObject.getVehicleMakeName() + " " + assetObject.getVehicleModelName();
        String[] partsList = assetObject.getVehicleModelName().split(" ");

        // When the model starts with a space, the first part is empty, so the make plus the whole
        // model name is returned.
        if (partsList.length > 0 && partsList[0].length() > 0) {
             result = assetObject.getVehicleMakeName() + " " + partsList[0];

            if (partsList.length > 1) {
                if (partsList[1].contains("GB")) {
                     result = result + " " + partsList[1];
                }
            }

            // If both the second and third words contain "GB", both are appended.
            if (partsList.length <= 2) {
                return result;
            }
            if (partsList[2].contains("GB")) {
                return result + " " + partsList[2];
            }
        }
        return result;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_payment, container, false);
        // The statics below are assigned before anything else, because the methods called later in
        // this method read them.
        activity = (MainActivity) PaymentFragment.this.getActivity();
        appContext = activity.getApplicationContext();
        prefs = new AppStorage(appContext);
        RelativeLayout rlProcessPayment = rootView.findViewById(CarouselViewIds.loadingItems);
        btnBack = rootView.findViewById(CarouselViewIds.btnBack);
        btnChangeNumberClose = rootView.findViewById(CarouselViewIds.btnChangeNumberClose);
        btnDaily = rootView.findViewById(CarouselViewIds.btnDaily);
        btnWeekly = rootView.findViewById(CarouselViewIds.btnWeekly);
        btnMonthly = rootView.findViewById(CarouselViewIds.btnMonthly);
        dailyCheck = rootView.findViewById(CarouselViewIds.dailyCheck);
        weeklyCheck = rootView.findViewById(CarouselViewIds.weeklyCheck);
        monthlyCheck = rootView.findViewById(CarouselViewIds.monthlyCheck);
        ImageView ivLoader = rootView.findViewById(CarouselViewIds.loadingGif);
        loanCompleteView = rootView.findViewById(CarouselViewIds.loanCompleteView);
        activeLoanView = rootView.findViewById(CarouselViewIds.activeLoanView);
        loanCongratsText = rootView.findViewById(CarouselViewIds.loanCongratsText);
        loanCongratsImage = rootView.findViewById(CarouselViewIds.loanCongratsImage);
        loanCongratsImage.setImageResource(DrawableResources.ics_congrats);
        paymentButtons = rootView.findViewById(CarouselViewIds.paymentButtons);
        paybillView = rootView.findViewById(CarouselViewIds.paybillView);
        directPayView = rootView.findViewById(CarouselViewIds.directPayView);
        mpesaRipple = rootView.findViewById(CarouselViewIds.mpesaRips);
        airtelRipple = rootView.findViewById(CarouselViewIds.airtelRips);
        tigoRipple = rootView.findViewById(CarouselViewIds.tigoRips);
        ussdMpesaRipple = rootView.findViewById(CarouselViewIds.ussdMpesaRips);
        ussdAirtelRipple = rootView.findViewById(CarouselViewIds.ussdAirtelRips);
        ussdTigoRipple = rootView.findViewById(CarouselViewIds.ussdTigoRips);

        assetTypeName = "";

         phoneNumberText = rootView.findViewById(CarouselViewIds.phoneNumberText);
        // The stored number is shown with a leading plus sign, which implies it is kept with its
        // country code and without one.
        phoneNumberText.setText("+" + prefs.getUserPhoneNumber());
        android.support.v4.media.session.g_2.c(phoneNumberText, prefs.getUserPhoneNumber());

         btnMpesa = rootView.findViewById(CarouselViewIds.btnMpesa);
         btnAirtel = rootView.findViewById(CarouselViewIds.btnAirtel);
         btnTigo = rootView.findViewById(CarouselViewIds.btnTigo);
        btnPayMpesa = rootView.findViewById(CarouselViewIds.btnPayMpesa);
        btnPayAirtel = rootView.findViewById(CarouselViewIds.btnPayAirtel);
        btnPayTigo = rootView.findViewById(CarouselViewIds.btnPayTigo);
         paymentProvidersHeader = rootView.findViewById(CarouselViewIds.paymentProvidersH);
         paymentOptionHeader = rootView.findViewById(CarouselViewIds.paymentOptionH);

        btnBack.setOnClickListener(new ActionClickListener2(12));
        // Each PaymentOptionClickListener gets a kind number that picks the action; the same
        // listener class serves every button in this fragment.
        btnMpesa.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,10));
        btnAirtel.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,11));
        btnTigo.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,12));

        dailyHeader = rootView.findViewById(CarouselViewIds.dailyH);
        weeklyHeader = rootView.findViewById(CarouselViewIds.weeklyH);
        monthlyHeader = rootView.findViewById(CarouselViewIds.monthlyH);

        dailyCurrencyText = rootView.findViewById(CarouselViewIds.dailyAmountCurrency);
        weeklyCurrencyText = rootView.findViewById(CarouselViewIds.weeklyAmountCurrency);
        monthlyCurrencyText = rootView.findViewById(CarouselViewIds.monthlyAmountCurrency);

        myNumberText = rootView.findViewById(CarouselViewIds.myNumberText);
        otherNumberText = rootView.findViewById(CarouselViewIds.otherNumberText);

        assetRipple = rootView.findViewById(CarouselViewIds.assetRips);

        switchView = rootView.findViewById(CarouselViewIds.switchView);
        seekBar = rootView.findViewById(CarouselViewIds.seekBar);
        sliderMarker = rootView.findViewById(CarouselViewIds.rlMarker);

        btnPay30Days = rootView.findViewById(CarouselViewIds.btnPay30Days);
        choosePlanText = rootView.findViewById(CarouselViewIds.choosePlan);
        sliderView = rootView.findViewById(CarouselViewIds.sliderView);
        buttonRipView = rootView.findViewById(CarouselViewIds.buttonRipView);

        countryPicker = rootView.findViewById(CarouselViewIds.ccp);
        phoneEditText = rootView.findViewById(CarouselViewIds.phoneNumberEditText);
        // Binding the edit text lets the picker validate it; validity changes reach
        // PhoneValidityListener kind 20.
        countryPicker.registerCarrierNumberEditText(phoneEditText);
        countryPicker.setDefaultCountryUsingNameCode("KE");
        countryPicker.setPhoneNumberValidityChangeListener(new PhoneValidityListener(PaymentFragment.this,20));

        fromNumber = prefs.getUserPhoneNumber();
        asset = prefs.getCurrentAssetObject();
        // With no stored asset, getLoanNumber throws inside this try, so loanNumber, currencyCode
        // and assetTypeName keep their defaults and the null check below is never reached.
        try {
            loanNumber = asset.getLoanNumber();
            currencyCode = asset.getCurrencyCode();
             assetTypeName = "";
            if (asset != null) {
                assetTypeName = asset.getAssetTypeName();
            }
        } catch (Exception ignore) {
        }

        dailyAmountText = rootView.findViewById(CarouselViewIds.dailyAmount);
        weeklyAmount = rootView.findViewById(CarouselViewIds.weeklyAmount);
        monthlyAmount = rootView.findViewById(CarouselViewIds.monthlyAmount);

         dailyPaidText = rootView.findViewById(CarouselViewIds.dailyPaid);
         weeklyPaidText = rootView.findViewById(CarouselViewIds.weeklyPaid);
         monthlyPaidText = rootView.findViewById(CarouselViewIds.monthlyPaid);
        // The plan buttons show the current asset's instalments
        showPlanAmounts();

        amountEditText = rootView.findViewById(CarouselViewIds.amountEditText);
        // Two watchers end up on the amount field: this formatting watcher, and PhoneNumberWatcher
        // kind 1 added below with a main-thread Handler.
        amountEditText.addTextChangedListener(new com.weldaren.app.view.AmountTextWatcher(amountEditText));

        btnMyNumber = rootView.findViewById(CarouselViewIds.btnMyNumber);
        btnOtherNumber = rootView.findViewById(CarouselViewIds.btnOtherNumber);
        myNumberDivider = rootView.findViewById(CarouselViewIds.myNumberDiv);
        otherNumberDivider = rootView.findViewById(CarouselViewIds.otherNumberDiv);
        otherNumberView = rootView.findViewById(CarouselViewIds.otherNumberView);
        changeNumberView = rootView.findViewById(CarouselViewIds.changeNumberView);
        defaultNumberView = rootView.findViewById(CarouselViewIds.defaultNumberView);
        defaultNumberEditView = rootView.findViewById(CarouselViewIds.defaultNumberEditView);
        btnChangeNumber = rootView.findViewById(CarouselViewIds.btnChangeNumber);
        defaultNumberText = rootView.findViewById(CarouselViewIds.defaultNumber);
        defaultModelText = rootView.findViewById(CarouselViewIds.defaultModel);

        defaultCountryPicker = rootView.findViewById(CarouselViewIds.ccd);
        defaultPhoneEditText = rootView.findViewById(CarouselViewIds.defaultPhoneNumberEditText);
        defaultCountryPicker.registerCarrierNumberEditText(defaultPhoneEditText);
        defaultCountryPicker.setDefaultCountryUsingNameCode("KE");
        defaultCountryPicker.setPhoneNumberValidityChangeListener(new DefaultPhoneValidityListener(PaymentFragment.this,21));
        // setFullNumber splits the stored full number into country and local part. The local part
        // then gets a leading 0 unless it already has one, for example 712345678 becomes
        // 0712345678.
        defaultCountryPicker.setFullNumber(fromNumber);
        if (!defaultPhoneEditText.getText().toString().isEmpty() && !defaultPhoneEditText.getText().toString().startsWith("0")) {
            defaultPhoneEditText.setText("0" + defaultPhoneEditText.getText().toString());
        }

        // Both number fields are capped at 10 characters, the length of a local number with its
        // leading 0.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        defaultPhoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        defaultNumberText.setText(prefs.getUserPhoneNumber());
        defaultModelText.setText(assetDisplayName(asset));
        sliderListener = new ProgressSeekBarListener(PaymentFragment.this,2);
        seekBar.setOnSeekBarChangeListener(sliderListener);

        // Created on the main thread, so the watcher can post work back to the UI thread.
        Handler handler = new Handler();
        amountEditText.addTextChangedListener(new PhoneNumberWatcher(PaymentFragment.this,handler,1));

        btnChangeNumber.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,13));
        btnChangeNumberClose.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,0));

        // Runs DeferredInitRunnable kind 0 off the main thread while the view setup goes on.
        new Thread(new DeferredInitRunnable(PaymentFragment.this,0)).start();

        btnPayMpesa.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,1));
        btnPayAirtel.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,2));
        btnPayTigo.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,3));

        btnMyNumber.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,4));
        btnOtherNumber.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,5));

        updateSwitchVisibility();

        btnDaily.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,7));
        btnWeekly.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,8));
        btnMonthly.setOnClickListener(new PaymentOptionClickListener(PaymentFragment.this,9));

        // Until the fetch below answers (it fails offline), the activated or default config applies
        applyPaymentConfig();
        new Thread(new DeferredInitRunnable(PaymentFragment.this,1)).start();

        // Only assets whose type id is 4 keep the slider; every other asset, or none, gets the
        // plan buttons. updatePaymentPlanView applies the same test again on resume.
        if (asset == null || !("" + asset.getAssetTypeId()).equals("4")) {
            sliderView.setVisibility(View.GONE);
            buttonRipView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removing the registration stops config updates from reaching this fragment after its
        // views are gone; clearing the field keeps a later call from removing it twice.
        if (configUpdateRegistration != null) {
            configUpdateRegistration.remove();
            configUpdateRegistration = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing the shared visibility flag makes the next updatePaymentPlanView take the slider
        // branch unless something sets the flag again.
        MainActivity.isVisible = false;
        // Any half-edited number is discarded, and the fields go back to the stored number.
        refreshPhoneFields();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 123 is the request code used by dialPhone. The value 0 is
        // PackageManager.PERMISSION_GRANTED, so a grant retries the dial with the same dialNumber.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                dialPhone();
                return;
            }
            Toast.makeText(PaymentFragment.activity, PaymentFragment.appContext.getResources().getString(StringRes.permallow), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        GeneralCommands.logEvent(PaymentFragment.activity, "view_page", "view_page");
        // Re-selects the plan on each resume, so the amount follows the current tab mode or the
        // slider default.
        updatePaymentPlanView();
    }

    /**
     * Returns display names of assets whose loan status is not "closed" and replaces assetList
     * with the same assets in the same order, so name i and asset i belong together. A closed
     * status in any letter case is skipped.
     */
    public final ArrayList activeAssetNames() {
        assetList = prefs.getAssetObjects();
        ArrayList activeAssetsList = new ArrayList();
        ArrayList nameList = new ArrayList();
        for (Object item : assetList) {
            AssetObject assetItem = (AssetObject) item;
            if (!assetItem.getLoanStatus().equalsIgnoreCase("closed")) {
                nameList.add(assetDisplayName(assetItem));
                activeAssetsList.add(assetItem);
            }
        }
        assetList = activeAssetsList;
        return nameList;
    }

    public final void dialPhone() {
        // Without CALL_PHONE the method asks for it and returns; onRequestPermissionsResult calls
        // back in once it is granted.
        if (ContextCompat.checkSelfPermission(PaymentFragment.activity, "android.permission.CALL_PHONE") != 0) {
            ActivityCompat.requestPermissions(PaymentFragment.activity, new String[]{"android.permission.CALL_PHONE"}, 123);
            return;
        }
        try {
            Intent callIntent = new Intent("android.intent.action.DIAL");
            // Uri.encode escapes characters such as # and * so they reach the dialer as part of
            // the number.
            callIntent.setData(Uri.parse("tel:" + Uri.encode(dialNumber)));
            PaymentFragment.this.startActivity(callIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the confirm dialog and sends the payment request straight away. It reads
     * paymentAmount, fromNumber, loanNumber, currencyCode, planMultiplier and providerName as they
     * stand when called, so the caller must set them first.
     */
    public final void showProcessingDialog() {
        View dialogView2 = PaymentFragment.activity.getLayoutInflater().inflate(LayoutResources.dialog_content_process_payment, (ViewGroup) null);
        LayoutState mDialogState = new LayoutState(PaymentFragment.activity);
        DialogContentView dialogContentView = new DialogContentView(dialogView2);
        mDialogState.callback = dialogContentView;
        mDialogState.mode = 2;
        mDialogState.selectedIndex = ColorResources.transparent;
        mDialogState.enabled = true;
        final Dialog2 confirmDialog2 = new Dialog2(mDialogState);
        View addDialogView = confirmDialog2.contentHolder.getContentView();
        ImageView ivLoader = addDialogView.findViewById(CarouselViewIds.progressWheel);
        RelativeLayout rlProcessPayment = addDialogView.findViewById(CarouselViewIds.loadingItems);
        RelativeLayout rlPaymentSuccess = rlProcessPayment.findViewById(CarouselViewIds.btnSuccess);
        FirmaTextView tvPaidSuccess = rlProcessPayment.findViewById(CarouselViewIds.btnSuccessText);
        FirmaTextView tvErrorHeader = rlProcessPayment.findViewById(CarouselViewIds.errorTextHeader);
        FirmaTextView tvErrorSub = rlProcessPayment.findViewById(CarouselViewIds.errorText);
        FirmaTextView btnErrorText = rlProcessPayment.findViewById(CarouselViewIds.btnErrorText);
        RelativeLayout llActiveLoan = addDialogView.findViewById(CarouselViewIds.activeView);
        RelativeLayout pendingCounterView = addDialogView.findViewById(CarouselViewIds.pendingCounterView);
        FirmaTextView counterText = addDialogView.findViewById(CarouselViewIds.counterText);
        ImageView progressWheelWallet = addDialogView.findViewById(CarouselViewIds.progressWheelWallet);
        RelativeLayout btnConfirmPayment = addDialogView.findViewById(CarouselViewIds.btnConfirmPayment);
        MaterialRippleLayout confirmRipple = addDialogView.findViewById(CarouselViewIds.confirmRips);
        TextView payAmount = addDialogView.findViewById(CarouselViewIds.payAmount);
        TextView payCurrency = addDialogView.findViewById(CarouselViewIds.payCurrency);
        TextView payFromNumberText = addDialogView.findViewById(CarouselViewIds.fromNumber);
        // The currency shown comes from the asset itself, not from currencyCode; "KES" is shown as
        // "Ksh.".
        String paymentCurrency = PaymentFragment.this.asset.getCurrencyCode();
        if (paymentCurrency.equals("KES")) {
            paymentCurrency = "Ksh.";
        }

        payCurrency.setText(paymentCurrency);
        payAmount.setText(GeneralCommands.formatAmount(PaymentFragment.this.paymentAmount+""));
        payFromNumberText.setText(fromNumber);
        android.support.v4.media.session.g_2.c(payFromNumberText, fromNumber);

        RelativeLayout btnBack = addDialogView.findViewById(CarouselViewIds.btnBack);
        MainActivity activity1 = PaymentFragment.activity;
        try {
            // Hides the keyboard so it does not cover the dialog. If no view has focus, the call
            // throws, and the failure is only logged.
            InputMethodManager inputManager = (InputMethodManager) activity1.getSystemService("input_method");
            inputManager.hideSoftInputFromWindow(activity1.getCurrentFocus().getWindowToken(), 2);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        btnBack.setOnClickListener(new ClickDispatcher(20,confirmDialog2));

        RelativeLayout iconView = addDialogView.findViewById(CarouselViewIds.iconView);
        ImageView providerIcon = addDialogView.findViewById(CarouselViewIds.payIcon);
        // The icon is chosen by a substring of providerName in any letter case; an unmatched or
        // empty name hides the icon box.
        if (providerName.toLowerCase().contains("safaricom")) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_green_stroke);
            providerIcon.setImageResource(DrawableResources.ics_rect_mpesa);
        } else if (providerName.toLowerCase().contains("airtel")) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_orange_stroke);
            providerIcon.setImageResource(DrawableResources.ics_rect_airtel);
        } else if (providerName.toLowerCase().contains("tigo")) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
            providerIcon.setImageResource(DrawableResources.ics_mixx_payment_trans);
        } else {
            iconView.setVisibility(View.GONE);
        }
        LoanFlowController paymentProcessor = new LoanFlowController();
        // The processor drives the loading, success and error views inside the dialog's loading
        // container.
        paymentProcessor.bindViews(PaymentFragment.activity, rlProcessPayment);
        JSONObject payObj=new JSONObject();
        try {
            payObj.put("loanNumber", loanNumber);
            payObj.put("currency", currencyCode);
            payObj.put("value", paymentAmount);
            payObj.put("amount", paymentAmount+"");
            payObj.put("paymentProvider",paymentProvider);
            payObj.put("fromNumberValue",fromNumber);
            payObj.put("paymentDaysOption",paymentDays);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Analytics gets the unrounded amount, both as a number and as text.
        GeneralCommands.logEventWithData(PaymentFragment.activity, "add_to_cart", "add_to_cart", payObj);

        String requestLoanNumber = loanNumber;
        String requestCurrency = currencyCode;
        double requestAmount = paymentAmount;
        // The request carries providerName as left by the last findProviderId call. paymentProvider
        // goes only to analytics.
        String requestProvider = providerName;
        String requestPhone = fromNumber;
        String requestMultiplier = "" + planMultiplier;
        // Cast to int drops the fraction, so 349.75 is sent as 349.0.
        double roundedAmount = (int) requestAmount;
        paymentProcessor.dialog = confirmDialog2;
        String message = LoanFlowController.appContext.getResources().getString(StringRes.initiatingpayment);
        // A local number starting with 0 is sent with the 254 country code instead
        if (requestPhone.length() > 5 && requestPhone.regionMatches(0, "07", 0, 1)) {
            // Example: "0712345678" passes the checks (length 10, first character 0) and becomes
            // "254" plus "712345678", giving "254712345678". Numbers of five characters or fewer
            // are sent unchanged.
            requestPhone = "254" + new StringBuffer(requestPhone.length() - 1).append(requestPhone.substring(0, 0)).append(requestPhone.substring(1)).toString();
        }
        paymentProcessor.showLoading(message);
        // Order here is phone, loan number, amount, multiplier, provider; ApiCallback kind 11
        // receives the list in this order.
        ArrayList requestValues = new ArrayList<>();
        requestValues.add(requestPhone);
        requestValues.add(requestLoanNumber);
        requestValues.add("" + roundedAmount);
        requestValues.add("" + requestMultiplier);
        requestValues.add("" + requestProvider);
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("loanNumber", requestLoanNumber);
            requestObj.put("amount", roundedAmount);
            // The phone number is included only when it differs from the stored user number;
            // otherwise the field is left out of the request.
            if (!requestPhone.equals(LoanFlowController.prefs.getUserPhoneNumber())) {
                requestObj.put("phoneNumber", requestPhone);
            }
            requestObj.put("currencyCode", requestCurrency);
            requestObj.put("provider", requestProvider);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                requestObj.toString());
        // The token and API secret come from LoanFlowController's static prefs, not from this
        // fragment's.
        String authorization = "Bearer " + LoanFlowController.prefs.getToken();
        apiService.requestPayment(LoanFlowController.prefs.getApiSecret(), authorization, body)
                .enqueue(new ApiCallback(paymentProcessor, requestValues, requestObj, 11));

        paymentProcessor.paymentStatusListener = new CallbackAdapter(confirmDialog2, 3);

        // The result handler gets every dialog view it switches between: success, error,
        // active-loan and pending counter.
        paymentProcessor.paymentResultListener = new PaymentResultHandler(PaymentFragment.this, tvPaidSuccess, rlPaymentSuccess, confirmDialog2, rlProcessPayment, llActiveLoan, pendingCounterView, progressWheelWallet, counterText, confirmRipple, btnConfirmPayment, paymentProcessor, tvErrorHeader, tvErrorSub, btnErrorText,1);

        // Kept on the activity so the open dialog can be reached from there.
        PaymentFragment.activity.confirmDialog = confirmDialog2;
        confirmDialog2.show();
    }

    /**
     * Shows how to pay by USSD for the given provider. It sets dialNumber from phone so the submit
     * button and dialPhone dial it. Whatever loanNumber the caller passes is replaced by the
     * asset's loan number, or by the user's phone number for type-4 assets, when an asset exists.
     */
    public final void showUssdDialog(String provider, String phone, String loanNumber, String usdAmount) {
        View dialogView3 = PaymentFragment.activity.getLayoutInflater().inflate(LayoutResources.dialog_content_payment_ussd, null);
        dialNumber = phone;
        LayoutState mDialogState = new LayoutState(PaymentFragment.activity);
        DialogContentView dialogContentView = new DialogContentView(dialogView3);
        mDialogState.callback = dialogContentView;
        mDialogState.mode = 2;
        mDialogState.selectedIndex = ColorResources.black;
        mDialogState.enabled = true;
        Dialog2 ussdDialog = new Dialog2(mDialogState);
        View addDialogView = ussdDialog.contentHolder.getContentView();

        RelativeLayout rlProcessPayment = addDialogView.findViewById(CarouselViewIds.loadingItems);
        RelativeLayout btnSubmit = addDialogView.findViewById(CarouselViewIds.btnSubmit);
        RelativeLayout iconView = addDialogView.findViewById(CarouselViewIds.iconView);
        ImageView payIcon = addDialogView.findViewById(CarouselViewIds.payIcon);
        TextView paymentTitle = addDialogView.findViewById(CarouselViewIds.paymentTitle);
        TextView paymentText = addDialogView.findViewById(CarouselViewIds.paymentText);

        RelativeLayout btnBack = addDialogView.findViewById(CarouselViewIds.btnBack);

        btnBack.setOnClickListener(new ClickDispatcher(21,ussdDialog));

        if (asset != null) {
            loanNumber = asset.getLoanNumber();
            if (asset.getAssetTypeId() == 4) {
                loanNumber = prefs.getUserPhoneNumber();
            }
        }

        // Only "tigo" and "airtel" match exactly; any other value, empty included, takes the
        // M-Pesa branch.
        if (provider.equals("tigo")) {

            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
            payIcon.setImageResource(DrawableResources.ics_mixx_payment_trans);
            paymentTitle.setText(appContext.getResources().getString(StringRes.howtopayviatigo));
            paymentTitle.setTextColor(appContext.getResources().getColor(ColorResources.theme_color));
            // The message is HTML; the format arguments are the dial number, a fixed number, the
            // account reference and the amount text.
            paymentText.setText(Html.fromHtml(appContext.getResources().getString(StringRes.paytigo, dialNumber, "650880", loanNumber,usdAmount )));

            JSONObject payObj=new JSONObject();
            try {
                payObj.put("loanNumber", loanNumber);
                payObj.put("currency", currencyCode);
                payObj.put("value", paymentAmount);
                payObj.put("amount", paymentAmount+"");
                payObj.put("paymentProvider",paymentProvider);
                payObj.put("fromNumberValue",fromNumber);
                payObj.put("paymentDaysOption",paymentDays);
                payObj.put("pay_option","tigo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GeneralCommands.logEventWithData(activity,"click_pay_tigo", "click_pay_tigo", payObj);


        } else if (provider.equals("airtel")) {

            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_orange_stroke);
            payIcon.setImageResource(DrawableResources.ics_rect_airtel);
            paymentTitle.setText(appContext.getResources().getString(StringRes.howtopayviaairtel));
            paymentTitle.setTextColor(appContext.getResources().getColor(ColorResources.theme_orange));
            paymentText.setText(Html.fromHtml(appContext.getResources().getString(StringRes.payairtel, dialNumber, "650880", loanNumber, usdAmount)));

            JSONObject payObj=new JSONObject();
            try {
                payObj.put("loanNumber", loanNumber);
                payObj.put("currency", currencyCode);
                payObj.put("value", paymentAmount);
                payObj.put("amount", paymentAmount+"");
                payObj.put("paymentProvider",paymentProvider);
                payObj.put("fromNumberValue",fromNumber);
                payObj.put("paymentDaysOption",paymentDays);
                payObj.put("pay_option","airtel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GeneralCommands.logEventWithData(activity, "click_pay_airtel", "click_pay_airtel", payObj);

        } else {
            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_green_stroke);
            payIcon.setImageResource(DrawableResources.ics_rect_mpesa);
            paymentTitle.setText(appContext.getResources().getString(StringRes.howtopayviampesa));
            paymentTitle.setTextColor(appContext.getResources().getColor(ColorResources.theme_green));
            paymentText.setText(Html.fromHtml(appContext.getResources().getString(StringRes.paympesa, dialNumber, "650880", loanNumber, usdAmount)));

            JSONObject payObj=new JSONObject();
            try {
                // Unlike the other branches, analytics here records the asset's own loan number
                // even when the phone number was used as the reference above.
                payObj.put("loanNumber", asset != null ? asset.getLoanNumber() : loanNumber);
                payObj.put("currency", currencyCode);
                payObj.put("value", paymentAmount);
                payObj.put("amount", paymentAmount+"");
                payObj.put("paymentProvider",paymentProvider);
                payObj.put("fromNumberValue",fromNumber);
                payObj.put("paymentDaysOption",paymentDays);
                payObj.put("pay_option","mpesa");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            GeneralCommands.logEventWithData(activity, "click_pay_store", "click_pay_store", payObj);
        }



        // ActionClickListener kind 8 receives the phone passed in, not dialNumber.
        btnSubmit.setOnClickListener(new ActionClickListener(8,PaymentFragment.this,phone));
        ussdDialog.show();
    }

    /**
     * Reads only the "kenya" object. When that key is absent or the object is empty, nothing
     * changes. A present object missing show_slider or slider_default throws JSONException to the
     * caller, and any keys read before the failure are already applied.
     */
    public final void applySliderConfig(JSONObject config) throws JSONException {
        JSONObject configObj = new JSONObject();
        new JSONObject();
        if (config.has("kenya")) {
            configObj = config.getJSONObject("kenya");
        }
        if (configObj.length() > 0) {
            showSlider = configObj.getBoolean("show_slider");
            sliderDefault = configObj.getInt("slider_default");
            // Redraws right away, so a new default takes effect without waiting for onResume.
            updatePaymentPlanView();
        }
    }

    /**
     * Shows either the direct-pay rows or the paybill view. In direct-pay mode each provider
     * ripple needs both its flag and a provider match. The weight sum equals the number shown, so
     * two visible buttons each take half the row.
     */
    public final void updateProviderButtons() {
        if (showDirectPay) {
            paybillView.setVisibility(View.GONE);
            directPayView.setVisibility(View.VISIBLE);
            int visibleCount = 0;
            // The flag is checked first, so findProviderId runs only for enabled providers. The
            // last call that does run decides providerName for the next payment request.
            if (hasMpesaProvider && !StringUtils.isNullOrEmpty(findProviderId("safaricom"))) {
                mpesaRipple.setVisibility(View.VISIBLE);
                visibleCount++;
            }
            if (hasAirtelProvider && !StringUtils.isNullOrEmpty(findProviderId("airtel"))) {
                airtelRipple.setVisibility(View.VISIBLE);
                visibleCount++;
            }
            if (hasTigoProvider && !StringUtils.isNullOrEmpty(findProviderId("tigo"))) {
                tigoRipple.setVisibility(View.VISIBLE);
                visibleCount++;
            }
            paymentButtons.setWeightSum(visibleCount);

            if (showUssdMpesa) {
                ussdMpesaRipple.setVisibility(View.VISIBLE);
            } else {
                ussdMpesaRipple.setVisibility(View.GONE);
            }
            if (showUssdAirtel) {
                ussdAirtelRipple.setVisibility(View.VISIBLE);
            } else {
                ussdAirtelRipple.setVisibility(View.GONE);
            }
            if (showUssdTigo) {
                ussdTigoRipple.setVisibility(View.VISIBLE);
            } else {
                ussdTigoRipple.setVisibility(View.GONE);
            }

            // The USSD header hides only when all three USSD options are off.
            if (!showUssdTigo && !showUssdAirtel && !showUssdMpesa) {
                paymentOptionHeader.setVisibility(View.GONE);
            } else {
                paymentOptionHeader.setVisibility(View.VISIBLE);
            }

            return;
        }
        paybillView.setVisibility(View.VISIBLE);
        directPayView.setVisibility(View.GONE);
    }

    /**
     * Resets both number fields from storage and returns to the read-only view. A failure anywhere
     * in the block is logged, and the remaining steps are skipped.
     */
    public final void refreshPhoneFields() {
        try {
            fromNumber = prefs.getUserPhoneNumber();
            defaultCountryPicker.setFullNumber(fromNumber);
            countryPicker.setFullNumber(fromNumber);

            // Same 0-prefix rule as in onCreateView, applied to both pickers after setFullNumber.
            if (!defaultPhoneEditText.getText().toString().isEmpty() && !defaultPhoneEditText.getText().toString().startsWith("0")) {
                defaultPhoneEditText.setText("0" + defaultPhoneEditText.getText().toString());
            }

            if (!phoneEditText.getText().toString().isEmpty() && !phoneEditText.getText().toString().startsWith("0")) {
                phoneEditText.setText("0" + phoneEditText.getText().toString());
            }


            defaultNumberView.setVisibility(View.VISIBLE);
            defaultNumberEditView.setVisibility(View.GONE);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Picks the amount. When the activity flag is set, the tab mode selects a plan button and
     * clicks it. Otherwise the slider default is used: dailyRate 50 with default 7 gives 350.0,
     * shown as "350.0". After that, only a type-4 asset with showSlider on keeps the slider
     * visible.
     */
    public final void updatePaymentPlanView() {
        planSelected = false;
        if (MainActivity.isVisible) {
            // A tab mode other than these three leaves the amount and multiplier as they were.
            if (MainActivity.tabMode.equals("daily")) {
                 planMultiplier = 1.0d;
                 paymentAmount = dailyRate;
                // performClick runs the listener of kind 7, 8 or 9 set in onCreateView, as if the
                // user had tapped the button.
                PaymentFragment.this.btnDaily.performClick();
            } else if (MainActivity.tabMode.equals("weekly")) {
                 planMultiplier = 7.0d;
                 paymentAmount = weeklyRate;
                PaymentFragment.this.btnWeekly.performClick();
            } else if (MainActivity.tabMode.equals("monthly")) {
                 planMultiplier = 30.0d;
                 paymentAmount = monthlyRate;
                PaymentFragment.this.btnMonthly.performClick();
            }
        } else {
            planMultiplier = (double) PaymentFragment.this.sliderDefault;
            PaymentFragment.this.seekBar.setMax(PaymentFragment.this.sliderMax);
             paymentAmount = dailyRate * planMultiplier;

            // Writing the field fires both amount watchers.
            amountEditText.setText(paymentAmount+"");

            // Setting the progress fires the seek bar listener when the value changes, which can
            // move the label.
            PaymentFragment.this.seekBar.setProgress((int) planMultiplier);
        }

        if (showSlider) {
            if (asset != null && ("" + asset.getAssetTypeId()).equals("4")) {
                PaymentFragment.this.sliderView.setVisibility(View.VISIBLE);
                buttonRipView.setVisibility(View.GONE);
                if (choosePlanText != null) {
                    choosePlanText.setText(appContext.getResources().getString(StringRes.slidetoselect));
                }

                return;
            }
        }

        PaymentFragment.this.sliderView.setVisibility(View.GONE);
        choosePlanText.setText(appContext.getResources().getString(StringRes.choosepaymentplan));
        PaymentFragment.this.buttonRipView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the id of the first stored provider whose name contains the target, ignoring case,
     * and records that provider's name. Example: target "safaricom" matches "Safaricom M-Pesa".
     * Both fields are cleared first, so a miss leaves them empty and returns "".
     */
    public final String findProviderId(String targetName) {
        providerId = "";
        providerName = "";
        ArrayList providers = prefs.getProvidersItemObjects();
        for (Object provider : providers) {
            ProvidersItem item = (ProvidersItem) provider;
            if (item.getProviderName().toLowerCase().contains(targetName.toLowerCase())) {
                providerId = item.getProviderId();
                providerName = item.getProviderName();
                break;
            }
        }

        if (providers.size() > 0) {
            PaymentFragment.this.paymentProvidersHeader.setVisibility(View.VISIBLE);
        } else {
            PaymentFragment.this.paymentProvidersHeader.setVisibility(View.GONE);
        }
        PaymentFragment.this.paymentProvidersHeader.setVisibility(View.VISIBLE);
        return providerId;
    }

    /**
     * Rounds the progress to whole days and picks the singular word for 1 or less, plural above.
     * For example, 6.6 rounds to 7 and is shown as "7 days".
     */
    public final void updateSliderLabel(double progress) {
        progress = (double) Math.round(progress);
        try {
            progress = Integer.parseInt(String.valueOf(progress));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String dayLabel = PaymentFragment.appContext.getResources().getString(StringRes.day);
        if (progress > 1.0d) {
            dayLabel = PaymentFragment.appContext.getResources().getString(StringRes.days);
        }
        // Both views are null until onCreateView runs, so earlier calls draw nothing.
        if (PaymentFragment.this.sliderMarker != null && PaymentFragment.this.seekBar != null) {
            showSliderTooltip(PaymentFragment.this.seekBar, PaymentFragment.this.sliderMarker, ((int) progress) + " " + dayLabel);
        }
    }

}
