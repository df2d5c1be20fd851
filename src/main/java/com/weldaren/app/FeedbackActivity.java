/*
 * Screen that hosts a FeedbackFragment under a toolbar whose bold title reads "back" and whose
 * back button has a b_2 click listener. Results from started activities and permission requests
 * are passed on to each attached fragment. The fragment is placed only on a first creation, and
 * the back key simply finishes the activity.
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

import app.ui.FeedbackFragment;



import java.util.List;

public class FeedbackActivity extends BaseActivity {
    public Context appContext;
    public RelativeLayout backButton;
    public Toolbar toolbar;
    public TextView titleText;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarding is needed for results meant for the fragment; every fragment present receives
        // each result regardless of requestCode.
        for (Fragment fragment : (List<Fragment>) getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onBackPressed() {
        // Closes the screen outright, skipping any fragment back stack.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_back);
        this.appContext = getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(this.appContext);
        applyWindowFlags();
        this.toolbar = (Toolbar) findViewById(CarouselViewIds.toolbar);
        TextView textView = (TextView) this.toolbar.findViewById(CarouselViewIds.titleBarText);
        this.titleText = textView;
        // The bold font is the one Common loads when the application starts.
        textView.setTypeface(Common.boldTypeface);
        this.titleText.setText(this.appContext.getResources().getString(StringRes.back));
        RelativeLayout relativeLayout = (RelativeLayout) this.toolbar.findViewById(CarouselViewIds.btnBack);
        this.backButton = relativeLayout;
        Intent intent = getIntent();
        if (!(intent == null || intent.getStringExtra("start_from") == null)) {
            intent.getStringExtra("start_from");
        }
        relativeLayout.setOnClickListener(new b_2(this, 10));
        // With saved state, the restored FeedbackFragment is kept; a new one is committed only
        // when the bundle is null.
        if (bundle == null) {
            FeedbackFragment feedbackFragment = new FeedbackFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, feedbackFragment, "fragment");
            transaction.commit();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : (List<Fragment>) getSupportFragmentManager().getFragments()) {
            // Permission results fan out to all fragments in the same way as activity results.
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
        // Records a view_page event on every start of this screen.
        GeneralCommands.logEvent(this, "view_page", "view_activity_page");
    }
}
