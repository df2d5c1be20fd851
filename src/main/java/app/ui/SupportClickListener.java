package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;
import app.helpers.CallAttemptTracker;

/**
 * Action 0 opens chat. Any other value replaces main_fragment with BeyondRepairFragment.
 */
public final class SupportClickListener implements View.OnClickListener {
    public final int action;
    public final ServiceCenterFragment fragment;

    public SupportClickListener(ServiceCenterFragment sc, int action) {
        this.action = action;
        fragment = sc;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ServiceCenterFragment owner = this.fragment;
                // Does nothing when the fragment has no host activity.
                if (CallAttemptTracker.getHostActivity(owner) != null) {
                    GeneralCommands.logEvent(CallAttemptTracker.getHostActivity(owner), "click_whatsapp_button_service_centre", "click_whatsapp_button_service_centre");
                    String greeting = CallAttemptTracker.getHostActivity(owner).getResources().getString(StringRes.hello);
                    MainActivity.openChat("resources_service_center");
                }
                break;

            default:
                // A null activity means nothing happens. Transaction errors are only printed, so
                // the current screen stays.
                FragmentActivity activity = CallAttemptTracker.getFragmentActivity(this.fragment);
                if (activity != null) {
                    try {
                        FragmentManager transaction = activity.getSupportFragmentManager();
                        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(transaction);
                        fragmentTransaction.i(CarouselViewIds.main_fragment, new BeyondRepairFragment(), null);
                        fragmentTransaction.c();
                        fragmentTransaction.e(false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
