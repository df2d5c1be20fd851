/*
 * Shows terms inside the activity_back layout. onCreate itself adds no fragment; instead it starts
 * a Remote Config fetchAndActivate with a CompletionCallback and registers a ConfigUpdateListener,
 * both built with this activity. showFragment is the static way to place a TermsFragment into
 * main_fragment. The update registration is kept in a field and removed in onDestroy. Activity and
 * permission results go to every fragment, back press finishes, and onStart logs a terms page
 * view.
 */
package com.weldaren.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.expandlist.ConfigUpdateListener;
import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import app.ui.BridgeHandler;
import app.ui.TermsFragment;

import java.util.Iterator;
import java.util.List;

import app.tasks.CompletionCallback;

import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class TermsActivity extends BaseActivity {
   public TextView titleText;
   public RelativeLayout backButton;
   public FirebaseRemoteConfig remoteConfig;
   public Context appContext;
   /**
    * termsText and termsTextSw start out empty rather than null, so code reading them before they
    * are assigned gets a usable string.
    */
   public String termsText = "";
   public String termsTextSw = "";
   public Toolbar toolbar;
   /**
    * Held so onDestroy can unregister the config update listener. It is null before onCreate
    * registers it and after onDestroy removes it.
    */
   private ConfigUpdateListenerRegistration configUpdateRegistration;

   /**
    * Static so that callbacks holding the activity can place the fragment. It begins the
    * transaction on the activity's fragment manager directly.
    */
   public static void showFragment(TermsActivity activity, TermsFragment termsFragment) {
      try {
         FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
         FragmentTransaction transaction = supportFragmentManager.beginTransaction();
         // replace removes whatever fragment sits in main_fragment. commitAllowingStateLoss lets
         // this run after the activity has saved its state, but then the change can be lost if the
         // activity is recreated from that saved state.
         transaction.replace(CarouselViewIds.main_fragment, termsFragment, "fragment");
         // Any exception from building or queuing the transaction is logged. The caller cannot
         // tell whether the fragment was placed, and main_fragment keeps what it had.
         transaction.commitAllowingStateLoss();
      } catch (Exception e) {
         Log.e("TermsActivity", "Could not show terms fragment", e);
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Each fragment gets every activity result, and with no fragments added only the base class
      // handles it.
      List fragments = this.getSupportFragmentManager().getFragments();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         fragment.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public final void onBackPressed() {
      // Closes the activity without super.onBackPressed, so back never pops fragments here.
      this.finish();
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
      this.titleText.setText(this.appContext.getResources().getString(StringRes.back));
      this.backButton = (RelativeLayout)this.toolbar.findViewById(CarouselViewIds.btnBack);
      Intent intent = this.getIntent();
      if(intent != null && intent.getStringExtra("start_from") != null) {
         intent.getStringExtra("start_from");
      }

      this.backButton.setOnClickListener(new b_2(this, 24));
      BridgeHandler bridgeHandler = new BridgeHandler();
      // The cast throws ClassCastException if target holds anything other than the remote config.
      this.remoteConfig = (FirebaseRemoteConfig) bridgeHandler.target;
      // The completion listener is bound to this activity, so the Tasks API drops it when the
      // activity stops. A fetch that finishes after onStop does not reach CompletionCallback.
      this.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new CompletionCallback(this, 15));
      // Unlike the fetch listener, this registration is not tied to the activity lifecycle, which
      // is why onDestroy removes it.
      this.configUpdateRegistration = this.remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(this, 1));
   }

   @Override
   public void onDestroy() {
      // The listener is removed before super.onDestroy, and the field is cleared so a second
      // onDestroy call skips the removal.
      if (this.configUpdateRegistration != null) {
         this.configUpdateRegistration.remove();
         this.configUpdateRegistration = null;
      }
      super.onDestroy();
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      List fragments = this.getSupportFragmentManager().getFragments();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      GeneralCommands.logEvent(this, "view_terms_page", "view_terms_page");
   }
}
