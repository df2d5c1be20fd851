/*
 * Shows LevelUpFragment in the main_fragment slot of activity_back, under a toolbar whose title
 * and back button are set up in onCreate. Activity results reach the activity first and are then
 * handed to each attached fragment. onStart records the page view through
 * GeneralCommands.trackPage.
 */
package com.weldaren.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import app.ui.LevelUpFragment;

/**
 * Level-up ("Jijenge") screen: LevelUpFragment under the back toolbar titled levelup.
 */
public class LevelUpActivity extends BaseActivity {
    public Toolbar toolbar;
    public TextView titleText;
    public RelativeLayout backButton;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives every result whatever its requestCode, so a fragment
        // must check the code itself to pick out its own result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_back);
        applyWindowFlags();
        // The title and back button are looked up inside this toolbar, so activity_back must
        // contain toolbar, titleBarText and btnBack for the casts and calls below to work.
        toolbar = (Toolbar) findViewById(CarouselViewIds.toolbar);
        titleText = (TextView) toolbar.findViewById(CarouselViewIds.titleBarText);
        titleText.setTypeface(Common.boldTypeface);
        titleText.setText(getResources().getString(StringRes.levelup));
        titleText.setVisibility(View.VISIBLE);
        backButton = (RelativeLayout) toolbar.findViewById(CarouselViewIds.btnBack);
        backButton.setOnClickListener(v -> finish());
        // A null bundle means a fresh start; after recreation the fragment manager restores the
        // old fragment, and a new one would replace it and its state.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, new LevelUpFragment(), "fragment");
            transaction.commit();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // trackPage logs a screen_view with view_level_up_page as the screen name and this class
        // name, then a view_page event with that label.
        GeneralCommands.trackPage(this, "view_page", "view_level_up_page");
    }
}
