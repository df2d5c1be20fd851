/*
 * Shows ResetPasswordFragment on activity_plain, forwards activity results to every attached
 * fragment, finishes on the back key and logs view_reset_password_page on each start.
 */
package com.weldaren.app;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import app.ui.ResetPasswordFragment;

/**
 * Hosts ResetPasswordFragment (phone and ID number for a PIN reset) on the plain layout.
 */
public class ResetPasswordActivity extends BaseActivity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_plain);
        // The returned preferences are discarded; the call only has the default preferences loaded
        // before the fragment runs.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        applyWindowFlags();
        // On recreation the fragment manager restores ResetPasswordFragment, so the early return
        // keeps a fresh copy from replacing it and losing the typed state.
        if (bundle != null) {
            return;
        }
        Fragment fragment = new ResetPasswordFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(CarouselViewIds.main_fragment, fragment, "fragment");
        transaction.commit();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity at once; returning true keeps the default handling from
            // running too.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Logs screen_view for this class, then view_reset_password_page with the same label.
        GeneralCommands.trackPage(this, "view_reset_password_page", "view_reset_password_page");
    }
}
