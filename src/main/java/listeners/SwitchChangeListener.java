/*
 * Handles the notifications switch of the permissions wizard. Switching it off only logs an event.
 * Switching it on logs an event, and when the system reports that notifications are blocked it
 * opens this app's notification settings page from the fragment.
 */
package listeners;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;

import app.ui.PermissionsFragment;

import com.weldaren.app.GeneralCommands;

/**
 * Notifications switch of the permissions wizard (kind 1). Turning it on while notifications are
 * blocked opens the app's notification settings; onResume of the wizard does not change it back.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionsFragment fragment;
    public final int kind;

    public SwitchChangeListener(PermissionsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            GeneralCommands.logEvent(PermissionsFragment.activity, "click_turn_off_notifications", "click_turn_off_notifications");
            return;
        }
        GeneralCommands.logEvent(PermissionsFragment.activity, "click_turn_on_notifications", "click_turn_on_notifications");
        // The settings page opens only when notifications are blocked; if they are already
        // allowed, switching on just logs the event.
        if (!NotificationManagerCompat.from(PermissionsFragment.activity).areNotificationsEnabled()) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // EXTRA_APP_PACKAGE takes this app's package name, so the settings page for this app
            // opens.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, PermissionsFragment.appContext.getPackageName());
            // If the settings activity cannot be started, the exception is printed and the switch
            // is left on.
            try {
                fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
