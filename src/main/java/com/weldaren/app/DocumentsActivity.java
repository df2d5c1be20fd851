/*
 * Screen that hosts a DownloadsFragment below a toolbar with a bold "downloads" title and a back
 * button. It forwards activity results and permission results to every attached fragment, so
 * requests made by the fragment reach it. The fragment is added only on a first start; after
 * recreation the FragmentManager restores it.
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

import fragments.DownloadsFragment;


import java.util.List;

public class DocumentsActivity extends BaseActivity {
    public Context appContext;
    public RelativeLayout backButton;
    public Toolbar toolbar;
    public TextView titleText;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The super implementation sees the result first, then every fragment in the manager,
        // including ones that did not make the request. Each fragment must therefore check
        // requestCode itself.
        for (Fragment fragment : (List<Fragment>) getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onBackPressed() {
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
        // Relies on Common having loaded its fonts in the application's onCreate.
        textView.setTypeface(Common.boldTypeface);
        this.titleText.setText(this.appContext.getResources().getString(StringRes.downloads));
        this.titleText.setVisibility(View.VISIBLE);
        RelativeLayout relativeLayout = (RelativeLayout) this.toolbar.findViewById(CarouselViewIds.btnBack);
        this.backButton = relativeLayout;
        Intent intent = getIntent();
        if (!(intent == null || intent.getStringExtra("start_from") == null)) {
            intent.getStringExtra("start_from");
        }
        relativeLayout.setOnClickListener(new b_2(this, 9));
        // A null bundle means a first creation. On recreation the fragment tagged "fragment" comes
        // back from saved state, and replacing it would throw that state away.
        if (bundle == null) {
            DownloadsFragment downloadsFragment = new DownloadsFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, downloadsFragment, "fragment");
            transaction.commit();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : (List<Fragment>) getSupportFragmentManager().getFragments()) {
            // Same fan-out as onActivityResult: every attached fragment gets every permission
            // result.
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
        // Logs a view_page event each time the screen becomes visible, returns from other screens
        // included.
        GeneralCommands.logEvent(this, "view_page", "view_activity_page");
    }
}
