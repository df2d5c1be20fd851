package com.weldaren.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q0_2;
import androidx.lifecycle.Lifecycle;

import app.util.FragmentTransactions;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import app.ui.UpgradeFragment;

import java.util.Iterator;
import java.util.List;

/**
 * Upgrade screen titled upgrade_now. Back either closes it or, while isChoosing is set, posts a
 * REFRESH_KEY fragment result and leaves the activity open.
 */
public class UpgradeActivity extends BaseActivity {
   public TextView titleText;
   public Context appContext;
   public RelativeLayout backButton;
   public Toolbar toolbar;
   /**
    * Starts false, so by default back simply finishes.
    */
   public boolean isChoosing = false;

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Every fragment receives the result after super has run, so each one must filter by
      // requestCode.
      List fragments = this.getSupportFragmentManager().mFragmentStore.h();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         fragment.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public final void onBackPressed() {
      // While isChoosing is true the activity stays open. The back press only produces the result
      // below.
      if(!this.isChoosing) {
         this.finish();
      } else {
         // Hand the result to a started REFRESH_KEY listener, or keep it until one registers
         Bundle bundle = new Bundle();
         // Only this branch builds the bundle, so the stored value is always true.
         bundle.putBoolean("isChoosing", this.isChoosing);
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         q0_2 resultListener = (q0_2) fragmentManager.mResultListeners.get("REFRESH_KEY");
         if(resultListener != null) {
            Lifecycle.State started = Lifecycle.State.STARTED;
            // Delivers right away only when the listener's lifecycle is STARTED or RESUMED, so a
            // stopped listener never gets it here.
            if(resultListener.a.getCurrentState().compareTo(started) >= 0) {
               resultListener.b.n(bundle);
            } else {
               // Stored under REFRESH_KEY in a map, so a later back press replaces a result that
               // has not been delivered yet.
               fragmentManager.mResults.put("REFRESH_KEY", bundle);
            }
         } else {
            // With no listener registered, the result waits in mResults under REFRESH_KEY.
            fragmentManager.mResults.put("REFRESH_KEY", bundle);
         }

         // 2 is Log.VERBOSE, so this line is written only when verbose fragment logging is on.
         if(FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Setting fragment result with key REFRESH_KEY and result " + bundle);
         }

      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutResources.activity_back);
      this.appContext = this.getApplicationContext();
      PreferenceManager.getDefaultSharedPreferences(this.appContext);
      this.applyWindowFlags();
      this.toolbar = (Toolbar) this.findViewById(CarouselViewIds.toolbar);
      this.titleText = (TextView)this.toolbar.findViewById(CarouselViewIds.titleBarText);
      this.titleText.setTypeface(Common.boldTypeface);
      this.titleText.setText(this.appContext.getResources().getString(StringRes.upgrade_now));
      // 0 is View.VISIBLE.
      this.titleText.setVisibility(0);
      this.backButton = (RelativeLayout)this.toolbar.findViewById(CarouselViewIds.btnBack);
      Intent intent = this.getIntent();
      if(intent != null && intent.getStringExtra("start_from") != null) {
         intent.getStringExtra("start_from");
      }

      UpgradeFragment upgradeFragment = new UpgradeFragment();
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      BackStackRecord transaction = FragmentTransactions.begin(supportFragmentManager, supportFragmentManager);
      transaction.replace(CarouselViewIds.main_fragment, upgradeFragment, "fragment");
      // Not guarded by savedInstanceState, so recreation puts a new UpgradeFragment in place of
      // the restored one.
      transaction.e(false);
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      List fragments = this.getSupportFragmentManager().mFragmentStore.h();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      // Paired with the identical onStart log, so each visible start records view_page twice.
      GeneralCommands.logEvent(this, "view_page", "view_activity_page");
   }

   @Override
   public final void onStart() {
      super.onStart();
      GeneralCommands.logEvent(this, "view_page", "view_activity_page");
   }
}
