/*
 * Screen that shows a FaqFragment in a plain layout with no toolbar of its own. Activity results
 * and permission results are passed on to all attached fragments. The fragment is created only
 * when there is no saved state, so a recreated screen keeps the restored one.
 */
package com.weldaren.app;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import app.ui.FaqFragment;



import java.util.List;

public class FAQsActivity extends BaseActivity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every fragment in the manager receives the result, so each one tells its own requests
        // apart by requestCode.
        for (Fragment fragment : (List<Fragment>) getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onBackPressed() {
        // Ends the activity directly rather than going back through fragment history.
        finish();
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
        // Only a first creation has a null bundle; after a configuration change the
        // FragmentManager brings the fragment back by itself.
        if (bundle == null) {
            FaqFragment faqFragment = new FaqFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, faqFragment, "fragment");
            transaction.commit();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : (List<Fragment>) getSupportFragmentManager().getFragments()) {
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
        // Sends a view_page event every time the activity starts, not only the first time.
        GeneralCommands.logEvent(this, "view_page", "view_activity_page");
    }
}
