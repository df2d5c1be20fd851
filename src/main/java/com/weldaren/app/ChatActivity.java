/*
 * Opens the support chat screen. onCreate reads the optional "start_from" extra into startFrom,
 * initialises the MobileMessaging SDK with the application code from resources, and adds
 * SupportChatFragment to main_fragment on first creation. Activity and permission results are
 * forwarded to every attached fragment. A back press finishes the screen, and each onStart logs a
 * page view.
 */
package com.weldaren.app;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;



import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;
import app.expandlist.LayoutResources;

import app.ui.SupportChatFragment;

import org.infobip.mobile.messaging.MobileMessaging;

public class ChatActivity extends BaseActivity {

    /**
     * Stays "" only when the activity has no intent; otherwise it takes whatever the "start_from"
     * extra holds.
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
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_plain);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        applyWindowFlags();
        Toolbar toolbar = (Toolbar) findViewById(CarouselViewIds.toolbar);
        Intent intent = getIntent();
        // The assignment inside the condition runs whenever the intent exists. So an intent
        // without the extra leaves startFrom null rather than "", and when the extra is present
        // the body reads it a second time.
        if (!(intent == null || (this.startFrom = intent.getStringExtra("start_from")) == null)) {
            this.startFrom = intent.getStringExtra("start_from");
        }
        try {
            // Any failure while building the SDK is printed and swallowed, so the chat fragment is
            // still added even when messaging setup fails.
            new MobileMessaging.Builder(getApplication()).withApplicationCode(getString(StringRes.infobip_application_code)).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a fresh start adds the fragment; after recreation the FragmentManager restores it.
        if (bundle == null) {
            Fragment supportChatFragment = new SupportChatFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, supportChatFragment, "fragment");
            transaction.commit();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results that reach the activity go to every attached fragment with the same
        // request code, so each must check for its own.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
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
        GeneralCommands.trackPage(this, "view_page", "view_activity_page");
    }
}
