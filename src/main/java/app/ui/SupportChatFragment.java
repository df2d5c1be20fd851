/*
 * Builds the support chat screen: it inflates the layout, loads call-throttling settings, wires
 * the back, call and notifications buttons, shows the user's name and initials, and posts a
 * loading task to the root view. Much of its state is static (activity, contexts, prefs, name
 * views), so static helpers such as personalizeUser and openUserAccounts depend on onCreateView
 * having run. The call path passes through several dialogs: soft and hard permission explainers, a
 * setup wizard prompt, a cooldown dialog with a timer and a chat-unavailable dialog. Their buttons
 * are handled by listener classes built from this fragment and a numeric code. A Firebase Remote
 * Config update listener is registered in onCreateView and removed in onDestroyView.
 */
package app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.weldaren.app.ChatActivity;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.User;
import com.weldaren.app.view.MaterialRippleLayout;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.prefs.CallThrottlePrefs;

import app.expandlist.CarouselViewIds;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;
import app.api.handlers.LoanFlowController;
import app.push.TaskRunner;
import app.wrapper.DelegateWrapper;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.support.DialogLauncher;
import util.StringUtils;
import app.callbacks.DialogCallback;
import app.main.PersonalizationResultListener;

import java.util.HashMap;
import java.util.Objects;

import org.infobip.mobile.messaging.CustomAttributeValue;
import org.infobip.mobile.messaging.MobileMessaging;
import org.infobip.mobile.messaging.UserAttributes;
import org.infobip.mobile.messaging.UserIdentity;

public class SupportChatFragment extends Fragment {

    /**
     * Static so the static helpers can read the user's stored data; it is replaced only when the
     * fragment is attached to a ChatActivity.
     */
    public static AppStorage userPrefs;
    public static Context appContext;
    public static FirmaTextView userNameText, userInitialsText;
    public static ChatActivity chatActivity;
    public static Context fragmentContext;

    public boolean callEnabled = true;
    /**
     * Defaults; onCreateView replaces each limit with its stored value unless that value is 0.
     */
    public int softCallLimit = 2;
    public int hardCallLimit = 5;
    public int softCoolDownMins = 10;
    /**
     * Used until a stored callNumber with text replaces it in onCreateView.
     */
    public String supportNumber = "0800000000";
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Kept so onDestroyView can remove the config-update listener together with the view.
     */
    private ConfigUpdateListenerRegistration configUpdateRegistration;
    public RelativeLayout loadingLayout, backButton, notificationsButton, callButton;
    public TelecomManager telecomManager;
    public FrameLayout contentFrame;
    public View rootView;
    public CallThrottlePrefs callPrefs;
    /**
     * Set only when the cooldown dialog is built, replacing the view from any earlier dialog; it
     * is null before then.
     */
    public FirmaTextView throttleText;
    /**
     * Uses the static appContext, so it needs onCreateView to have run; the label is a localized
     * string.
     */
    public final void copyToClipboard(String text) {
        ClipboardManager cm = ContextCompat.getSystemService(appContext, ClipboardManager.class);
        ClipData clipData = ClipData.newPlainText(getString(StringRes.copied_text), text);
        cm.setPrimaryClip(clipData);
    }
    /**
     * Needs the static chatActivity; MainActivity receives start_from set to user_accounts.
     */
    public static void openUserAccounts() {
        Intent goToChat = new Intent(chatActivity, MainActivity.class);
        goToChat.putExtra("start_from", "user_accounts");
        GeneralCommands.startIntent(chatActivity, goToChat, false);
    }

    /**
     * Walks the view tree depth-first, hiding each Toolbar without descending into it; other leaf
     * views are left alone.
     */
    public static void hideToolbars(View view) {
        if (view instanceof Toolbar) {
            view.setVisibility(View.GONE);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                hideToolbars(child);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_chat, container, false);
        // getActivity returns null when detached; then the static appContext and userPrefs keep
        // whatever an earlier instance set.
        chatActivity = (ChatActivity) getActivity();
        if (chatActivity != null) {
            appContext = chatActivity.getApplicationContext();
            userPrefs = new AppStorage(appContext);
        }
        callPrefs = new CallThrottlePrefs(appContext, 0);
        telecomManager = (TelecomManager) appContext.getSystemService(Context.TELECOM_SERVICE);
        loadingLayout = rootView.findViewById(CarouselViewIds.loadingItems);
        fragmentContext = requireContext();

        backButton = rootView.findViewById(CarouselViewIds.btnBack);
        callButton = rootView.findViewById(CarouselViewIds.btnCallCC);
        notificationsButton = rootView.findViewById(CarouselViewIds.btnNotifications);

        // A stored value is used only if present, so an empty number or a 0 limit keeps the
        // default; for example a stored softCallLimit of 0 leaves the limit at 2.
        if (StringUtils.hasText(CallThrottlePrefs.instance.getString("callNumber")))
            supportNumber = CallThrottlePrefs.instance.getString("callNumber");

        if (CallThrottlePrefs.instance.getInt("softCallLimit") != 0)
            softCallLimit = CallThrottlePrefs.instance.getInt("softCallLimit");

        if (CallThrottlePrefs.instance.getInt("hardCallLimit") != 0)
            hardCallLimit = CallThrottlePrefs.instance.getInt("hardCallLimit");

        if (CallThrottlePrefs.instance.getInt("softCoolDownTimeMins") != 0)
            softCoolDownMins = CallThrottlePrefs.instance.getInt("softCoolDownTimeMins");

        // Runs after the settings load and callButton lookup, since it reads the
        // callFeatureEnabled flag and changes that button.
        updateCallButtonVisibility();

        // Any failure while getting Remote Config or registering with it is swallowed, so the
        // screen still opens with the stored settings.
        try {
            remoteConfig = (FirebaseRemoteConfig) new BridgeHandler().target;
            // The completion listener is tied to chatActivity, so it is removed when that activity
            // stops.
            remoteConfig.fetchAndActivate().addOnCompleteListener(chatActivity, new DialogCallback(this, 23));
            configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(this, 4));
        } catch (Exception e) {
        }

        backButton.setOnClickListener(new ButtonClickListener(0));
        callButton.setOnClickListener(new SupportClickListener2(this, 0));
        notificationsButton.setOnClickListener(new ButtonClickListener(1));

        userNameText = rootView.findViewById(CarouselViewIds.userName);
        userInitialsText = rootView.findViewById(CarouselViewIds.userInitials);
        // The full name is set first so the label has text even if the lookups below throw; on
        // success it is replaced by the stored first name.
        userNameText.setText(userPrefs.getUserName());
        try {
            userInitialsText.setText(GeneralCommands.getInitials(userPrefs.getUserName()));
            userNameText.setText(userPrefs.prefs.getString("UserFirstName"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        DialogLauncher.checkAvailability(chatActivity, new CallSupportListener(this, 0));

         // The loading overlay shows at once; the TaskRunner posted to the root view runs on the
         // main thread after onCreateView returns, with the saved state and this controller.
         LoanFlowController loanFlowController = new LoanFlowController();
         loanFlowController.bindViews(chatActivity, loadingLayout);
         loanFlowController.showProgress(appContext.getResources().getString(StringRes.pleasewait));
         rootView.post(new TaskRunner(this, savedInstanceState, loanFlowController, 1));

        return rootView;
    }

    /**
     * Sends the stored user's identity and attributes to the mobile messaging SDK. The external
     * ID, name and phone come from userPrefs, not from the parameters; phone and name fill the
     * assetData and customerData attributes instead. Any exception is printed and dropped, so
     * callers never see a failed personalize.
     */
    public static void personalizeUser(Context context, String phone, String name, String firstName, String lastName) {
        MobileMessaging mm = MobileMessaging.getInstance(context);
        String uuid = mm.getInstallation().getApplicationUserId();
        User currentUser = userPrefs.getUser();
        UserIdentity userIdentity;
        try {
            userIdentity = new UserIdentity();
            userIdentity.setExternalUserId(currentUser.getPhone_number());
            userIdentity.setField("name", currentUser.getFirstName() + " " + currentUser.getLastName());
            userIdentity.setField("phone_number", currentUser.getPhone_number());
            userIdentity.setField("entry_point", chatActivity.startFrom);
            UserAttributes userAttributes = new UserAttributes();
            userAttributes.setFirstName(currentUser.getFirstName());
            userAttributes.setLastName(currentUser.getLastName());
            userAttributes.setGender(UserAttributes.Gender.Male);
            HashMap<String, CustomAttributeValue> customAttributes = new HashMap<>();
            customAttributes.put("customerData", new CustomAttributeValue(name));
            customAttributes.put("assetData", new CustomAttributeValue(phone));
            customAttributes.put("language", new CustomAttributeValue(userPrefs.getLanguage()));
            customAttributes.put("entry_point", new CustomAttributeValue(chatActivity.startFrom));
            // Matches any casing of jijenge, and only then are firstName and lastName sent as the
            // current and upgrade device; startFrom must be non-null or this throws and
            // personalization is skipped.
            if (chatActivity.startFrom.equalsIgnoreCase("jijenge")) {
                customAttributes.put("current_device", new CustomAttributeValue(firstName));
                customAttributes.put("upgrade_device", new CustomAttributeValue(lastName));
            }

            userAttributes.setCustomAttributes(customAttributes);
            Log.d("ZeChat", "Attempting personalize for user: " + currentUser.getPhone_number());
            PersonalizationResultListener listener = new PersonalizationResultListener(context, new DelegateWrapper(currentUser, 23));

            Log.d("ZeChatPeople", "➡️ Attempting personalize for user: " + userIdentity.getExternalUserId());

            mm.personalize(userIdentity, userAttributes, listener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system app-details page for this package, where the user can grant the call
     * permission.
     */
    public static void openAppPermissionSettings() {
        Toast.makeText(chatActivity, StringRes.call_permission_is_required_please_enable_it_in_app_settings, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", chatActivity.getPackageName(), null);
        intent.setData(uri);
        chatActivity.startActivity(intent);
    }

    /**
     * The call button is shown only when the stored callFeatureEnabled flag is true.
     */
    public final void updateCallButtonVisibility() {
        if (CallThrottlePrefs.instance.getBoolean("callFeatureEnabled") && callButton != null) {
            callButton.setVisibility(View.VISIBLE);
            return;
        }
        callButton.setVisibility(View.GONE);
    }

    /**
     * Like the other dialogs here it is not cancelable, so back and outside taps do nothing and
     * only its own buttons close it.
     */
    public final void showChatUnavailableDialog() {
        Dialog dialog = new Dialog(chatActivity);
        dialog.setContentView(LayoutResources.dialog_chat_un_available);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Makes the window background transparent so only the layout's own background is drawn;
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        ImageView iv_close = dialog.findViewById(CarouselViewIds.iv_close);
        iv_close.setOnClickListener(new DialogClickListener(this, dialog, 0));

        RelativeLayout callChatButtonUnavailable = dialog.findViewById(CarouselViewIds.call_cc);
        FirmaTextView tv_copy_number = dialog.findViewById(CarouselViewIds.tv_copy_number);

        callChatButtonUnavailable.setOnClickListener(new CustomerCareClickListener(this, dialog, 1));

        tv_copy_number.setText(supportNumber);
        tv_copy_number.setOnClickListener(new CopyClickListener(this, tv_copy_number, 0));
        dialog.show();

    }

    /**
     * The parameter, not the field, is dialed and must already be a tel: URI, since it is parsed
     * as is. Without CALL_PHONE only a toast appears. Otherwise the loading overlay is shown, and
     * this method does not hide it again, before the call is placed with speakerphone requested. A
     * failing placeCall is reported by toast and a failure event.
     */
    public final void placeCall(String supportNumber) {
        GeneralCommands.logEvent(chatActivity, "support_call_intent_started", "support_call_intent_started");

        if (!hasCallPermission()) {
            Toast.makeText(chatActivity, StringRes.call_permission_is_required_please_enable_it_in_app_settings, Toast.LENGTH_SHORT).show();
            return;
        } else {

            Uri uri = Uri.parse(supportNumber);
            Bundle extra = new Bundle();
            extra.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, true);
            RelativeLayout activeLoading = loadingLayout.findViewById(CarouselViewIds.loadingActive);
            activeLoading.setVisibility(View.VISIBLE);
            try {
                telecomManager.placeCall(uri, extra);
            } catch (Exception e) {
                Toast.makeText(appContext, getString(StringRes.call_failed) + e.getMessage(), Toast.LENGTH_SHORT).show();
                GeneralCommands.logEvent(chatActivity, "support_call_intent_failed", "support_call_intent_failed");
            }
        }
    }

    public final void showSetUpWizardDialog() {
        Dialog dialog = new Dialog(chatActivity);
        dialog.setContentView(LayoutResources.dialog_open_set_up_wizard);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout openWizard = dialog.findViewById(CarouselViewIds.chat_with_cc);
        RelativeLayout openSettings = dialog.findViewById(CarouselViewIds.open_settings);
        ImageView iv_close = dialog.findViewById(CarouselViewIds.iv_close);
        FirmaTextView tvCopyNumber2 = dialog.findViewById(CarouselViewIds.tvCopyNumber);
        MaterialRippleLayout chatRipple = dialog.findViewById(CarouselViewIds.chatRips);

        iv_close.setOnClickListener(new DialogClickListener(this, dialog, 4));

        // VisibilityToggle code 0 sets the copy-number view and chat ripple from the availability
        // result; the soft dialog uses code 1.
        DialogLauncher.checkAvailability(chatActivity, new VisibilityToggle(tvCopyNumber2, chatRipple, 0));

        openWizard.setOnClickListener(new CustomerCareClickListener(this, dialog,5));

        tvCopyNumber2.setOnClickListener(new SupportClickListener2(this, 3));

        openSettings.setOnClickListener(new SupportClickListener2(this, 4));
        dialog.show();
    }

    public final void showEnableCallingHardDialog() {
        Dialog dialog = new Dialog(chatActivity);
        dialog.setContentView(LayoutResources.dialog_enable_calling_hard);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView btnClose = dialog.findViewById(CarouselViewIds.iv_close);
        btnClose.setOnClickListener(new DialogClickListener(this, dialog, 2));

        MaterialRippleLayout chatRipple = dialog.findViewById(CarouselViewIds.chatRips);
        MaterialRippleLayout copyRipple = dialog.findViewById(CarouselViewIds.copyRips);
        MaterialRippleLayout enableCallRipple = dialog.findViewById(CarouselViewIds.enableCallRips);
        RelativeLayout btnChatWithUs = dialog.findViewById(CarouselViewIds.btnChatWithUs);
        RelativeLayout enableCallPermission = dialog.findViewById(CarouselViewIds.btnEnableCallPermission);
        RelativeLayout btnCopyNumberHard = dialog.findViewById(CarouselViewIds.btnCopyNumber);
        FirmaTextView tvCopyNumberHard = dialog.findViewById(CarouselViewIds.tvCopyNumber);
        FirmaTextView tvCopyNumber2Hard = dialog.findViewById(CarouselViewIds.tvCopyNumber2);

        // Only the second number view receives the number here; the first keeps its layout text,
        // and SupportChatVisibility sets its visibility.
        tvCopyNumber2Hard.setText(supportNumber);
        DialogLauncher.checkAvailability(chatActivity, new SupportChatVisibility(tvCopyNumberHard, enableCallRipple, chatRipple, copyRipple));

        enableCallPermission.setOnClickListener(new DialogClickListener(this, dialog, 3));

        btnCopyNumberHard.setOnClickListener(new SupportClickListener2(this, 1));

        btnChatWithUs.setOnClickListener(new CustomerCareClickListener(this, dialog,4));

        tvCopyNumberHard.setOnClickListener(new SupportClickListener2(this, 2));

        dialog.show();
    }

    public final void showEnableCallingSoftDialog() {
        // Logged on every showing, so repeat prompts count separately.
        GeneralCommands.logEvent(chatActivity, "support_call_permission_explainer_shown", "support_call_permission_explainer_shown");

        Dialog dialog = new Dialog(chatActivity);
        dialog.setContentView(LayoutResources.dialog_enable_calling_soft);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView iv_close = dialog.findViewById(CarouselViewIds.iv_close);
        iv_close.setOnClickListener(new DialogClickListener(this, dialog, 5));

        RelativeLayout chatWithCC = dialog.findViewById(CarouselViewIds.chat_with_cc);
        RelativeLayout enableCallPermissions = dialog.findViewById(CarouselViewIds.enable_call_permissions);
        FirmaTextView tvLiveChat = dialog.findViewById(CarouselViewIds.tvLiveChat);
        MaterialRippleLayout chatRipple = dialog.findViewById(CarouselViewIds.chatRips);

        DialogLauncher.checkAvailability(chatActivity, new VisibilityToggle(tvLiveChat, chatRipple, 1));
        
        chatWithCC.setOnClickListener(new CustomerCareClickListener(this, dialog,6));

        enableCallPermissions.setOnClickListener(new DialogClickListener(this, dialog, 6));

        dialog.show();
    }

    /**
     * Checked at call time, so a permission revoked in settings is noticed; requireContext throws
     * if the fragment is detached.
     */
    public final boolean hasCallPermission() {
        return ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CALL_PHONE
        ) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Logs a page view only if the fragment is added, not hidden and has a visible view, and the
     * hint says visible.
     */
    @Override
    public final void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        if (this.isVisible()) {
            if (isFragmentVisible) {
                GeneralCommands.logEvent(chatActivity, "view_page", "view_page");
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Removed before super so a later onCreateView registers a fresh listener for its new
        // views.
        if (configUpdateRegistration != null) {
            configUpdateRegistration.remove();
            configUpdateRegistration = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; an empty result array, as on a cancelled request, is
        // logged as denied.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GeneralCommands.logEvent(chatActivity, "support_call_permission_granted", "support_call_permission_granted");
            } else {
                GeneralCommands.logEvent(chatActivity, "support_call_permission_denied", "support_call_permission_denied");
            }
        }
    }

    public final void showCooldownDialog() {
        Dialog dialog = new Dialog(chatActivity);
        dialog.setContentView(LayoutResources.dialog_throttled_calls_cool_down);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout chatWithCC = dialog.findViewById(CarouselViewIds.chat_with_cc);
        FirmaTextView tv_copy_number = dialog.findViewById(CarouselViewIds.tv_copy_number);
        RelativeLayout btnCopyNumberButton = dialog.findViewById(CarouselViewIds.btnCopyNumber);
        ImageView iv_close = dialog.findViewById(CarouselViewIds.iv_close);
        FirmaTextView tvCopyNumberButtonText = dialog.findViewById(CarouselViewIds.tvCopyNumber);
        FirmaTextView tvNotifyResultText = dialog.findViewById(CarouselViewIds.tv_notify_state);

        MaterialRippleLayout copyRipple = dialog.findViewById(CarouselViewIds.copyRips);
        MaterialRippleLayout chatRipple = dialog.findViewById(CarouselViewIds.chatRips);

        tv_copy_number.setText(supportNumber);
        tvCopyNumberButtonText.setText(supportNumber);
        tvCopyNumberButtonText.setOnClickListener(new SupportClickListener2(this, 5));

        DialogLauncher.checkAvailability(chatActivity, new SupportChatVisibility(chatRipple, copyRipple, tvNotifyResultText, tvCopyNumberButtonText));

        btnCopyNumberButton.setOnClickListener(new SupportClickListener2(this, 6));

        throttleText = dialog.findViewById(CarouselViewIds.tv_throttle);

        dialog.show();

        iv_close.setOnClickListener(new DialogClickListener(this, dialog, 7));
        chatWithCC.setOnClickListener(new CustomerCareClickListener(this, dialog,0));

        // Throttle state 3 waits for the next day start, otherwise for the stored cooldown end
        long remainingSec;
        if (callPrefs.getThrottleState() == 3) {
            // Example: a cooldownEnd 125,900 ms ahead gives 125 s, and the timer below then runs
            // for 125,000 ms.
            remainingSec = (CallThrottlePrefs.getNextDayStartMillis() - System.currentTimeMillis()) / 1000L;
        } else {
            // A missing cooldownEnd reads as 0, so the difference is very negative and clamps to
            // 0.
            remainingSec = Math.max((callPrefs.sharedPreferences.getLong("cooldownEnd", 0L) - System.currentTimeMillis()) / 1000L, 0L);
        }
        // With nothing left, the throttle text is hidden and no timer starts.
        if (remainingSec <= 0L) {
            throttleText.setVisibility(View.GONE);
            return;
        }
        // Seconds go back to milliseconds, so any sub-second remainder has already been dropped.
        new CooldownTimer(this, remainingSec * 1000L, 0).start();
    }
}
