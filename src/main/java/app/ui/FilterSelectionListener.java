package app.ui;

import android.content.DialogInterface;

import com.weldaren.app.GeneralCommands;

/**
 * The notification filter chooser: the items are, in order, all, unread, general, payment and
 * reminders (NotificationsMenuListener mode 0). The list is rebuilt with the chosen filter.
 */
public final class FilterSelectionListener implements DialogInterface.OnClickListener {

    public static final String[] FILTERS = {"all", "unread", "general", "payment", "reminders"};

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String filter = which >= 0 && which < FILTERS.length ? FILTERS[which] : "all";
        GeneralCommands.logEvent(NotificationsFragment.activity, "click_filter_" + filter, "click_filter_" + filter);
        NotificationsFragment.reloadNotifications(filter);
        dialog.dismiss();
    }
}
