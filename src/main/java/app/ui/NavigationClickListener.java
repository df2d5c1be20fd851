/*
 * Routes three buttons on the recovery screen, chosen by mode. Mode 0 logs an analytics event and
 * opens the support chat on the recovery topic, mode 1 opens the replacement-process page, and any
 * other mode opens the service-center page. Each body first checks that the host fragment still
 * has a context or activity, so a click after detaching does nothing.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;

public final class NavigationClickListener implements View.OnClickListener {

    // ---- onClick() bodies, one per case ----

    public static void onClick_0(RecoveryFragment self) {
        if (self.getContext() != null) {

            GeneralCommands.logEvent(self.getContext(), "click_whatsapp_button_recovery", "click_whatsapp_button_recovery");

            self.getContext().getResources().getString(StringRes.hello);
            MainActivity.openChat("resources_recovery_process");
        }
    }

    public static void onClick_1(RecoveryFragment self) {
        // Navigate to replacement page
        FragmentActivity activity = self.getActivity();
        if (activity != null) {
            try {
                FragmentManager mainFm = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = mainFm.beginTransaction();
                // Replaces whatever fills main_fragment and records the step on the back stack, so
                // Back returns to the recovery page.
                transaction.replace(CarouselViewIds.main_fragment, new ReplacementProcessFragment(), null);
                transaction.addToBackStack(null);

                // Any exception from building or committing, such as a commit after the activity
                // saved its state, is only printed and the page stays as it is.
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onClick_2(RecoveryFragment self) {
        // Navigate to service center page
        FragmentActivity activity = self.getActivity();
        if (activity != null) {
            try {
                FragmentManager mainFm = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = mainFm.beginTransaction();
                // Same transaction as the replacement page; only the target fragment differs.
                transaction.replace(CarouselViewIds.main_fragment, new ServiceCenterFragment(), null);
                transaction.addToBackStack(null);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final RecoveryFragment host;
    public final int mode;

    public NavigationClickListener(RecoveryFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                NavigationClickListener.onClick_0(host);
                break;
            case 1:
                NavigationClickListener.onClick_1(host);
                break;
            default:
                NavigationClickListener.onClick_2(host);
                break;
        }
    }
}
