/*
 * Runs the login screen: a country-prefixed phone number plus a four-digit PIN, with optional
 * biometric login. onCreateView wires the views, restores the saved phone number and greeting, and
 * starts a remote-config fetch. In order, it then may show a biometric prompt, a service-down
 * dialog at most once per hour, and an update dialog when the installed version code is below the
 * stored minimum. Host activity, context and AppStorage sit in static fields that the static
 * helpers read. onStart and onStop pair the connectivity receiver, onResume and onPause pair
 * config-update listening, and login() checks the PIN before calling the loan-flow client.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import app.callbacks.Dialog2;
import app.callbacks.DialogContentView;
import app.callbacks.LayoutState;
import app.expandlist.ActionClickListener2;
import app.expandlist.CarouselViewIds;
import app.expandlist.ColorResources;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.expandlist.ServiceDownClickListener;
import app.expandlist.StringRes;
import app.api.handlers.LoanFlowController;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import android.text.TextUtils;
import app.wrapper.DelegateWrapper;

import com.hbb20.CountryCodePicker;
import com.weldaren.app.ActivateAccountActivity;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.LoginActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.objects.ServiceDownObject;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.prefs.CallThrottlePrefs;
import com.weldaren.app.view.AmountTextWatcher;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen: phone number and four-digit PIN, with optional fingerprint login.
 */
public class LoginFragment extends Fragment {
    public EditText[] codeFields;

    public EditText phoneNumberField;

    public CountryCodePicker countryCodePicker;
    public RelativeLayout loginButton;

    public RelativeLayout registerButton;
    public RelativeLayout forgotPasswordButton;

    public RelativeLayout wrongView;

    public RelativeLayout networkView;
    public RelativeLayout loadingView;
    public RelativeLayout networkButton;

    /**
     * Created in onCreateView and registered only between onStart and onStop; receiverRegistered
     * records whether it is currently registered.
     */
    public androidx.appcompat.app.g0_2 connectivityReceiver;
    public ImageView progressWheel;

    /**
     * Static and overwritten by each onCreateView; isAppVersionSupported reads appContext, so a
     * view must have been created first.
     */
    public static LoginActivity activity;
    public static Context appContext;
    public static AppStorage prefs;

    public View convertView;
    public FirmaTextView userName;
    public FirmaTextView userInitials;

    public RelativeLayout greetingView;

    public String pinToProcess = "";

    public boolean pinVerified = false;

    //broadcast receiver registered/unregister checker
    public boolean receiverRegistered = false;
    public boolean dialogShown = false;
    public boolean biometricEnabled = false;
    public boolean networkChecked = false;
    public boolean updateShown = false;

    public String currentUserName = "";
    public String latestVersion = "";

    /**
     * Compares the installed version code with the required one: with 120 required, an installed
     * 119 gives false, and 120 or 121 give true. A failed package lookup returns true, so the
     * update dialog is not shown in that case.
     */
    public static boolean isAppVersionSupported(int minRequiredVersion) {
        try {
            PackageManager pm = appContext.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(appContext.getPackageName(), 0);

            long currentVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                currentVersion = pInfo.getLongVersionCode(); // Use getLongVersionCode() for API 28+
            } else {
                currentVersion = pInfo.versionCode; // Use versionCode for API < 28
            }
            Log.d("ZeSupportVersion", "ZeSupportVersion" + currentVersion+ ":" + minRequiredVersion);
            return currentVersion >= minRequiredVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return true; // Default to supported if error occurs
        }
    }

    public String cachedPhone = "";
    // Remote config values kept by DelegateWrapper 27: support and WhatsApp numbers.
    public String pendingPhone = "";
    public String pendingPin = "";
    public String cachedName = "";

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        convertView = inflater.inflate(LayoutResources.fragment_login, container, false);
        // The cast requires a LoginActivity host.
        activity = (LoginActivity) getActivity();
        appContext = activity.getApplicationContext();

        prefs = new AppStorage(appContext);

        loadingView = activity.findViewById(CarouselViewIds.loadingItems);
        userInitials = convertView.findViewById(CarouselViewIds.userInitials);
        userName = convertView.findViewById(CarouselViewIds.userName);
        greetingView = convertView.findViewById(CarouselViewIds.inView);

        EditText passwordField = convertView.findViewById(CarouselViewIds.emailEditText);

        forgotPasswordButton = convertView.findViewById(CarouselViewIds.btnForgotPassword);
        loginButton = convertView.findViewById(CarouselViewIds.btnLogin);
        registerButton = convertView.findViewById(CarouselViewIds.btnRegister);
        wrongView = convertView.findViewById(CarouselViewIds.wrongView);

        codeFields = new EditText[]{
                convertView.findViewById(CarouselViewIds.codeEditText1),
                convertView.findViewById(CarouselViewIds.codeEditText2),
                convertView.findViewById(CarouselViewIds.codeEditText3), convertView.findViewById(CarouselViewIds.codeEditText4)};
        // Same chaining as the PIN rows elsewhere: only the first field starts enabled. Each
        // watcher gets this fragment and the next field, and each key listener gets the previous
        // field, with null at the row ends.
        for (int i = 0; i < codeFields.length; i++) {
            EditText currentField = codeFields[i];
            EditText nextField = i < codeFields.length - 1 ? codeFields[i + 1] : null;
            EditText prevField = i > 0 ? codeFields[i - 1] : null;

            currentField.setEnabled(i == 0);
            currentField.addTextChangedListener(new AmountTextWatcher(this, nextField));
            currentField.setOnKeyListener(new BackspaceKeyListener(currentField, prevField));
        }

        // greet a returning user by name
        if (!TextUtils.isEmpty(prefs.getUserName())) {
            greetingView.setVisibility(View.VISIBLE);
            userInitials.setText(GeneralCommands.getInitials(prefs.getUserName()));
            // The greeting uses the stored first name, while the initials come from the full
            // stored user name.
            userName.setText(appContext.getResources().getString(StringRes.hiname, prefs.preferences.getString("UserFirstName")));
        } else {
            greetingView.setVisibility(View.GONE);
        }

        // The network error views are children of the activity's loading overlay, not of this
        // fragment's layout.
        networkView = loadingView.findViewById(CarouselViewIds.networkView);

        networkButton = loadingView.findViewById(CarouselViewIds.btnNetwork);
        progressWheel = loadingView.findViewById(CarouselViewIds.progressWheelNetwork);

        countryCodePicker = convertView.findViewById(CarouselViewIds.ccp);
        phoneNumberField = convertView.findViewById(CarouselViewIds.phoneNumberEditText);

        // Registration links the picker to the field, so setFullNumber below also fills
        // phoneNumberField with the local part.
        countryCodePicker.registerCarrierNumberEditText(phoneNumberField);

        countryCodePicker.setPhoneNumberValidityChangeListener(new app.phone.DefaultPhoneValidityListener(this, 18));

        if (!"".equals(prefs.getUserPhoneNumber())) {
            countryCodePicker.setFullNumber(prefs.getUserPhoneNumber());
        }

        // Prepends a zero to a non-empty local number that lacks one, e.g. 712345678 becomes
        // 0712345678; an empty field stays empty.
        if (!phoneNumberField.getText().toString().isEmpty() && !phoneNumberField.getText().toString().startsWith("0")) {
            phoneNumberField.setText("0" + phoneNumberField.getText().toString());
        }

        android.support.v4.media.session.g_2.b(phoneNumberField);

        loadingView = activity.findViewById(CarouselViewIds.loadingItems);

        forgotPasswordButton.setOnClickListener(new ActionClickListener2(this, 7));

        // Failures from requestToken are swallowed so the rest of the screen still gets wired;
        // onResume calls it again.
        try {
            requestToken();
        } catch (Exception e) {

        }

            loginButton.setOnClickListener(new ActionClickListener3(this, 2));

            registerButton.setOnClickListener(new ActionClickListener2(this, 8));

            // Only built here; onStart registers it.
            connectivityReceiver = new androidx.appcompat.app.g0_2(this, 3);

        networkButton.setOnClickListener(new ActionClickListener2(this, 9));
            //show the fingerprint dialog only when the user has enabled it
            if ((prefs.preferences = new CallThrottlePrefs(prefs.context, 1)).getBoolean("UserFingerprintEnabled")) {
                prefs.getServiceDownObject();
                // While the stored service-down flag is set, no biometric prompt appears, and only
                // the service-down dialog below can show.
                if(!prefs.getServiceDownObject().getServiceDown()){
                //only when the service is not down
                switch (BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
                    case BiometricManager.BIOMETRIC_SUCCESS:
                        Executor executor = ContextCompat.getMainExecutor(activity);

                        // The callback is built with this fragment, so the scan result is handled
                        // against this screen.
                        BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, new FingerprintAuthCallback(this, 0));

                        final BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder();

                        promptInfo.setTitle(appContext.getResources().getString(StringRes.loginwithfingerprint));
                        promptInfo.setSubtitle(appContext.getResources().getString(StringRes.touchfingerprinttoauthenticate));
                        promptInfo.setNegativeButtonText(appContext.getResources().getString(StringRes.cancel));

                        biometricPrompt.authenticate(promptInfo.build());
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED://user did not configure own fingerprints in settings
                        Toast.makeText(activity,
                                        appContext.getResources().getString(StringRes.fingeprintnotsetup),
                                        Toast.LENGTH_LONG)
                                .show();
                        // The enrol settings action needs API 30; older devices get only the
                        // toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Intent intent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                            intent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                    BiometricManager.Authenticators.BIOMETRIC_STRONG);
                            startActivity(intent);
                        }
                        break;
                    default:
                        Toast.makeText(activity,
                                        appContext.getResources().getString(StringRes.fingeprintnotsupported),
                                        Toast.LENGTH_SHORT)
                                .show();
                        break;
                }
                }
            }
        //service down check
        prefs.getServiceDownObject();
        if (prefs.getServiceDownObject().getServiceDown()) {
            Context context = requireContext();
            if (context == null) {
                //do nothing
            } else {
                long currentTime = System.currentTimeMillis();
                // This local prefs hides the static field; it is the plain SharedPreferences file
                // app_prefs, separate from AppStorage.
                android.content.SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
                long lastShown = prefs.getLong("service_down_last_shown", 0);
                long elapsed = currentTime - lastShown;
                long oneHourMillis = 60 * 60 * 1000; // 1 hour in milliseconds

                // A lastShown of 0 means never shown, so the dialog appears. If it was shown 20
                // minutes ago, the elapsed 1,200,000 ms is under 3,600,000, and it waits another
                // 2,400,000 ms.
                if (elapsed < oneHourMillis && lastShown != 0) {
                    Log.d("ZeServiceDown", "Dialog backoff active, remaining ms: " + (oneHourMillis - elapsed));
                    // Do not show dialog now
                } else {
                    // Both branches show the dialog and then stamp the time; on an Activity the
                    // pair is posted to the UI thread.
                    if (context instanceof android.app.Activity) {
                        ((android.app.Activity) context).runOnUiThread(() -> {
                            showServiceDownDialog();
                            // Update last shown timestamp
                            prefs.edit().putLong("service_down_last_shown", System.currentTimeMillis()).apply();
                        });
                    } else {
                        showServiceDownDialog();
                        prefs.edit().putLong("service_down_last_shown", System.currentTimeMillis()).apply();
                    }
                }
            }
        }

        //check if we have to show the update pop-up
        String appVersionResponse = (prefs.preferences = new CallThrottlePrefs(prefs.context, 1)).getString("LatestAppVersion");
        if (!TextUtils.isEmpty(appVersionResponse)) {
            try {
                JSONObject appVersionObject = new JSONObject(appVersionResponse);
                // A missing key yields 0, which any installed build meets, so no update dialog
                // follows.
                int requiredVersion = appVersionObject.optInt("android_latest_version", 0);
                if (!isAppVersionSupported(requiredVersion)) {
                    showUpdateDialog(requiredVersion);
                }

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return convertView;
    }
    public FirebaseRemoteConfig remoteConfig;
    /**
     * requestToken removes any earlier registration before adding a new one, and onPause removes
     * it, so at most one update listener stays attached.
     */
    private ConfigUpdateListenerRegistration configUpdateRegistration;

    /**
     * Fetches and activates remote config with a completion listener tied to the activity, then
     * attaches a real-time update listener. It runs from onCreateView and again from every
     * onResume, so each resume starts a new fetch.
     */
    public final void requestToken() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new DelegateWrapper(this, 27));
        if (configUpdateRegistration != null) {
            configUpdateRegistration.remove();
        }
        configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(this, 6));

}

    @Override
    public final void onResume() {
        super.onResume();
        requestToken();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (configUpdateRegistration != null) {
            configUpdateRegistration.remove();
            configUpdateRegistration = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        //start listening for network state changes
        if (!receiverRegistered && getContext() != null) {
            try {
                //register the network state change listener
                getContext().registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                receiverRegistered = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        //when the fragment is no longer on screen stop listening for network state changes
        if (receiverRegistered && getContext() != null) {
            try {
                //unregister the network state change listener
                getContext().unregisterReceiver(connectivityReceiver);
                receiverRegistered = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the service-down dialog from the stored ServiceDownObject: the category picks the
     * icon, and the app language picks which title and description are shown. The current asset's
     * details are put into a JSON object that is passed to both button listeners.
     */
    public final void showServiceDownDialog()
    {
        final View dialogLayout = activity.getLayoutInflater().inflate(LayoutResources.dialog_content_service_down, null);

        final app.callbacks.LayoutState dialogState = new LayoutState(activity);

        dialogState.callback = new DialogContentView(dialogLayout);
        dialogState.mode = 3;
        dialogState.selectedIndex = ColorResources.transparent;
        dialogState.enabled = true;

        final Dialog2 dialog = new Dialog2(dialogState);

        View layoutView = dialog.content.getView();

        RelativeLayout loadingView = ((RelativeLayout) layoutView.findViewById(CarouselViewIds.loadingItems));
        RelativeLayout btnClose = ((RelativeLayout) layoutView.findViewById(CarouselViewIds.btnClose));
        RelativeLayout btnBack = ((RelativeLayout) layoutView.findViewById(CarouselViewIds.btnBack));

        FirmaTextView titleText = layoutView.findViewById(CarouselViewIds.titleText);
        FirmaTextView titleDescription = layoutView.findViewById(CarouselViewIds.titleDescription);

        // These resource strings are replaced in both branches below, so the screen shows the
        // object's texts.
        String serviceDownTitle = appContext.getResources().getString(StringRes.serviceinterruption);
        String serviceDownDescription =  appContext.getResources().getString(StringRes.servicedowndescription);

        ImageView titleImage = layoutView.findViewById(CarouselViewIds.titleImage);

        prefs.getServiceDownObject();
        ServiceDownObject serviceDown = prefs.getServiceDownObject();

        // Matching is case-insensitive and by substring, tested in order: server_down,
        // intermittent, payment, timestamp. timestamp reuses the intermittent icon, and any other
        // category keeps the layout's icon.
        if(serviceDown.getCategory() != null) {
            if (serviceDown.getCategory().toLowerCase().contains("server_down")) {
                titleImage.setImageResource(DrawableResources.ics_icon_service_down);
            } else if (serviceDown.getCategory().toLowerCase().contains("intermittent")) {
                titleImage.setImageResource(DrawableResources.ics_icon_service_intermittent);
            } else if (serviceDown.getCategory().toLowerCase().contains("payment")) {
                titleImage.setImageResource(DrawableResources.ics_icon_service_payment);
            } else if (serviceDown.getCategory().toLowerCase().contains("timestamp")) {
                titleImage.setImageResource(DrawableResources.ics_icon_service_intermittent);
            }
        }

        // Only the language code sw selects the _sw texts; any other language uses the default
        // ones.
        if(prefs.getLanguage().equalsIgnoreCase("sw")) {
            serviceDownTitle = serviceDown.getTitle_sw();
            serviceDownDescription = serviceDown.getTitle_description_sw();
        }
        else
        {
            serviceDownTitle = serviceDown.getTitle();
            serviceDownDescription = serviceDown.getTitle_description();
        }

        setHtmlText(titleDescription, serviceDownDescription);
        setHtmlText(titleText, serviceDownTitle);


        // Upgrade devices are added only when both the upgrade object and its device list exist,
        // and they are nested as Gson JSON strings. A JSONException keeps the keys already put.
        JSONObject assetObj = new JSONObject();
        final AssetObject currentAssetObject =prefs.getCurrentAssetObject();

        try {
            final com.google.gson.Gson GSON = new com.google.gson.Gson();
            assetObj.put("assetLoanNumber", currentAssetObject.getLoanNumber());
            assetObj.put("assetName", currentAssetObject.getAssetTypeName());
            assetObj.put("assetTypeId", currentAssetObject.getAssetTypeId());

            if (currentAssetObject.getDeviceUpgradeObject() != null && currentAssetObject.getDeviceUpgradeObject().getUpgradeDevices() != null) {
                assetObj.put("currentDevice", GSON.toJson(currentAssetObject.getDeviceUpgradeObject().getCurrentDevice()));
                assetObj.put("upgradeOptions", GSON.toJson(currentAssetObject.getDeviceUpgradeObject().getUpgradeDevices()));
            }

        } catch (JSONException exe) {
            exe.printStackTrace();
        }

        // Both buttons get the same asset data and dialog, differing only by action code 6 or 7.
        btnBack.setOnClickListener(new ServiceDownClickListener(assetObj,dialog,6));

        btnClose.setOnClickListener(new ServiceDownClickListener(assetObj,dialog,7));
        dialog.show();

    }

    /**
     * Builds the update dialog with enabled set to false, unlike the service-down dialog. The
     * update button receives the required version and a JSON object of the current and latest
     * versions.
     */
    public final void showUpdateDialog(int minimumRequiredVersion) {
        // Create a custom view for the dialog.
        final View dialogLayout = activity.getLayoutInflater().inflate(LayoutResources.dialog_content_update_app, null);
        final app.callbacks.LayoutState dialogState = new LayoutState(activity);

        dialogState.callback = new DialogContentView(dialogLayout);
        dialogState.mode = 3;
        dialogState.selectedIndex = ColorResources.transparent;
        dialogState.enabled = false;

        final Dialog2 dialog = new Dialog2(dialogState);

        View layoutView = dialog.content.getView();
        RelativeLayout loadingView = layoutView.findViewById(CarouselViewIds.loadingItems);
        RelativeLayout updateButton = layoutView.findViewById(CarouselViewIds.btnUpdate);
        PackageInfo pInfo = null;
        String version = "";
        String verCode;
        try {
            pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            version = pInfo.versionName;
            verCode = "" + PackageInfoCompat.getLongVersionCode(pInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            verCode = "";
        }
        String currentVersion = version + "." + verCode;
        JSONObject verObj = new JSONObject();
        prefs.getCurrentAssetObject();

        try {
            final com.google.gson.Gson GSON = new com.google.gson.Gson();
            verObj.put("current_version", currentVersion);
            verObj.put("latest_version", latestVersion);
        } catch (JSONException exe) {
            exe.printStackTrace();
        }
        updateButton.setOnClickListener(new UpdateAppClickListener(this, minimumRequiredVersion, dialog, verObj));
        dialog.show();
    }

    ///login the user
    public final void login(String password) {
        GeneralCommands.checkCredentials(countryCodePicker.getFullNumber(), password);

        // Fewer than four characters stops here with a toast; the keyboard stays open and no
        // client is created.
        if (password.length() < 4) {
            Toast.makeText(activity, appContext.getResources().getString(StringRes.enterpin), Toast.LENGTH_SHORT).show();
            return;
        }

        //close keyboard after hitting login button
        View keyView = activity.getCurrentFocus();
        if (keyView != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(keyView.getWindowToken(), 0);
        }

        // The client is attached to the activity's loading overlay before either login path uses
        // it.
        LoanFlowController apiClient = new LoanFlowController();
        apiClient.attach(activity, loadingView);

        // Two paths reach the server login: credentials accepted by checkCredentials, or else a
        // password equal to the locally saved one. With no saved password the user is sent to
        // account activation instead, and a mismatch only shows wrongView.
        if (GeneralCommands.checkCredentials(countryCodePicker.getFullNumber(), password)) {
            GeneralCommands.logEvent(activity, "click_login", "click_login");
            wrongView.setVisibility(View.GONE);
            apiClient.login(countryCodePicker.getFullNumber(), password);
        } else {
            String correctPassword = prefs.getUserPassword();
            if (correctPassword.equals("")) {
                Toast.makeText(appContext, appContext.getResources().getString(StringRes.registrationneeded), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, ActivateAccountActivity.class);
                intent.putExtra("start_from", "splash");
                GeneralCommands.openActivity(activity, intent, true);
            } else {
                //persist the user name used to login
                prefs.setUserPhoneNumber(countryCodePicker.getFullNumber());

                if (password.equals(prefs.getUserPassword())) {
                    GeneralCommands.logEvent(activity, "click_login", "click_login");
                    wrongView.setVisibility(View.GONE);
                    apiClient.login(countryCodePicker.getFullNumber(), password);
                } else
                    wrongView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Tries operator settings, then wireless settings, then the main settings screen. It moves on
     * when an intent has no handler or starting it throws, and a failure at the last step is only
     * logged.
     */
    public static void openNetworkSettings(LoginActivity activity) {
        Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivity(intent);
                return;
            } catch (Exception ex) {
                Log.e("Error", "Failed to open Network Operator settings: " + ex.getMessage());
            }
        }
        // Fallback 1: wireless settings
        Intent wifiIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        wifiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (wifiIntent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivity(wifiIntent);
                return;
            } catch (Exception ex) {
                Log.e("Error", "Failed to open Wireless settings: " + ex.getMessage());
            }
        }
        // Fallback 2: General Settings
        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (settingsIntent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivity(settingsIntent);
            } catch (Exception ex) {
                Log.e("Error", "Failed to open General settings: " + ex.getMessage());
            }
        } else {
            Log.e("Error", "No Activity found to handle General settings intent");
        }
    }

    /**
     * Prepares text for HtmlCompat: it strips a <Data><![CDATA[ ... ]]></Data> wrapper (15 and 10
     * characters), turns newlines into <br/>, and unescapes &lt;, &gt; and &amp;. For example, a
     * wrapped Hi\nthere becomes Hi<br/>there. A null string clears the view, and a null view does
     * nothing.
     */
    public static void setHtmlText(FirmaTextView textView, String htmlString) {
        if (textView == null) return;
        String formattedString = null;
        if (htmlString != null) {
            htmlString = htmlString.trim();
            if (htmlString.startsWith("<Data><![CDATA[") && htmlString.endsWith("]]></Data>")) {
                formattedString = htmlString.substring(15, htmlString.length() - 10);
            } else {
                formattedString = htmlString;
            }

            // Order matters: escaped backslash-n sequences become real newlines first, and double
            // newlines become <br/><br/> before single ones. &amp; is unescaped last, so &amp;lt;
            // ends as &lt; rather than <.
            formattedString = formattedString
                    .replace("\\n", "\n")
                    .replace("\n\n", "<br/><br/>")
                    .replace("\n", "<br/>")
                    .replace("&lt;", "<")
                    .replace("&gt;", ">")
                    .replace("&amp;", "&");
        }

        if (formattedString == null) {
            textView.setText("");
            return;
        }
        textView.setText(HtmlCompat.fromHtml(formattedString, 0));
        // Makes links in the rendered HTML respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isVisible();
    }
}
