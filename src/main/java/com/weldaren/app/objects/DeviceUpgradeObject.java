/*
 * Pairs the asset's current device with the list of offered upgrades, each an UpgradeDevicesItem.
 */
package com.weldaren.app.objects;

import java.util.List;

/** The asset's current device and the devices it can be upgraded to. */
public class DeviceUpgradeObject {
    /**
     * Typed as Object, so its shape is not fixed; Gson yields maps, lists or primitives here.
     */
    public Object currentDevice;
    /**
     * Null, not empty, when no list was supplied.
     */
    public List<UpgradeDevicesItem> upgradeDevices;

    public DeviceUpgradeObject() {
    }

    public Object getCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(Object currentDevice) {
        this.currentDevice = currentDevice;
    }

    public List<UpgradeDevicesItem> getUpgradeDevices() {
        return upgradeDevices;
    }

    public void setUpgradeDevices(List<UpgradeDevicesItem> upgradeDevices) {
        this.upgradeDevices = upgradeDevices;
    }
}
