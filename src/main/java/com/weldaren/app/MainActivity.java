/*
 * Builds and runs the app's home screen: a five-page tab pager with custom tab views, a navigation
 * drawer with settings rows, the signed-in user's name and number, loan and payment-provider
 * requests, remote config, rating prompts and location and storage permission prompts. onCreate
 * sets several static fields (instance, appContext, session, viewPager, the user text views). The
 * static helpers refreshUserInfo, showRatingPrompt and openChat depend on them, so they need
 * onCreate to have run first. onCreate also counts launches and records the install time, and
 * showRatingPrompt later reads keys with those names. A back press is resolved in stages by
 * handleBackPressed, and onDestroy removes the remote config update listener that initRemoteConfig
 * registered.
 */
package com.weldaren.app;

import app.callbacks.ClickDispatcher;
import app.callbacks.DeferredAction;
import app.callbacks.Dialog2;
import app.callbacks.DialogBuilder;
import app.callbacks.DialogContentView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.r;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.i0_2;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.prefs.CallThrottlePrefs;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.view.MaterialRippleLayout;
import com.weldaren.app.view.ToolbarHelper;
import com.weldaren.app.view.ViewPagerNoScroll;

import app.expandlist.ActionClickListener;
import app.expandlist.ActionClickListener2;
import app.expandlist.ColorResources;
import app.expandlist.CarouselViewIds;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.DialogClickListener;
import app.expandlist.DrawableRes;
import app.expandlist.DrawableResources;
import app.expandlist.DrawerClickListener;
import app.expandlist.LayoutResources;
import app.expandlist.MenuResources;
import app.expandlist.PageChangeListener;
import app.expandlist.RateDialogClickListener;
import app.expandlist.StringRes;
import app.expandlist.TabStyle;

import app.api.LoanService;
import app.api.handlers.ApiCallback;
import app.api.handlers.ApiClient;
import app.api.handlers.LoanFlowController;
import app.ui.BridgeHandler;
import app.ui.HomeFragment;
import app.ui.PaymentFragment;
import app.ui.TransactionsFragment;
import app.ui.NotificationsFragment;
import app.ui.SupportFragment;

import app.wrapper.DelegateWrapper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import tabs.TabClickDispatcher;

import util.AppUtils;

import validation.PhoneValidityListener;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Static fields are reassigned on every onCreate, so after a recreation they refer to the newest
 * instance and its views.
 */
public class MainActivity extends BaseActivity {

    /**
     * Requested together under request code 1 when either one is denied and Android does not ask
     * for a rationale first.
     */
    public final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean isVisible;
    public static Context appContext;
    public static ViewPagerNoScroll viewPager;
    public TabStyle tabStyle;
    public SmartTabLayout tabLayout;
    public FragmentPagerItems tabItems;
    public static AppStorage session;
    public static String tabMode = "daily";
    public static FirmaTextView userNameView;
    public static FirmaTextView userNumberView;
    /**
     * Set in onCreate and used as the Context by the static helpers below, so those helpers fail
     * if called before any instance is created.
     */
    public static MainActivity instance;
    /**
     * When non-null, a back press only dismisses this dialog and clears the field, and does
     * nothing else.
     */
    public Dialog2 confirmDialog;
    public TextView titleText;
    public Toolbar toolbar;
    public ViewGroup tabContainer;
    public RelativeLayout mainContent;
    public RelativeLayout loadingItems;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Kept so onDestroy can remove the live remote config listener that initRemoteConfig adds.
     */
    private ConfigUpdateListenerRegistration configUpdateRegistration;

    /**
     * Requested as a pair under PERM_LOCATION in onCreate, and checked again on every onResume.
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public String pendingStartFrom = "";
    public int promptLaunchThreshold = 3;
    public int promptDaysThreshold = 5;
    public boolean drawerReady = true;

    /**
     * The result for this code arrives in onRequestPermissionsResult, which passes it on to every
     * attached fragment.
     */
    private static final int PERM_LOCATION = 1001;

    public MaterialRippleLayout serviceDownRips;
    public RelativeLayout btnServiceDown;

    /**
     * Order matters here: session must exist before views that read it, views must be bound before
     * refreshUserInfo, and drawerToggle must be created because onPostCreate uses it without a
     * null check.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_main);

// rating start

        SharedPreferences sp = getSharedPreferences("rate_app_prefs", MODE_PRIVATE);

        // showRatingPrompt reads its MIN_DAYS_SINCE_INSTALL setting through this shared
        // AppStorage.
        AppUtils.appStorage = new AppStorage(this);

        // First install timestamp (set once)
        if (!sp.contains("install_ts")) {
            // Written only when absent, so it keeps the time of the first launch. Later launches
            // never move it.
            sp.edit().putLong("install_ts", System.currentTimeMillis()).apply();
        }

        // Increment launches on every app start
        int launches = sp.getInt("launches", 0);
        // Increments once per onCreate call, so every recreation of this activity also counts as a
        // launch.
        sp.edit().putInt("launches", launches + 1).apply();

        applyWindowFlags();
        instance = this;
        appContext = getApplicationContext();
        // session is static and replaced on each create. The static helpers read whichever session
        // was built last.
        session = new AppStorage(appContext);

        loadingItems = findViewById(CarouselViewIds.loadingItems);

        mainContent = findViewById(CarouselViewIds.mainContent);
        serviceDownRips = mainContent.findViewById(CarouselViewIds.serviceDownRips);
        btnServiceDown = findViewById(CarouselViewIds.btnServiceDown);
        session.getServiceDownObject();
        // The service-down banner shows only when the stored flag is true. Otherwise it is removed
        // from layout.
        if(session.getServiceDownObject().getServiceDown()) {
            serviceDownRips.setVisibility(View.VISIBLE);
        } else {
            serviceDownRips.setVisibility(View.GONE);
        }

        btnServiceDown.setOnClickListener(new ActionClickListener2(this, 1));

        userNameView = findViewById(CarouselViewIds.userName);
        userNumberView = findViewById(CarouselViewIds.userNumber);

        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("start_from") != null) {
            String startFrom = intent.getStringExtra("start_from");
        }

        // The user signal list is reset to empty once at least a day has passed since
        // LastLogSendDate. If the key was never written it reads as 0, so the first run always
        // resets it. Example: a last send at time T and a launch at T + 90,000,000 ms gives a
        // difference of at least 86,400,000, so the list is cleared. Any exception is printed and
        // startup continues.
        try {
            long currentTimestamp = System.currentTimeMillis();

            // 86400000 milliseconds in a day
            long differenceInMillis = currentTimestamp - session.prefs.preferences.getLong("LastLogSendDate", 0L);
            // 86400000 * 1 is computed in int and fits, because it is below Integer.MAX_VALUE.
            if (differenceInMillis >= (86400000 * 1)) {
                ArrayList<String> signals = new ArrayList<>();
                session.setUserSignals(signals);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // -1 is PackageManager.PERMISSION_DENIED, so this branch runs when either storage
        // permission is missing.
        if (readPermission == -1 || writePermission == -1) {
            // If Android says a rationale should be shown, an explanation dialog is shown instead
            // of requesting the permissions, and the system prompt is not raised on this launch.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                AlertDialog.Builder params = builder;
                params.setTitle(getString(StringRes.permgivepermissions));
                params.setMessage(Html.fromHtml("<p>" + getString(StringRes.permallow) + "</p>"));
                params.setNeutralButton(getString(StringRes.okay),
                        new DialogClickListener(this, 0));
                builder.create().show();
            } else {
                ActivityCompat.requestPermissions(this, storagePermissions, 1);
            }
        }

        // Enum valueOf throws IllegalArgumentException if TabStyle has no constant with this exact
        // name.
        tabStyle = TabStyle.valueOf("CUSTOM_TAB_ICONS");

        tabContainer = (ViewGroup) findViewById(CarouselViewIds.theTab);

        //add tab layout tab layout
        tabContainer.addView(LayoutInflater.from(this).inflate(LayoutResources.tab_layout_main, tabContainer, false));

        viewPager = findViewById(CarouselViewIds.theViewPager);
        tabLayout = (SmartTabLayout) findViewById(CarouselViewIds.viewpagertab);
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        tabLayout.getContext().getResources();
        tabLayout.setCustomTabView(new DelegateWrapper(inflater, 16));

        // Page order sets the tab indices used elsewhere. Index 0 is the page a back press returns
        // to, and index 2 is styled specially by updateTabIcons.
        tabItems = new FragmentPagerItems(this);

        tabItems.add(FragmentPagerItem.of(appContext.getResources().getString(StringRes.tab_1), HomeFragment.class));
        tabItems.add(FragmentPagerItem.of(appContext.getResources().getString(StringRes.tab_2), TransactionsFragment.class));
        tabItems.add(FragmentPagerItem.of(appContext.getResources().getString(StringRes.tab_3), PaymentFragment.class));
        tabItems.add(FragmentPagerItem.of(appContext.getResources().getString(StringRes.notifications), NotificationsFragment.class));
        tabItems.add(FragmentPagerItem.of(appContext.getResources().getString(StringRes.support), SupportFragment.class));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), tabItems);

        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // The hard-coded 5 must stay equal to the number of pages added above. A smaller page
        // count would give a null tab here and throw, while updateTabIcons skips null tabs.
        for (int tabCount = 0; tabCount < 5; tabCount++) {
            tabLayout.getTabAt(tabCount).setBackground(null);
        }

        // Apply initial selection
        updateTabIcons(viewPager.getCurrentItem());

        tabLayout.setOnTabClickListener(new TabClickDispatcher(this, 14));

        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        toolbar = findViewById(CarouselViewIds.toolbar);
        titleText = toolbar.findViewById(CarouselViewIds.titleBarText);
        titleText.setVisibility(View.GONE);
        // The title view is hidden, but it still holds the first tab's label.
        titleText.setText(appContext.getResources().getString(StringRes.tab_1));

        drawerLayout = findViewById(CarouselViewIds.drawer_layout);

        getTitle();

        drawerLayout = findViewById(CarouselViewIds.drawer_layout);

        // The shadow is applied only if the drawable resolves. Otherwise the drawer keeps its
        // default look.
        int shadowResId = DrawableResources.drawer_shadow;
        Drawable shadow = ContextCompat.getDrawable(drawerLayout.getContext(), shadowResId);
        // Apply the drawer shadow
        if (shadow != null) {
            drawerLayout.setDrawerShadow(shadow, GravityCompat.START);
            drawerLayout.invalidate();
        }

        // Links the toolbar's navigation button to the drawer. The two strings are the
        // accessibility descriptions for the open and closed states. onPostCreate,
        // onConfigurationChanged and onOptionsItemSelected all depend on this toggle.
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                StringRes.drawer_open,
                StringRes.drawer_close
        );
        drawerLayout.addDrawerListener(drawerToggle);

        new ToolbarHelper(toolbar.getContext());

        new DrawerClickListener(this, 9);

        FirmaTextView versionText = drawerLayout.findViewById(CarouselViewIds.versionText);
        try {
            PackageInfo pInfo = instance.getPackageManager()
                    .getPackageInfo(instance.getPackageName(), 0);
            String versionName = pInfo.versionName;
            long versionCode = AppUtils.getVersionCode(pInfo);

            String versionString = versionName + "." + versionCode;

            versionText.setText(instance.getString(StringRes.app_version, versionString));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        RelativeLayout btnLogout = drawerLayout.findViewById(CarouselViewIds.btnLogout);
        btnLogout.setOnClickListener(new ActionClickListener2(0));

        RelativeLayout btnLanguage = drawerLayout.findViewById(CarouselViewIds.btnLanguage);
        RelativeLayout btnAboutUs = drawerLayout.findViewById(CarouselViewIds.btnAboutUs);
        RelativeLayout btnNotifications = drawerLayout.findViewById(CarouselViewIds.btnNotifications);
        RelativeLayout btnBack = drawerLayout.findViewById(CarouselViewIds.btnBack);
        RelativeLayout btnFingerprint = drawerLayout.findViewById(CarouselViewIds.btnFingeprint);
        MaterialRippleLayout upgradeRips = drawerLayout.findViewById(CarouselViewIds.upgradeRips);
        // Stored in a field rather than a local because updateDocumentsVisibility reads it, both
        // below and on any later call.
        documentRips = drawerLayout.findViewById(CarouselViewIds.documentRips);
        RelativeLayout btnChat = drawerLayout.findViewById(CarouselViewIds.btnChat);
        SwitchCompat btnFingerprintSwitch = drawerLayout.findViewById(CarouselViewIds.switchFingerprint);

        // A new CallThrottlePrefs replaces session.prefs before the drawer flags are read.
        // showRatingPrompt does the same before each read.
        session.prefs = new CallThrottlePrefs(session.context, 1);
        boolean fingerprintEnabled = session.prefs.getBoolean("UserFingerprintEnabled");
        // The switch starts in the stored fingerprint state. It defaults to false when the key is
        // absent.
        btnFingerprintSwitch.setChecked(fingerprintEnabled);

        RelativeLayout btnDocuments = drawerLayout.findViewById(CarouselViewIds.btnDocuments);
        RelativeLayout btnUpgrade = drawerLayout.findViewById(CarouselViewIds.btnUpgrade);

        RelativeLayout btnResources = drawerLayout.findViewById(CarouselViewIds.btnResources);
        RelativeLayout btnHelpAndSupport = drawerLayout.findViewById(CarouselViewIds.btnHelpAndSupport);

        FirmaTextView upgradeText = drawerLayout.findViewById(CarouselViewIds.upgradeText);

        if (session.prefs.getBoolean("UpgradeTestTwoEnabled")) {
            upgradeText.setText(appContext.getResources().getText(StringRes.levelup));
        }

        // The upgrade row appears only when upgrade_feature_enabled is true.
        if (session.prefs.getBoolean("upgrade_feature_enabled")) {
            upgradeRips.setVisibility(View.VISIBLE);
        } else {
            upgradeRips.setVisibility(View.GONE);
        }

        // Must run after documentRips is assigned above. Otherwise the null guard makes it do
        // nothing.
        updateDocumentsVisibility();

        btnBack.setOnClickListener(new DrawerClickListener(this, 0));
        btnLanguage.setOnClickListener(new DrawerClickListener(this, 1));
        btnChat.setOnClickListener(new DrawerClickListener(this, 2));
        btnDocuments.setOnClickListener(new DrawerClickListener(this, 3));
        // The fingerprint row gets the switch view itself, not a drawer index like the other rows.
        btnFingerprint.setOnClickListener(new ActionClickListener(1, this, btnFingerprintSwitch));
        btnUpgrade.setOnClickListener(new DrawerClickListener(this, 4));
        btnAboutUs.setOnClickListener(new DrawerClickListener(this, 5));
        btnResources.setOnClickListener(new DrawerClickListener(this, 6));
        btnNotifications.setOnClickListener(new DrawerClickListener(this, 7));
        btnHelpAndSupport.setOnClickListener(new DrawerClickListener(this, 8));

        // userNameView and userNumberView must already be bound. If HomeFragment's views are not
        // created yet, the exception is caught inside refreshUserInfo.
        refreshUserInfo();

        // Runs on a new thread, so that work must not touch views directly.
        new Thread(new DeferredAction(this,18)).start();

        LoanFlowController loanFlow = new LoanFlowController();
        // The static LoanFlowController.context and storage are read right after this call, so it
        // has to come first.
        loanFlow.bindViews (instance, loadingItems);

        // Fetch the latest loan details
        LoanFlowController.context.getResources().getString(StringRes.gettingloandetails);
        ArrayList loanDetails = new ArrayList<>();
        JSONObject loanRequest = new JSONObject();
        LoanService loanService = ApiClient.getClient().create(LoanService.class);
        RequestBody.create(MediaType.get("application/json; charset=utf-8"), loanRequest.toString());
        // The header is "Bearer " followed by the stored token, and the API secret is sent as a
        // separate argument.
        String loanAuth = "Bearer " + LoanFlowController.storage.getToken();
        // enqueue returns immediately and ApiCallback runs when the response arrives. Neither
        // request blocks onCreate, and their completion order is not fixed. The trailing 4 and 9
        // tell the callbacks which request they are serving.
        loanService.getLoanDetails(LoanFlowController.storage.getApiSecret(), loanAuth, LoanFlowController.currentLoanNumber())
                .enqueue(new ApiCallback(loanFlow, loanDetails, loanRequest, 4));

        // Fetch the loan's payments
        LoanFlowController.context.getResources().getString(StringRes.gettingpayments);
        ArrayList payments = new ArrayList<>();
        JSONObject paymentsRequest = new JSONObject();
        LoanService paymentsService = ApiClient.getClient().create(LoanService.class);
        RequestBody.create(MediaType.get("application/json; charset=utf-8"), paymentsRequest.toString());
        String paymentsAuth = "Bearer " + LoanFlowController.storage.getToken();
        paymentsService.getPaymentProviders(LoanFlowController.storage.getApiSecret(), paymentsAuth)
                .enqueue(new ApiCallback(loanFlow, payments, paymentsRequest, 9));

        // Runs right after both requests are queued, so it usually takes effect before either
        // response has been handled.
        loanFlow.updateToken(MainActivity.session.prefs.getString("UserFT"));

        loanFlow.homeScreenChangeListener = new PhoneValidityListener(9);

        initRemoteConfig();

        // Checks each location permission in turn. At the first one missing, both are requested in
        // one prompt and the loop stops with i below 2. Example: fine granted and coarse denied
        // requests at i = 1 and breaks.
        int i = 0;
        for (; i < 2; i++) {
            if (ContextCompat.checkSelfPermission(this, locationPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                // Request both together in one dialog
                ActivityCompat.requestPermissions(this, locationPermissions, PERM_LOCATION);
                break;
            }
        }

        // Both location permissions already granted
        if (i >= 2) {
            try {
                r rm = new r(MainActivity.this, "Auth_Success");

                rm.d();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new i0_2(this, 1));
    }

    /**
     * Shows the "enjoying the app" question at most once. It needs the HasRatingEnabled flag, then
     * none of the do_not_ask, rated or enjoy_prompt_shown flags, then no active snooze. After
     * that, either 3 or more launches or enough days since install is enough to show it.
     */
    public static void showRatingPrompt() {
        session.prefs = new CallThrottlePrefs(session.context, 1);
        //app rating
        if (session.prefs.getBoolean("HasRatingEnabled")) {

            SharedPreferences rp = AppUtils.getRatePrefs(instance);

            if (rp.getBoolean("do_not_ask", false) || rp.getBoolean("rated", false) || rp.getBoolean("enjoy_prompt_shown", false)) {
                return;
            }


            // Snooze window
            long nextEligibleAt = rp.getLong("next_eligible_at", 0);
            // A next_eligible_at of 0 means no snooze. Any later timestamp blocks the prompt until
            // that moment.
            if (nextEligibleAt > 0 && System.currentTimeMillis() < nextEligibleAt) {
                return;
            }

            int launches = rp.getInt("launches", 0);

            AppStorage appStorage = AppUtils.appStorage;
            appStorage.prefs = new CallThrottlePrefs(appStorage.context, 1);
            int minInstallDays = appStorage.prefs.getInt("MIN_DAYS_SINCE_INSTALL");

            // A stored minimum of 0 or less falls back to 30 days. Example: MIN_DAYS_SINCE_INSTALL
            // 7 needs 7 days, and a missing key (read as 0) needs 30.
            int days = (minInstallDays <= 0) ? 30 : minInstallDays;

            // A missing install time defaults to now, which gives 0 days, so only the launch gate
            // can pass.
            long installTs = rp.getLong("install_ts", System.currentTimeMillis());
            // Integer division rounds down. Example: 47 hours after install gives 1 day.
            long daysSinceInstall = (System.currentTimeMillis() - installTs) / (24 * 60 * 60 * 1000L);

            boolean launchGate = launches >= 3;
            boolean daysGate = daysSinceInstall >= days;
            // Either gate is enough. Example: 2 launches with 31 days since install and a 30-day
            // minimum passes on days alone.
            if (!(launchGate || daysGate)) return;

            // The flag is saved before the dialog is shown, so the early return above blocks any
            // repeat even if the dialog is cancelled.
            AppUtils.getRatePrefs(instance).edit().putBoolean("enjoy_prompt_shown", true).apply();

            AlertDialog.Builder b = new AlertDialog.Builder(instance);
            AlertDialog.Builder params = b;
            params.setTitle(instance.getString(StringRes.enjoyingtheapp));
            params.setMessage(instance.getString(StringRes.enjoyingtheappsofar));
            params.setPositiveButton(instance.getString(StringRes.yes),
                    new RateDialogClickListener(0));
            params.setNegativeButton(instance.getString(StringRes.notreally),
                    new RateDialogClickListener(1));
            params.setCancelable(true);
            b.create().show();
        }
    }

    /**
     * Called by the start-up task (DeferredAction 18) on its background thread, before the push
     * token is fetched. Every view is already bound in onCreate, so there is nothing left to set.
     */
    public final void initViews() {
    }

    public final void initRemoteConfig() {
        // The Remote Config object comes from BridgeHandler's target and is cast, so a target of
        // another type throws ClassCastException here.
        remoteConfig = (FirebaseRemoteConfig) new BridgeHandler().target;

        // Fetch fresh values
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new DelegateWrapper(this, 15));

        // Live updates
        configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(this, 0));
    }

    public static void openChat(String fromWhere)
    {
        // The caller's origin label travels to ChatActivity as the start_from extra.
        Intent j = new Intent(instance, ChatActivity.class);
        j.putExtra("start_from", fromWhere);

        GeneralCommands.start(instance, j, false);
    }

    /**
     * The name is lowercased only to test for "null" in any letter case. In that case an empty
     * string is shown, and otherwise the original casing is kept.
     */
    public static void refreshUserInfo() {
        String phone = session.getUserName().toLowerCase();
        if (phone.contains("null"))
            phone = "";
        else
            phone = session.getUserName();

        userNameView.setText(phone);
        userNumberView.setText(session.getUserPhoneNumber());

        // HomeFragment's static views may not exist yet. Any exception is printed, and the phone
        // update after this block still runs.
        try {
            HomeFragment.userInitialsText.setText(GeneralCommands.getInitials(session.getUserName()));
            String firstName = session.prefs.getString("UserFirstName");

            HomeFragment.userNameText.setText(firstName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        android.support.v4.media.session.g_2.c(userNumberView, session.getUserPhoneNumber());
    }

    public static void setHtmlText(FirmaTextView textView, String text) {
        // A null view returns at once, and null text clears the view.
        if (textView == null) return;

        String s = null;
        if (text != null) {
            s = text.trim();

            // Handle CDATA wrapper if present
            if (s.startsWith("<Data><![CDATA[") && s.endsWith("]]></Data>")) {
                s = s.substring(15, s.length() - 10);
            }

            // Escaped \n -> real newlines
            s = s.replace("\\n", "\n");

            // The entity decoding runs after the newline conversion. &amp; is decoded last, so
            // "&amp;lt;" becomes "&lt;" and not "<".
            s = s.replace("\n\n", "<br/><br/>")
                    .replace("\n", "<br/>")
                    .replace("&lt;", "<")
                    .replace("&gt;", ">")
                    .replace("&amp;", "&");
        }

        if (s == null) {
            textView.setText("");
            return;
        }

        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY. The LinkMovementMethod makes links in the
        // parsed text clickable.
        textView.setText(HtmlCompat.fromHtml(s, 0));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every result to each fragment the manager currently holds, so a fragment sees
        // results no matter which component started the request.
        List<Fragment> fragments = (List<Fragment>) getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Includes the activity's own storage, location and code 29 requests, so fragments can
        // react to grants made from here.
        List<Fragment> fragments = (List<Fragment>) getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void setTitle(int titleId) {
        // The resource is only resolved, so an invalid id still throws, but the displayed title
        // stays unchanged.
        getString(titleId);
    }

    @Override
    public final void setTitle(CharSequence title) {
    }

    /**
     * A back press is resolved in stages: dismiss confirmDialog if set, else close an open drawer,
     * else return to the first tab, else on the first tab ask to confirm logout. With no pager it
     * finishes. With no drawer nothing happens, and any exception finishes the activity.
     */
    public final void handleBackPressed()
    {
        try {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
                confirmDialog = null;

                return;
            }

            if (drawerLayout != null) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    if (viewPager != null) {
                        int current = viewPager.getCurrentItem();

                        if (current == 0) {
                            new GeneralCommands(instance);

                            // Reached only on tab 0, so a back press from another tab always goes
                            // back to the first tab before this prompt can appear.
                            showConfirmDialog(appContext.getResources().getString(StringRes.confirmlogout));
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                    } else {
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            finish();
        }
    }

    public final void showConfirmDialog(String message) {
        // Inflated without a parent because the dialog supplies its own container.
        View view = instance.getLayoutInflater().inflate(LayoutResources.dialog_content_confirm, null);
        DialogBuilder builder = new DialogBuilder(instance);
        builder.contentHolder = new DialogContentView(view);
        builder.gravity = 3;
        builder.backgroundColorResId = ColorResources.transparent;
        builder.cancelable = true;
        Dialog2 dialog = new Dialog2(builder);
        View holderView = dialog.contentHolder.getView();
        ((FirmaTextView) holderView.findViewById(CarouselViewIds.confirmText)).setText(message);
        RelativeLayout loadingView = (RelativeLayout) holderView.findViewById(CarouselViewIds.loadingItems);
        ((RelativeLayout) holderView.findViewById(CarouselViewIds.btnYes)).setOnClickListener(new ActionClickListener(2, this, dialog));
        ((RelativeLayout) holderView.findViewById(CarouselViewIds.btnNo)).setOnClickListener(new ClickDispatcher(2, dialog));
        dialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Returns at the first location permission still missing, so nothing below runs until both
        // are granted.
        for (int i = 0; i < locationPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, locationPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        // Reached only after the loop confirmed every location permission, so coarse location is
        // granted here.
        if (ContextCompat.checkSelfPermission(instance, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                r rm = new r(MainActivity.this, "Auth_Success");
                rm.d();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else
        {
            int fineLocation = ContextCompat.checkSelfPermission(instance, Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseLocation = ContextCompat.checkSelfPermission(instance, Manifest.permission.ACCESS_COARSE_LOCATION);
            int foregroundService = ContextCompat.checkSelfPermission(instance, Manifest.permission.FOREGROUND_SERVICE);

            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum differs from 0 when
            // any of the three is denied. Example: -1 + 0 + 0 gives -1 and triggers the request
            // under code 29.
            if ((fineLocation + coarseLocation + foregroundService) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions
                        (
                                instance,
                                new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.FOREGROUND_SERVICE
                                },
                                29
                        );
            }
        }
    }
    /**
     * Restyles all five tabs from the selected index. Tabs whose view is null are skipped.
     */
    public final void updateTabIcons(int selectedPosition) {
        for (int i = 0; i < 5; i++) {
            View tabView = tabLayout.getTabAt(i);
            if (tabView != null) {
                RelativeLayout tabBackground = (RelativeLayout) tabView.findViewById(CarouselViewIds.iconBackground);
                ImageView icon = (ImageView) tabView.findViewById(CarouselViewIds.icon);
                TextView tabTitle = (TextView) tabView.findViewById(CarouselViewIds.iconText);
                View tabDot = (View) tabView.findViewById(CarouselViewIds.tabDot);


                if (i == selectedPosition) {

                    // Tab 2 always gets the green circle, a black icon, green text and no dot,
                    // whether or not it is selected.
                    if(i == 2)
                    {
                        tabBackground.setBackgroundResource(DrawableRes.rounded_circle_green_small);
                        icon.setColorFilter(ContextCompat.getColor(instance, ColorResources.black), PorterDuff.Mode.SRC_IN);
                        tabTitle.setTextColor(getResources().getColor(ColorResources.theme_green));
                        if (tabDot != null) {
                            tabDot.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // A selected tab other than 2 gets the custom_tab background,
                        // theme-colored icon and text, and a visible dot. Example: selecting 1
                        // highlights tab 1, tab 2 stays green, and tabs 0, 3 and 4 turn white.
                        tabBackground.setBackgroundResource(DrawableResources.custom_tab);
                        icon.setColorFilter(ContextCompat.getColor(instance, ColorResources.theme_color), PorterDuff.Mode.SRC_IN);
                        tabTitle.setTextColor(getResources().getColor(ColorResources.theme_color));
                        if (tabDot != null) {
                            tabDot.setVisibility(View.VISIBLE);
                        }
                    }

                } else {

                    if(i == 2) {
                        tabBackground.setBackgroundResource(DrawableRes.rounded_circle_green_small);
                        icon.setColorFilter(ContextCompat.getColor(instance, ColorResources.black), PorterDuff.Mode.SRC_IN);
                        tabTitle.setTextColor(getResources().getColor(ColorResources.theme_green));
                        if (tabDot != null) {
                            tabDot.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // Unselected tabs other than 2 get a transparent background, white icon
                        // and text, and a hidden dot.
                        tabBackground.setBackgroundResource(android.R.color.transparent);
                        icon.setColorFilter(ContextCompat.getColor(instance, ColorResources.white),
                                PorterDuff.Mode.SRC_IN);
                        tabTitle.setTextColor(getResources().getColor(ColorResources.white));
                        if (tabDot != null) {
                            tabDot.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Logs the home-page screen event on every start, including each return from another
        // activity.
        GeneralCommands.logScreenEvent(this, "view_home_page", "view_home_page");
    }

    @Override
    public final void onDestroy() {
        if (configUpdateRegistration != null) {
            // Removing the registration stops live config updates from reaching this destroyed
            // activity. Clearing the field prevents a second remove.
            configUpdateRegistration.remove();
            configUpdateRegistration = null;
        }
        super.onDestroy();
    }

    //drawer
    public DrawerLayout drawerLayout;

    /**
     * Created in onCreate and used without null checks by the lifecycle and menu callbacks below.
     */
    public ActionBarDrawerToggle drawerToggle;
    public MaterialRippleLayout documentRips;

    /**
     * Toggles the start drawer, closing it if open and opening it otherwise. A null layout is
     * ignored, and exceptions are only printed.
     */
    public final void openDrawer()
    {
        try {
            if (drawerLayout != null) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both session and documentRips. It shows the documents row only when the current asset
     * has a loan agreement, and can be called again after that data changes.
     */
    public final void updateDocumentsVisibility() {
        if (!(session == null || documentRips == null)) {
            session.getCurrentAssetObject();
            if (session.getCurrentAssetObject().hasLoanAgreement()) {
                documentRips.setVisibility(View.VISIBLE);
            } else {
                documentRips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActionBarDrawerToggle toggle = drawerToggle;
        // ActionBarDrawerToggle re-reads the theme's up indicator (no custom one is set), then
        // syncs its state.
        toggle.onConfigurationChanged(newConfig);
    }


    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the view state is restored, so the toggle's indicator matches whether the
        // drawer came back open or closed.
        drawerToggle.syncState();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.main, menu);
        // The result still comes from super, so any menu the base class adds is kept.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes to the drawer toggle. true is returned whether or not the toggle
        // handled it, so super never sees that item.
        if (item != null && item.getItemId() == android.R.id.home) {
            drawerToggle.onOptionsItemSelected(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
