/*
 * Builds the loan repayment screen. onCreateView inflates the layout, fills the daily, weekly and
 * monthly amounts from the stored asset, and wires the provider, plan, number and slider controls
 * to listeners that carry small integer kinds. Paying ends in submitPayment, which refuses a zero
 * amount and otherwise opens showConfirmPaymentDialog; that dialog logs an analytics event and,
 * when another number is paying, enforces a daily count limit kept in preferences. The USSD path
 * stores dialNumber in showUssdPaymentDialog, and completePayment then dials it, asking for the
 * call permission first if needed. The static fields activity, appContext, prefs and switchView
 * are set in onCreateView, so updateSwitchView returns early until the view has been created.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MakePaymentActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.objects.ProvidersItem;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.view.AmountTextWatcher;
import com.weldaren.app.view.MaterialRippleLayout;

import app.api.handlers.LoanFlowController;
import app.callbacks.ClickDispatcher;
import app.callbacks.DeferredAction;
import app.callbacks.Dialog2;
import app.callbacks.DialogContentView;
import app.callbacks.LayoutState;
import app.expandlist.ActionClickListener;
import app.expandlist.CarouselViewIds;
import app.expandlist.ColorResources;
import app.expandlist.DrawableRes;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import util.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MakePaymentFragment extends Fragment {
    public View rootView;


    /**
     * Provider-select buttons; onCreateView gives them PaymentClickListener kinds 7, 8 and 10, in
     * that order.
     */
    public RelativeLayout btnMpesa, btnAirtel, btnTigo;

    public RelativeLayout btnOtherNumber, btnMyNumber;
    public ImageView otherNumberDiv, myNumberDiv;
    public RelativeLayout otherNumberView;

    /**
     * Read by showConfirmPaymentDialog: when true, the other-number count limit and its 24-hour
     * window apply to the confirm button.
     */
    public boolean otherNumberSelected = false;

    public RelativeLayout markerView;
    public SeekBar seekBar;
    /**
     * Arrow offset for the slider label. positionSliderLabel replaces it with 20dp in pixels
     * whenever progress sits at the bar's max, e.g. 60 at 480 dpi.
     */
    public int arrowOffset = 20;
    public int sliderStep = 3;
    public RelativeLayout btnPay30Days;
    public FirmaTextView choosePlan;

    public int sliderMin = 1;
    /**
     * sliderDefault is the starting progress and can be replaced by "slider_default" in
     * applySliderConfig; sliderMax is handed to seekBar.setMax in updateSliderVisibility.
     */
    public int sliderDefault = 1;
    public int sliderMax = 7;

    public ProgressSeekBarListener seekListener;

    public LinearLayout paymentButtons, sliderView, buttonRipView;
    public RelativeLayout defaultNumberView, defaultNumberEditView;
    public RelativeLayout changeNumberView;
    public FirmaTextView defaultNumber;
    /**
     * Static so that updateSwitchView and resetNumberSelection can reach it without an instance;
     * onCreateView rebinds it on every view creation.
     */
    public static LinearLayout switchView;

    /**
     * Set from "show_slider" by applySliderConfig; it is the first of the three conditions
     * updateSliderVisibility needs before it shows the slider.
     */
    public boolean sliderAllowed = false;
    public String pendingNumber = "";

    public boolean sliderShown = false;

    /**
     * Shared by the static helpers. onDestroy clears it only while it still points at this
     * fragment's own host.
     */
    public static MakePaymentActivity activity;
    public static Context appContext;

    public AssetObject assetObject;

    public CountryCodePicker ccp, ccd;
    public EditText phoneNumberEditText, amountEditText, defaultPhoneNumberEditText;

    /**
     * With a "PayOtherConfig" of 0 the switch is hidden. Otherwise it is shown unless switchHidden
     * is set, in which case its current visibility is left untouched rather than hidden.
     */
    public static void updateSwitchView() {
        if (prefs == null || switchView == null) {
            return;
        } else {
            if (prefs.store.getInt("PayOtherConfig") == 0) {
                switchView.setVisibility(View.GONE);
            } else {
                if (!switchHidden) {
                    switchView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * When true, updateSwitchView no longer makes the switch visible; resetNumberSelection clears
     * it.
     */
    public static boolean switchHidden = false;

    public RelativeLayout btnWeekly;
    public RelativeLayout btnMonthly;
    public RelativeLayout btnDaily;

    /**
     * Rebuilt in each onCreateView. Its store exposes getInt/putInt and the raw SharedPreferences
     * used for the payment timestamp.
     */
    public static AppStorage prefs;
    public FirebaseRemoteConfig remoteConfig;
    public ConfigUpdateListenerRegistration configUpdateRegistration;

    public int otherLimit = 10;

    /**
     * The amount the confirm dialog shows, logs and compares against dailyPayment. submitPayment
     * copies it from amount.
     */
    public int selectedAmount = 0;
    /**
     * Each is the asset's string rounded up by onCreateView, e.g. "99.2" becomes 100. Each stays 0
     * if its parse, or an earlier one, fails.
     */
    public int dailyPayment = 0;
    public int weeklyPayment = 0;
    public int monthlyPayment = 0;

    public String fromNumber = "";
    public FirmaTextView phoneNumberText;

    public String loanNumber = "";
    public FirmaTextView paymentProvidersHeader;
    public FirmaTextView paymentOptionHeader;

    /**
     * Goes into the logged event name as click_pay_button_ plus this value, and into the
     * "paymentProvider" field of every logged event.
     */
    public String paymentProvider = "vodacom";
    /**
     * Overwritten by every resolveProvider or findProvider call. After updatePaymentOptions they
     * hold the last provider it looked up, and showConfirmPaymentDialog picks its icon and
     * pay_option from providerName.
     */
    public String providerId = "";
    public String providerName = "";
    public String currencyCode = "KES";
    public String paymentDaysOption = "daily";

    public RelativeLayout btnPayMpesa, btnPayAirtel, btnPayTigo;

    public MaterialRippleLayout mpesaRips, airtelRips, tigoRips;
    public MaterialRippleLayout ussdMpesaRips, ussdAirtelRips, ussdTigoRips;

    public RelativeLayout paybillView, directPayView;


    public FirmaTextView myNumberText, otherNumberText, weeklyAmountCurrency, dailyAmountCurrency, monthlyAmountCurrency, weeklyPaid, monthlyPaid, dailyPaid;

    public FirmaTextView dailyHeader, weeklyHeader, monthlyHeader, weeklyAmount, dailyAmount, monthlyAmount;

    public ImageView weeklyCheck, monthlyCheck, dailyCheck;

    /**
     * directPay decides between the direct and paybill views; the enabled flags decide which
     * buttons updatePaymentOptions shows.
     */
    public boolean mpesaEnabled = false,
            directFlag = false,
            ussdFlag = false,
            airtelEnabled = false,
            ussdMpesaEnabled = false,
            ussdAirtelEnabled = false,
            tigoEnabled = false,
            directPay = false,
            paybillFlag = false,
            ussdTigoEnabled = false;
    /**
     * Set from tillNumber by showUssdPaymentDialog and dialed by dialPaymentNumber. It stays ""
     * until that dialog has been opened.
     */
    public String dialNumber = "";

    // The amount being paid, its days and the per-day amount (PaymentClickListener, the slider)
    public int amount = 0;
    public int days = 1;
    public int amountPerDay = 1;
    public int paymentDays = 1;
    public double paymentAmount = 0.0d;
    public boolean extraPaySelected = false;
    // The current asset, as the confirm dialog reads its currency
    public AssetObject currency;
    // Slider of ProgressSeekBarListener kind 1: days times unitPrice goes to totalText
    public boolean isMonthly = false;
    public int selectedDays = 1;
    public int totalAmount = 0;
    public int unitPrice = 0;
    /**
     * onCreateView points this at amountEditText, so slider output of kind 1 is written into the
     * amount field.
     */
    public android.widget.TextView totalText;
    public View sliderLabel;
    // Remote config: slider, pending wait, unlock count, win animations, change-number view
    public String sliderConfig = "";
    public int sliderMaxValue = 7;
    public int pendingTimeoutSeconds = 30;
    public int paymentConfirmationWaitSeconds = 30;
    public int unlockMaxCount = 0;
    public int displayedValue = 0;
    public int initialValue = 0;
    public int progressValue = 0;
    public android.widget.TextView valueText;
    public android.widget.ProgressBar progressBar;
    public boolean showConfetti = false;
    public boolean secondConfetti = false;
    public boolean randomConfetti = false;
    public static boolean showChangeNumberView = false;

    /** Back to paying from the user's own number. */
    public static void resetNumberSelection() {
        // Cleared before the refresh so that updateSwitchView can make the switch visible again,
        // provided the config is not 0.
        switchHidden = false;
        updateSwitchView();
    }

    /**
     * First stored provider whose name contains targetName (any case): kept in providerId and
     * providerName and returned; "" when none matches.
     */
    public final String resolveProvider(String targetName) {
        // Cleared first, so a lookup that finds nothing leaves both fields empty instead of
        // keeping the previous match.
        providerId = "";
        providerName = "";
        // A raw list: each element is cast to ProvidersItem, so any other element type throws
        // ClassCastException.
        ArrayList providers = prefs.getProvidersItemObjects();
        for (Object provider : providers) {
            ProvidersItem item = (ProvidersItem) provider;
            // Case-insensitive substring match, so target "abc" matches a provider named "XAbcY".
            // The break makes the first match in list order win.
            if (item.getProviderName().toLowerCase().contains(targetName.toLowerCase())) {
                providerId = item.getProviderId();
                providerName = item.getProviderName();
                break;
            }
        }
        return providerId;
    }

    /** Pay button after the checks: zero is refused, otherwise the confirm dialog opens. */
    public final void submitPayment() {
        // Both fields are copied before the check, so even a refused amount replaces what the
        // confirm dialog would read.
        selectedAmount = amount;
        paymentAmount = amount;
        // Negative amounts are refused too; only a strictly positive amount reaches the dialog.
        if (amount <= 0) {
            Toast.makeText(appContext, appContext.getResources().getString(StringRes.enteramount), Toast.LENGTH_SHORT).show();
            return;
        }
        showConfirmPaymentDialog();
    }

    /** The slider label shows the days the typed amount covers (DeferredAction kind 25). */
    public final void updateDays(int days) {
        // Only values above 1 take the plural, so 3 gives "3 days" while 1, 0 or a negative value
        // take the singular.
        String label = appContext.getResources().getString(days > 1 ? StringRes.days : StringRes.day);
        positionSliderLabel(seekBar, markerView, days + " " + label);
    }

    /** Submit of the USSD dialog: dials the provider's code. */
    public final void completePayment() {
        dialPaymentNumber();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any lookup below, since every findViewById reads from rootView.
        rootView = inflater.inflate(LayoutResources.fragment_make_payment, container, false);

        // Assumes the host is MakePaymentActivity; any other host throws ClassCastException here.
        // appContext and prefs are set before anything that reads them.
        activity = (MakePaymentActivity) getActivity();
        appContext = activity.getApplicationContext();
        prefs = new AppStorage(appContext);

        RelativeLayout loadingView = (RelativeLayout) rootView.findViewById(CarouselViewIds.loadingItems);
        btnDaily = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnDaily);
        btnWeekly = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnWeekly);
        btnMonthly = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnMonthly);


        //daily,weekly,monthly checks
        dailyCheck = (ImageView) rootView.findViewById(CarouselViewIds.dailyCheck);
        weeklyCheck = (ImageView) rootView.findViewById(CarouselViewIds.weeklyCheck);
        monthlyCheck = (ImageView) rootView.findViewById(CarouselViewIds.monthlyCheck);

        ccp = (CountryCodePicker) rootView.findViewById(CarouselViewIds.ccp);
        phoneNumberEditText = (EditText) rootView.findViewById(CarouselViewIds.phoneNumberEditText);


        switchView = (LinearLayout) rootView.findViewById(CarouselViewIds.switchView);

        FirmaTextView headerTitle = (FirmaTextView) rootView.findViewById(CarouselViewIds.headerTitle);
        ImageView loadingIcon = (ImageView) rootView.findViewById(CarouselViewIds.loadingGif);


        btnMpesa = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnMpesa);
        btnAirtel = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnAirtel);
        btnTigo = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnTigo);

        phoneNumberText = (FirmaTextView) rootView.findViewById(CarouselViewIds.phoneNumberText);
        phoneNumberText.setText(prefs.getPhoneNumber());

        android.support.v4.media.session.g_2.c(phoneNumberText, prefs.getPhoneNumber());

        paymentButtons = (LinearLayout) rootView.findViewById(CarouselViewIds.paymentButtons);

        paybillView = (RelativeLayout) rootView.findViewById(CarouselViewIds.paybillView);
        directPayView = (RelativeLayout) rootView.findViewById(CarouselViewIds.directPayView);

        mpesaRips = (MaterialRippleLayout) rootView.findViewById(CarouselViewIds.mpesaRips);
        airtelRips = (MaterialRippleLayout) rootView.findViewById(CarouselViewIds.airtelRips);
        tigoRips = (MaterialRippleLayout) rootView.findViewById(CarouselViewIds.tigoRips);
        ussdMpesaRips = (MaterialRippleLayout) rootView.findViewById(CarouselViewIds.ussdMpesaRips);
        ussdAirtelRips = (MaterialRippleLayout) rootView.findViewById(CarouselViewIds.ussdAirtelRips);
        ussdTigoRips = (MaterialRippleLayout) rootView.findViewById(CarouselViewIds.ussdTigoRips);

        phoneNumberText = (FirmaTextView) rootView.findViewById(CarouselViewIds.phoneNumberText);
        // Binds the same view again and replaces the text set above, so the label ends as "+"
        // followed by the stored number.
        phoneNumberText.setText("+" + prefs.getPhoneNumber());


        paymentProvidersHeader = (FirmaTextView) rootView.findViewById(CarouselViewIds.paymentProvidersH);
        paymentOptionHeader = (FirmaTextView) rootView.findViewById(CarouselViewIds.paymentOptionH);


        btnMpesa = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnMpesa);
        btnAirtel = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnAirtel);
        btnTigo = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnTigo);

        btnPayMpesa = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnPayMpesa);
        btnPayAirtel = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnPayAirtel);
        btnPayTigo = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnPayTigo);

        // PaymentClickListener chooses its behaviour from the integer kind passed with the
        // fragment.
        btnMpesa.setOnClickListener(new PaymentClickListener(this, 7));
        btnAirtel.setOnClickListener(new PaymentClickListener(this, 8));
        btnTigo.setOnClickListener(new PaymentClickListener(this, 10));

        seekBar = (SeekBar) rootView.findViewById(CarouselViewIds.seekBar);
        markerView = (RelativeLayout) rootView.findViewById(CarouselViewIds.rlMarker);


        btnPay30Days = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnPay30Days);
        choosePlan = (FirmaTextView) rootView.findViewById(CarouselViewIds.choosePlan);

        sliderView = (LinearLayout) rootView.findViewById(CarouselViewIds.sliderView);
        buttonRipView = (LinearLayout) rootView.findViewById(CarouselViewIds.buttonRipView);

        // This picker pairs with the other-number field and defaults to Kenya; it reports validity
        // changes to PhoneValidityListener kind 18, the same kind the default-number picker uses.
        ccp.registerCarrierNumberEditText(phoneNumberEditText);
        ccp.setDefaultCountryUsingNameCode("KE");
        ccp.setPhoneNumberValidityChangeListener(new validity.PhoneValidityListener(this, 18));

        // The paying number starts as the stored one; the confirm dialog and every event log read
        // fromNumber.
        fromNumber = prefs.getPhoneNumber();

        assetObject = prefs.getAsset();
        loanNumber = assetObject.getLoanNumber();
        currencyCode = assetObject.getCurrencyCode();
        // currency and assetObject refer to the same asset object.
        currency = assetObject;

        dailyHeader = (FirmaTextView) rootView.findViewById(CarouselViewIds.dailyH);
        weeklyHeader = (FirmaTextView) rootView.findViewById(CarouselViewIds.weeklyH);
        monthlyHeader = (FirmaTextView) rootView.findViewById(CarouselViewIds.monthlyH);

        dailyAmountCurrency = (FirmaTextView) rootView.findViewById(CarouselViewIds.dailyAmountCurrency);
        weeklyAmountCurrency = (FirmaTextView) rootView.findViewById(CarouselViewIds.weeklyAmountCurrency);
        monthlyAmountCurrency = (FirmaTextView) rootView.findViewById(CarouselViewIds.monthlyAmountCurrency);
        myNumberText = (FirmaTextView) rootView.findViewById(CarouselViewIds.myNumberText);
        otherNumberText = (FirmaTextView) rootView.findViewById(CarouselViewIds.otherNumberText);
        dailyAmount = (FirmaTextView) rootView.findViewById(CarouselViewIds.dailyAmount);
        weeklyAmount = (FirmaTextView) rootView.findViewById(CarouselViewIds.weeklyAmount);
        monthlyAmount = (FirmaTextView) rootView.findViewById(CarouselViewIds.monthlyAmount);
        dailyPaid = (FirmaTextView) rootView.findViewById(CarouselViewIds.dailyPaid);
        weeklyPaid = (FirmaTextView) rootView.findViewById(CarouselViewIds.weeklyPaid);
        monthlyPaid = (FirmaTextView) rootView.findViewById(CarouselViewIds.monthlyPaid);

        RelativeLayout btnContinue = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnContinue);
        amountEditText = (EditText) rootView.findViewById(CarouselViewIds.amountEditText);

        amountEditText.addTextChangedListener(new AmountTextWatcher(amountEditText));

        btnMyNumber = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnMyNumber);
        btnOtherNumber = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnOtherNumber);
        myNumberDiv = (ImageView) rootView.findViewById(CarouselViewIds.myNumberDiv);
        otherNumberDiv = (ImageView) rootView.findViewById(CarouselViewIds.otherNumberDiv);
        otherNumberView = (RelativeLayout) rootView.findViewById(CarouselViewIds.otherNumberView);


        // A missing or non-numeric amount throws and stops the block at that point. Fields set
        // before the failure keep their values, the rest keep their defaults, and the exception is
        // dropped. For example, "150.4" rounds up to 151.
        try {
            dailyPayment = (int) Math.ceil(Double.parseDouble(assetObject.getDailyPayment()));
            weeklyPayment = (int) Math.ceil(Double.parseDouble(assetObject.getWeeklyPayment()));
            monthlyPayment = (int) Math.ceil(Double.parseDouble(assetObject.getMonthlyPayment()));

            selectedAmount = dailyPayment;
            amount = dailyPayment;
            unitPrice = dailyPayment;
            // Clamped so amountPerDay is at least 1 even when the daily payment is 0 or the parse
            // gives a negative value.
            amountPerDay = Math.max(1, dailyPayment);

            amountEditText.setText(selectedAmount + "");

            dailyAmount.setText(GeneralCommands.formatAmount(dailyPayment + ""));
            weeklyAmount.setText(GeneralCommands.formatAmount(weeklyPayment + ""));
            monthlyAmount.setText(GeneralCommands.formatAmount(monthlyPayment + ""));

            // "KES" is shown as "Kes."; any other code is shown as it is.
            dailyAmountCurrency.setText(assetObject.getCurrencyCode().equals("KES") ? "Kes." : assetObject.getCurrencyCode());
            weeklyAmountCurrency.setText(assetObject.getCurrencyCode().equals("KES") ? "Kes." : assetObject.getCurrencyCode());
            monthlyAmountCurrency.setText(assetObject.getCurrencyCode().equals("KES") ? "Kes." : assetObject.getCurrencyCode());
        } catch (Exception ignored) {

        }


        // These aliases are set before the kind-1 listener is built and attached, so its first
        // callback already has targets.
        totalText = amountEditText;
        sliderLabel = markerView;
        seekListener = new ProgressSeekBarListener(this, 1);

        seekBar.setOnSeekBarChangeListener(seekListener);

        // The no-argument Handler binds to the calling thread's Looper, which here is the main
        // thread running onCreateView.
        Handler mainHandler = new Handler();

        // A second watcher on the amount field. Each edit reaches AmountTextWatcher first and this
        // one second, in the order they were added.
        amountEditText.addTextChangedListener(new PhoneNumberWatcher(this, mainHandler, 0));


        // Direct-pay buttons take kinds 11 to 13; the my-number and other-number toggles take 0
        // and 1.
        btnPayMpesa.setOnClickListener(new PaymentClickListener(this, 11));
        btnPayAirtel.setOnClickListener(new PaymentClickListener(this, 12));
        btnPayTigo.setOnClickListener(new PaymentClickListener(this, 13));

        btnMyNumber.setOnClickListener(new PaymentClickListener(this, 0));
        btnOtherNumber.setOnClickListener(new PaymentClickListener(this, 1));

        // Runs only after prefs and switchView are set; earlier, it would return without doing
        // anything.
        updateSwitchView();

        // Plan buttons take kinds 4 to 6; the 30-day button takes kind 2.
        btnDaily.setOnClickListener(new PaymentClickListener(this, 4));
        btnWeekly.setOnClickListener(new PaymentClickListener(this, 5));
        btnMonthly.setOnClickListener(new PaymentClickListener(this, 6));
        btnPay30Days.setOnClickListener(new PaymentClickListener(this, 2));


        changeNumberView = (RelativeLayout) rootView.findViewById(CarouselViewIds.changeNumberView);

        defaultNumberView = (RelativeLayout) rootView.findViewById(CarouselViewIds.defaultNumberView);
        defaultNumberEditView = (RelativeLayout) rootView.findViewById(CarouselViewIds.defaultNumberEditView);

        btnChangeNumber = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnChangeNumber);

        defaultNumber = (FirmaTextView) rootView.findViewById(CarouselViewIds.defaultNumber);

        ccd = (CountryCodePicker) rootView.findViewById(CarouselViewIds.ccd);

        defaultPhoneNumberEditText = (EditText) rootView.findViewById(CarouselViewIds.defaultPhoneNumberEditText);

        // A second picker for the default-number field, set up the same way as the first.
        ccd.registerCarrierNumberEditText(defaultPhoneNumberEditText);

        ccd.setDefaultCountryUsingNameCode("KE");

        ccd.setPhoneNumberValidityChangeListener(new validity.PhoneValidityListener(this, 18));

        fromNumber = prefs.getPhoneNumber();
        // Fills the field with the national part of the stored number. The check below adds a
        // leading zero, so "712345678" becomes "0712345678"; an empty field is left as it is.
        ccd.setFullNumber(fromNumber);

        if (!defaultPhoneNumberEditText.getText().toString().isEmpty() && !defaultPhoneNumberEditText.getText().toString().startsWith("0")) {
            defaultPhoneNumberEditText.setText("0" + defaultPhoneNumberEditText.getText().toString());
        }

        defaultNumber.setText(fromNumber);

        android.support.v4.media.session.g_2.b(defaultPhoneNumberEditText);
        android.support.v4.media.session.g_2.c(defaultNumber, prefs.getPhoneNumber());

        // The change-number button takes kind 3.
        btnChangeNumber.setOnClickListener(new PaymentClickListener(this, 3));
        // Starts DeferredAction kind 23 on a new background thread, so it runs off the main thread
        // on every view creation.
        new Thread(new DeferredAction(this, 23)).start();

        // The asset type id is compared as text. Only type "4" takes the slider path, and
        // updateSliderVisibility checks it again along with sliderShown.
        if (assetObject != null) {
            if (("" + assetObject.getAssetTypeId()).equals("4")) {
                updateSliderVisibility();
            } else {
                sliderView.setVisibility(View.GONE);
                buttonRipView.setVisibility(View.VISIBLE);
            }
        } else {
            sliderView.setVisibility(View.GONE);
            buttonRipView.setVisibility(View.VISIBLE);
        }


        return rootView;
    }


    public RelativeLayout btnChangeNumber;

    @Override
    public void onDestroyView() {
        // Removing the remote-config registration stops update callbacks once the view is gone;
        // nulling it stops a later call from removing it twice.
        if (configUpdateRegistration != null) {
            configUpdateRegistration.remove();
            configUpdateRegistration = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static is cleared only if it still holds this fragment's host, so a newer instance's
        // activity is not wiped.
        if (activity == getActivity()) {
            activity = null;
        }
    }


    /**
     * Without CALL_PHONE it requests the permission with code 123 and returns;
     * onRequestPermissionsResult calls back in here once the permission is granted.
     */
    public final void dialPaymentNumber() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                    123);
            return;
        }

        try {
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the number filled in. Uri.encode turns "#" into
            // %23 so it survives the tel: URI, and leaves "*" as it is.
            phoneIntent.setData(Uri.parse("tel:" + Uri.encode(dialNumber)));
            startActivity(phoneIntent);
        } catch (SecurityException e) {

            // A SecurityException is printed and the dial is skipped, with no message to the user.
            e.printStackTrace();
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 123 is handled. A grant retries the dial; a denial or an empty result
        // array, as on a cancelled request, shows the permallow toast.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialPaymentNumber();
                } else {
                    Toast.makeText(activity, appContext.getResources().getString(StringRes.permallow), Toast.LENGTH_SHORT)
                            .show();
                }
                break;

        }
    }

    public final void showConfirmPaymentDialog() {

        // The host is prepared before the dialog is built. The dialog content is inflated with no
        // parent and wrapped through LayoutState into Dialog2.
        activity.prepareForDialog();
        LayoutInflater confirmInflater = activity.getLayoutInflater();
        View confirmView = confirmInflater.inflate(LayoutResources.dialog_content_confirm_payment, null);

        LayoutState confirmPreset = new LayoutState(activity);
        confirmPreset.content = new DialogContentView(confirmView);
        confirmPreset.alignment = 2;
        confirmPreset.dividerColor = ColorResources.black;
        confirmPreset.dividerVisible = true;
        Dialog2 confirmDialog = new Dialog2(confirmPreset);


        View cdView = confirmDialog.content.getView();

        RelativeLayout bottomLoadingView = (RelativeLayout) cdView.findViewById(CarouselViewIds.loadingItems);
        RelativeLayout btnCancel = (RelativeLayout) cdView.findViewById(CarouselViewIds.btnCancel);
        RelativeLayout btnConfirm = (RelativeLayout) cdView.findViewById(CarouselViewIds.btnConfirm);
        RelativeLayout btnSuccess = (RelativeLayout) cdView.findViewById(CarouselViewIds.btnSuccess);
        FirmaTextView errorText = (FirmaTextView) cdView.findViewById(CarouselViewIds.errorText);

        RelativeLayout ripBtnBack = (RelativeLayout) cdView.findViewById(CarouselViewIds.btnBack);

        FirmaTextView payAmount = (FirmaTextView) cdView.findViewById(CarouselViewIds.payAmount);
        FirmaTextView payCurrency = (FirmaTextView) cdView.findViewById(CarouselViewIds.payCurrency);
        FirmaTextView payNumber = (FirmaTextView) cdView.findViewById(CarouselViewIds.fromNumber);

        RelativeLayout limitView = (RelativeLayout) cdView.findViewById(CarouselViewIds.limitView);

        // Shown for amounts below the daily payment: with a daily payment of 100, a selected
        // amount of 60 shows the limit view.
        if (selectedAmount < dailyPayment) {
            limitView.setVisibility(View.VISIBLE);
        } else {
            limitView.setVisibility(View.GONE);
        }

        RelativeLayout iconView = (RelativeLayout) cdView.findViewById(CarouselViewIds.iconView);
        ImageView payIcon = (ImageView) cdView.findViewById(CarouselViewIds.payIcon);

        // The checks run in order on the lower-cased providerName, so the first key it contains
        // wins; a name matching none of them hides the icon.
        if (providerName.toLowerCase().contains("vodacom")) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_green_stroke);
            payIcon.setImageResource(DrawableResources.ics_rect_mpesa);
        } else if (providerName.toLowerCase().contains("airtel")) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_orange_stroke);
            payIcon.setImageResource(DrawableResources.ics_rect_airtel);
        } else if (providerName.toLowerCase().contains("tigo")) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
            payIcon.setImageResource(DrawableResources.ics_mixx_payment_trans);
        } else {
            iconView.setVisibility(View.GONE);
        }

        payCurrency.setText(assetObject.getCurrencyCode().equals("KES") ? "Kes." : assetObject.getCurrencyCode());

        payAmount.setText(GeneralCommands.formatAmount(selectedAmount + ""));
        payNumber.setText(fromNumber);

        android.support.v4.media.session.g_2.c(payNumber, fromNumber);


        // Analytics payload. pay_option falls back to the third value whenever providerName
        // contains neither of the first two keys.
        JSONObject data = new JSONObject();
        try {
            data.put("loanNumber", loanNumber);
            data.put("currency", currencyCode);
            data.put("value", selectedAmount);
            data.put("amount", "" + selectedAmount);
            data.put("paymentProvider", paymentProvider);
            data.put("fromNumberValue", fromNumber);
            data.put("paymentDaysOption", paymentDaysOption);
            data.put("pay_option", providerName.toLowerCase().contains("airtel") ? "airtel" : providerName.toLowerCase().contains("tigo") ? "tigo" : "mpesa");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GeneralCommands.logEvent(activity, "click_pay_button_" + paymentProvider, "click_pay_button_" + paymentProvider, data);

        // The back, cancel and error buttons use ClickDispatcher kinds that are bound to this
        // dialog.
        ripBtnBack.setOnClickListener(new ClickDispatcher(11, confirmDialog));

        // The default confirm action. The other-number branches below may replace it.
        btnConfirm.setOnClickListener(new ActionClickListener(7, this, confirmDialog));

        // The pay-for-another-number limit is enforced here. "OtherNumberCount" counts such
        // payments, "PayOtherConfig" is the allowed count, and "PaymentTimeStamp" marks the last
        // counted payment. Under the limit, confirming counts up and stamps the time. At or over
        // the limit, the count is reset only if 24 hours have passed; otherwise the dialog
        // switches to an error state.
        if (otherNumberSelected) {
            // The comparison is greater-or-equal, so a count equal to the config blocks. With a
            // config of 0, every other-number payment enters this branch.
            if (prefs.store.getInt("OtherNumberCount") >= prefs.store.getInt("PayOtherConfig")) {

                bottomLoadingView.setVisibility(View.VISIBLE);

                // A missing stamp reads as 0, so the elapsed time is huge and the count resets.
                long lastTimeStamp = prefs.store.preferences.getLong("PaymentTimeStamp", 0L);

                long currentTime = System.currentTimeMillis();

                long difference = currentTime - lastTimeStamp;

                // toHours truncates, so 23h59m counts as 23 and still blocks. The reset branch
                // stamps the time and zeroes the count but keeps the plain confirm action, so this
                // confirm is not counted.
                if (TimeUnit.MILLISECONDS.toHours(difference) >= 24) {
                    SharedPreferences.Editor editor = prefs.store.preferences.edit();
                    editor.putLong("PaymentTimeStamp", System.currentTimeMillis());
                    editor.apply();

                    prefs.store.putInt(0, "OtherNumberCount");

                } else {

                    // The error is shown inside the dialog's bottom loading view, with code 400
                    // and the maxpayforanother text.
                    LoanFlowController loanFlowCont = new LoanFlowController();
                    loanFlowCont.attach(activity, bottomLoadingView);

                    loanFlowCont.showError(400, appContext.getResources().getString(StringRes.maxpayforanother));


                    errorText.setTextColor(appContext.getResources().getColor(ColorResources.theme_orange));

                    // Made cancelable so the user can dismiss the blocked dialog.
                    confirmDialog.cancelable = true;
                    RelativeLayout failView = (RelativeLayout) bottomLoadingView.findViewById(CarouselViewIds.resultError);
                    RelativeLayout failSupportView = (RelativeLayout) bottomLoadingView.findViewById(CarouselViewIds.resultErrorSupport);
                    RelativeLayout btnFailedSupport = (RelativeLayout) bottomLoadingView.findViewById(CarouselViewIds.btnFailedSupport);
                    FirmaTextView errorTextSupport = (FirmaTextView) bottomLoadingView.findViewById(CarouselViewIds.errorTextSupport);

                    // Swaps the plain error view for the support variant, which carries the same
                    // message.
                    failView.setVisibility(View.GONE);
                    failSupportView.setVisibility(View.VISIBLE);

                    errorTextSupport.setText(appContext.getResources().getString(StringRes.maxpayforanother));
                    btnFailedSupport.setOnClickListener(new ClickDispatcher(12, confirmDialog));
                    btnSuccess.setOnClickListener(new ClickDispatcher(13, confirmDialog));
                    // Confirm is rebound to ClickDispatcher kind 14, so pressing it no longer runs
                    // the payment action.
                    btnConfirm.setOnClickListener(new ClickDispatcher(14, confirmDialog));


                }


            } else {
                // Under the limit, the wrapper counts first and then delegates, so with a count of
                // 1 and a config of 3 the count becomes 2 before the payment action runs.
                final View.OnClickListener confirmAction = new ActionClickListener(7, this, confirmDialog);
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int increaseClient = prefs.store.getInt("OtherNumberCount");
                        increaseClient++;
                        prefs.store.putInt(increaseClient, "OtherNumberCount");
                        SharedPreferences.Editor editor = prefs.store.preferences.edit();
                        editor.putLong("PaymentTimeStamp", System.currentTimeMillis());
                        // apply() writes the timestamp asynchronously; the count goes through the
                        // store's own putInt.
                        editor.apply();
                        confirmAction.onClick(v);
                    }
                });
            }
        }

        btnCancel.setOnClickListener(new ClickDispatcher(15, confirmDialog));
        // Shown only after every listener is bound.
        confirmDialog.show();
    }

    /**
     * The amount parameter is used only in the displayed text; the logged events use
     * selectedAmount instead.
     */
    public final void showUssdPaymentDialog(String provider, String tillNumber, String businessNumber, String amount) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View contentView = inflater.inflate(LayoutResources.dialog_content_payment_ussd, null);

        // Stored before the dialog is built, so its Submit, kind 9, dials this number through
        // completePayment.
        dialNumber = tillNumber;

        LayoutState dialogPreset = new LayoutState(activity);
        dialogPreset.content = new DialogContentView(contentView);
        dialogPreset.alignment = 2;
        dialogPreset.dividerColor = ColorResources.black;
        dialogPreset.dividerVisible = true;
        Dialog2 ussdPayDialog = new Dialog2(dialogPreset);

        View uView = ussdPayDialog.content.getView();

        RelativeLayout bottomLoadingView = (RelativeLayout) uView.findViewById(CarouselViewIds.loadingItems);
        RelativeLayout btnSubmit = (RelativeLayout) uView.findViewById(CarouselViewIds.btnSubmit);

        RelativeLayout btnBack = (RelativeLayout) uView.findViewById(CarouselViewIds.btnBack);
        RelativeLayout iconView = (RelativeLayout) uView.findViewById(CarouselViewIds.iconView);
        ImageView payIcon = (ImageView) uView.findViewById(CarouselViewIds.payIcon);
        FirmaTextView paymentTitle = (FirmaTextView) uView.findViewById(CarouselViewIds.paymentTitle);
        FirmaTextView paymentDetails = (FirmaTextView) uView.findViewById(CarouselViewIds.paymentText);

        btnBack.setOnClickListener(new ClickDispatcher(17, ussdPayDialog));

        String paymentLoanNo;

        String businessNumberPay;

        // The account shown is the loan number, or the stored phone number for asset type 4. The
        // businessNumber parameter is used only when there is no asset.
        if (assetObject != null) {
            businessNumberPay = assetObject.getLoanNumber();

            if (assetObject.getAssetTypeId() == 4) {
                businessNumberPay = prefs.getPhoneNumber();
            }
        } else {
            businessNumberPay = businessNumber;
        }

        paymentLoanNo = businessNumberPay;

        // Exact, case-sensitive comparison; any provider string other than the first two takes the
        // last branch.
        if (provider.equals("tigo")) {
            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
            payIcon.setImageResource(DrawableResources.ics_mixx_payment_trans);
            paymentTitle.setText(appContext.getResources().getString(StringRes.howtopayviatigo));
            paymentTitle.setTextColor(appContext.getResources().getColor(ColorResources.theme_color));

            // The format string receives dialNumber, a fixed literal, the account and the amount,
            // and is rendered as HTML.
            paymentDetails.setText(Html.fromHtml(appContext.getResources().getString(StringRes.paytigo, dialNumber, "650880", paymentLoanNo, amount)));

            JSONObject data = new JSONObject();
            try {
                data.put("loanNumber", paymentLoanNo);
                data.put("currency", currencyCode);
                data.put("value", selectedAmount);
                data.put("amount", "" + selectedAmount);
                data.put("paymentProvider", paymentProvider);
                data.put("fromNumberValue", fromNumber);
                data.put("paymentDaysOption", paymentDaysOption);
                data.put("pay_option", "tigo");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            GeneralCommands.logEvent(activity, "click_pay_tigo", "click_pay_tigo", data);

        } else if (provider.equals("airtel")) {
            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_orange_stroke);
            payIcon.setImageResource(DrawableResources.ics_rect_airtel);
            paymentTitle.setText(appContext.getResources().getString(StringRes.howtopayviaairtel));
            paymentTitle.setTextColor(appContext.getResources().getColor(ColorResources.theme_orange));

            paymentDetails.setText(Html.fromHtml(appContext.getResources().getString(StringRes.payairtel, dialNumber, "650880", paymentLoanNo, amount)));


            JSONObject data = new JSONObject();
            try {
                data.put("loanNumber", paymentLoanNo);
                data.put("currency", currencyCode);
                data.put("value", selectedAmount);
                data.put("amount", "" + selectedAmount);
                data.put("paymentProvider", paymentProvider);
                data.put("fromNumberValue", fromNumber);
                data.put("paymentDaysOption", paymentDaysOption);
                data.put("pay_option", "airtel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GeneralCommands.logEvent(activity, "click_pay_airtel", "click_pay_airtel", data);

        } else {
            iconView.setBackgroundResource(DrawableRes.rounded_list_transparent_green_stroke);
            payIcon.setImageResource(DrawableResources.ics_rect_mpesa);
            paymentTitle.setText(appContext.getResources().getString(StringRes.howtopayviampesa));
            paymentTitle.setTextColor(appContext.getResources().getColor(ColorResources.theme_green));

            paymentDetails.setText(Html.fromHtml(appContext.getResources().getString(StringRes.paympesa, dialNumber, "650880", paymentLoanNo, amount)));

            JSONObject data = new JSONObject();
            try {
                // This branch logs the asset's loan number, while the other branches log
                // paymentLoanNo; for asset type 4 the logged value differs from the one displayed.
                data.put("loanNumber", assetObject.getLoanNumber());
                data.put("currency", currencyCode);
                data.put("value", selectedAmount);
                data.put("amount", "" + selectedAmount);
                data.put("paymentProvider", paymentProvider);
                data.put("fromNumberValue", fromNumber);
                data.put("paymentDaysOption", paymentDaysOption);
                data.put("pay_option", "mpesa");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GeneralCommands.logEvent(activity, "click_pay_mpesa", "click_pay_mpesa", data);

        }

        btnSubmit.setOnClickListener(new PaymentClickListener(this, 9));

        ussdPayDialog.show();
    }


    /**
     * If the "kenya" object is missing or empty, nothing changes. When it is present, a missing
     * "show_slider" or "slider_default" throws a JSONException to the caller. For
     * {"kenya":{"show_slider":true,"slider_default":3}}, the slider is shown starting at 3.
     */
    public final void applySliderConfig(JSONObject jsonObject) throws JSONException {
        JSONObject regionObj;

        regionObj = new JSONObject();
        if (jsonObject.has("kenya")) {
            regionObj = jsonObject.getJSONObject("kenya");
        }

        if (regionObj.length() > 0) {
            sliderShown = regionObj.getBoolean("show_slider");
            sliderDefault = regionObj.getInt("slider_default");
            updateSliderVisibility();
        }
    }

    /**
     * In direct mode, each enabled provider that findProvider can match is counted and shown, and
     * weightSum is set to that count so the visible buttons share the row equally, e.g. two
     * buttons give a weightSum of 2. Buttons are only made visible here, never hidden.
     */
    public final void updatePaymentOptions() {

        if (directPay) {
            paybillView.setVisibility(View.GONE);
            directPayView.setVisibility(View.VISIBLE);

            int totalMethods = 0;
            if (mpesaEnabled) {
                if (!StringUtils.isEmpty(findProvider("vodacom"))) {
                    totalMethods++;
                    mpesaRips.setVisibility(View.VISIBLE);
                }
            }

            if (airtelEnabled) {
                if (!StringUtils.isEmpty(findProvider("airtel"))) {
                    totalMethods++;
                    airtelRips.setVisibility(View.VISIBLE);
                }
            }

            if (tigoEnabled) {
                if (!StringUtils.isEmpty(findProvider("tigo"))) {
                    totalMethods++;
                    tigoRips.setVisibility(View.VISIBLE);
                }
            }

            paymentButtons.setWeightSum(totalMethods);


            if (ussdMpesaEnabled) {
                ussdMpesaRips.setVisibility(View.VISIBLE);
            } else {
                ussdMpesaRips.setVisibility(View.GONE);
            }

            if (ussdAirtelEnabled) {
                ussdAirtelRips.setVisibility(View.VISIBLE);
            } else {
                ussdAirtelRips.setVisibility(View.GONE);
            }

            if (ussdTigoEnabled) {
                ussdTigoRips.setVisibility(View.VISIBLE);
            } else {
                ussdTigoRips.setVisibility(View.GONE);
            }

            // The header is shown when at least one USSD option is enabled.
            if (ussdTigoEnabled || ussdAirtelEnabled || ussdMpesaEnabled) {
                paymentOptionHeader.setVisibility(View.VISIBLE);
            } else {
                paymentOptionHeader.setVisibility(View.GONE);
            }

        } else {
            // In paybill mode, only the two container views change; the visibility of each button
            // is left as it was.
            paybillView.setVisibility(View.VISIBLE);
            directPayView.setVisibility(View.GONE);
        }


    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        // Passes the hint to the superclass.
        super.setUserVisibleHint(visible);
        isVisible();
    }


    /**
     * Matches like resolveProvider but reads the typed provider list. It shows the providers
     * header whenever any provider is stored, whether or not one matched, and returns "" when none
     * matches.
     */
    public final String findProvider(String name) {
        providerId = "";
        providerName = "";
        ArrayList<ProvidersItem> providersItemArrayList = prefs.getProviders();

        for (ProvidersItem providersItem : providersItemArrayList) {

            if (providersItem.getProviderName().toLowerCase().contains(name.toLowerCase())) {
                providerId = providersItem.getProviderId();
                providerName = providersItem.getProviderName();
                break;
            }
        }

        if (providersItemArrayList.size() > 0) {
            paymentProvidersHeader.setVisibility(View.VISIBLE);
        } else {
            paymentProvidersHeader.setVisibility(View.GONE);
        }


        return providerId;
    }


    /**
     * Writes a label only when both the seek bar and the marker are bound, e.g. progress 5 gives
     * "5 days".
     */
    public final void updateSliderLabel(int progress) {

        String unit = appContext.getResources().getString(StringRes.day);

        if (progress > 1) {
            unit = appContext.getResources().getString(StringRes.days);
        }

        if (markerView != null && seekBar != null) {
            positionSliderLabel(seekBar, markerView, progress + " " + unit);
        }

    }


    /**
     * The slider is shown only when sliderShown is set, an asset exists and its type is "4"; every
     * other case shows the plan buttons with the choosepaymentplan text.
     */
    public final void updateSliderVisibility() {
        if (sliderShown) {
            if (assetObject != null) {
                if (("" + assetObject.getAssetTypeId()).equals("4")) {
                    sliderView.setVisibility(View.VISIBLE);
                    buttonRipView.setVisibility(View.GONE);
                    if (seekBar != null && markerView != null) {
                        // setProgress runs before setMax, so the default is clamped against
                        // whatever max the bar has at that moment.
                        seekBar.setProgress(sliderDefault);
                        seekBar.setMax(sliderMax);
                        choosePlan.setText(appContext.getResources().getString(StringRes.slidetoselect));
                        String unit = appContext.getResources().getString(StringRes.day);

                        if (sliderDefault > 1) {
                            unit = appContext.getResources().getString(StringRes.days);
                        }

                        positionSliderLabel(seekBar, markerView, sliderDefault + " " + unit);
                    }
                } else {
                    sliderView.setVisibility(View.GONE);
                    choosePlan.setText(appContext.getResources().getString(StringRes.choosepaymentplan));
                    buttonRipView.setVisibility(View.VISIBLE);
                }

            } else {
                sliderView.setVisibility(View.GONE);
                choosePlan.setText(appContext.getResources().getString(StringRes.choosepaymentplan));
                buttonRipView.setVisibility(View.VISIBLE);
            }
        } else {
            sliderView.setVisibility(View.GONE);
            choosePlan.setText(appContext.getResources().getString(StringRes.choosepaymentplan));
            buttonRipView.setVisibility(View.VISIBLE);
        }


    }

    public final void positionSliderLabel(final SeekBar seekBar, View markerView, final String progress) {
        FirmaTextView tvProgressLabel = (FirmaTextView) markerView.findViewById(CarouselViewIds.tvProgress);
        View vArrow = markerView.findViewById(CarouselViewIds.vArrow);

        // width of the track without the seek bar's horizontal padding
        final int trackWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();

        // Integer math: with a bar 600 wide, padding 30 on each side, progress 3 and max 7, the
        // track is 540 and the position is 1620/7 = 231, so labelOffset is 261. A max of 0 throws,
        // and before layout the width is 0, so the position comes out non-positive.
        final int sliderPos = seekBar.getProgress() * trackWidth / seekBar.getMax();
        final int labelOffset = seekBar.getPaddingLeft() + sliderPos;
        // 10dp in pixels, e.g. 30 at 480 dpi, added to labelOffset before handing it on.
        int width = Math.round(activity.getResources().getDisplayMetrics().densityDpi / 160f * 10);
        if (seekBar.getProgress() == seekBar.getMax()) {
            arrowOffset = Math.round(activity.getResources().getDisplayMetrics().densityDpi / 160f * 20);
        }

        tvProgressLabel.setText(progress);

        // The label text is set first; the positioning work is then posted as a Runnable on the
        // label's queue rather than run inline.
        tvProgressLabel.post(new androidx.fragment.app.h1(this, vArrow,
                labelOffset + width, tvProgressLabel, seekBar, 1));
    }

}
