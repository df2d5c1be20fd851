/*
 * Places LoginFragment in the main_fragment slot on first creation and passes every activity
 * result on to the attached fragments. The back key finishes the screen. Each start records
 * view_login_page, used as both the event name and the screen label.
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

import app.ui.LoginFragment;

/**
 * Login screen on activity_login, which also holds the loading overlay (loadingItems) that
 * LoginFragment looks up on the activity. The back key closes it.
 */
public class LoginActivity extends BaseActivity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to every fragment; each filters by requestCode.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_login);
        // The returned preferences are not kept; the call only has the default shared preferences
        // loaded before the fragment uses them.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        applyWindowFlags();
        // Skipped after recreation so the restored LoginFragment and its state are kept.
        if (bundle == null) {
            Fragment fragment = new LoginFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, fragment, "fragment");
            transaction.commit();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly, without popping any fragment back stack; returning
        // true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Logs screen_view for this class, then a view_login_page event labelled the same.
        GeneralCommands.trackPage(this, "view_login_page", "view_login_page");
    }
}
