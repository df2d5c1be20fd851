/*
 * Logs each change of the location-permission switch, and only when it turns on also asks
 * PermissionsFragment to check location permission; turning it off triggers no permission call.
 */
package app.ui;

import android.widget.CompoundButton;

import com.weldaren.app.GeneralCommands;

public final class LocationPermissionListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (!checked) {
            GeneralCommands.logEvent(PermissionsFragment.activity, "click_turn_off_location_permission", "click_turn_off_location_permission");
        } else {
            GeneralCommands.logEvent(PermissionsFragment.activity, "click_turn_on_location_permission", "click_turn_on_location_permission");
            PermissionsFragment.checkLocationPermission();
        }
    }
}
