/*
 * Hosts a TransactionsFragment in main_fragment of the activity_plain layout; no toolbar is set up
 * in this class. onCreate returns early when restoring from saved state and leaves the restored
 * fragment in place. Activity and permission results are forwarded to every fragment after the
 * base handling. Back press finishes the activity, and onStart logs a transactions page view.
 */
package com.weldaren.app;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import app.ui.TransactionsFragment;

import java.util.Iterator;
import java.util.List;

public class TransactionsActivity extends BaseActivity {
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // getFragments gives the fragments now added; each gets the identical result, and an empty
      // list leaves only the base class handling.
      List fragments = this.getSupportFragmentManager().getFragments();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         fragment.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public final void onBackPressed() {
      // super.onBackPressed is skipped, so back closes the activity even if fragments are on a
      // back stack.
      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutResources.activity_plain);
      PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
      this.applyWindowFlags();
      Intent intent = this.getIntent();
      if(intent != null && intent.getStringExtra("start_from") != null) {
         intent.getStringExtra("start_from");
      }

      // This return skips only the fragment setup. The layout and window flags above are applied
      // on both first creation and recreation.
      if(savedInstanceState != null) {
         return;
      }

      TransactionsFragment transactionsFragment = new TransactionsFragment();
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = supportFragmentManager.beginTransaction();
      // Runs only on first creation; after recreation the restored fragment in main_fragment is kept.
      transaction.replace(CarouselViewIds.main_fragment, transactionsFragment, "fragment");
      transaction.commit();
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Each fragment receives every permission result regardless of which one asked for it.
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
      // onStart fires on each return to the foreground, so repeat visits each log an event.
      GeneralCommands.logEvent(this, "view_transactions_page", "view_transactions_page");
   }
}
