/*
 * Handles two buttons on the notifications screen, chosen by mode. Mode 0 opens a list dialog of
 * five notification filters, and any other mode marks all notifications as read and refreshes the
 * list. It works entirely through static state held by NotificationsFragment: the activity,
 * context, shown list, prefs, adapter and count view. That fragment must have set these before a
 * click arrives.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.objects.NotificationObject;

import app.expandlist.StringRes;

import java.util.ArrayList;

public final class NotificationsMenuListener implements View.OnClickListener {
    /**
     * Mode 0 selects the filter dialog; every other value selects mark-all-read.
     */
    public final int mode;
    public final NotificationsFragment owner;

    public NotificationsMenuListener(NotificationsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                GeneralCommands.logEvent(NotificationsFragment.activity, "click_filter_notifications", "click_filter_notifications");
                // The dialog passes the tapped item's position, 0 to 4, to
                // FilterSelectionListener, so this order (all, unread, general, payment,
                // reminders) must match how that listener reads the position.
                String[] filters = {owner.getString(StringRes.filter_all), owner.getString(StringRes.filter_unread), owner.getString(StringRes.filter_general_notifications), owner.getString(StringRes.filter_payment_notifications), owner.getString(StringRes.filter_reminders)};
                AlertDialog.Builder builder = new AlertDialog.Builder(NotificationsFragment.activity);
                builder.setTitle(NotificationsFragment.context.getResources().getString(StringRes.filternotifications));
                FilterSelectionListener listener = new FilterSelectionListener();
                builder.setItems(filters,
                        listener);
                builder.create().show();
                return;
            default:
                GeneralCommands.logEvent(NotificationsFragment.activity, "click_mark_all_as_read_notification", "click_mark_all_as_read_notification");
                ArrayList<?> notifications = NotificationsFragment.notifications;
                // The size is read once; the loop only flips flags and never changes the list
                // length.
                int size = notifications.size();
                // The shown list may be filtered, so every stored notification is marked read and
                // saved as well before the adapter refreshes.
                for (int i = 0; i < size; i++) {
                    ((NotificationObject) notifications.get(i)).setRead(true);
                }
                ArrayList<NotificationObject> stored = NotificationsFragment.prefs.getNotificationObjects();
                for (NotificationObject n : stored) {
                    n.setRead(true);
                }
                NotificationsFragment.prefs.setNotificationObjects(stored);
                NotificationsFragment.adapter.notifyDataSetChanged();
                // The count text is updated and then hidden, so the badge disappears once
                // everything is read.
                NotificationsFragment.countView.setText("" + NotificationsFragment.adapter.getCount());
                NotificationsFragment.countView.setVisibility(View.GONE);
                return;
        }
    }
}
