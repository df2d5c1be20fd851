/*
 * Handles three buttons of the replacement-process screen, chosen by mode. Mode 0 logs an event
 * and opens chat with the resources_replacement_process entry point. Mode 1 swaps in
 * DeviceStolenFragment, and any other mode swaps in PhoneUnlockFragment. Each branch first checks
 * the owner's context or activity and does nothing when the fragment is detached. The swaps
 * replace the main_fragment container and go on the back stack, so back returns to this screen.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;
import androidx.fragment.app.FragmentTransaction;

public final class SupportNavigationListener implements View.OnClickListener {
    /**
     * 0 opens chat, 1 opens the stolen-device screen and every other value opens the unlock
     * screen.
     */
    public final int mode;
    public final ReplacementProcessFragment owner;

    public SupportNavigationListener(ReplacementProcessFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ReplacementProcessFragment replacementProcessFragment = this.owner;
                // getContext is null once the fragment is detached, and then the click is ignored.
                Context context = replacementProcessFragment.getContext();
                if (context != null) {
                    GeneralCommands.logEvent(context, "click_whatsapp_button_replacement", "click_whatsapp_button_replacement");
                    context.getResources().getString(StringRes.hello);
                    MainActivity.openChat("resources_replacement_process");
                    return;
                }
                return;
            case 1:
                FragmentActivity act = this.owner.getActivity();
                if (act != null) {
                    // Errors during the swap, such as committing after the activity saved its
                    // state, are printed and the click is dropped.
                    try {
                        FragmentManager manager = act.getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        int viewId = CarouselViewIds.main_fragment;
                        DeviceStolenFragment stolenFragment = new DeviceStolenFragment();
                        transaction.replace(viewId, stolenFragment, null);
                        // Adding to the back stack lets back pop DeviceStolenFragment and restore
                        // the replacement screen.
                        transaction.addToBackStack(null);
                        transaction.commit();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                FragmentActivity act2 = this.owner.getActivity();
                if (act2 != null) {
                    try {
                        FragmentManager manager2 = act2.getSupportFragmentManager();
                        FragmentTransaction transaction2 = manager2.beginTransaction();
                        int viewId2 = CarouselViewIds.main_fragment;
                        // The same transaction as mode 1, with PhoneUnlockFragment as the new
                        // content.
                        PhoneUnlockFragment unlockFragment = new PhoneUnlockFragment();
                        transaction2.replace(viewId2, unlockFragment, null);
                        transaction2.addToBackStack(null);
                        transaction2.commit();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
