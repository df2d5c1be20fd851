/*
 * Hosts a SettingsFragment in main_fragment under the shared activity_back toolbar, which is
 * titled with the back string. onCreate builds the toolbar fields and commits the fragment only
 * when there is no saved state. Activity and permission results pass through the base class and
 * are then sent to every fragment in the support manager. Back press finishes the activity
 * directly, and each onStart logs a page view.
 */
package com.weldaren.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import app.ui.SettingsFragment;

import java.util.Iterator;
import java.util.List;

public class SettingsActivity extends BaseActivity {
   /**
    * Views found inside the toolbar during onCreate; they are null before onCreate reaches those
    * lookups.
    */
   public TextView titleText;
   public RelativeLayout backButton;
   public Context appContext;
   public Toolbar toolbar;

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Every added fragment receives the result, whichever one started the request. An empty
      // fragment list means only the base class sees it.
      List fragments = this.getSupportFragmentManager().getFragments();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         fragment.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public final void onBackPressed() {
      // super.onBackPressed is not called, so no back callback or fragment back stack is
      // consulted; back always closes this screen.
      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // findViewById can only find the toolbar once this layout is set. titleBarText and btnBack
      // are searched inside the toolbar, so they must be its descendants.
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

      this.backButton.setOnClickListener(new b_2(this, 23));
      if(savedInstanceState == null) {
         SettingsFragment settingsFragment = new SettingsFragment();
         FragmentManager supportFragmentManager = this.getSupportFragmentManager();
         FragmentTransaction transaction = supportFragmentManager.beginTransaction();
         // Guarded by savedInstanceState, so recreation keeps the restored SettingsFragment.
         transaction.replace(CarouselViewIds.main_fragment, settingsFragment, "fragment");
         transaction.commit();
      }
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Same fan-out as onActivityResult: each fragment gets the full permissions and grantResults
      // arrays, in the order getFragments returns them.
      List fragments = this.getSupportFragmentManager().getFragments();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Logged on every start, including a return from the background, not only on first creation.
      GeneralCommands.logEvent(this, "view_page", "view_activity_page");
   }
}
