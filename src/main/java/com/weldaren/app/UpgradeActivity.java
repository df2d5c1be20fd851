/*
 * Hosts an UpgradeFragment under a toolbar titled with the upgrade_now string and adds it only on
 * first creation. Public flags on the activity hold upgrade state. isChoosing decides what back
 * does: false finishes the activity, and true keeps it open and posts a fragment result under
 * REFRESH_KEY. Activity and permission results go to every fragment in the support manager, and
 * onStart logs a generic page view.
 */
package com.weldaren.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import app.ui.UpgradeFragment;

import java.util.Iterator;
import java.util.List;

public class UpgradeActivity extends BaseActivity {
   public TextView titleText;
   public Context appContext;
   public RelativeLayout backButton;
   public Toolbar toolbar;
   /**
    * isChoosing starts false, so back finishes the activity until something sets it to true.
    */
   public boolean isChoosing = false;
   // The upgrade fragment's state: its modal is open, a device page is shown, a device was chosen
   public boolean upgradeModalOpen = false;
   public boolean pageShown = false;
   public boolean selectionDone = false;

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Results are sent to each added fragment in the order getFragments returns them, after the
      // base class sees them.
      List fragments = this.getSupportFragmentManager().getFragments();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         fragment.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public final void onBackPressed() {
      // For example, with isChoosing true the bundle holds isChoosing=true and the activity stays
      // open. The value put is always true on this branch, because false takes the finish path.
      if(!this.isChoosing) {
         this.finish();
      } else {
         // Hand the result to a started REFRESH_KEY listener, or keep it until one registers
         Bundle bundle = new Bundle();
         bundle.putBoolean("isChoosing", this.isChoosing);
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         // A started REFRESH_KEY listener gets the result at once; otherwise the manager keeps it
         // under REFRESH_KEY (a later back press replaces one not yet delivered) until one starts.
         fragmentManager.setFragmentResult("REFRESH_KEY", bundle);

      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // setContentView must run before the toolbar lookups below, which search this layout for
      // toolbar, titleBarText and btnBack.
      this.setContentView(LayoutResources.activity_back);
      this.appContext = this.getApplicationContext();
      PreferenceManager.getDefaultSharedPreferences(this.appContext);
      this.applyWindowFlags();
      this.toolbar = (Toolbar) this.findViewById(CarouselViewIds.toolbar);
      this.titleText = (TextView)this.toolbar.findViewById(CarouselViewIds.titleBarText);
      this.titleText.setTypeface(Common.boldTypeface);
      this.titleText.setText(this.appContext.getResources().getString(StringRes.upgrade_now));
      // The title is forced visible whatever visibility the layout gives it.
      this.titleText.setVisibility(View.VISIBLE);
      this.backButton = (RelativeLayout)this.toolbar.findViewById(CarouselViewIds.btnBack);
      Intent intent = this.getIntent();
      if(intent != null && intent.getStringExtra("start_from") != null) {
         intent.getStringExtra("start_from");
      }

      if(savedInstanceState == null) {
         UpgradeFragment upgradeFragment = new UpgradeFragment();
         FragmentManager supportFragmentManager = this.getSupportFragmentManager();
         FragmentTransaction transaction = supportFragmentManager.beginTransaction();
         transaction.replace(CarouselViewIds.main_fragment, upgradeFragment, "fragment");
         // Guarded by savedInstanceState, so recreation keeps the restored UpgradeFragment.
         transaction.commit();
      }
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Every fragment gets the same permissions and grantResults arrays, so each must match the
      // request code it used.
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
      // Logged on every start, including a return from the background.
      GeneralCommands.logEvent(this, "view_page", "view_activity_page");
   }
}
