/*
 * Hosts ChooseOtpFragment under the shared back-button layout. onCreate sets the bold back title
 * in the toolbar, wires the back button, and adds the fragment to main_fragment only on first
 * creation. Activity and permission results are passed on to every attached fragment. A back press
 * closes the screen without consulting fragments, and each onStart logs a page view.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;



import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import app.ui.ChooseOtpFragment;

public class ChooseOTPActivity extends BaseActivity {

    /**
     * Holds the application context, which serves only the resource and preference lookups in
     * onCreate.
     */
    public Context context;
    public RelativeLayout backButton;
    public TextView titleText;
    public Toolbar toolbar;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same request code goes to every fragment the support manager holds, so a fragment
        // must ignore codes it did not issue.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Calling finish instead of super skips popping any fragment back stack, so back leaves
        // this screen directly.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_back);
        this.context = getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(this.context);
        applyWindowFlags();
        this.toolbar = (Toolbar) findViewById(CarouselViewIds.toolbar);
        // The title and back button are children of the toolbar, so they are looked up through it
        // once it is found.
        this.titleText = (TextView) this.toolbar.findViewById(CarouselViewIds.titleBarText);
        this.titleText.setTypeface(Common.boldTypeface);
        this.titleText.setText(this.context.getResources().getString(StringRes.back));
        this.backButton = (RelativeLayout) this.toolbar.findViewById(CarouselViewIds.btnBack);
        Intent intent = getIntent();
        if (!(intent == null || intent.getStringExtra("start_from") == null)) {
            intent.getStringExtra("start_from").equalsIgnoreCase("activate_page");
        }
        // b_2 gets this activity and 8, matching the 6 and 7 used in AboutUsActivity and
        // ChangePasswordActivity.
        this.backButton.setOnClickListener(new b_2(this, 8));
        // A saved bundle means recreation, when the FragmentManager restores the fragment itself.
        // Creating one here as well would leave two in main_fragment.
        if (bundle == null) {
            Fragment fragment = new ChooseOtpFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, fragment, "fragment");
            transaction.commit();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Each attached fragment receives the permission arrays unchanged and must match its
            // own request code.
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
        // This is logged on every onStart, so it repeats whenever the screen comes back into view.
        GeneralCommands.trackPage(this, "view_page", "view_activity_page");
    }
}
