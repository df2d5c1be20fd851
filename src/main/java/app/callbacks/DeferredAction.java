/*
 * Runs one UI-side step chosen by kind and casts target to the type that step needs: start-up
 * routing, home loan list loading, payment screen config, amount-to-days syncing and notification
 * refreshes. The kind and the target's type must agree, or the cast throws ClassCastException. A
 * notification refresh takes two hops. Kind 27 and the default branch each post a new
 * DeferredAction wrapping this one onto the fragment's rootView. Kinds 26 and 28 then unwrap that
 * chain back to the fragment to reload and stop the spinner.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;


import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.LanguageActivity;
import com.weldaren.app.LoginActivity;
import com.weldaren.app.MainActivity;
import com.weldaren.app.SplashScreenActivity;
import com.weldaren.app.objects.LoanListItemObject;
import com.weldaren.app.prefs.AppStorage;

import app.expandlist.DrawableResources;
import app.expandlist.ConfigUpdateListener;
import app.expandlist.ExpandAction;
import app.wrapper.DelegateWrapper;
import app.api.handlers.LoanFlowController;
import app.push.MessagingPlatform;
import app.work.progress.TaggedHandler;
import app.ui.HomeFragment;
import app.ui.MakePaymentFragment;
import app.ui.NotificationsFragment;
import app.ui.PhoneNumberWatcher;
import app.ui.PostRunnable;
import app.ui.ResultCallback;



import java.util.ArrayList;
import java.util.Collections;
/** Runnable that performs one of several deferred actions, selected by {@code kind}. */
public final class DeferredAction implements Runnable {
   /**
    * Also fixes the expected target type. Any value without its own case, such as 0 or 20, falls
    * to default and needs a TaggedHandler target.
    */
   public final int kind;
   public final Object target;

   public DeferredAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 18: {
            MainActivity activity = (MainActivity)this.target;
            activity.initViews();
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            // Fetch the push token on the messaging executor.
            Task<String> source = messaging.getToken();
            source.addOnCompleteListener(new o7.f_2(9));
            // View.post queues ExpandAction(1) to run on the UI thread after this runnable
            // returns, once initViews has already run.
            activity.mainContent.post(new ExpandAction(1));
            break;
         }
         case 19: {
            SplashScreenActivity activity = (SplashScreenActivity)this.target;
            // Both the stored flag and a non-empty phone number are needed to go to login.
            // getUserPhoneNumber must not return null here.
            if (SplashScreenActivity.appStorage.prefs.getBoolean("IsRegistered") && !SplashScreenActivity.appStorage.getUserPhoneNumber().equals("")) {
               // Both branches pass the same start_from extra and flag to openActivity; only the
               // destination activity differs.
               Intent intent = new Intent(activity, LoginActivity.class);
               intent.putExtra("start_from", "splash");
               GeneralCommands.openActivity(activity, intent, true);
            } else {
               Intent intent = new Intent(activity, LanguageActivity.class);
               intent.putExtra("start_from", "splash");
               GeneralCommands.openActivity(activity, intent, true);
            }
            break;
         }
         // Example: three stored loans give three controllers fetching indices 0, 1 and 2. Each
         // has its own callback holding that loan, the full stored list and the shared
         // loadedItems.
         case 21: {
            HomeFragment fragment = ((PostRunnable)this.target).host;
            if (HomeFragment.prefs.getLoanListItemObjects().size() > 0) {
               ArrayList items = HomeFragment.prefs.getLoanListItemObjects();
               ArrayList loadedItems = new ArrayList<>();
               fragment.clearAssetLists();

               for (int index = 0; index < items.size(); ++index) {
                  LoanListItemObject item = (LoanListItemObject)items.get(index);
                  LoanFlowController controller = new LoanFlowController();
                  controller.bindViews(HomeFragment.activity, fragment.loadingItemsLayout);
                  controller.fetchLoanDetails(item.getLoanNumber(), index, true);
                  MessagingPlatform callback = new MessagingPlatform();
                  callback.fragment = fragment;
                  callback.loanItem = item;
                  // The callbacks share loadedItems, which is the same list object stored in
                  // assetList below.
                  callback.completedAssets = loadedItems;
                  callback.loanItems = items;
                  controller.loanDetailsListener = callback;
               }

               // AssetObjects is written only if loadedItems already has entries when the loop
               // ends; entries added afterwards are not saved by this step.
               fragment.assetList = loadedItems;
               AppStorage preferences = HomeFragment.prefs;
               if (!loadedItems.isEmpty()) {
                  String json = new Gson().toJson(loadedItems);
                  preferences.prefs.putString("AssetObjects", json);
               }
            } else {
               // With no stored loans, loading goes to the fragment's background path instead.
               HomeFragment.startBackgroundLoad(fragment);
            }
            break;
         }
         case 22: {
            HomeFragment fragment = ((PostRunnable)this.target).host;
            fragment.loadLoanList();
            // Runs after loadLoanList returns and ends the pull-to-refresh indicator.
            fragment.swipeRefreshLayout.setRefreshing(false);
            break;
         }
         case 23: {
            MakePaymentFragment fragment = (MakePaymentFragment)this.target;
            fragment.remoteConfig = FirebaseRemoteConfig.getInstance();
            // Uses the activity-scoped listener overload; DelegateWrapper kind 28 receives the
            // fetch result together with the fragment.
            fragment.remoteConfig.fetchAndActivate().addOnCompleteListener(MakePaymentFragment.activity, new DelegateWrapper(fragment, 28));
            // The returned registration is stored on the fragment, and ConfigUpdateListener kind 7
            // receives live updates.
            fragment.configUpdateRegistration = fragment.remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(fragment, 7));
            fragment.rootView.post(new ExpandAction(2));
            break;
         }
         case 24:
            com.bumptech.glide.Glide.with(MakePaymentFragment.activity).asGif().load(DrawableResources.loader_wallet).into(((ResultCallback)this.target).owner.pendingImage);
            break;
         case 25: {
            MakePaymentFragment fragment = (MakePaymentFragment)((PhoneNumberWatcher)this.target).target;
            try {
               // Commas are stripped before parsing, and the quotient uses integer division:
               // "1,550" with amountPerDay 100 gives 15 days. Non-numeric text, or an amountPerDay
               // of 0, throws into the outer catch and leaves days, amount and the seek bar
               // untouched.
               fragment.days = Integer.parseInt(fragment.amountEditText.getText().toString().replace(",", "")) / fragment.amountPerDay;
               try {
                  fragment.amount = Integer.parseInt(fragment.amountEditText.getText().toString().replace(",", ""));
               } catch (Exception e) {
                  e.printStackTrace();
               }

               // The seek bar's range depends on days. Up to 7 gives max 7, 8 to 30 gives max 30,
               // and above 30 gives days + 1, so the thumb sits one step short of the end. The
               // listener is detached around setMax and setProgress so these programmatic changes
               // never reach seekListener.
               int days = fragment.days;
               if (days <= 7) {
                  fragment.seekBar.setOnSeekBarChangeListener(null);
                  fragment.seekBar.setMax(7);
                  fragment.seekBar.setProgress(fragment.days);
                  fragment.seekBar.setOnSeekBarChangeListener(fragment.seekListener);
               } else if (days > 7 && days <= 30) {
                  fragment.seekBar.setOnSeekBarChangeListener(null);
                  fragment.seekBar.setMax(30);
                  fragment.seekBar.setProgress(fragment.days);
                  fragment.seekBar.setOnSeekBarChangeListener(fragment.seekListener);
               } else if (days > 30) {
                  fragment.seekBar.setOnSeekBarChangeListener(null);
                  fragment.seekBar.setMax(fragment.days + 1);
                  fragment.seekBar.setProgress(fragment.days);
                  fragment.seekBar.setOnSeekBarChangeListener(fragment.seekListener);
               }

               fragment.updateDays(fragment.days);
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         }
         case 26: {
            // Here target is the kind-27 DeferredAction, whose own target is the fragment.
            NotificationsFragment fragment = (NotificationsFragment)((DeferredAction)this.target).target;
            NotificationsFragment.reloadNotifications("all");
            fragment.swipeRefresh.setRefreshing(false);
            break;
         }
         case 27:
            ((NotificationsFragment)this.target).rootView.post(new DeferredAction(this, 26));
            break;
         case 28: {
            // Target is the default-branch DeferredAction, whose target is a TaggedHandler
            // wrapping the fragment.
            NotificationsFragment fragment = (NotificationsFragment)((TaggedHandler)((DeferredAction)this.target).target).target;
            NotificationsFragment.reloadNotifications("all");
            fragment.swipeRefresh.setRefreshing(false);
            break;
         }
         default:
            ((NotificationsFragment)((TaggedHandler)this.target).target).rootView.post(new DeferredAction(this, 28));
      }

   }
}
