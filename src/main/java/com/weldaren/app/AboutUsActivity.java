/*
 * Hosts AboutUsFragment inside the shared back-button layout. onCreate styles the toolbar title
 * with the bold typeface and the aboutus string, wires the back button, and on first creation
 * places the fragment in main_fragment. Activity results and permission results are passed on to
 * every attached fragment. A back press finishes the screen, and each onStart logs a page view.
 */
package com.weldaren.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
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

import app.ui.AboutUsFragment;

public class AboutUsActivity extends BaseActivity {

    public TextView titleText;

    public RelativeLayout backButton;

    /**
     * Holds the application context rather than this activity, and here it serves only resource
     * and preference lookups.
     */
    public Context context;

    public Toolbar toolbar;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the support manager gets the same request code, so each one must
        // ignore codes it did not issue.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishing directly skips the default back handling, so any fragment back stack is not
        // popped first.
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
        // The title and back button are looked up inside the toolbar rather than the whole layout,
        // so the toolbar lookup above must succeed first.
        this.titleText = (TextView) this.toolbar.findViewById(CarouselViewIds.titleBarText);
        this.titleText.setTypeface(Common.boldTypeface);
        this.titleText.setText(this.context.getResources().getString(StringRes.aboutus));
        this.titleText.setVisibility(View.VISIBLE);
        this.backButton = (RelativeLayout) this.toolbar.findViewById(CarouselViewIds.btnBack);
        Intent intent = getIntent();
        if (!(intent == null || intent.getStringExtra("start_from") == null)) {
            intent.getStringExtra("start_from");
        }
        // b_2 receives this activity and 6, while ChangePasswordActivity and ChooseOTPActivity
        // pass 7 and 8 to the same class.
        this.backButton.setOnClickListener(new b_2(this, 6));
        // A non-null bundle means the activity is being recreated and the FragmentManager restores
        // the earlier fragment itself, so adding another here would stack a duplicate over it.
        if (bundle == null) {
            Fragment fragment = new AboutUsFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // The "fragment" tag lets the fragment be found later with findFragmentByTag.
            transaction.replace(CarouselViewIds.main_fragment, fragment, "fragment");
            transaction.commit();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
        // onStart runs each time the screen becomes visible, so coming back from another screen
        // logs the page view again.
        GeneralCommands.trackPage(this, "view_page", "view_activity_page");
    }
}
