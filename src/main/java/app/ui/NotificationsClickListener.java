/*
 * Click handler for the notifications setting. When notifications are off, it logs a click and
 * opens the system notification settings page for this app's package. When they are on, it only
 * shows a toast saying so.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.expandlist.StringRes;

import com.weldaren.app.GeneralCommands;

public final class NotificationsClickListener implements View.OnClickListener {

    /**
     * Captured when the listener is built, so it does not follow later changes made in system
     * settings until a new listener is created.
     */
    public final boolean notificationsEnabled;

    public NotificationsClickListener(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    @Override
    public final void onClick(View view) {
        if (!notificationsEnabled) {
            GeneralCommands.logEvent(SettingsFragment.activity, "click_turn_on_notifications", "click_turn_on_notifications");
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("android.provider.extra.APP_PACKAGE", SettingsFragment.activity.getPackageName());
            // The static activity field is read here, so SettingsFragment.onCreateView must have
            // run before any click.
            SettingsFragment.activity.startActivity(intent);
        } else {
            Context appContext = SettingsFragment.appContext;
            Toast.makeText(appContext,
                    appContext.getResources().getString(StringRes.turnedon),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
