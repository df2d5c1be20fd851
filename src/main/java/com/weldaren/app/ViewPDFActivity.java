/*
 * Shows a PdfViewFragment in main_fragment beneath a toolbar titled with the viewdocument string.
 * onCreate copies the start_from, pdfString and pdfFilePath extras from the launching intent into
 * public fields before committing the fragment. The fragment is added only on first creation.
 * Activity and permission results go to every fragment, back press finishes, and onStart logs a
 * generic page view.
 */
package com.weldaren.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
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

import app.ui.PdfViewFragment;

import java.util.Iterator;
import java.util.List;

public class ViewPDFActivity extends BaseActivity {
   public TextView titleText;
   public Context appContext;
   public RelativeLayout backButton;
   public Toolbar toolbar;
   /**
    * startFrom begins as an empty string but takes the intent's start_from value, which is null
    * when that extra is absent. pdfString and pdfFilePath stay null unless their extras are
    * present.
    */
   public String startFrom = "";
   public String pdfString;
   public String pdfFilePath;

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Each fragment in the manager receives the same result; with none added, nothing beyond the
      // base class handles it.
      List fragments = this.getSupportFragmentManager().getFragments();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         fragment.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public final void onBackPressed() {
      // Skips super.onBackPressed, so back closes the screen without consulting fragments.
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
      this.titleText.setText(this.appContext.getResources().getString(StringRes.viewdocument));
      this.titleText.setVisibility(View.VISIBLE);
      this.backButton = (RelativeLayout)this.toolbar.findViewById(CarouselViewIds.btnBack);
      Intent intent = this.getIntent();
      // If the intent is null, the fields keep their defaults: startFrom stays empty and the two
      // PDF fields stay null.
      if(intent != null) {
         String intentstartFrom = intent.getStringExtra("start_from");
         this.startFrom = intentstartFrom;
         String pdfString = intent.getStringExtra("pdfString");
         this.pdfString = pdfString;
         String pdfFilePath = intent.getStringExtra("pdfFilePath");
         this.pdfFilePath = pdfFilePath;
         if(this.startFrom != null) {
            this.startFrom = intent.getStringExtra("start_from");
         }
      }

      this.backButton.setOnClickListener(new b_2(this, 25));
      // The fields above are refreshed from the intent on every creation, including recreation.
      // The fragment is created only on the first one and is restored, not replaced, afterwards.
      if(savedInstanceState == null) {
      PdfViewFragment pdfViewFragment = new PdfViewFragment();
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = supportFragmentManager.beginTransaction();
      transaction.replace(CarouselViewIds.main_fragment, pdfViewFragment, "fragment");
      transaction.commit();
      }
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Permission results fan out to every added fragment with unchanged arrays.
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
      // Runs on each start, so one page view is logged per showing.
      GeneralCommands.logEvent(this, "view_page", "view_activity_page");
   }
}
