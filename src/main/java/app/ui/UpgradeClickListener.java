/*
 * Handles clicks on an UpgradeFragment's buttons, with actionType choosing the action. Type 0
 * backs out, hiding the modal if it is shown and otherwise finishing the activity. Types 1, 2 and
 * 3 clear the modal flags on the fragment and the activity, move the main ViewPager to page 2 if
 * it exists, and close the upgrade page before logging a click. Types 2 and 3 also attach asset
 * details as JSON. Any other type clears the flags without moving pages, logs the selected device
 * too, and then opens chat.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;
import com.weldaren.app.objects.AssetObject;

import app.expandlist.StringRes;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpgradeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is back, 1 to 3 leave the page with different events, and
     * any other value opens chat.
     */
    public final int actionType;
    public final UpgradeFragment fragment;

    public UpgradeClickListener(UpgradeFragment upgradeFragment, int i) {
        this.actionType = i;
        this.fragment = upgradeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                // Back: close the upgrade modal if it is open, otherwise leave the screen
                UpgradeFragment upgradeFragment = this.fragment;
                if (!upgradeFragment.isUpgradeModalShown) {
                    // With no modal open, the click finishes the whole activity held in
                    // UpgradeFragment's static field.
                    UpgradeFragment.activity.finish();
                } else {
                    // The content comes back and the modal is hidden before both flags are
                    // cleared.
                    upgradeFragment.contentLayout.setVisibility(View.VISIBLE);
                    upgradeFragment.upgradeModalLayout.setVisibility(View.GONE);
                    upgradeFragment.isUpgradeModalShown = false;
                    UpgradeFragment.activity.upgradeModalOpen = false;
                }
                return;
            }
            case 1: {
                UpgradeFragment upgradeFragment = this.fragment;
                upgradeFragment.isUpgradeModalShown = false;
                UpgradeFragment.activity.upgradeModalOpen = false;
                // Any exception from the page switch is swallowed, so closing the page and logging
                // still happen.
                try {
                    ViewPager viewPager = MainActivity.viewPager;
                    // MainActivity.viewPager is static and may be null, in which case the page
                    // simply does not change.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(2);
                    }
                } catch (Exception e) {
                }
                upgradeFragment.closeUpgradePage();
                GeneralCommands.logEvent(UpgradeFragment.activity, "click_upgrade_page_button", "click_upgrade_page_button");
                return;
            }
            case 2: {
                UpgradeFragment upgradeFragment = this.fragment;
                upgradeFragment.isUpgradeModalShown = false;
                UpgradeFragment.activity.upgradeModalOpen = false;
                try {
                    ViewPager viewPager = MainActivity.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(2);
                    }
                } catch (Exception e) {
                }
                upgradeFragment.closeUpgradePage();
                // A current asset is required. Only JSONException is caught below, so any other
                // failure ends the click before the event is logged.
                AssetObject asset = UpgradeFragment.assetStore.getCurrentAsset();
                JSONObject eventData = new JSONObject();
                try {
                    // Gson turns each device object into a JSON string, so currentDevice and
                    // upgradeOptions are stored as string values, not nested objects.
                    Gson gson = new Gson();
                    eventData.put("assetLoanNumber", asset.getLoanNumber());
                    eventData.put("assetName", asset.getAssetTypeName());
                    eventData.put("assetTypeId", asset.getAssetTypeId());
                    // Both device fields are added only when the upgrade object and its device
                    // list are present. Otherwise the event carries just the three asset fields.
                    if (asset.getDeviceUpgradeObject() != null
                            && asset.getDeviceUpgradeObject().getUpgradeDevices() != null) {
                        eventData.put("currentDevice",
                                gson.toJson(asset.getDeviceUpgradeObject().getCurrentDevice()));
                        eventData.put("upgradeOptions",
                                gson.toJson(asset.getDeviceUpgradeObject().getUpgradeDevices()));
                    }
                } catch (JSONException e) {
                    // On a JSONException the partly filled object is still logged below.
                    e.printStackTrace();
                }
                GeneralCommands.logEventWithData(UpgradeFragment.activity, "click_upgrade_pay_now_button", "click_upgrade_pay_now_button", eventData);
                return;
            }
            case 3: {
                UpgradeFragment upgradeFragment = this.fragment;
                upgradeFragment.isUpgradeModalShown = false;
                UpgradeFragment.activity.upgradeModalOpen = false;
                try {
                    ViewPager viewPager = MainActivity.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(2);
                    }
                } catch (Exception e) {
                }
                upgradeFragment.closeUpgradePage();
                // Same payload as type 2. Only the event name differs.
                AssetObject asset = UpgradeFragment.assetStore.getCurrentAsset();
                JSONObject eventData = new JSONObject();
                try {
                    Gson gson = new Gson();
                    eventData.put("assetLoanNumber", asset.getLoanNumber());
                    eventData.put("assetName", asset.getAssetTypeName());
                    eventData.put("assetTypeId", asset.getAssetTypeId());
                    if (asset.getDeviceUpgradeObject() != null
                            && asset.getDeviceUpgradeObject().getUpgradeDevices() != null) {
                        eventData.put("currentDevice",
                                gson.toJson(asset.getDeviceUpgradeObject().getCurrentDevice()));
                        eventData.put("upgradeOptions",
                                gson.toJson(asset.getDeviceUpgradeObject().getUpgradeDevices()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GeneralCommands.logEventWithData(UpgradeFragment.activity, "click_upgrade_pay_button", "click_upgrade_pay_button", eventData);
                return;
            }
            default: {
                // Unlike types 1 to 3, this leaves the ViewPager and the upgrade page as they are
                // before opening chat.
                UpgradeFragment upgradeFragment = this.fragment;
                upgradeFragment.isUpgradeModalShown = false;
                UpgradeFragment.activity.upgradeModalOpen = false;
                AssetObject asset = UpgradeFragment.assetStore.getCurrentAsset();
                JSONObject eventData = new JSONObject();
                try {
                    Gson gson = new Gson();
                    eventData.put("assetLoanNumber", asset.getLoanNumber());
                    eventData.put("assetName", asset.getAssetTypeName());
                    eventData.put("assetTypeId", asset.getAssetTypeId());
                    if (asset.getDeviceUpgradeObject() != null
                            && asset.getDeviceUpgradeObject().getUpgradeDevices() != null) {
                        eventData.put("currentDevice",
                                gson.toJson(asset.getDeviceUpgradeObject().getCurrentDevice()));
                        eventData.put("upgradeOptions",
                                gson.toJson(asset.getDeviceUpgradeObject().getUpgradeDevices()));
                        // The selected device is serialized only under the same condition as the
                        // device list, so it is missing whenever the upgrade data is absent.
                        eventData.put("selectedUpgradeDevice", gson.toJson(upgradeFragment.selectedUpgradeDevice));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GeneralCommands.logEventWithData(UpgradeFragment.activity, "click_upgrade_chat_button", "click_upgrade_chat_button", eventData);
                // Failures in the resource lookup or in opening chat are caught and printed after
                // the event has already been logged.
                try {
                    UpgradeFragment.context.getResources().getString(StringRes.howcaniupgrade);
                    MainActivity.openChat("jijenge");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
