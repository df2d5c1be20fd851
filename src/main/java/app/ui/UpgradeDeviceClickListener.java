/*
 * Handles a tap on one device row in the upgrade screen's device list. It marks the page as shown
 * on both the fragment and its activity, gives the tapped row an orange background and every other
 * row a plain stroked one, then makes the device at position the fragment's selected device, shows
 * it and saves it as JSON under "CurrentUpgradeDevicesItem". Finally it hides the options panel,
 * shows the devices panel and toasts the given message.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.weldaren.app.objects.UpgradeDevicesItem;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.view.MaterialRippleLayout;

import app.expandlist.DrawableRes;

public final class UpgradeDeviceClickListener implements View.OnClickListener {
    public final UpgradeFragment fragment;

    /**
     * Parent whose children are scanned: each row is expected as a MaterialRippleLayout wrapping a
     * RelativeLayout, and other children are skipped.
     */
    public final LinearLayout container;
    public final String message;
    /**
     * Index into fragment.upgradeDevices of the device this row stands for, fixed when the
     * listener is built.
     */
    public final int position;

    public UpgradeDeviceClickListener(UpgradeFragment fragment, LinearLayout container, String message, int position){
        this.fragment = fragment;
        this.container = container;
        this.message = message;
        this.position = position;
    }
    @Override
    public void onClick(View v) {

        UpgradeFragment upgradeFragment = fragment;
        upgradeFragment.pageShown = true;
        UpgradeFragment.activity.pageShown = true;

        // The tapped view's id is matched against each row's inner RelativeLayout id, so the
        // listener must sit on that inner layout, or a view with the same id, for the highlight to
        // land.
        int id = v.getId();
        // Highlight the tapped device and reset the others
        for (int i=0; i< container.getChildCount();i++) {
            View view1 = container.getChildAt(i);
            if(view1 instanceof MaterialRippleLayout){
                View view2 = ((MaterialRippleLayout) view1).getChildAt(0);
                if(view2 instanceof RelativeLayout){
                    if (((RelativeLayout) view2).getId() ==id) {
                        ((RelativeLayout) view2).setBackgroundResource(DrawableRes.rounded_list_theme_orange);
                    }else{
                        ((RelativeLayout) view2).setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
                    }
                }
            }
        }

        // The selection is updated before showSelectedDevice so the display and the saved JSON
        // come from the same item.
        fragment.selectedDevice = fragment.upgradeDevices.get(position);
        fragment.showSelectedDevice(fragment.selectedDevice);
        AppStorage prefs = UpgradeFragment.prefs;
        UpgradeDevicesItem item = fragment.selectedDevice;
        // Gson serialises the item's fields, so the stored string follows UpgradeDevicesItem's
        // structure.
        String json = new Gson().toJson(item);
        prefs.store.setStringAndCommit("CurrentUpgradeDevicesItem", json);

        // Hiding the options panel and showing the devices panel leaves the selected device on
        // screen after the tap.
        fragment.optionsContent.setVisibility(View.GONE);
        fragment.devicesContent.setVisibility(View.VISIBLE);
        Toast.makeText(UpgradeFragment.activity, message, Toast.LENGTH_SHORT).show();

    }
}
