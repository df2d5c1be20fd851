package app.work.progress;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.q0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.q2_2;
import androidx.fragment.app.j0_2;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.synnapps.carouselview.ViewListener;
import com.weldaren.app.Common;
import com.weldaren.app.TermsActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.prefs.PrefsHelper;

import actionbar.ToolbarItemListener;

import app.api.handlers.BooleanResultListener;
import app.bridge.SharedCallbackHolder;
import app.callbacks.DeferredAction;
import app.callbacks.Dialog2;
import app.expandlist.CarouselViewIds;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.LayoutResources;
import app.ui.AboutUsFragment;
import app.ui.ActivateAccountFragment;
import app.ui.ChooseOtpFragment;
import app.ui.ConfigUpdateListener2;
import app.ui.FaqConfigListener;
import app.ui.SupportChatFragment;
import app.ui.TermsFragment;

import bottomsheet.BottomSheetDialog;
import bottomsheet.BottomSheetInsetsListener;

import events.EventCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import loaders.OAuthTokenSource;

import menu.MenuCallback;
import menu.MenuModel;

import modelloading.DataLoader;
import modelloading.DataLoaderFactory;
import modelloading.RequestHolder;

import org.infobip.mobile.messaging.Message;
import org.infobip.mobile.messaging.NotificationSettings;
import org.infobip.mobile.messaging.OpenLivechatAction;
import org.infobip.mobile.messaging.app.ContentIntentWrapper;
import org.infobip.mobile.messaging.chat.InAppChatImpl;
import org.infobip.mobile.messaging.chat.core.InAppChatNotificationInteractionHandler;
import org.infobip.mobile.messaging.chat.view.InAppChatActivity;
import org.infobip.mobile.messaging.logging.MobileMessagingLogger;
import org.json.JSONException;
import org.json.JSONObject;

import results.StringResultCallback;

import toolbarmenu.DialogCallback;

import viewcompat.InsetsListener;
import viewcompat.MenuListener;
import viewcompat.WindowInsetsCompat;

/**
 * Each kind selects one interface behaviour and fixes the runtime type of target; every method
 * casts target for its kind, so pairing a kind with the wrong target type fails with
 * ClassCastException at the first callback.
 */
public final class TaggedHandler implements DataLoaderFactory, InsetsListener,
        MenuCallback, InAppChatNotificationInteractionHandler, EventCallback,
        OnCompleteListener, StringResultCallback, ObjectConstructor, ViewListener, BooleanResultListener, androidx.swiperefreshlayout.widget.j {
    /**
     * Shared by all instances and updated only by getCurrentLocation.
     */
    public static Location lastLocation;
    /**
     * Overwritten by every call to the Context constructor.
     */
    public static Context appContext;
    public final int kind;
    public Object target;

    public TaggedHandler(WorkDatabase_Impl database) {
        this.kind = 0;
        this.target = database;
        new WorkDatabaseAdapter(database, 3);
    }

    @Override
    public void c() {

        // Each call starts its own thread, and nothing here waits for it.
        new Thread(new DeferredAction(this, 29)).start();

    }

    /**
     * Kind 7 gets a main-looper Handler and kind 18 leaves target null. Every other kind gets a
     * SharedCallbackHolder.
     */
    public TaggedHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.target = new Handler(Looper.getMainLooper());
                return;
            case 18:

                return;
            default:
                this.target = new SharedCallbackHolder(8);
                return;
        }
    }


    public TaggedHandler(com.bumptech.glide.f_2 source) {
        this.kind = 8;

        // Copies source.a, so later changes to it are not seen, and the stored map cannot be
        // modified.
        this.target = Collections.unmodifiableMap(new HashMap(source.a));
    }

    public TaggedHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 16 is the only kind whose target suits getCurrentLocation.
     */
    public TaggedHandler(Context context) {
        this.kind = 16;
        appContext = context;
        this.target = new PrefsHelper(context);
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 2:

                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                // When the layout does not fit system windows, null is stored and the system
                // insets are ignored.
                WindowInsetsCompat windowInsetsCompat2 = appBarLayout.getFitsSystemWindows() ? windowInsetsCompat : null;
                // Updates and relayouts only when the stored insets actually change.
                if (!Objects.equals(appBarLayout.i, windowInsetsCompat2)) {
                    appBarLayout.i = windowInsetsCompat2;
                    appBarLayout.setWillNotDraw(!(appBarLayout.H != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                // Insets are returned unchanged, so they are not consumed for other views.
                return windowInsetsCompat;

            default:

                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                BottomSheetInsetsListener bottomSheetInsetsListener = bottomSheetDialog.insetsListener;
                // Removes the previous listener first, so each call swaps one listener for one
                // built from the current insets.
                if (bottomSheetInsetsListener != null) {
                    bottomSheetDialog.behavior.Y.remove(bottomSheetInsetsListener);
                }
                BottomSheetInsetsListener bottomSheetInsetsListener2 = new BottomSheetInsetsListener(bottomSheetDialog.container, windowInsetsCompat);
                bottomSheetDialog.insetsListener = bottomSheetInsetsListener2;
                bottomSheetInsetsListener2.setWindow(bottomSheetDialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior = bottomSheetDialog.behavior;
                BottomSheetInsetsListener bottomSheetInsetsListener3 = bottomSheetDialog.insetsListener;
                ArrayList arrayList = bottomSheetBehavior.Y;
                // Prevents the same listener being registered twice.
                if (!arrayList.contains(bottomSheetInsetsListener3)) {
                    arrayList.add(bottomSheetInsetsListener3);
                }
                return windowInsetsCompat;
        }
    }

    @Override
    public void onMenuChanged(MenuModel menuModel) {

        switch (this.kind) {
            case 4:
                MenuCallback menuCallback = ((ActionMenuView) this.target).G;
                if (menuCallback != null) menuCallback.onMenuChanged(menuModel);
                return;
            default:

                Toolbar toolbar = (Toolbar) this.target;

                androidx.appcompat.widget.l_2 menuPresenter = toolbar.a.E;
                if (menuPresenter == null || !menuPresenter.k()) {
                    // Listeners are called only when E is null or k() returns false. Because the
                    // list is copy-on-write, listeners may unregister during the loop.
                    for (MenuListener menuListener : (CopyOnWriteArrayList<MenuListener>) toolbar.R.c) {
                        ((j0_2) menuListener).a.s(menuModel);
                    }
                }

                // Notified whether or not the listeners above ran.
                DialogCallback dialogCallback = toolbar.c0;
                if (dialogCallback != null) dialogCallback.onMenuChanged(menuModel);


        }

    }

    @Override
    public boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {

        switch (this.kind) {
            case 4:
                androidx.appcompat.widget.o_2 itemCallback = ((ActionMenuView) this.target).L;
                boolean handled = false;
                if (itemCallback != null) {
                    Toolbar toolbar = (Toolbar) ((DialogCallback) itemCallback).owner;
                    boolean consumed;
                    // R gets the item first, and T is asked only if R did not consume it.
                    if (toolbar.R.q(menuItem)) {
                        consumed = true;
                    } else {
                        q2_2 itemListener = toolbar.T;
                        consumed = itemListener != null
                                ? ((q0_2) ((ToolbarItemListener) itemListener).host).b.onMenuItemSelected(0, menuItem)
                                : false;
                    }
                    if (consumed) {
                        handled = true;
                    }
                }
                return handled;

            default:
                // Kinds other than 4 never consume a menu item.
                return false;
        }

    }


    /**
     * requestHolder is ignored. Every loader shares the same holder, which only the default branch
     * of the int constructor creates.
     */
    @Override
    public DataLoader build(RequestHolder requestHolder) {

        return new OAuthTokenSource((SharedCallbackHolder) this.target);
    }

    /**
     * A TaskCompletionSource completes once, so a second result or failure on the same instance
     * throws IllegalStateException.
     */
    @Override
    public void onSuccess(String result) {

        ((TaskCompletionSource) this.target).setResult(result);
    }

    @Override
    public void onFailure(String errorMessage) {

        ((TaskCompletionSource) this.target).setException(new Exception(errorMessage));
    }


    /**
     * Only a rejection is recorded. A later acceptance never clears the flag.
     */
    @Override
    public void onResult(boolean accepted) {

        if (accepted) {
            return;
        }
        ((Dialog2) this.target).rejected = true;
    }

    @Override
    public void onNotificationInteracted(Message message) {

        MobileMessagingLogger.d("InAppChat", "onNotificationInteracted() for message: " + message.getBody());
        // An open-livechat action takes precedence. The chat-notification path runs only when
        // there is no action and the message is a chat message.
        OpenLivechatAction fromMessage = OpenLivechatAction.parseFrom(message);
        if (fromMessage != null) {
            InAppChatImpl inAppChat = (InAppChatImpl) this.target;
            MobileMessagingLogger.d("InAppChat",
                    "onOpenChatActionTriggered() for message: " + message.getBody() + " with action: " + fromMessage);
            // new task, clear top and single top
            Intent intent = InAppChatActivity.startIntent(inAppChat.b, 872415232, message);
            inAppChat.b.startActivity(intent);
            return;
        }
        if (!message.isChatMessage()) return;
        InAppChatImpl inAppChat = (InAppChatImpl) this.target;
        MobileMessagingLogger.d("InAppChat", "onChatNotificationTapped() for message: " + message.getBody());
        NotificationSettings notificationSettings = inAppChat.h().getNotificationSettings();
        // Without notification settings, a tapped chat message opens nothing.
        if (notificationSettings == null) return;
        ContentIntentWrapper contentIntentWrapper;
        // Locks on the chat instance so concurrent taps create at most one ContentIntentWrapper.
        synchronized (inAppChat) {
            if (inAppChat.m == null) {
                inAppChat.m = new ContentIntentWrapper(inAppChat.b);
            }
            contentIntentWrapper = inAppChat.m;
        }
        Intent intent = contentIntentWrapper.createContentIntent(message, notificationSettings);
        // When no content intent is produced, no activity starts.
        if (intent != null) {
            inAppChat.a().startCallbackActivity(intent);
        }
    }

    @Override
    // com.synnapps.carouselview.ViewListener
    public View setViewForPosition(int position) {

        int[] tmpImgArray;
        ActivateAccountFragment activateAccountFragment = (ActivateAccountFragment)this.target;
        View customView = activateAccountFragment.getLayoutInflater().inflate(LayoutResources.carousel_view_custom, null);
        ImageView imageView = customView.findViewById(CarouselViewIds.imageView);


        // The image is set only when the array exists and position is inside it; otherwise the
        // layout's own image stays.
        if ((tmpImgArray = activateAccountFragment.carouselImages) != null && tmpImgArray.length > position) {
            imageView.setImageResource(activateAccountFragment.carouselImages[position]);

        }

        FirmaTextView firmaTextView2 = customView.findViewById(CarouselViewIds.mainMsg);
        FirmaTextView firmaTextView1 = customView.findViewById(CarouselViewIds.subMsg);

        // Both text views are hidden on every page.
        firmaTextView2.setVisibility(View.GONE);
        firmaTextView1.setVisibility(View.GONE);

        return customView;
    }

    @Override
    // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Only case 13 checks task.isSuccessful(). The config-reading cases read their keys
        // whatever the fetch outcome.
        switch (this.kind) {
            case 15:

                TermsActivity termsActivity = (TermsActivity)((ConfigUpdateListener) this.target).target;

                termsActivity.termsText = termsActivity.remoteConfig.h("terms_and_conditions");
                termsActivity.termsTextSw  = termsActivity.remoteConfig.h("terms_and_conditions_sw");
                Log.d("ZeTerms", "ZeTerms"+ termsActivity.termsTextSw);

                // Shown only after both language fields are assigned.
                TermsActivity.showFragment(termsActivity,new TermsFragment());

                return;
            case 13:
                Common common = (Common) this.target;

                // On failure the error is only logged, and savedText and "AndroidID" keep their
                // earlier values.
                if (task.isSuccessful()) {
                    String installationId = (String) task.getResult();
                    common.savedText  = installationId;
                    Common.prefsHelper.storage.putString("AndroidID", installationId);

                    Log.d("ZeFireMyApp", "ZeFirebase Installation ID = " + common.savedText);
                } else {
                    Log.e("ZeFireMyApp", "ZeFireFailed to get FID", task.getException());
                }

                return;

            case 22:

                ((AboutUsFragment)((ConfigUpdateListener)this.target).target).aboutTitleText  = ((AboutUsFragment)((ConfigUpdateListener)this.target).target).remoteConfig.h("about_us");
                ((AboutUsFragment)((ConfigUpdateListener)this.target).target).aboutContentText  = ((AboutUsFragment)((ConfigUpdateListener)this.target).target).remoteConfig.h("about_sw");

                // For "sw" the title is replaced by the "about_sw" value, so that value is what
                // gets parsed as JSON below.
                if(AboutUsFragment.prefs.getLanguage().equals("sw") ){
                    ((AboutUsFragment)((ConfigUpdateListener)this.target).target).aboutTitleText = ((AboutUsFragment)((ConfigUpdateListener)this.target).target).aboutContentText;

                }

                ((AboutUsFragment)((ConfigUpdateListener)this.target).target).complianceTextEn  = ((AboutUsFragment)((ConfigUpdateListener)this.target).target).remoteConfig.h("about_compliance" );
                ((AboutUsFragment)((ConfigUpdateListener)this.target).target).complianceTextSw  = ((AboutUsFragment)((ConfigUpdateListener)this.target).target).remoteConfig.h("about_compliance_sw" );


                try {
                    JSONObject aboutJson = new JSONObject(((AboutUsFragment)((ConfigUpdateListener)this.target).target).aboutTitleText);
                    Log.d("ZeABout", "ZeABout" + aboutJson.toString());
                    ((AboutUsFragment)((ConfigUpdateListener)this.target).target).populateFromJson(aboutJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return;

            case 24:
                SupportChatFragment supportChatFragment = (SupportChatFragment)((ConfigUpdateListener)this.target).target;

                // Each value is narrowed to int and saved under a storage key that differs from
                // its config key.
                supportChatFragment.softCallLimit = (int) supportChatFragment.personalizeTask
                        .g("support_throttle_max_initial_attempts");


                AppStorage.instance.putInt2(supportChatFragment.softCallLimit,"softCallLimit");


                supportChatFragment.hardCallLimit = (int) supportChatFragment.personalizeTask
                        .g("support_throttle_max_attempts_per_day");

                AppStorage.instance.putInt2(supportChatFragment.hardCallLimit,"hardCallLimit");

                supportChatFragment.softCoolDownMins = (int) supportChatFragment.personalizeTask
                        .g("support_throttle_rapid_tap_cooldown_minutess");
                AppStorage.instance.putInt2(supportChatFragment.softCoolDownMins,"softCoolDownTimeMins");

                supportChatFragment.callEnabled = supportChatFragment.personalizeTask.e("support_calling_enabled");

                AppStorage.instance.putBoolean("callFeatureEnabled", supportChatFragment.callEnabled);

                supportChatFragment.supportNumber = supportChatFragment.personalizeTask.h("support_care_number");
                AppStorage.instance.putString("callNumber", supportChatFragment.supportNumber);


                // Runs only after all five values are stored.
                supportChatFragment.updateCallButtonVisibility();

                return;

            case 25:

                ChooseOtpFragment chooseOtpFragment = (ChooseOtpFragment)((ConfigUpdateListener)this.target).target;
                // Storage keys follow the config key, not the field name: "is_otp_sms_enabled"
                // goes to knoxAvailable and "OTPSMSEnabled".
                chooseOtpFragment.selectionChanged = chooseOtpFragment.pendingTask.e("is_otp_knox_enabled");
                ChooseOtpFragment.prefs.storage.putBoolean("OTPKnoxEnabled", chooseOtpFragment.selectionChanged);

                chooseOtpFragment.knoxAvailable = chooseOtpFragment.pendingTask
                        .e("is_otp_sms_enabled");
                ChooseOtpFragment.prefs.storage.putBoolean("OTPSMSEnabled", chooseOtpFragment.knoxAvailable);

                chooseOtpFragment.smsAvailable = chooseOtpFragment.pendingTask.e("is_otp_whatsapp_enabled");
                ChooseOtpFragment.prefs.storage.putBoolean("OTPWhatsAppEnabled", chooseOtpFragment.smsAvailable);


                chooseOtpFragment.updateOptionVisibility();

                return;


            case 26:

                FaqConfigListener faqListener = (FaqConfigListener)this.target;

                faqListener.owner.headerLanguage  = faqListener.owner.faqAdapter.h("translated_signup_help_carousel");
                faqListener.owner.faqAdapter.h("has_sign_up_help_carousel");

                // A null or empty value loads no slides and never reaches the JSON parser.
                if(faqListener.owner.headerLanguage==null || faqListener.owner.headerLanguage.equals("")){

                    return;
                }
                try {
                    JSONObject aboutJson = new JSONObject(faqListener.owner.headerLanguage);
                    Log.d("ZeCarousel", "ZeCarousel" + aboutJson.toString());
                    faqListener.owner.loadPreviewSlides(aboutJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return;

            default:

                // Every kind not listed above must carry a ConfigUpdateListener2.
                ConfigUpdateListener2 newFaqFragment = (ConfigUpdateListener2)this.target;

                newFaqFragment.owner.highlightText  = newFaqFragment.owner.paymentHelper.h("how_to_signup_tooltip_carousel_v2");
                newFaqFragment.owner.paymentHelper.h("has_sign_up_help_carousel");

                if(newFaqFragment.owner.highlightText==null || newFaqFragment.owner.highlightText.equals("")){

                    return;
                }
                try {
                    JSONObject appropriateJson = new JSONObject(newFaqFragment.owner.highlightText);
                    Log.d("ZeCarousel", "ZeCarousel" + appropriateJson.toString());
                    newFaqFragment.owner.applyPreviewSlides(appropriateJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return;
        }
    }

    /**
     * Kind 20 builds an EnumMap from the parameterized type, e.g. EnumMap<Color, String> gives new
     * EnumMap(Color.class); a raw type, wildcard or type-variable key throws JsonIOException.
     */
    @Override
    public Object construct() {
        switch (this.kind) {
            case 20:

                Type mapType = (Type) this.target;
                if (!(mapType instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumMap type: " + mapType.toString());
                }

                Type type = ((ParameterizedType) mapType).getActualTypeArguments()[0];
                if (type instanceof Class<?>) return new EnumMap((Class) type);
                throw new JsonIOException("Invalid EnumMap type: " + mapType.toString());


            default:
                Constructor ctor = (Constructor) this.target;
                try {
                    // A null argument array means zero arguments, so the target must be a no-arg
                    // constructor.
                    return ctor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke " + ctor + " with no args", e);
                } catch (InvocationTargetException e) {
                    // Reports the exception thrown inside the constructor rather than the
                    // reflective wrapper.
                    throw new RuntimeException("Failed to invoke " + ctor + " with no args",
                            e.getTargetException());
                } catch (IllegalAccessException e) {
                    // Access failure is treated as a programming error, not something callers can
                    // recover from.
                    throw new AssertionError(e);
                }
        }

    }


    /**
     * Parses "CurrentLocation" as "lat, lng" with optional spaces around the comma, e.g. "12.5 ,
     * 45.25" gives latitude 12.5 and longitude 45.25. A single value throws
     * IndexOutOfBoundsException and non-numbers throw NumberFormatException. An empty string
     * returns the shared lastLocation, which is null until some call has parsed a value.
     */
    public Location getCurrentLocation() {

        PrefsHelper prefsHelper = (PrefsHelper) this.target;
        // A fresh AppStorage replaces prefsHelper.storage on each read.
        if (!"".equals((prefsHelper.storage = new AppStorage(prefsHelper.context, 1)).getString("CurrentLocation"))) {

            String currentLocation = (prefsHelper.storage = new AppStorage(prefsHelper.context, 1)).getString("CurrentLocation");

            Location pickup = new Location("POINT");
            List<String> items = Arrays.asList(currentLocation.split("\\s*,\\s*"));
            pickup.setLatitude(Double.valueOf(items.get(0)));
            pickup.setLongitude(Double.valueOf(items.get(1)));
            lastLocation = pickup;
        }
        return lastLocation;
    }
}
