package app.ui;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.expandlist.CarouselViewIds;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

/**
 * One listener for every support hub button. The index picks the action, and any value above 8
 * opens FaqFragment2.
 */
public final class SupportHubClickListener implements View.OnClickListener {

    public final int index;
    public final SupportHubFragment host;

    public SupportHubClickListener(SupportHubFragment supportHubFragment, int i) {
        this.index = i;
        this.host = supportHubFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // Case 0 logs an event and opens chat under "fragment_resources" instead of
                // changing fragments.
                GeneralCommands.logEvent(this.host.getContext(), "support_hub_opened", "support_hub_opened");
                MainActivity.openChat("fragment_resources");
                return;
            case 1:
                // Case 1 behaves like the back button by delegating to the activity's back
                // handling.
                this.host.requireActivity().onBackPressed();
                return;
            case 2:
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // These cases have no null check and no catch.
                FragmentManager supportFragmentManager = this.host.requireActivity().getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
                // Cases 2 to 8 each create a new fragment on every click, so nothing carries over
                // between visits. The order is 2 phone unlock, 3 device stolen, 4 replacement, 5
                // returns, 6 recovery, 7 service centre, 8 prepayment.
                transaction.i(CarouselViewIds.main_fragment, new PhoneUnlockFragment(), null);
                transaction.c();
                transaction.e(false);
                return;
            case 3:
                FragmentManager supportFragmentManager2 = this.host.requireActivity().getSupportFragmentManager();
                BackStackRecord transaction2 = new BackStackRecord(supportFragmentManager2);
                transaction2.i(CarouselViewIds.main_fragment, new DeviceStolenFragment(), null);
                transaction2.c();
                transaction2.e(false);
                return;
            case 4:
                FragmentManager supportFragmentManager3 = this.host.requireActivity().getSupportFragmentManager();
                BackStackRecord transaction3 = new BackStackRecord(supportFragmentManager3);
                transaction3.i(CarouselViewIds.main_fragment, new ReplacementProcessFragment(), null);
                transaction3.c();
                transaction3.e(false);
                return;
            case 5:
                FragmentManager supportFragmentManager4 = this.host.requireActivity().getSupportFragmentManager();
                BackStackRecord transaction4 = new BackStackRecord(supportFragmentManager4);
                transaction4.i(CarouselViewIds.main_fragment, new ReturnsFragment(), null);
                transaction4.c();
                transaction4.e(false);
                return;
            case 6:
                FragmentManager supportFragmentManager5 = this.host.requireActivity().getSupportFragmentManager();
                BackStackRecord transaction5 = new BackStackRecord(supportFragmentManager5);
                transaction5.i(CarouselViewIds.main_fragment, new RecoveryFragment(), null);
                transaction5.c();
                transaction5.e(false);
                return;
            case 7:
                FragmentManager supportFragmentManager6 = this.host.requireActivity().getSupportFragmentManager();
                BackStackRecord transaction6 = new BackStackRecord(supportFragmentManager6);
                transaction6.i(CarouselViewIds.main_fragment, new ServiceCenterFragment(), null);
                transaction6.c();
                transaction6.e(false);
                return;
            case 8:
                FragmentManager supportFragmentManager7 = this.host.requireActivity().getSupportFragmentManager();
                BackStackRecord transaction7 = new BackStackRecord(supportFragmentManager7);
                transaction7.i(CarouselViewIds.main_fragment, new PrepaymentProcessFragment(), null);
                transaction7.c();
                transaction7.e(false);
                return;
            default:
                FragmentManager supportFragmentManager8 = this.host.requireActivity().getSupportFragmentManager();
                BackStackRecord transaction8 = new BackStackRecord(supportFragmentManager8);
                transaction8.i(CarouselViewIds.main_fragment, new FaqFragment2(), null);
                transaction8.c();
                transaction8.e(false);
                return;
        }
    }
}
