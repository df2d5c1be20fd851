/*
 * Click handler for notification actions: it logs an analytics event, switches the static
 * MainActivity.viewPager to another page, then runs back handling on NotificationsFragment's
 * static activity and notifies the Dialog2 callback. It holds no state beyond the three values
 * given to its constructor. Both static fields are read at click time.
 * NotificationsFragment.activity is dereferenced outside any try block, so it must be set before a
 * click arrives.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.callbacks.Dialog2;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

/**
 * Type 0 moves MainActivity's viewPager to page 1, and any other type moves it to page 2. Both
 * paths then call handleBackPressed and callback.onDone.
 */
public final class NotificationActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 logs the transactions event, and any other value logs the
     * payments event.
     */
    public final int type;
    public final NotificationsFragment owner;
    public final Dialog2 callback;


    public NotificationActionListener(NotificationsFragment notificationsFragment, Dialog2 dialog2, int type) {
        super();
        this.type = type;
        this.owner = notificationsFragment;
        this.callback = dialog2;
    }

    @Override

    public void onClick(View v) {
        // Only 0 has its own case; every other value, negative ones included, takes the default
        // branch.
        switch (type) {
            case 0:
                GeneralCommands.logEvent(NotificationsFragment.activity, "click_notification_done_go_to_transactions", "click_notification_done_go_to_transactions");

                Intent intent = new Intent(NotificationsFragment.activity, MainActivity.class);
                String target = "user_accounts";
                intent.putExtra("start_from", target);

                try {
                    // Exceptions here are only logged, so handleBackPressed and onDone always run.
                    MainActivity.viewPager.setCurrentItem(1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                NotificationsFragment.activity.handleBackPressed();

                // Called last, after back handling has run on the activity, in both branches.
                callback.onDone();
                return;

            default:
                GeneralCommands.logEvent(NotificationsFragment.activity, "click_notification_done_go_to_payments", "click_notification_done_go_to_payments");

                String targetPage = "user_accounts";
                Intent scannerIntent = new Intent(NotificationsFragment.activity, MainActivity.class);
                scannerIntent.putExtra("start_from", targetPage);

                try {
                    MainActivity.viewPager.setCurrentItem(2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                NotificationsFragment.activity.handleBackPressed();

                callback.onDone();
                break;
        }

    }
}
