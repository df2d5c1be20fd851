/*
 * Places OpenFragment in the main_fragment slot on first creation, closes the screen on the back
 * key and logs a page view every time the screen starts.
 */
package com.weldaren.app;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import app.ui.OpenFragment;

/**
 * Hosts OpenFragment on activity_login, with no toolbar.
 */
public class OpenActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_login);
        applyWindowFlags();
        // Only on a fresh start; after recreation the fragment manager has already restored the
        // fragment.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, new OpenFragment(), "fragment");
            transaction.commit();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the key as handled, so the default back handling does not run
            // as well.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // LanguageActivity, PreviewActivity and SelectCountryActivity use this same label, so only
        // the screen_view class parameter tells these screens apart in analytics.
        GeneralCommands.trackPage(this, "view_page", "view_activity_page");
    }
}
