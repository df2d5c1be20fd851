/*
 * Shows the home screen: it inflates the home layout, binds its views, and sorts the user's cached
 * assets by type id into five lists that drive a row of device chips and per-type buttons.
 * onCreateView sets the static activity, appContext and prefs fields before anything else, and the
 * static helpers such as updateUnlockState and hasNoUpgradeDevices read those fields, so they need
 * a created view first. After binding, it loads assets through clearAssetLists, classifyAsset,
 * renderAllAssetGroups and updateSectionVisibility, starts a background PostRunnable, and fetches
 * Remote Config tooltip values. The network receiver is registered in onStart and unregistered in
 * onStop, and the config update registration is dropped in onDestroyView. A service-down dialog,
 * when flagged in prefs, is shown at most once per hour.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.objects.LoanListItemObject;
import com.weldaren.app.objects.ServiceDownObject;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.view.MaterialRippleLayout;

import app.api.handlers.LoanFlowController;
import app.callbacks.Dialog2;
import app.callbacks.DialogContentView;
import app.callbacks.LayoutState;
import app.expandlist.ActionClickListener2;
import app.expandlist.CarouselViewIds;
import app.expandlist.ColorResources;
import app.expandlist.DimenResources;
import app.expandlist.DrawableRes;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.expandlist.ServiceDownClickListener;
import app.expandlist.StringRes;
import app.push.MessagingPlatform;
import app.work.progress.ApiRequest;
import app.work.progress.BannerViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    /**
     * Raw list of AssetObject items; onCreateView replaces it with prefs.getAssetObjects(), and
     * loadLoanList returns it as held at call time.
     */
    public ArrayList assetList = new ArrayList();

    /**
     * Static so static helpers can build toasts and read resources; it is set in onCreateView from
     * the host activity's application context.
     */
    public static Context appContext;
    public FirmaTextView progressText;
    public AssetObject currentAsset;
    public ImageView mainAssetIcon;
    public RelativeLayout jijengeContainer;
    public FirmaTextView jijengeTitleText;
    public ImageView upgradeLockedView;
    public RelativeLayout upgradeUnlockedView;

    public CountDownTimer unlockCountdownTimer;

    /**
     * Guards onStart and onStop so the receiver is registered at most once and only unregistered
     * when a registration succeeded.
     */
    public boolean receiverRegistered = false;

    /**
     * Static so code without a fragment instance can update the header name and initials; both are
     * rebound on each onCreateView.
     */
    public static FirmaTextView userNameText;
    public static FirmaTextView userInitialsText;

    public RelativeLayout loadingItemsLayout;
    public RelativeLayout networkView;
    /**
     * Built in onCreateView with (this, 2) and registered in onStart for
     * ConnectivityManager.CONNECTIVITY_ACTION broadcasts.
     */
    public androidx.appcompat.app.g0_2 networkReceiver;
    public RelativeLayout networkButton;
    public ImageView networkProgressIcon;

    public RelativeLayout activeUntilView;
    public RelativeLayout tempUnlockView;
    public RelativeLayout countView;

    public FirmaTextView amountValueText;
    public FirmaTextView loanBalanceText;
    public FirmaTextView loanTotalPaymentText;
    public FirmaTextView loanDailyAmountText;
    public FirmaTextView loanWeeklyAmountText;
    public FirmaTextView loanMonthlyAmountText;
    public ImageView tvIcon;
    public ImageView gariIcon;
    public LinearLayout assetsView;

    public LinearLayout secondaryDevicesContainer;

    /**
     * Static and reassigned on each onCreateView, so it always points at the most recently created
     * view.
     */
    public static ScrollView scrollView;
    /**
     * Static storage wrapper created in onCreateView; every static method here that touches prefs
     * depends on that having run.
     */
    public static AppStorage prefs;

    public CarouselView mobileCarousel;
    // The shared message views CarouselViewListener.hideMessages hides; this layout has none.
    public FirmaTextView mainMessage;
    public FirmaTextView subMessage;
    public CarouselView secondaryCarousel;
    public ViewListener mobileCarouselListener;
    public ViewListener secondaryCarouselListener;
    /**
     * setupCarousel uses this array's length (5) as the page count of the fixed carousel.
     */
    public final int[] mobileCarouselImages =
            new int[]{DrawableResources.t1, DrawableResources.t2, DrawableResources.t3, DrawableResources.t4, DrawableResources.t5};
    public final int[] secondaryCarouselImages =
            new int[]{DrawableResources.p1, DrawableResources.p2, DrawableResources.p3, DrawableResources.p4, DrawableResources.p5};
    public boolean mobileCarouselEnabled = true;
    public boolean secondaryCarouselEnabled = true;

    public MaterialRippleLayout mainRipple;
    public MaterialRippleLayout simuRipple;
    public MaterialRippleLayout bodaRipple;
    public MaterialRippleLayout tvRipple;
    public MaterialRippleLayout tukTukRipple;
    public MaterialRippleLayout gariRipple;

    public static MainActivity activity;

    public RelativeLayout simuButton;
    public RelativeLayout bodaButton;
    public RelativeLayout tvButton;
    public RelativeLayout tukTukButton;
    public RelativeLayout gariButton;

    public ImageView bodaIcon;
    public ImageView simuIcon;
    public ImageView tukTukIcon;

    /**
     * One list per asset type, filled only by classifyAsset and emptied only by clearAssetLists;
     * the final lists are never reassigned, so views and listeners holding them see later changes.
     */
    public final ArrayList simuAssets = new ArrayList<>();
    public final ArrayList bodaAssets = new ArrayList<>();
    public final ArrayList tvAssets = new ArrayList<>();
    public final ArrayList tukTukAssets = new ArrayList<>();
    public final ArrayList gariAssets = new ArrayList<>();

    /**
     * Reset to null by renderAssetGroup before new chips are built, so it never refers to a chip
     * from a previous group.
     */
    public View selectedDeviceView = null;
    public String selectedAssetType = "";
    public String selectedLoanType = "";

    public View rootView;

    public FirmaTextView secondsValueText;
    public FirmaTextView minutesValueText;

    public RelativeLayout unlockLimitView;
    public ImageView unlockIcon;
    public FirmaTextView unlockText;

    public RelativeLayout payButton;
    public SeekBar progressSeekBar;

    public RelativeLayout upgradeNowButton;
    public RelativeLayout downloadStatementButton;
    public RelativeLayout downloadStatementCompleteButton;
    public RelativeLayout checkProgressButton;

    public RelativeLayout loanCompleteView;
    public LinearLayout activeLoanView;

    public FirmaTextView amountToUnlockLabel;
    public SwipeRefreshLayout swipeRefreshLayout;

    public FirmaTextView totalPaymentText;
    public FirmaTextView outstandingBalanceText;
    public FirmaTextView installmentAmountText;
    public FirmaTextView dailyPaymentText;

    public FirmaTextView asOfText;
    public FirmaTextView issueDateText;

    /**
     * Seconds between carousel slides; the bind methods multiply by 1000, so the default 8 gives
     * an 8000 ms interval.
     */
    public int carouselIntervalSeconds = 8;
    public boolean carouselAutoPlay = true;

    public RelativeLayout notificationsButton;
    public RelativeLayout refreshAccountButton;
    public RelativeLayout userIconButton;

    /**
     * Day-month-year with dashes and 24-hour hours:minutes patterns; SimpleDateFormat instances
     * are not thread-safe, so sharing them with the background thread needs care.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public LayoutInflater layoutInflater;

    public RelativeLayout dailyButton;
    public RelativeLayout weeklyButton;
    public RelativeLayout monthlyButton;

    public FirmaTextView deviceActiveDateText;
    public ImageView lockIcon;
    public FirmaTextView deviceActiveHoursText;

    public FirmaTextView daysValueText;
    public FirmaTextView hoursValueText;

    public RelativeLayout unlockButton;

    public MaterialRippleLayout statementRipple;
    public MaterialRippleLayout statementCompleteRipple;


    public RelativeLayout unlockTipButton;
    public RelativeLayout payTipButton;
    public MaterialRippleLayout unlockToolTipRipple;
    public MaterialRippleLayout payToolTipRipple;

    public ImageView payIcon;
    public MaterialRippleLayout unlockRipple;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Holds the single live config-update listener; each fetch removes the previous one before
     * adding a new one, and onDestroyView removes and nulls it.
     */
    private ConfigUpdateListenerRegistration configUpdateRegistration;

    /**
     * Each call replaces remoteConfig with a new instance. The two fetch methods differ only in
     * the codes passed to their listeners: 1/0 here, which read the temporary-unlock tooltip keys,
     * and 2/1 in fetchPayTooltipConfig, which read the pay tooltip keys.
     */
    public final void fetchTemporaryUnlockTooltipConfig() {
        BridgeHandler configAccess = new BridgeHandler();
        remoteConfig = (FirebaseRemoteConfig) configAccess.target;
        // The task listener is tied to the activity, so the Tasks API drops it when that activity
        // stops instead of calling back into a stopped screen.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new TooltipFetchListener(this, 1));
        // Removing the previous registration first keeps repeated calls from stacking
        // config-update listeners on the shared Remote Config.
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener3(this, 0));
    }

    /**
     * Same fetch-then-listen sequence as fetchTemporaryUnlockTooltipConfig, with listener codes 2
     * and 1, so calling one after the other leaves only the later listener registered.
     */
    public final void fetchPayTooltipConfig() {
        BridgeHandler configAccess = new BridgeHandler();
        remoteConfig = (FirebaseRemoteConfig) configAccess.target;
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new TooltipFetchListener(this, 2));
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener3(this, 1));
    }

    /**
     * Sets the temporary-unlock widgets from an epoch-millis deadline: negative means the unlock
     * limit was hit, positive means an unlock is or was active, and 0 leaves every view as it is.
     * It reads the static appContext and prefs, so it must run after onCreateView.
     */
    public static void updateUnlockState(RelativeLayout unlockLimitView,
                                         FirmaTextView unlockText, ImageView unlockIcon,
                                         RelativeLayout unlockButton, long activeTill) {

        // Limit case: show a toast and the limit banner, restore the orange enabled button, and
        // store 0 as the deadline.
        if (activeTill < 0) {
            Toast.makeText(appContext, appContext.getResources().getString(StringRes.maxunlockattempts), Toast.LENGTH_SHORT).show();
            unlockLimitView.setVisibility(View.VISIBLE);
            unlockText.setText(appContext.getResources().getString(StringRes.temporaryunlock));
            unlockIcon.setImageResource(DrawableResources.ics_unlock_locked);
            unlockButton.setBackgroundResource(DrawableRes.rounded_list_button_orange);
            prefs.saveTemporaryActiveTill(0);
            unlockButton.setEnabled(true);
        } else if (activeTill > 0) {
            unlockLimitView.setVisibility(View.GONE);
            // Disabled before the time check, so during a live countdown and after an expired
            // deadline the button stays unusable from this method.
            unlockButton.setEnabled(false);
            // Remaining time against the wall clock; for example activeTill = now + 90000 gives a
            // 90 s countdown, while a deadline already past gives a negative value.
            long timeRemaining = activeTill - System.currentTimeMillis();
            // An expired deadline shows the already-unlocked text and clears the stored deadline
            // to 0, with no timer started.
            if (timeRemaining < 0) {
                unlockText.setText(appContext.getResources().getString(StringRes.devicealreadyunlocked));
                unlockIcon.setImageResource(DrawableResources.ics_unlock_timer);
                unlockButton.setBackgroundResource(DrawableRes.rounded_list_transparent_orange_light_stroke);
                prefs.saveTemporaryActiveTill(0);
            } else {
                // The countdown gets the text, icon and button so it can update them as it ticks;
                // the timer instance is not stored anywhere in this method.
                new UnlockCountdownTimer(timeRemaining, unlockText, unlockIcon, unlockButton).start();
                unlockIcon.setImageResource(DrawableResources.ics_unlock_timer);
                unlockButton.setBackgroundResource(DrawableRes.rounded_list_transparent_orange_light_stroke);
            }
        }
    }


    /**
     * assetCount comes from classifyAsset: two or more assets show the chip area and hide the
     * single-asset ripple, fewer do the reverse. Example: one boda and one tv asset give a count
     * of 2, so assetsView appears and only bodaRipple and tvRipple are visible.
     */
    public final void updateSectionVisibility() {
        if (assetCount >= 2) {
            assetsView.setVisibility(View.VISIBLE);
            mainRipple.setVisibility(View.GONE);
        } else {
            assetsView.setVisibility(View.GONE);
            mainRipple.setVisibility(View.VISIBLE);
        }

        // Each type button is visible only while its list holds at least one asset.
        if (simuAssets.size() > 0) simuRipple.setVisibility(View.VISIBLE);
        else simuRipple.setVisibility(View.GONE);

        if (bodaAssets.size() > 0) bodaRipple.setVisibility(View.VISIBLE);
        else bodaRipple.setVisibility(View.GONE);

        if (tvAssets.size() > 0) tvRipple.setVisibility(View.VISIBLE);
        else tvRipple.setVisibility(View.GONE);

        if (tukTukAssets.size() > 0) tukTukRipple.setVisibility(View.VISIBLE);
        else tukTukRipple.setVisibility(View.GONE);

        if (gariAssets.size() > 0) gariRipple.setVisibility(View.VISIBLE);
        else gariRipple.setVisibility(View.GONE);
    }
    /**
     * Groups are rendered in the order boda, tv, tuktuk, gari, simu, and each renderAssetGroup
     * call clears the chip container first, so the last non-empty group in that order is the one
     * left on screen with its icon. Example: boda and simu assets leave the simu chips showing.
     */
    public final void renderAllAssetGroups() {
        if (bodaAssets != null && bodaAssets.size() > 0) {
            renderAssetGroup("boda", bodaAssets);
        }
        if (tvAssets != null && tvAssets.size() > 0) {
            renderAssetGroup("tv", tvAssets);
        }
        if (tukTukAssets != null && tukTukAssets.size() > 0) {
            renderAssetGroup("tuktuk", tukTukAssets);
        }
        if (gariAssets != null && gariAssets.size() > 0) {
            renderAssetGroup("gari", gariAssets);
        }
        if (simuAssets != null && simuAssets.size() > 0) {
            renderAssetGroup("simu", simuAssets);
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(LayoutResources.fragment_home_revamp, container, false);
        rootView = root;
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity)getActivity();
        appContext = activity.getApplicationContext();
        prefs = new AppStorage(appContext);

        //get referencing from root
        loadingItemsLayout = (RelativeLayout)root.findViewById(CarouselViewIds.loadingItems);
        scrollView = (ScrollView)root.findViewById(CarouselViewIds.scrollView);
        swipeRefreshLayout = root.findViewById(CarouselViewIds.swipeRefreshLayout);
        layoutInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The network views live inside the loading overlay, so they are looked up from
        // loadingItemsLayout instead of the root.
        networkView = (RelativeLayout)loadingItemsLayout.findViewById(CarouselViewIds.networkView);
        networkButton = (RelativeLayout)loadingItemsLayout.findViewById(CarouselViewIds.btnNetwork);
        networkProgressIcon = (ImageView)loadingItemsLayout.findViewById(CarouselViewIds.progressWheelNetwork);
        scrollView = (ScrollView)root.findViewById((CarouselViewIds.scrollView));

        jijengeContainer = (RelativeLayout)root.findViewById(CarouselViewIds.jijengeContainer);
        upgradeLockedView = (ImageView)root.findViewById(CarouselViewIds.upgradeLockedView);
        upgradeUnlockedView = (RelativeLayout)root.findViewById(CarouselViewIds.upgradeUnlockedView);
        upgradeNowButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnUpgradeNow);
        userIconButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnUserIcon);
        userNameText = (FirmaTextView)root.findViewById(CarouselViewIds.userName);
        userInitialsText = (FirmaTextView)root.findViewById(CarouselViewIds.userInitials);
        jijengeTitleText = root.findViewById(CarouselViewIds.jijengeTitle);
        // The stored flag "UpgradeTestTwoEnabled" switches the upgrade section title to the
        // levelup string.
        if(prefs.prefs.getBoolean("UpgradeTestTwoEnabled")){
            jijengeTitleText.setText(appContext.getResources().getText(StringRes.levelup));
        }

        // The full user name is set first. Inside the try, initials are built from the full name
        // and the text is then replaced with the first name, so if getInitials throws, the full
        // name stays shown.
        userNameText.setText(prefs.getUserName());
        try {
            userInitialsText.setText(GeneralCommands.getInitials(prefs.getUserName()));
            userNameText.setText(prefs.prefs.getString("UserFirstName"));
        } catch (Exception e){
            e.printStackTrace();
        }


        notificationsButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnNotifications);
        refreshAccountButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnRefreshAccount);
        assetsView = (LinearLayout)root.findViewById(CarouselViewIds.assetsView);
        mainRipple = (MaterialRippleLayout)root.findViewById(CarouselViewIds.mainRips);
        mainAssetIcon = (ImageView)root.findViewById(CarouselViewIds.iconMain);
        simuRipple = (MaterialRippleLayout)root.findViewById(CarouselViewIds.simuRips);
        bodaRipple = (MaterialRippleLayout)root.findViewById(CarouselViewIds.bodaRips);
        tvRipple = (MaterialRippleLayout)root.findViewById(CarouselViewIds.tvRips);
        tukTukRipple = (MaterialRippleLayout)root.findViewById(CarouselViewIds.tukTukRips);
        gariRipple = (MaterialRippleLayout)root.findViewById(CarouselViewIds.gariRips);
        simuButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnSimu);
        bodaButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnBoda);
        tvButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnTv);
        tukTukButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnTukTuk);
        gariButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnGari);
        bodaIcon = (ImageView)root.findViewById(CarouselViewIds.iconBoda);
        simuIcon = (ImageView)root.findViewById(CarouselViewIds.iconSimu);
        tvIcon = (ImageView)root.findViewById(CarouselViewIds.iconTv);
        tukTukIcon = (ImageView)root.findViewById(CarouselViewIds.iconTukTuk);
        gariIcon = (ImageView)root.findViewById(CarouselViewIds.iconGari);
        secondaryDevicesContainer = (LinearLayout)root.findViewById(CarouselViewIds.secondaryDevicesContainer);

        activeUntilView = (RelativeLayout)root.findViewById(CarouselViewIds.activeUntilView);
        tempUnlockView = (RelativeLayout)root.findViewById(CarouselViewIds.tempUnlockView);
        countView = (RelativeLayout)root.findViewById(CarouselViewIds.countView);

        unlockToolTipRipple = (MaterialRippleLayout)root.findViewById(CarouselViewIds.unlockToolTipRips);
        unlockTipButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnUnlockTip);
        payToolTipRipple = (MaterialRippleLayout)root.findViewById(CarouselViewIds.payToolTipRips);
        payTipButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnPayTip);

        dailyButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnDaily);
        weeklyButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnWeekly);
        monthlyButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnMonthly);
        unlockRipple = (MaterialRippleLayout)root.findViewById(CarouselViewIds.unlockRips);
        unlockButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnUnlock);
        deviceActiveDateText = (FirmaTextView)root.findViewById(CarouselViewIds.deviceActiveDate);
        lockIcon = (ImageView)root.findViewById(CarouselViewIds.iconLock);
        deviceActiveHoursText = (FirmaTextView)root.findViewById(CarouselViewIds.deviceActiveH);
        daysValueText = (FirmaTextView)root.findViewById(CarouselViewIds.tvDaysValue);
        hoursValueText = (FirmaTextView)root.findViewById(CarouselViewIds.tvHoursValue);
        minutesValueText = (FirmaTextView)root.findViewById(CarouselViewIds.tvMinutesValue);
        secondsValueText = (FirmaTextView)root.findViewById(CarouselViewIds.tvSecondsValue);
        unlockButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnUnlock);

        unlockLimitView = (RelativeLayout)root.findViewById(CarouselViewIds.unlockLimitView);
        unlockIcon = (ImageView)root.findViewById(CarouselViewIds.unlockIcon);
        unlockText = (FirmaTextView)root.findViewById(CarouselViewIds.unlockText);

        statementRipple = (MaterialRippleLayout)root.findViewById(CarouselViewIds.statementRips);
        statementCompleteRipple = (MaterialRippleLayout)root.findViewById(CarouselViewIds.statementCompleteRips);
        payIcon = (ImageView)root.findViewById(CarouselViewIds.payIcon);
        amountValueText = (FirmaTextView)root.findViewById(CarouselViewIds.amountValue);
        amountToUnlockLabel = (FirmaTextView)root.findViewById(CarouselViewIds.amountToUnlockLabel);
        payButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnPay);
        loanBalanceText = (FirmaTextView)root.findViewById(CarouselViewIds.loanBalance);
        loanTotalPaymentText = (FirmaTextView)root.findViewById(CarouselViewIds.loanTotalPayment);
        downloadStatementButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnDownloadStatement);
        asOfText = (FirmaTextView)root.findViewById(CarouselViewIds.asOf);
        issueDateText = (FirmaTextView)root.findViewById(CarouselViewIds.issueDateText);
        loanDailyAmountText = (FirmaTextView)root.findViewById(CarouselViewIds.loanDailyAmount);
        loanWeeklyAmountText = (FirmaTextView)root.findViewById(CarouselViewIds.loanWeeklyAmount);
        loanMonthlyAmountText = (FirmaTextView)root.findViewById(CarouselViewIds.loanMonthlyAmount);
        checkProgressButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnCheckProgress);

        loanCompleteView = (RelativeLayout)root.findViewById(CarouselViewIds.loanCompleteView);
        activeLoanView = (LinearLayout)root.findViewById(CarouselViewIds.activeLoanView);
        downloadStatementCompleteButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnDownloadStatementComplete);
        totalPaymentText = (FirmaTextView)root.findViewById(CarouselViewIds.totalPaymentText);
        outstandingBalanceText = (FirmaTextView)root.findViewById(CarouselViewIds.outstandingBalanceText);
        installmentAmountText = (FirmaTextView)root.findViewById(CarouselViewIds.installmentAmountText);
        dailyPaymentText = (FirmaTextView)root.findViewById(CarouselViewIds.dailyPaymentText);

        //call button interactions
        simuButton.setOnClickListener(new AssetClickListener(this, 2));
        // Each asset-type button shares one listener class; the numeric code passed with the
        // fragment selects which action it runs.
        bodaButton.setOnClickListener(new AssetClickListener(this, 11));
        tvButton.setOnClickListener(new AssetClickListener(this, 12));
        tukTukButton.setOnClickListener(new AssetClickListener(this, 13));
        gariButton.setOnClickListener(new AssetClickListener(this, 14));

        progressSeekBar = (SeekBar)root.findViewById(CarouselViewIds.seekBar);
        progressSeekBar.setOnTouchListener(new ConsumeTouchListener());
        progressText = (FirmaTextView)root.findViewById(CarouselViewIds.progressText);

        userIconButton.setOnClickListener(new ActionClickListener2(4));

        // Only assets cached in prefs are read here; nothing in this method calls the network for
        // assets.
        currentAsset = prefs.getCurrentAssetObject();
        if(prefs.getAssetObjects().size() > 0) {
            assetList = prefs.getAssetObjects();
            if (assetList.size() > 0)  {
                if (assetList != null && assetList.size() != 0) {
                    // Lists and count are reset before the loop so that recreating the view does
                    // not add each asset a second time.
                    clearAssetLists();
                    for (Object obj : assetList) {
                        AssetObject asset = (AssetObject)obj;
                        // The id is compared as text, so it works for any return type of
                        // getAssetTypeId. Id "4" sets IsSimuUser and every other id sets
                        // IsBodaUser; these flags are only ever set to true here.
                        if (("" + asset.getAssetTypeId()).equals("4") )
                            prefs.prefs.putBoolean("IsSimuUser", true);
                        else
                            prefs.prefs.putBoolean("IsBodaUser", true);
                        classifyAsset(asset);
                    }
                    renderAllAssetGroups();
                    updateSectionVisibility();
                }
            }
            else {
                // Fallback path that asks LoanFlowController to load each cached loan item instead
                // of using cached assets.
                loadLoanList();
            }
        }


        notificationsButton.setOnClickListener(new ActionClickListener2(5));
        refreshAccountButton.setOnClickListener(new AssetClickListener(this, 15));
        downloadStatementButton.setOnClickListener(new AssetClickListener(this, 16));
        downloadStatementCompleteButton.setOnClickListener(new AssetClickListener(this, 0));
        checkProgressButton.setOnClickListener(new AssetClickListener(this, 1));

        (new Thread(new PostRunnable(this, 0))).start();

        // The same TooltipFetchListener class, with code 0, handles pull-to-refresh.
        swipeRefreshLayout.setOnRefreshListener(new TooltipFetchListener(this, 0));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollEnableListener(this));
        // Created here and registered in onStart, which runs after onCreateView, so the receiver
        // exists before registration.
        networkReceiver = new androidx.appcompat.app.g0_2(this, 2);

        networkButton.setOnClickListener(new ActionClickListener2(this, 3));
        // Exceptions from either call are swallowed, so the view is still returned. setupCarousel
        // is skipped if fetchTemporaryUnlockTooltipConfig throws.
        try {
            // fetchTemporaryUnlockTooltipConfig and setupCarousel share one try, so a throw in the
            // first skips the second.
            fetchTemporaryUnlockTooltipConfig();
            setupCarousel();
        } catch (Exception e){
        }

        prefs.getServiceDownObject();
        // The dialog is limited to once per hour through the timestamp "service_down_last_shown"
        // in "app_prefs"; a stored 0 means it was never shown, so it shows. Example: last shown 20
        // minutes ago gives 1200000 < 3600000, so the remaining 2400000 ms is logged and no dialog
        // appears.
        if (prefs.getServiceDownObject().getServiceDown()) {
            Context context = requireContext();
            if (context != null) {
                long now = System.currentTimeMillis();
                SharedPreferences sp = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
                long lastShown = sp.getLong("service_down_last_shown", 0);
                long backoffMs = 60 * 60 * 1000; // 1 hour
                if (now - lastShown < backoffMs && lastShown != 0) {
                    Log.d("ZeServiceDown", "Dialog backoff active, remaining ms: " + (backoffMs - (now - lastShown)));
                } else {
                    // On an Activity the show is posted with runOnUiThread; it runs at once when
                    // already on the UI thread. The timestamp is written only after
                    // showServiceDownDialog returns, so if showing throws, no timestamp is saved.
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(() -> {
                            showServiceDownDialog();
                            sp.edit().putLong("service_down_last_shown", System.currentTimeMillis()).apply();
                        });
                    } else {
                        showServiceDownDialog();
                        sp.edit().putLong("service_down_last_shown", System.currentTimeMillis()).apply();
                    }
                }
            }
        }

        return root;
    }

    @Override
    public final void onStart() {
        // Registration is paired with onStop. If it throws, the flag stays false and the next
        // onStart tries again.
        super.onStart();
        // Register for network change events
        if (!receiverRegistered && getContext() != null) {
            try {
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                getContext().registerReceiver(networkReceiver, filter);
                receiverRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public final void onStop() {
        // Unregisters only what onStart registered and clears the flag, so a later onStart can
        // register again.
        super.onStop();
        // Unregister from network change events
        if (receiverRegistered && getContext() != null) {
            try {
                getContext().unregisterReceiver(networkReceiver);
                receiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Removing the registration stops config updates from reaching listeners that refer to
        // this fragment after its views are gone.
        super.onDestroyView();
        if (configUpdateRegistration != null) {
            configUpdateRegistration.remove();
            configUpdateRegistration = null;
        }
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        // Logs a "view_page" event only when the fragment is both added and visible and the hint
        // is true; it uses the static activity field.
        super.setUserVisibleHint(visible);
        if (isVisible() && visible) {
            GeneralCommands.logEvent(activity, "view_page", "view_page");
        }
    }

    /**
     * Builds a cancelable, transparent-background dialog (style 3) from the service-down layout,
     * fills its title and description in the app language, and wires back and close buttons with a
     * JSON summary of the current asset. It reads the static prefs and appContext.
     */
    public final void showServiceDownDialog() {
        View view = activity.getLayoutInflater().inflate(LayoutResources.dialog_content_service_down, null);
        LayoutState builder = new LayoutState(activity);
        builder.contentHolder = new DialogContentView(view);
        builder.style = 3;
        builder.backgroundColor = ColorResources.transparent;
        builder.cancelable = true;

        Dialog2 dialog2 = new Dialog2(builder);
        View root = dialog2.holder.getView();

        RelativeLayout progressLayout = (RelativeLayout) root.findViewById(CarouselViewIds.loadingItems);
        RelativeLayout closeButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnClose);
        RelativeLayout backButton = (RelativeLayout)root.findViewById(CarouselViewIds.btnBack);

        FirmaTextView titleTextView = (FirmaTextView)root.findViewById(CarouselViewIds.titleText);
        FirmaTextView titleDescription = (FirmaTextView)root.findViewById(CarouselViewIds.titleDescription);

        appContext.getResources().getString(StringRes.serviceinterruption);
        appContext.getResources().getString(StringRes.servicedowndescription);
        prefs.getServiceDownObject();
        ServiceDownObject serviceDownObject = prefs.getServiceDownObject();

        String title;
        String description;
        //get the title and description from prefs in the app language
        if(prefs.getLanguage().equalsIgnoreCase("sw")){
            title = serviceDownObject.getTitle_sw();
            description = serviceDownObject.getTitle_description_sw();
        }
        else {
            title = serviceDownObject.getTitle();
            description = serviceDownObject.getTitle_description();
        }

        // Each text view is null-checked because the dialog layout may lack it; a missing view
        // simply skips that text.
        if (titleTextView != null) {
            titleTextView.setText(title);
        }

        if (titleDescription != null) {
            CharSequence sequence = null;
            if (description != null) {
                String clean = description.trim();
                // If content is wrapped in CDATA inside <Data> ... </Data>, unwrap it first
                if (clean.startsWith("<Data><![CDATA[") && clean.endsWith("]]></Data>")) {
                    clean = clean.substring(15, clean.length() - 10);
                }
                // Convert literal escape sequences and markup into HTML which TextView can render
                // Replace newline tokens (\n) with HTML line breaks and preserve paragraphs
                clean = clean.replace("\\n", "\n").replace("\n\n", "<br/><br/>").replace("\n", "<br/>");
                // Basic entity decoding
                clean = clean.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
                // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
                sequence = HtmlCompat.fromHtml(clean, 0);
            }
            // A null description leaves sequence null and shows an empty string instead of stale
            // text.
            if (sequence == null) {
                titleDescription.setText("");
            } else {
                titleDescription.setText(sequence);
                // Lets links in the converted HTML respond to taps.
                titleDescription.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        // The payload always carries loan number, type name and type id. Upgrade data is added
        // only when both the upgrade object and its device list are non-null, and each is a Gson
        // JSON string stored as a string value, not a nested object. A JSONException is logged,
        // the remaining keys are skipped, and the dialog is still shown.
        JSONObject selectedAsset = new JSONObject();
        AssetObject obj = prefs.getCurrentAssetObject();
        String currentDeviceJson =  null, upgradeDevicesJson = null;
        try {
            Gson gson = new Gson();
            selectedAsset.put("assetLoanNumber", obj.getLoanNumber());
            selectedAsset.put("assetName", obj.getAssetTypeName());
            selectedAsset.put("assetTypeId", obj.getAssetTypeId());
            if(obj.getDeviceUpgradeObject() != null){
                if (obj.getDeviceUpgradeObject().getUpgradeDevices() != null) {
                    currentDeviceJson = gson.toJson(obj.getDeviceUpgradeObject().getCurrentDevice());
                    upgradeDevicesJson = gson.toJson(obj.getDeviceUpgradeObject().getUpgradeDevices());
                    selectedAsset.put("currentDevice", currentDeviceJson);
                    selectedAsset.put("upgradeOptions", upgradeDevicesJson);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both buttons share one listener class; codes 2 and 3 tell it which button was pressed,
        // and each gets the dialog so it can act on it.
        backButton.setOnClickListener(new ServiceDownClickListener(selectedAsset, dialog2, 2));
        closeButton.setOnClickListener(new ServiceDownClickListener(selectedAsset, dialog2, 3));

        dialog2.show();
    }

    /**
     * Static so callers holding only a fragment reference can start the PostRunnable code 1 work
     * on a new thread.
     */
    public static void startBackgroundLoad(HomeFragment homeFragment) {
        new Thread(new PostRunnable(homeFragment, 1)).start();
    }

    /**
     * Checks whether the current asset has no upgrade devices.
     *
     * @return true if no upgrades are available, false otherwise
     */
    public static boolean hasNoUpgradeDevices() {
        // The null checks run before size() through short-circuit evaluation, so a missing upgrade
        // object or list returns true without a NullPointerException.
        if(prefs.getCurrentAssetObject().getDeviceUpgradeObject() == null || prefs.getCurrentAssetObject().getDeviceUpgradeObject().getUpgradeDevices() == null ||
                prefs.getCurrentAssetObject().getDeviceUpgradeObject().getUpgradeDevices().size() == 0) {
            return true;
        }
        return false;
    }

    public static void openNetworkSettings(MainActivity activity) {
        // Try the network operator screen first, then wireless settings, then general settings
        Intent operatorIntent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
        operatorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity is checked before startActivity, so a screen absent on the device is
        // skipped instead of throwing ActivityNotFoundException. A start that still throws is
        // logged and falls through to the next option.
        if (operatorIntent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivity(operatorIntent);
                return;
            } catch (Exception e) {
                Log.e("Error", "Failed to open Network Operator settings: " + e.getMessage());
            }
        }
        Intent wirelessIntent = new Intent("android.settings.WIRELESS_SETTINGS");
        wirelessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (wirelessIntent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivity(wirelessIntent);
                return;
            } catch (Exception e) {
                Log.e("Error", "Failed to open Wireless settings: " + e.getMessage());
            }
        }
        // The last option returns nothing either way; if no activity handles it, only a log entry
        // is written and nothing opens.
        Intent settingsIntent = new Intent("android.settings.SETTINGS");
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (settingsIntent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivity(settingsIntent);
            } catch (Exception e) {
                Log.e("Error", "Failed to open General settings: " + e.getMessage());
            }
        } else {
            Log.e("Error", "No Activity found to handle General settings intent");
        }
    }

    /**
     * Clears the type lists, then starts a LoanFlowController load for each cached loan item with
     * its index and false as the last argument. Each controller gets a MessagingPlatform listener
     * holding this fragment, its own loan item, the full item list and one completeAssets list
     * shared by all of them. It returns the assetList field as it is at call time.
     */
    public final ArrayList loadLoanList () {
        ArrayList <LoanListItemObject> dataList = prefs.getLoanListItemObjects();
        ArrayList<AssetObject> completeAssets = new ArrayList<>();
        clearAssetLists();

        // An empty cached loan list makes no requests and leaves the type lists empty.
        for (int i = 0; i < dataList.size(); i++) {
            LoanListItemObject obj = (LoanListItemObject)dataList.get(i);
            LoanFlowController mgr = new LoanFlowController();
            mgr.setup(activity, loadingItemsLayout);
            mgr.loadLoan(obj.getLoanNumber(), i, false);
            MessagingPlatform listener = new MessagingPlatform();
            listener.fragment = this;
            listener.loanItem = obj;
            listener.completedAssets = completeAssets;
            listener.loanItems = dataList;
            // The listener is attached after loadLoan has been called on the same controller.
            mgr.listener = listener;
        }
        return assetList;
    }
    public int assetCount = 0;
    /**
     * Must run before a classifyAsset pass; otherwise assetCount and the lists keep earlier
     * entries and grow with each pass.
     */
    public final void clearAssetLists() {
        assetCount = 0;
        simuAssets.clear();
        bodaAssets.clear();
        tvAssets.clear();
        tukTukAssets.clear();
        gariAssets.clear();
    }

    /**
     * Maps type id text to a list and counts it: "4" to simu, "2" to tuktuk, "1" or "5" to boda,
     * "3" to gari, "10" to tv. Any other id is dropped and not counted. Example: ids 1, 5 and 7
     * put two assets in bodaAssets, make assetCount 2, and ignore the 7.
     */
    public final void classifyAsset(AssetObject asset) {
        if (("" + asset.getAssetTypeId()).equals("4")) {
            simuAssets.add(asset);
            assetCount++;
        } else {
            if (("" + asset.getAssetTypeId()).equals("2")) {
                tukTukAssets.add(asset);
                assetCount++;
            } else if (("" + asset.getAssetTypeId()).equals("1") || ("" + asset.getAssetTypeId()).equals("5")) {
                bodaAssets.add(asset);
                assetCount++;
            } else if (("" + asset.getAssetTypeId()).equals("3")) {
                gariAssets.add(asset);
                assetCount++;
            } else if (("" + asset.getAssetTypeId()).equals("10")) {
                tvAssets.add(asset);
                assetCount++;
            }
        }
    }

    /**
     * Replaces the chip row with one chip per asset in the group, selects the first chip by
     * clicking it, sets the main icon for the type and refreshes visibility. Because the container
     * is cleared first, only the latest group's chips remain.
     */
    public final void renderAssetGroup(String type, ArrayList group) {
        secondaryDevicesContainer.removeAllViews();
        selectedDeviceView = null;
        View firstChip = null;

        // Create chips for all devices
        for (int i = 0; i < group.size(); i++) {
            AssetObject asset = (AssetObject) group.get(i);

            // Build device name: Brand + model name
            String deviceName = asset.getVehicleMakeName() + " " + asset.getVehicleModelName();

            // Split by space and add first word (model), then capacities
            String modelName = asset.getVehicleModelName();
            // The label keeps the make, the first model word, and the second and third words only
            // when they contain "GB". Example: make "Brand" and model "A5 128GB 4GB Black" give
            // "Brand A5 128GB 4GB". If the first word is empty, as with a leading space, the full
            // make and model string is kept.
            String[] words = modelName.split(" ");
            if (words.length > 0 && words[0].length() > 0) {
                // Add first word (model code)
                deviceName = asset.getVehicleMakeName() + " " + words[0];

                // Add capacity values if available
                if (words.length > 1 && words[1].contains("GB")) {
                    deviceName = new StringBuilder(deviceName).append(" ").append(words[1]).toString();
                }
                if (words.length > 2 && words[2].contains("GB")) {
                    deviceName = new StringBuilder(deviceName).append(" ").append(words[2]).toString();
                }
            }

            // Create device chip
            FirmaTextView deviceChip = new FirmaTextView(activity, null, 0);

            // Use the default font style for the chip
            if (!deviceChip.isInEditMode()) {
                Typeface tf = deviceChip.getTypefaceForStyle(Typeface.NORMAL);
                deviceChip.setTypeface(tf);
            }

            deviceChip.setText(deviceName);
            // Chips are 25 dp high with 15 dp side padding, and every chip after the first gets a
            // 10 dp left margin so chips are spaced but the row starts flush.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    dpToPx(25)
            );
            if (i > 0) {
                params.setMargins(dpToPx(10), 0, 0, 0);
            }
            deviceChip.setLayoutParams(params);
            deviceChip.setGravity(android.view.Gravity.CENTER);
            deviceChip.setPadding(dpToPx(15), 0, dpToPx(15), 0);
            deviceChip.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(DimenResources.textsize_xsmall));
            deviceChip.setTextColor(ContextCompat.getColor(activity, ColorResources.white));
            deviceChip.setBackgroundResource(DrawableResources.rounded_pill_dark);
            // The tag carries the asset so the click listener can tell which device the chip
            // stands for.
            deviceChip.setTag(asset);
            deviceChip.setOnClickListener(new com.google.android.material.textfield.a_2(this, 3));

            secondaryDevicesContainer.addView(deviceChip);

            // Select first device by default
            if (i == 0) {
                firstChip = deviceChip;
            }
        }

        // Auto-click first device to select it
        if (firstChip != null) {
            // Selecting the first chip through performClick runs the same listener a user tap
            // would. An empty group leaves no chip and nothing selected.
            firstChip.performClick();
        }

        // The checks are independent; an unknown type string leaves the main icon unchanged.
        if(type.equals("simu"))
            mainAssetIcon.setImageResource(DrawableResources.ics_simu);

        if(type.equals("boda"))
            mainAssetIcon.setImageResource(DrawableResources.ics_boda);

        if(type.equals("tv"))
            mainAssetIcon.setImageResource(DrawableResources.ics_icon_tv);

        if(type.equals("gari"))
            mainAssetIcon.setImageResource(DrawableResources.ics_gari);

        if(type.equals("tuktuk"))
            mainAssetIcon.setImageResource(DrawableResources.ics_tuk_tuk);

        updateSectionVisibility();
    }

    /**
     * Converts dp to pixels with the display density and rounds to nearest. Example: density 1.5
     * turns 25 dp into 37.5, which rounds to 38 px.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Sets the label text to progress plus "%", then centres the label over the thumb, clamped
     * inside the seek bar. Example: width 300 with 10 px padding on each side gives a 280 px
     * track; progress 50 of 100 gives center 150, and a 40 px label gets left 130, within the
     * clamp range 0 to 260. Translation is relative to the label's laid-out left edge.
     */
    public static void positionProgressLabel(SeekBar seekBar, FirmaTextView progressText, int progress) {
        progressText.setText(progress + "%");

        // Before layout both widths are 0, so only the text is updated and positioning waits for a
        // later call.
        if (seekBar.getWidth() == 0 || progressText.getWidth() == 0) return;

        // Max is at least 1 so a zero max cannot cause division by zero.
        int max = Math.max(1, seekBar.getMax());
        int seekPadding  = seekBar.getPaddingLeft() + seekBar.getPaddingRight();
        int trackWidth = seekBar.getWidth() - seekPadding;
        boolean isRtl = seekBar.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float fraction = progress / (float) max;
        // In right-to-left layouts progress runs from the right, so the fraction is mirrored.
        if (isRtl) fraction = 1f - fraction;
        int center   = (int) (fraction * trackWidth + seekBar.getPaddingLeft());
        int left     = center - progressText.getWidth() / 2;
        // Keep label within the seek bar bounds
        left = Math.max(0, Math.min(left, seekBar.getWidth() - progressText.getWidth()));
        progressText.setTranslationX(left - progressText.getLeft());
    }

    /**
     * Binds the fixed image carousel with a page count of 5 from mobileCarouselImages and a
     * CarouselViewListener with code 1.
     */
    public final void setupCarousel() {
        // Fixed image carousel
        mobileCarouselListener = new CarouselViewListener(this, 1);
        mobileCarousel.setPageCount(mobileCarouselImages.length);
        mobileCarousel.setViewListener(mobileCarouselListener);
    }
    /**
     * Picks the banner array under the "kenya" key, in Swahili only when a "sw" array exists and
     * the language equals "sw" exactly, which is case-sensitive unlike the service-down dialog;
     * otherwise it uses "en". A missing "en" array throws JSONException to the caller, and a
     * missing "kenya" key leaves the array empty, so the carousel is left untouched.
     */
    public final void bindSecondaryCarousel(JSONObject secondaryCarouselObj ) throws JSONException{
        JSONArray langBanners = new JSONArray();
        new JSONArray();

        if (secondaryCarouselObj.has("kenya")) {
            JSONObject countryObj = secondaryCarouselObj.getJSONObject("kenya");
            // Swahili banners only when the app language is Swahili, English otherwise
            if (countryObj.has("sw") && prefs.getLanguage().equals("sw")) {
                langBanners = countryObj.getJSONArray("sw");
            }
            else {
                langBanners = countryObj.getJSONArray("en");
            }
        }

        final JSONArray finalBanners = langBanners;
        // An empty banner array or a null carousel skips binding entirely, keeping the carousel's
        // previous pages and listener.
        if (finalBanners.length() > 0 && secondaryCarousel != null) {
            secondaryCarousel.setSlideInterval(carouselIntervalSeconds * 1000);
            secondaryCarousel.setPageCount(finalBanners.length());

            // The listener is built with the chosen array, a code of 18 and false, and the page
            // count is set again right before the listener is attached.
            secondaryCarouselListener = new BannerViewListener(this, finalBanners, 18, false);
            secondaryCarousel.setPageCount(finalBanners.length());
            secondaryCarousel.setViewListener(secondaryCarouselListener);
        }
    }
    /**
     * Same language and country selection as bindSecondaryCarousel, but it binds the main carousel
     * and uses an ApiRequest with code 18 as its view listener, replacing the listener set by
     * setupCarousel.
     */
    public final void bindMobileCarousel(JSONObject mobileCarouselObj) throws JSONException{
        JSONArray langBanners = new JSONArray();
        new JSONArray();

        if (mobileCarouselObj.has("kenya")) {
            JSONObject countryObj = mobileCarouselObj.getJSONObject("kenya");
            // Swahili banners only when the app language is Swahili, English otherwise
            if (countryObj.has("sw") && prefs.getLanguage().equals("sw")) {
                langBanners = countryObj.getJSONArray("sw");
            }
            else {
                langBanners = countryObj.getJSONArray("en");
            }
        }

        final JSONArray finalBanners = langBanners;
        // Binding only happens when banners exist and the carousel reference is non-null;
        // otherwise the fixed images from setupCarousel stay in place.
        if (finalBanners.length() > 0 && mobileCarousel != null) {
            mobileCarousel.setSlideInterval(carouselIntervalSeconds * 1000);
            mobileCarousel.setPageCount(finalBanners.length());

            mobileCarouselListener = new ApiRequest(18, this, finalBanners);
            mobileCarousel.setPageCount(finalBanners.length());
            mobileCarousel.setViewListener(mobileCarouselListener);
        }
    }

}
