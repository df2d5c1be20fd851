package com.weldaren.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import app.ui.OtpConfirmFragment;

/**
 * Hosts OtpConfirmFragment under the back-button toolbar (activity_back, as ChooseOTPActivity).
 * The intent gives the resend countdown in seconds (extra "60") and the delivery channel
 * (extra "otp_mode": "sms" or "knox").
 */
public class OTPConfirmActivity extends BaseActivity {
    /** Seconds before the code can be sent again, as an integer string. */
    public String countdownSeconds = "60";
    /** The channel the code was sent through: "sms" or "knox". */
    public String tabContainer = "sms";
    public RelativeLayout backButton;
    public RelativeLayout loadingView;
    public TextView titleText;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_back);
        applyWindowFlags();
        Intent intent = getIntent();
        if (intent != null) {
            String seconds = intent.getStringExtra("60");
            if (seconds != null && seconds.trim().matches("\\d+")) {
                this.countdownSeconds = seconds.trim();
            }
            if (intent.getStringExtra("otp_mode") != null) {
                this.tabContainer = intent.getStringExtra("otp_mode");
            }
        }
        this.toolbar = (Toolbar) findViewById(CarouselViewIds.toolbar);
        this.titleText = (TextView) this.toolbar.findViewById(CarouselViewIds.titleBarText);
        this.titleText.setTypeface(Common.boldTypeface);
        this.titleText.setText(getResources().getString(StringRes.back));
        this.backButton = (RelativeLayout) this.toolbar.findViewById(CarouselViewIds.btnBack);
        this.backButton.setOnClickListener(view -> finish());
        this.loadingView = (RelativeLayout) findViewById(CarouselViewIds.loadingItems);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, new OtpConfirmFragment(), "fragment");
            transaction.commit();
        }
    }

    /** Shows the loading block while a request is on its way. */
    public final void showLoading() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /** Before the code is sent: the keyboard is put away. */
    public final void prepareSubmit() {
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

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
    public final void onStart() {
        super.onStart();
        GeneralCommands.trackPage(this, "view_page", "view_activity_page");
    }
}
