/*
 * Shows PermissionsFragment on activity_plain and relays both activity results and permission
 * results to every attached fragment. The optional start_from extra is copied into startFrom in
 * onCreate, before the fragment is added, so the fragment can read it from its host. The back key
 * finishes the screen, and each start logs view_permissions_page as both event name and label.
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

import app.ui.PermissionsFragment;

/**
 * Hosts the permissions wizard. Permission requests are made on this activity, so their results
 * (and activity results such as the location settings dialog) are passed on to the fragments.
 */
public class PermissionsActivity extends BaseActivity {
    /**
     * Where the wizard was opened from, taken from the start_from extra; it keeps this initial
     * value when there is no intent or no such extra.
     */
    public String startFrom = "";

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each fragment receives every permission result, so the fragment that made the request
        // has to match requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_plain);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        applyWindowFlags();
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("start_from") != null) {
            startFrom = intent.getStringExtra("start_from");
        }
        // Only on a fresh start, so a fragment restored after recreation keeps its state.
        if (bundle == null) {
            Fragment fragment = new PermissionsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, fragment, "fragment");
            transaction.commit();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back handling does not also run.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Logs screen_view for this class, then view_permissions_page.
        GeneralCommands.trackPage(this, "view_permissions_page", "view_permissions_page");
    }
}
