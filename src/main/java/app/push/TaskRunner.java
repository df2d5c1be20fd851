package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.gson.Gson;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.objects.DeviceUpgradeObject;
import com.weldaren.app.objects.UpgradeDevicesItem;
import com.weldaren.app.objects.User;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import org.infobip.mobile.messaging.chat.InAppChat;
import org.infobip.mobile.messaging.chat.view.InAppChatFragment;
import org.json.JSONArray;
import org.json.JSONObject;

import analytics.AnalyticsEventSink;
import analytics.AnalyticsLogger;
import emojifont.EmojiFontCallback;
import emojifont.EmojiFontLoader;
import emojifont.EmojiFontProvider;
import emojiinit.EmojiFontRequest;
import events.EventHandler;
import app.expandlist.CarouselViewIds;
import experiments.ExperimentBuilder;
import experiments.ExperimentContext;
import experiments.ExperimentEvent;
import experiments.ExperimentFlag;
import experiments.ExperimentMessage;
import experiments.ExperimentValue;
import fragmentutil.FragmentTransactionHelper;
import app.api.handlers.LoanFlowController;
import payload.PersonalizationPayload;
import personalization.PersonalizationHandler;
import providers.AnalyticsHolder;
import tracking.PersonalizationState;
import app.ui.ChatFragmentCallback;
import app.ui.SupportChatFragment;

/**
 * Runs one of several deferred tasks picked by kind. Each kind casts target, arg and extra to its
 * own types, so constructor arguments must match the kind or run throws ClassCastException. The
 * constructor order is target, arg, extra, kind.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object arg;
    public final Object target;
    public final Object extra;

    public TaskRunner(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Body of kind 3. Any failure, including a missing font provider, is reported to the callback
     * and shuts the pool down. On success the pool stays open for the loader.
     */
    private final void initEmojiCompat() {
        EmojiFontRequest emojiFontRequest = (EmojiFontRequest) this.target;
        com.bumptech.glide.c_2 callback = (com.bumptech.glide.c_2) this.arg;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
        try {
            androidx.recyclerview.widget.y_2 config = android.support.v4.media.session.g_2.l(emojiFontRequest.context);
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            EmojiFontLoader emojiFontLoader = (EmojiFontLoader) config.b;
            // The executor is set under the loader's lock and before load starts, so the load sees
            // this pool.
            synchronized (emojiFontLoader.lock) {
                emojiFontLoader.executor = threadPoolExecutor;
            }
            ((EmojiFontProvider) config.b).load(new EmojiFontCallback(callback, threadPoolExecutor));
        } catch (Throwable throwable) {
            callback.z(throwable);
            threadPoolExecutor.shutdown();
        }
    }

    // The kind chosen at construction selects which deferred task runs here.
    @Override
    public final void run() {
        int kind = this.kind;
        ActionBar actionBar = null;
        switch (kind) {
            case 0:
                EnhancedIntentService enhancedIntentService = (EnhancedIntentService) this.target;
                Intent intent = (Intent) this.arg;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.extra;
                int ignored = EnhancedIntentService.f;
                // getClass() makes a null service fail with NullPointerException before any
                // handling.
                enhancedIntentService.getClass();
                // The finally block completes the task with null whether handleIntent returns or
                // throws, so waiters are always released. An exception still escapes run.
                try {
                    enhancedIntentService.handleIntent(intent);
                    return;
                } finally {
                    taskCompletionSource.setResult(null);
                }
            case 1:
                SupportChatFragment supportChatFragment = (SupportChatFragment) this.target;
                Bundle bundle = (Bundle) this.arg;
                LoanFlowController loanFlowController = (LoanFlowController) this.extra;
                // Chat is built only on a fresh start. When the fragment is restored from saved
                // state, nothing here runs.
                if (bundle == null && supportChatFragment.getChildFragmentManager() != null) {
                    supportChatFragment.getChildFragmentManager();
                    InAppChat instance = InAppChat.getInstance(SupportChatFragment.fragmentContext);
                    // The static chatActivity and fragmentContext must be set before this runs, or
                    // these calls throw.
                    supportChatFragment.contentFrame = (FrameLayout) SupportChatFragment.chatActivity.findViewById(CarouselViewIds.main_fragment);
                    // The chat is activated before its fragment is created and added.
                    instance.activate();
                    InAppChatFragment inAppChatFragment = new InAppChatFragment();
                    GeneralCommands.trackEvent(supportChatFragment.getContext(), "support_chat_session_started", "support_chat_session_started");
                    FragmentManager chatFragmentManager = SupportChatFragment.chatActivity.getSupportFragmentManager();
                    androidx.fragment.app.a_2 transaction = FragmentTransactionHelper.newTransaction(chatFragmentManager, chatFragmentManager);
                    transaction.i(CarouselViewIds.chat_container, inAppChatFragment, "CHAT_TAG");
                    transaction.e(false);
                    // 0 is View.VISIBLE.
                    supportChatFragment.contentFrame.setVisibility(0);
                    FragmentManager supportFragmentManager = SupportChatFragment.chatActivity.getSupportFragmentManager();
                    ChatFragmentCallback chatFragmentCallback = new ChatFragmentCallback();
                    ((CopyOnWriteArrayList) supportFragmentManager.m.b).add(new androidx.fragment.app.f0_2(chatFragmentCallback));
                    // The callback is bound to the fragment's lifecycle, so the dispatcher drops
                    // it when the fragment is destroyed.
                    SupportChatFragment.chatActivity.getOnBackPressedDispatcher().addCallback(supportChatFragment, new androidx.fragment.app.i0_2(supportChatFragment, 2));
                    loanFlowController.showLoadingDone();
                    FragmentActivity activity = supportChatFragment.requireActivity();
                    if (activity instanceof AppCompatActivity) {
                        actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                    }
                    // There is no action bar when the activity is not an AppCompatActivity or has
                    // none set.
                    if (actionBar != null) {
                        actionBar.f();
                    }
                    try {
                        Gson gson = new Gson();
                        User user = SupportChatFragment.userPrefs.getUser();
                        ArrayList assets = SupportChatFragment.userPrefs.getAssets();
                        UpgradeDevicesItem upgradeDevicesItem = SupportChatFragment.userPrefs.getUpgradeDevicesItem();
                        // This stays empty when there is no upgrade object or no current device.
                        String currentDeviceJson = "";
                        DeviceUpgradeObject deviceUpgradeObject = SupportChatFragment.userPrefs.getUserData().getDeviceUpgradeObject();
                        if (deviceUpgradeObject != null && deviceUpgradeObject.getCurrentDevice() != null) {
                            currentDeviceJson = gson.toJson(deviceUpgradeObject.getCurrentDevice());
                        }
                        String userJson = gson.toJson(user);
                        String assetsJson = gson.toJson(assets);
                        String upgradeItemJson = gson.toJson(upgradeDevicesItem);
                        // contextData is only logged. If building it fails, for example because a
                        // null user serializes to "null", that failure is printed and
                        // personalization still runs.
                        JSONObject contextData = new JSONObject();
                        try {
                            contextData.put("customer", new JSONObject(userJson));
                            contextData.put("asset", new JSONArray(assetsJson));
                            contextData.put("language", SupportChatFragment.userPrefs.getLanguage());
                            Log.d("ZeChat", "ZeChatContextual data: " + contextData);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // Any earlier exception, such as from a missing user data object, is
                        // caught below and skips this call.
                        SupportChatFragment.personalizeUser(SupportChatFragment.fragmentContext, assetsJson, userJson, currentDeviceJson, upgradeItemJson);
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                return;
            case 2:
                SessionManager.b((SessionManager) this.target, (Context) this.arg, (PerfSession) this.extra);
                return;
            case 3:
                initEmojiCompat();
                return;
            case 4:
                EventHandler eventHandler = (EventHandler) this.target;
                ExperimentEvent experimentEvent = (ExperimentEvent) this.arg;
                ExperimentContext experimentContext = (ExperimentContext) this.extra;
                // Kinds 4 to 6 differ only in the field set. Each wraps exactly one event, flag or
                // value in a fresh message and dispatches it with the context. prepare runs before
                // the setter touches instance.
                ExperimentBuilder eventBuilder = ExperimentMessage.newBuilder();
                eventBuilder.prepare();
                ExperimentMessage.setEvent((ExperimentMessage) eventBuilder.instance, experimentEvent);
                eventHandler.dispatch(eventBuilder, experimentContext);
                return;
            case 5:
                EventHandler eventHandler2 = (EventHandler) this.target;
                ExperimentFlag experimentFlag = (ExperimentFlag) this.arg;
                ExperimentContext experimentContext2 = (ExperimentContext) this.extra;
                ExperimentBuilder flagBuilder = ExperimentMessage.newBuilder();
                flagBuilder.prepare();
                ExperimentMessage.setFlag((ExperimentMessage) flagBuilder.instance, experimentFlag);
                eventHandler2.dispatch(flagBuilder, experimentContext2);
                return;
            case 6:
                EventHandler eventHandler3 = (EventHandler) this.target;
                ExperimentValue experimentValue = (ExperimentValue) this.arg;
                ExperimentContext experimentContext3 = (ExperimentContext) this.extra;
                // getClass() makes a null handler fail before building the message.
                eventHandler3.getClass();
                ExperimentBuilder valueBuilder = ExperimentMessage.newBuilder();
                valueBuilder.prepare();
                ExperimentMessage.setValue((ExperimentMessage) valueBuilder.instance, experimentValue);
                eventHandler3.dispatch(valueBuilder, experimentContext3);
                return;
            default:
                // Every kind other than 0 to 6 lands here.
                PersonalizationHandler personalizationHandler = (PersonalizationHandler) this.target;
                String key = (String) this.arg;
                PersonalizationPayload personalizationPayload = (PersonalizationPayload) this.extra;
                PersonalizationState personalizationState = personalizationHandler.state;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) ((AnalyticsHolder) personalizationState.analyticsProvider).get();
                // Without a logger nothing is recorded, so a later run with a logger can still
                // report this key.
                if (analyticsLogger != null) {
                    JSONObject metadata = personalizationPayload.metadata;
                    // Nothing is logged if metadata or values is empty, if the key has no metadata
                    // entry, or if that entry has no choiceId.
                    if (metadata.length() < 1) {
                        return;
                    }
                    JSONObject values = personalizationPayload.values;
                    if (values.length() < 1) {
                        return;
                    }
                    JSONObject assignment = metadata.optJSONObject(key);
                    if (assignment == null) {
                        return;
                    }
                    String choiceId = assignment.optString("choiceId");
                    if (choiceId.isEmpty()) {
                        return;
                    }
                    // Each choice is reported only once per key.
                    synchronized (((Map) personalizationState.assignments)) {
                        // The check and the put share one lock, so two concurrent runs for the
                        // same key and choice log once. A different choice replaces the stored one
                        // and is logged again.
                        if (choiceId.equals(((Map) personalizationState.assignments).get(key))) {
                            return;
                        } else {
                            ((Map) personalizationState.assignments).put(key, choiceId);
                        }
                    }
                    Bundle assignmentParams = new Bundle();
                    assignmentParams.putString("arm_key", key);
                    assignmentParams.putString("arm_value", values.optString(key));
                    assignmentParams.putString("personalization_id", assignment.optString("personalizationId"));
                    // -1 is used when armIndex is absent.
                    assignmentParams.putInt("arm_index", assignment.optInt("armIndex", -1));
                    assignmentParams.putString("group", assignment.optString("group"));
                    AnalyticsEventSink analyticsEventSink = (AnalyticsEventSink) analyticsLogger;
                    // The assignment details are logged first, then the bare choice id.
                    analyticsEventSink.logEvent("fp", "personalization_assignment", assignmentParams);
                    Bundle choiceParams = new Bundle();
                    choiceParams.putString("_fpid", choiceId);
                    analyticsEventSink.logEvent("fp", "_fpc", choiceParams);
                    return;
                }
                return;
        }
    }
}
