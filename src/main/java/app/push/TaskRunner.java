/*
 * A Runnable that runs one deferred job chosen by kind; only kind 1 has code, and any other kind
 * returns with no effect. Kind 1 sets up support chat for a SupportChatFragment: it activates
 * InAppChat, puts an InAppChatFragment in the activity's chat container and wires lifecycle and
 * back-press handling. It then hides the action bar and passes the stored user, assets, device and
 * upgrade item to SupportChatFragment.personalizeUser as JSON. It reads static chatActivity,
 * fragmentContext and userPrefs from SupportChatFragment, so these must be set before run.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.objects.DeviceUpgradeObject;
import com.weldaren.app.objects.UpgradeDevicesItem;
import com.weldaren.app.objects.User;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.infobip.mobile.messaging.chat.InAppChat;
import org.infobip.mobile.messaging.chat.view.InAppChatFragment;
import org.json.JSONArray;
import org.json.JSONObject;

import app.expandlist.CarouselViewIds;
import androidx.fragment.app.FragmentTransaction;
import app.api.handlers.LoanFlowController;
import app.ui.ChatFragmentCallback;
import app.ui.SupportChatFragment;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object arg;
    public final Object target;
    public final Object extra;

    /**
     * For kind 1, target must be the SupportChatFragment, arg a Bundle that is null for setup to
     * happen, and extra the LoanFlowController.
     */
    public TaskRunner(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    // The kind chosen at construction selects which deferred task runs here.
    @Override
    public final void run() {
        int kind = this.kind;
        // Stays null unless the host activity is an AppCompatActivity, in which case hiding the
        // action bar is skipped.
        ActionBar actionBar = null;
        switch (kind) {
            case 1:
                SupportChatFragment supportChatFragment = (SupportChatFragment) this.target;
                Bundle bundle = (Bundle) this.arg;
                LoanFlowController loanFlowController = (LoanFlowController) this.extra;
                // A non-null Bundle or a null child fragment manager skips all setup, and run
                // returns without changes.
                if (bundle == null && supportChatFragment.getChildFragmentManager() != null) {
                    supportChatFragment.getChildFragmentManager();
                    InAppChat instance = InAppChat.getInstance(SupportChatFragment.fragmentContext);
                    // The frame is looked up in the static chatActivity rather than the fragment's
                    // own view, and is shown only after the chat transaction is committed.
                    supportChatFragment.contentFrame = (FrameLayout) SupportChatFragment.chatActivity.findViewById(CarouselViewIds.main_fragment);
                    // Activation happens before the InAppChatFragment is created and placed.
                    instance.activate();
                    InAppChatFragment inAppChatFragment = new InAppChatFragment();
                    GeneralCommands.trackEvent(supportChatFragment.getContext(), "support_chat_session_started", "support_chat_session_started");
                    FragmentManager chatFragmentManager = SupportChatFragment.chatActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = chatFragmentManager.beginTransaction();
                    // replace removes whatever fragment already sits in chat_container; the
                    // CHAT_TAG tag allows later lookup through findFragmentByTag.
                    transaction.replace(CarouselViewIds.chat_container, inAppChatFragment, "CHAT_TAG");
                    // commit is asynchronous, so the chat fragment is not yet attached when the
                    // following lines run.
                    transaction.commit();
                    supportChatFragment.contentFrame.setVisibility(View.VISIBLE);
                    FragmentManager supportFragmentManager = SupportChatFragment.chatActivity.getSupportFragmentManager();
                    ChatFragmentCallback chatFragmentCallback = new ChatFragmentCallback();
                    // false limits the callback to fragments held directly by this manager, not
                    // their nested children.
                    supportFragmentManager.registerFragmentLifecycleCallbacks(chatFragmentCallback, false);
                    // The callback lives on the activity's manager, which outlives this fragment,
                    // so it is unregistered when the fragment is destroyed.
                    supportChatFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                        @Override
                        public void onDestroy(LifecycleOwner owner) {
                            supportFragmentManager.unregisterFragmentLifecycleCallbacks(chatFragmentCallback);
                        }
                    });
                    // Registering with supportChatFragment as LifecycleOwner makes the callback
                    // active only while that fragment is started, and removes it when the fragment
                    // is destroyed.
                    SupportChatFragment.chatActivity.getOnBackPressedDispatcher().addCallback(supportChatFragment, new androidx.fragment.app.i0_2(supportChatFragment, 2));
                    loanFlowController.showLoadingDone();
                    FragmentActivity activity = supportChatFragment.requireActivity();
                    if (activity instanceof AppCompatActivity) {
                        actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                    }
                    if (actionBar != null) {
                        actionBar.hide();
                    }
                    // Any exception while reading prefs or serializing, such as a null current
                    // asset object at getDeviceUpgradeObject, is printed and ends run without
                    // calling personalizeUser.
                    try {
                        Gson gson = new Gson();
                        User user = SupportChatFragment.userPrefs.getUser();
                        ArrayList assets = SupportChatFragment.userPrefs.getAssetObjects();
                        UpgradeDevicesItem upgradeDevicesItem = SupportChatFragment.userPrefs.getCurrentUpgradeDevicesItem();
                        // Stays empty when there is no upgrade object or current device, so
                        // personalizeUser still receives a non-null string.
                        String currentDeviceJson = "";
                        DeviceUpgradeObject deviceUpgradeObject = SupportChatFragment.userPrefs.getCurrentAssetObject().getDeviceUpgradeObject();
                        if (deviceUpgradeObject != null && deviceUpgradeObject.getCurrentDevice() != null) {
                            currentDeviceJson = gson.toJson(deviceUpgradeObject.getCurrentDevice());
                        }
                        // Gson writes a null object as the text null, and these strings are passed
                        // on unchanged.
                        String userJson = gson.toJson(user);
                        String assetsJson = gson.toJson(assets);
                        String upgradeItemJson = gson.toJson(upgradeDevicesItem);
                        // contextData is not logged. If building it fails, for example because a
                        // null user serializes to "null", that failure is printed and
                        // personalization still runs.
                        JSONObject contextData = new JSONObject();
                        try {
                            // new JSONObject needs userJson to be a JSON object and new JSONArray
                            // needs assetsJson to be an array; otherwise a JSONException is
                            // thrown.
                            contextData.put("customer", new JSONObject(userJson));
                            contextData.put("asset", new JSONArray(assetsJson));
                            contextData.put("language", SupportChatFragment.userPrefs.getLanguage());
                            Log.d("ZeChat", "ZeChatContextual data prepared");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // personalizeUser gets the raw JSON strings, not contextData, with assets
                        // before user in argument order.
                        SupportChatFragment.personalizeUser(SupportChatFragment.fragmentContext, assetsJson, userJson, currentDeviceJson, upgradeItemJson);
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
