package com.weldaren.app;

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

import app.ui.MakePaymentFragment;

/**
 * Make-payment screen: MakePaymentFragment under the back toolbar. The fragment calls
 * prepareForDialog before its confirm dialog and onPaymentStarted once the payment goes out.
 */
public class MakePaymentActivity extends BaseActivity {
    public Toolbar toolbar;
    public TextView titleText;
    public RelativeLayout backButton;
    // Set once a payment request has been sent from this screen
    public boolean paymentStarted = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_back);
        applyWindowFlags();
        toolbar = (Toolbar) findViewById(CarouselViewIds.toolbar);
        titleText = (TextView) toolbar.findViewById(CarouselViewIds.titleBarText);
        titleText.setTypeface(Common.boldTypeface);
        titleText.setText(getResources().getString(StringRes.choosepaymentplan));
        titleText.setVisibility(View.VISIBLE);
        backButton = (RelativeLayout) toolbar.findViewById(CarouselViewIds.btnBack);
        backButton.setOnClickListener(v -> finish());
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, new MakePaymentFragment(), "fragment");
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

    /**
     * Before the confirm dialog: the soft keyboard is closed so the dialog is not covered.
     */
    public final void prepareForDialog() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** The payment request went out: noted so a second confirm is not taken for a new one. */
    public final void onPaymentStarted() {
        paymentStarted = true;
        prepareForDialog();
    }

    @Override
    public final void onStart() {
        super.onStart();
        GeneralCommands.trackPage(this, "view_page", "view_make_payment_page");
    }
}
