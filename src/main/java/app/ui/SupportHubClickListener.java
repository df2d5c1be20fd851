/*
 * Handles every tap on the support hub screen with one listener class, choosing the action by the
 * index passed in at construction. Index 0 logs an event and opens chat, and index 1 triggers the
 * activity's Back handling. Each other index replaces the activity's main container with a new
 * help screen and puts that change on the back stack, so Back returns to the hub. It uses
 * requireActivity and catches nothing, so a tap after the fragment is detached throws
 * IllegalStateException.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.expandlist.CarouselViewIds;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

public final class SupportHubClickListener implements View.OnClickListener {

    /**
     * Indexes 2 to 8 open phone unlock, device stolen, replacement, returns, recovery, service
     * center and prepayment in that order; any value above 8 or below 0 opens the FAQ.
     */
    public final int index;
    public final SupportFragment host;

    public SupportHubClickListener(SupportFragment supportHubFragment, int i) {
        this.index = i;
        this.host = supportHubFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                GeneralCommands.logEvent(this.host.getContext(), "support_hub_opened", "support_hub_opened");
                // Chat is opened with the source key fragment_resources, which differs from the
                // key the stolen-device screen uses.
                MainActivity.openChat("fragment_resources");
                return;
            case 1:
                // This runs the activity's own Back handling, the same path as pressing the system
                // Back button.
                this.host.requireActivity().onBackPressed();
                return;
            case 2:
                FragmentManager supportFragmentManager = this.host.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Each replace creates a fresh fragment, so a screen opened twice keeps no state
                // from its earlier visit.
                transaction.replace(CarouselViewIds.main_fragment, new PhoneUnlockFragment(), null);
                // addToBackStack(null) records the transaction without a name, so one Back press
                // undoes just this replace.
                transaction.addToBackStack(null);
                // commit is asynchronous and throws IllegalStateException if the activity has
                // already saved its state.
                transaction.commit();
                return;
            case 3:
                FragmentManager supportFragmentManager2 = this.host.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                transaction2.replace(CarouselViewIds.main_fragment, new DeviceStolenFragment(), null);
                transaction2.addToBackStack(null);
                transaction2.commit();
                return;
            case 4:
                FragmentManager supportFragmentManager3 = this.host.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction3 = supportFragmentManager3.beginTransaction();
                transaction3.replace(CarouselViewIds.main_fragment, new ReplacementProcessFragment(), null);
                transaction3.addToBackStack(null);
                transaction3.commit();
                return;
            case 5:
                FragmentManager supportFragmentManager4 = this.host.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction4 = supportFragmentManager4.beginTransaction();
                transaction4.replace(CarouselViewIds.main_fragment, new ReturnsFragment(), null);
                transaction4.addToBackStack(null);
                transaction4.commit();
                return;
            case 6:
                FragmentManager supportFragmentManager5 = this.host.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction5 = supportFragmentManager5.beginTransaction();
                transaction5.replace(CarouselViewIds.main_fragment, new RecoveryFragment(), null);
                transaction5.addToBackStack(null);
                transaction5.commit();
                return;
            case 7:
                FragmentManager supportFragmentManager6 = this.host.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction6 = supportFragmentManager6.beginTransaction();
                transaction6.replace(CarouselViewIds.main_fragment, new ServiceCenterFragment(), null);
                transaction6.addToBackStack(null);
                transaction6.commit();
                return;
            case 8:
                FragmentManager supportFragmentManager7 = this.host.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction7 = supportFragmentManager7.beginTransaction();
                transaction7.replace(CarouselViewIds.main_fragment, new PrepaymentProcessFragment(), null);
                transaction7.addToBackStack(null);
                transaction7.commit();
                return;
            // Any index outside 0 to 8 falls through to the FAQ screen, so a mistyped index opens
            // FAQ rather than doing nothing.
            default:
                FragmentManager supportFragmentManager8 = this.host.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction8 = supportFragmentManager8.beginTransaction();
                transaction8.replace(CarouselViewIds.main_fragment, new FaqFragment2(), null);
                transaction8.addToBackStack(null);
                transaction8.commit();
                return;
        }
    }
}
