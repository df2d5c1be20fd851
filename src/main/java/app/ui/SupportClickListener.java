/*
 * Handles clicks for a ServiceCenterFragment. Action 0 logs an analytics event and opens chat with
 * the "resources_service_center" tag. Any other action replaces the main_fragment container with a
 * new BeyondRepairFragment and adds it to the back stack, so Back returns to the service centre.
 * Both paths do nothing when getActivity returns null.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;
import androidx.fragment.app.FragmentTransaction;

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
                if (owner.getActivity() != null) {
                    GeneralCommands.logEvent(owner.getActivity(), "click_whatsapp_button_service_centre", "click_whatsapp_button_service_centre");
                    String greeting = owner.getActivity().getResources().getString(StringRes.hello);
                    MainActivity.openChat("resources_service_center");
                }
                break;

            default:
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    try {
                        FragmentManager transaction = activity.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = transaction.beginTransaction();
                        // The replacement uses a null tag, so the new fragment can only be found
                        // by its container id.
                        fragmentTransaction.replace(CarouselViewIds.main_fragment, new BeyondRepairFragment(), null);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();

                    } catch (Exception e) {
                        // An exception from commit, such as one raised after the activity state
                        // was saved, is printed instead of rethrown, and the screen stays
                        // unchanged.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
