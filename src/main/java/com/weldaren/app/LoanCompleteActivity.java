/*
 * Shows LoanCompleteFragment alone on activity_plain, with no toolbar and the default back
 * handling, and records its page view each time the screen starts.
 */
package com.weldaren.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import app.ui.LoanCompleteFragment;

/**
 * Loan-complete screen: LoanCompleteFragment, whose home button goes back to MainActivity.
 */
public class LoanCompleteActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_plain);
        applyWindowFlags();
        // Only on a fresh start; after recreation the restored fragment is kept rather than
        // replaced by a new one.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(CarouselViewIds.main_fragment, new LoanCompleteFragment(), "fragment");
            transaction.commit();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Logs screen_view named view_loan_complete_page, then view_page with the same label.
        GeneralCommands.trackPage(this, "view_page", "view_loan_complete_page");
    }
}
