/*
 * Handles the three buttons of the phone-unlock screen, chosen by action: 0 logs an event and
 * opens chat tagged "resources_phone_unlock", 1 swaps in a ReplacementProcessFragment, and any
 * other value swaps in a ServiceCenterFragment. Swaps replace whatever fills the main_fragment
 * container and are added to the back stack, so Back returns to this screen. Each branch first
 * checks that the owning fragment is still attached, through a non-null context or activity, and
 * does nothing otherwise.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;


public final class PhoneUnlockClickListener implements View.OnClickListener {

    /**
     * 0 for chat, 1 for replacement, and 2 or any other value for the service centre;
     * PhoneUnlockFragment passes 0, 1 and 2.
     */
    public final int action;

    public final PhoneUnlockFragment owner;

    public PhoneUnlockClickListener(PhoneUnlockFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (owner.getContext() != null) {
                    GeneralCommands.logEvent(owner.getContext(), "click_whatsapp_button_phone_unlock", "click_whatsapp_button_phone_unlock");
                    String message = owner.getContext().getResources().getString(StringRes.hello);
                    // The chat is opened with a source tag only.
                    MainActivity.openChat("resources_phone_unlock");
                }
                break;
            case 1:
                FragmentActivity activity = owner.getActivity();
                if (activity != null) {
                    // Exceptions from the transaction, such as committing after the activity has
                    // saved its state, are printed and dropped, so the tap does nothing instead of
                    // crashing.
                    try {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        Fragment fragment = new ReplacementProcessFragment();
                        ft.replace(CarouselViewIds.main_fragment, fragment,null);
                        // A null name makes the entry anonymous, so it is undone by Back or an
                        // unnamed popBackStack.
                        ft.addToBackStack(null);
                        ft.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Also the fallback for any unknown action, which therefore opens the service centre.
            case 2: default:
            FragmentActivity activity2 = owner.getActivity();
            if (activity2 != null) {
                try {
                    FragmentManager fragmentManager = activity2.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment fragment = new ServiceCenterFragment();
                    ft.replace(CarouselViewIds.main_fragment, fragment,null);
                    ft.addToBackStack(null);
                    ft.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
                break;
        }
    }
}
