/*
 * Handles two clicks, chosen by kind. Kind 3 makes the tapped home-page chip's asset the current
 * one and refreshes the home page from it; kind 4 matches the call-permission switch to the real
 * CALL_PHONE grant and asks for the permission when it is missing. Kind 3 needs a HomeFragment
 * owner and a chip tagged with an AssetObject, while kind 4 needs a PermissionsFragment owner.
 * showAsset highlights the chip, stores the asset, fills the amount texts, progress and loan
 * state, sets the button listeners, then redraws the unlock countdown. Any other kind does
 * nothing.
 */
package com.google.android.material.textfield;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;
import com.weldaren.app.objects.AssetObject;

import app.expandlist.DrawableResources;
import app.ui.AssetClickListener;
import app.ui.HomeFragment;
import app.ui.PermissionsFragment;

/**
 * App click listeners (an R8-merged app class that kept a library package name).
 * Kind 3: a device chip on the home page; the chip's tag is its asset, which becomes the current
 * asset and is shown with its balances, progress and buttons.
 * Kind 4: the call-permission switch of the set-up wizard; it asks for CALL_PHONE while it is not
 * granted (request code 100, answered in onRequestPermissionsResult).
 */
public final class a_2 implements View.OnClickListener {

    /**
     * Typed as Object so one class can serve both owners; each branch casts it, and a mismatch
     * throws a ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                showAsset((HomeFragment) owner, view);
                return;
            case 4: {
                PermissionsFragment fragment = (PermissionsFragment) owner;
                boolean granted = ContextCompat.checkSelfPermission(PermissionsFragment.activity,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
                // A granted permission can only be withdrawn in the system settings.
                fragment.callPermissionSwitch.setChecked(granted);
                // Only a missing grant triggers the request; ticking while already granted just
                // keeps the switch on.
                if (!granted) {
                    ActivityCompat.requestPermissions(PermissionsFragment.activity,
                            new String[]{Manifest.permission.CALL_PHONE}, 100);
                }
                return;
            }
            // Any other kind is ignored.
            default:
                break;
        }
    }

    private static void showAsset(HomeFragment home, View chip) {
        // The chip's tag is the asset; a tag of another type throws a ClassCastException here.
        AssetObject asset = (AssetObject) chip.getTag();
        // The previously selected chip goes back to the dark pill; on the first tap there is none
        // to reset.
        if (home.selectedDeviceView != null) {
            home.selectedDeviceView.setBackgroundResource(DrawableResources.rounded_pill_dark);
        }
        chip.setBackgroundResource(DrawableResources.rounded_pill_green);
        home.selectedDeviceView = chip;
        home.currentAsset = asset;
        home.selectedAssetType = "" + asset.getAssetTypeId();
        // The asset is stored as the current one before any view is updated.
        HomeFragment.prefs.setCurrentAssetObject(asset);
        GeneralCommands.logEvent(HomeFragment.activity, "click_device_chip", "click_device_chip");

        // KES is shown with the prefix "Kes. "; any other code is followed by a space, as in "UGX
        // 500". A null code gives "null ".
        String currency = "KES".equals(asset.getCurrencyCode()) ? "Kes. " : asset.getCurrencyCode() + " ";
        setText(home.loanDailyAmountText, currency, asset.getDailyPayment());
        setText(home.loanWeeklyAmountText, currency, asset.getWeeklyPayment());
        setText(home.loanMonthlyAmountText, currency, asset.getMonthlyPayment());
        setText(home.amountValueText, currency, asset.getDailyPayment());
        setText(home.loanBalanceText, currency, asset.getRemainingBalance());
        setText(home.loanTotalPaymentText, currency, asset.getTotalRepayment());
        setText(home.outstandingBalanceText, currency, asset.getRemainingBalance());
        setText(home.totalPaymentText, currency, asset.getTotalRepayment());
        setText(home.installmentAmountText, currency, asset.getDailyPayment());
        setText(home.dailyPaymentText, currency, asset.getDailyPayment());

        // Paid share of the total: with total 10000 and balance 2500 the progress is 75.
        int progress = 0;
        try {
            double total = Double.parseDouble(asset.getTotalRepayment());
            double balance = Double.parseDouble(asset.getRemainingBalance());
            // The result is clamped to 0..100, so an overpaid, negative balance gives 100. A total
            // of 0 or less, or an amount that cannot be parsed, leaves 0.
            if (total > 0) {
                progress = (int) Math.max(0, Math.min(100, (total - balance) / total * 100));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bar is updated when it exists, and the label is placed only when its text view
        // exists as well.
        if (home.progressSeekBar != null) {
            home.progressSeekBar.setProgress(progress);
            if (home.progressText != null) {
                HomeFragment.positionProgressLabel(home.progressSeekBar, home.progressText, progress);
            }
        }

        // A status of "closed" in any letter case shows the loan-complete view; any other status
        // shows the active-loan view.
        boolean closed = "closed".equalsIgnoreCase(asset.getLoanStatus());
        if (home.loanCompleteView != null) {
            home.loanCompleteView.setVisibility(closed ? View.VISIBLE : View.GONE);
        }
        if (home.activeLoanView != null) {
            home.activeLoanView.setVisibility(closed ? View.GONE : View.VISIBLE);
        }

        // The asset's buttons: pay, the daily/weekly/monthly plans, temporary unlock, the two
        // help carousels and upgrade (AssetClickListener 3 to 10).
        setClick(home.payButton, new AssetClickListener(home, 3));
        setClick(home.dailyButton, new AssetClickListener(home, 4));
        setClick(home.weeklyButton, new AssetClickListener(home, 5));
        setClick(home.monthlyButton, new AssetClickListener(home, 6));
        setClick(home.unlockButton, new AssetClickListener(home, 7));
        setClick(home.unlockTipButton, new AssetClickListener(home, 8));
        setClick(home.payTipButton, new AssetClickListener(home, 9));
        setClick(home.upgradeNowButton, new AssetClickListener(home, 10));

        // A running temporary unlock keeps counting down on the page.
        long activeTill = HomeFragment.prefs.prefs.prefs.getLong("TemporaryActiveTill", 0L);
        // The countdown is redrawn only when all four of its views exist.
        if (home.unlockLimitView != null && home.unlockText != null && home.unlockIcon != null && home.unlockButton != null) {
            HomeFragment.updateUnlockState(home.unlockLimitView, home.unlockText, home.unlockIcon, home.unlockButton, activeTill);
        }

        // The documents refresh runs only while a MainActivity instance is set.
        if (MainActivity.instance != null) {
            MainActivity.instance.updateDocumentsVisibility();
        }
    }

    /**
     * A missing view is skipped, and a null amount is formatted as "0".
     */
    private static void setText(android.widget.TextView view, String currency, String amount) {
        if (view != null) {
            view.setText(currency + GeneralCommands.formatAmount(amount == null ? "0" : amount));
        }
    }

    /**
     * A missing view is skipped, so layouts without some of these buttons still work.
     */
    private static void setClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
