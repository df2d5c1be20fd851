/*
 * Handles taps on the stolen-device screen's buttons, choosing its behaviour from the index each
 * instance is built with. The report branch first logs an analytics event, then calls
 * DeviceStolenFragment.reportStolenDevice and opens chat. The other branches swap the activity's
 * main fragment container for a new screen and push that change onto the back stack, so Back
 * returns here.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

/**
 * One listener for the three buttons on the stolen-device screen. Index 0 reports the stolen
 * device (the action call) and opens chat, 1 shows the replacement process, and any other value
 * shows the recovery process.
 */
public final class DeviceStolenClickListener implements View.OnClickListener {

    public final int index;
    /**
     * The host's context or activity is read at click time rather than at construction, so the
     * null checks below catch a fragment that has since been detached.
     */
    public final DeviceStolenFragment host;

    public DeviceStolenClickListener(DeviceStolenFragment deviceStolenFragment, int i) {
        this.index = i;
        this.host = deviceStolenFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                DeviceStolenFragment deviceStolenFragment = this.host;
                Context context = deviceStolenFragment.getContext();
                // getContext() is null once the fragment is detached; the tap is then ignored,
                // with no event, no report and no chat.
                if (context != null) {
                    GeneralCommands.logEvent(context, "click_whatsapp_button_device_stolen", "click_whatsapp_button_device_stolen");
                    String string = context.getResources().getString(StringRes.hello);
                    String str = "resources_device_stolen";
                    // The report runs on its own thread, so chat opens at once without waiting for
                    // the server's answer.
                    DeviceStolenFragment.reportStolenDevice(context);
                    // The chat is opened with the fixed source key resources_device_stolen.
                    MainActivity.openChat(str);
                    return;
                }
                return;
            case 1:
                FragmentActivity activity = this.host.getActivity();
                if (activity != null) {
                    try {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.replace(CarouselViewIds.main_fragment, new ReplacementProcessFragment(), null);
                        // Adding to the back stack lets the system Back button return to the
                        // stolen-device screen instead of leaving it.
                        transaction.addToBackStack(null);
                        transaction.commit();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Every index other than 0 and 1 lands here, including the 2 that the fragment gives
            // the recovery button.
            default:
                FragmentActivity activity2 = this.host.getActivity();
                if (activity2 != null) {
                    try {
                        FragmentManager supportFragmentManager2 = activity2.getSupportFragmentManager();
                        FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                        transaction2.replace(CarouselViewIds.main_fragment, new RecoveryFragment(), null);
                        transaction2.addToBackStack(null);
                        transaction2.commit();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
