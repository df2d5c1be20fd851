/*
 * Shows a SignInFragment in main_fragment of the activity_login layout and adds it only on first
 * creation, so recreation keeps the restored instance. Activity results reach every attached
 * fragment after the base handling. onStart logs a sign-in page view each time the screen becomes
 * visible.
 */
package com.weldaren.app;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;



import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import app.ui.SignInFragment;

import java.util.Iterator;
import java.util.List;

public class SignInActivity extends BaseActivity {
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Each fragment in the manager receives the same result, so fragments must tell their own
      // requests apart by request code.
      List fragments = this.getSupportFragmentManager().getFragments();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         fragment.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutResources.activity_login);
      PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
      this.applyWindowFlags();
      if(savedInstanceState == null) {
         SignInFragment signInFragment = new SignInFragment();
         FragmentManager supportFragmentManager = this.getSupportFragmentManager();
         FragmentTransaction transaction = supportFragmentManager.beginTransaction();
         // Guarded by savedInstanceState, so recreation keeps the restored SignInFragment.
         transaction.replace(CarouselViewIds.main_fragment, signInFragment, "fragment");
         transaction.commit();
      }
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // The back key is consumed here and closes the activity. Returning true keeps the event from
      // reaching super.onKeyDown, so the framework's back handling does not run for it; other keys
      // fall through to the default handling.
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         this.finish();
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      GeneralCommands.logEvent(this, "view_signin_page", "view_signin_page");
   }
}
