/*
 * Hosts a SetFingerprintFragment in main_fragment beneath a toolbar whose title shows the back
 * string. onCreate inflates activity_back, looks up the toolbar views and adds the fragment only
 * on first creation, so a recreated activity keeps the fragment the manager restores. Activity
 * results and permission results go to the base class first and then to every fragment the support
 * fragment manager holds. Back press closes the screen, and each onStart logs a page view.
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

import app.ui.SetFingerprintFragment;

import java.util.Iterator;
import java.util.List;

public class SetFingerPrintActivity extends BaseActivity {
   /**
    * These toolbar view fields are filled in onCreate after setContentView and stay null until
    * then.
    */
   public TextView titleText;
   public Context appContext;
   public RelativeLayout backButton;
   public Toolbar toolbar;

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // getFragments lists the fragments now added to this activity's manager. With none added the
      // loop does nothing; otherwise each fragment gets the same request code, result code and
      // data, so each must check the request code itself.
      List fragments = this.getSupportFragmentManager().getFragments();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         fragment.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public final void onBackPressed() {
      // finish is called without super.onBackPressed, so this back press skips the activity's back
      // dispatcher and pops no fragment back stack.
      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set first because every findViewById below searches it. The toolbar
      // must contain titleBarText and btnBack, or the calls that follow fail with a
      // NullPointerException.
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

      this.backButton.setOnClickListener(new b_2(this, 22));
      if(savedInstanceState == null) {
         SetFingerprintFragment setFingerprintFragment = new SetFingerprintFragment();
         FragmentManager supportFragmentManager = this.getSupportFragmentManager();
         FragmentTransaction transaction = supportFragmentManager.beginTransaction();
         // Guarded by savedInstanceState, so recreation keeps the restored SetFingerprintFragment.
         transaction.replace(CarouselViewIds.main_fragment, setFingerprintFragment, "fragment");
         transaction.commit();
      }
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
   public final void onResume() {
      super.onResume();
   }

   @Override
   public final void onStart() {
      super.onStart();
      // onStart runs each time the activity returns to the foreground, so one event is logged per
      // showing, not per creation.
      GeneralCommands.logEvent(this, "view_page", "view_activity_page");
   }
}
