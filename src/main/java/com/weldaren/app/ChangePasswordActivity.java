/*
 * Hosts ChangePasswordFragment under the shared back-button layout. onCreate titles the toolbar
 * with the bold typeface and the back string, wires the back button, and adds the fragment to
 * main_fragment on first creation. Activity results are forwarded to every attached fragment. The
 * back key finishes the screen, and each onStart logs a change-pin page view.
 */
package com.weldaren.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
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

import app.ui.ChangePasswordFragment;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Holds the application context, used here only to read resources and default preferences.
     */
    public Context context;
    public RelativeLayout backButton;
    public TextView titleText;
    public Toolbar toolbar;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each attached fragment sees every result, so each must check the request code it issued.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_back);
        this.context = getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(this.context);
        applyWindowFlags();
        this.toolbar = (Toolbar) findViewById(CarouselViewIds.toolbar);
        // The title view is looked up within the toolbar, so the toolbar must contain
        // titleBarText. Otherwise findViewById returns null and the next line throws.
        this.titleText = (TextView) this.toolbar.findViewById(CarouselViewIds.titleBarText);
        this.titleText.setTypeface(Common.boldTypeface);
        this.titleText.setText(this.context.getResources().getString(StringRes.back));
        this.backButton = (RelativeLayout) this.toolbar.findViewById(CarouselViewIds.btnBack);
        Intent intent = getIntent();
        if (!(intent == null || intent.getStringExtra("start_from") == null)) {
            intent.getStringExtra("start_from");
        }
        // Passes this activity and 7 to b_2, the same class that AboutUsActivity and
        // ChooseOTPActivity use with 6 and 8.
        this.backButton.setOnClickListener(new b_2(this, 7));
        // On recreation the restored fragment is already in main_fragment, so a new one is created
        // only on a fresh start.
        if (bundle == null) {
            Fragment fragment = new ChangePasswordFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, fragment, "fragment");
            transaction.commit();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by finishing, and returning true keeps the default back
        // handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();
        GeneralCommands.trackPage(this, "view_change_pin_page", "view_change_pin_page");
    }
}
