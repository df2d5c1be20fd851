/*
 * Shows ActivateAccountFragment full-screen in the plain layout with no toolbar wiring. It adds
 * the fragment only on first creation and forwards activity results to every attached fragment.
 * The back key closes the screen outright, and each onStart logs a sign-up page view.
 */
package com.weldaren.app;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import app.ui.ActivateAccountFragment;

public class ActivateAccountActivity extends BaseActivity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each attached fragment gets the same request code, so each must filter by the code it
        // issued.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_plain);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        applyWindowFlags();
        Intent intent = getIntent();
        if (!(intent == null || intent.getStringExtra("start_from") == null)) {
            intent.getStringExtra("start_from");
        }
        // This is skipped on recreation because the FragmentManager restores the existing fragment
        // from saved state.
        if (bundle == null) {
            Fragment fragment = new ActivateAccountFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, fragment, "fragment");
            transaction.commit();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: the activity finishes, and returning true stops further
        // dispatch. Any other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This fires on every onStart, not once per creation.
        GeneralCommands.trackPage(this, "view_sign_up_page", "view_sign_up_page");
    }
}
