/*
 * Routes clicks on the asset home screen by the integer code given at construction, so one class
 * serves many buttons. Most branches first build a JSONObject from the owner's currentAsset and
 * log it as an analytics event. They then act in one of several ways: open another activity with a
 * start_from extra of user_accounts, switch MainActivity's pager to page 2 with a tab mode,
 * restyle and re-render one of five asset group buttons, start a loan request, or show a carousel
 * dialog. State is shared through HomeFragment's static activity and prefs and MainActivity's
 * static fields, so these must be set before any click arrives.
 */
package app.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.listeners.DialogCallback;

// Click handler for the asset screen; __t selects which button was pressed.
public final class AssetClickListener implements android.view.View.OnClickListener {

    /**
     * Fixed for the life of the instance. Codes 0 to 15 each pick a branch in onClick, and any
     * other value runs the default branch, which downloads the loan agreement.
     */
    public final int __t;
    /**
     * Every branch reads views, currentAsset or asset lists from this fragment, so a null owner
     * fails on the first click.
     */
    public final HomeFragment __owner__;

    /**
     * Stores the owner and code as given with no range check, so an unknown code quietly takes the
     * default branch.
     */
    public AssetClickListener(HomeFragment owner, int type) {
        this.__t = type;
        this.__owner__ = owner;
    }

    @Override
    public final void onClick(android.view.View v) {
                    // Each case ends in break, so exactly one branch runs per click. The View
                    // argument is never read, so an instance behaves the same on whichever view it
                    // is attached to.
                    switch (this.__t) {
            case 0:
                HomeFragment owner0 = this.__owner__;
                org.json.JSONObject dataToAnalytics4 = new org.json.JSONObject();
                // If any put throws JSONException, the later puts are skipped and the trace is
                // printed. The event below is still logged with whatever keys were already added.
                // The same pattern holds in every branch that builds analytics data.
                try {
                    dataToAnalytics4.put("assetLoanNumber", owner0.currentAsset.getLoanNumber());
                    dataToAnalytics4.put("assetName", owner0.currentAsset.getAssetTypeName());
                    dataToAnalytics4.put("assetTypeId", owner0.currentAsset.getAssetTypeId());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                com.weldaren.app.GeneralCommands.logEventWithData(HomeFragment.activity, "click_download_statement", "click_download_statement", dataToAnalytics4);

                // The documents screen is opened with start_from set to user_accounts to mark
                // where the flow began. The false flag is passed to openActivity unchanged.
                Intent intent = new Intent(HomeFragment.activity, com.weldaren.app.DocumentsActivity.class);
                intent.putExtra("start_from", "user_accounts");

                com.weldaren.app.GeneralCommands.openActivity(HomeFragment.activity, intent, false);
                break;
            case 1:
                HomeFragment owner1 = this.__owner__;
                org.json.JSONObject dataToAnalytics3 = new org.json.JSONObject();
                try {
                    dataToAnalytics3.put("assetLoanNumber", owner1.currentAsset.getLoanNumber());
                    dataToAnalytics3.put("assetName", owner1.currentAsset.getAssetTypeName());
                    dataToAnalytics3.put("assetTypeId", owner1.currentAsset.getAssetTypeId());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                com.weldaren.app.GeneralCommands.logEventWithData(HomeFragment.activity, "click_check_progress", "click_check_progress", dataToAnalytics3);

                // This branch has the same shape as branch 0 with a different event name and
                // target activity, LevelUpActivity.
                Intent progressIntent = new Intent(HomeFragment.activity, com.weldaren.app.LevelUpActivity.class);
                progressIntent.putExtra("start_from", "user_accounts");

                com.weldaren.app.GeneralCommands.openActivity(HomeFragment.activity, progressIntent, false);
                break;
            case 2:
                //select selected asset group button
                HomeFragment owner2 = this.__owner__;
                // The chosen group gets the green-stroke background and a theme_green tint in
                // SRC_IN mode. That mode replaces the icon's colours while keeping its shape.
                owner2.simuButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small_green_stroke);
                owner2.simuIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.theme_green), PorterDuff.Mode.SRC_IN);

                //deselect other asset group buttons
                owner2.bodaButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                // The other four groups are reset to the plain background and white tint
                // unconditionally. Whichever group was highlighted before is cleared without the
                // code having to track it.
                owner2.bodaIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner2.tvButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner2.tvIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner2.tukTukButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner2.tukTukIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner2.gariButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner2.gariIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                com.weldaren.app.GeneralCommands.logEvent(HomeFragment.activity, "click_button_simu", "click_button_simu");
                // The key and the list must match, so "simu" goes with simuAssets. The buttons are
                // restyled before rendering, so the highlight is already applied when
                // renderAssetGroup runs.
                owner2.renderAssetGroup("simu", owner2.simuAssets);
                break;
            case 3:
                // The current asset is stored in prefs before logging. The default branch reads
                // its loan number back from this stored object rather than from currentAsset.
                HomeFragment.prefs.setCurrentAssetObject(this.__owner__.currentAsset);
                org.json.JSONObject dataToAnalytics2 = new org.json.JSONObject();
                try {
                    dataToAnalytics2.put("assetLoanNumber", this.__owner__.currentAsset.getLoanNumber());
                    dataToAnalytics2.put("assetName", this.__owner__.currentAsset.getAssetTypeName());
                    dataToAnalytics2.put("assetTypeId", this.__owner__.currentAsset.getAssetTypeId());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                com.weldaren.app.GeneralCommands.logEventWithData(HomeFragment.activity, "click_pay_loan_asset",  "click_pay_loan_asset", dataToAnalytics2);

                //open the payment tab
                com.weldaren.app.MainActivity.isVisible = true;
                // Branches 3 and 4 both set daily mode and differ only in the event name logged.
                // Branch 5 sets weekly mode and branch 6 sets monthly mode.
                com.weldaren.app.MainActivity.tabMode = "daily";
                // isVisible and tabMode are written before setCurrentItem, so the new values are
                // already in place when the page change to index 2 is triggered.
                com.weldaren.app.MainActivity.viewPager.setCurrentItem(2);
                break;
            case 4:
                HomeFragment.prefs.setCurrentAssetObject(this.__owner__.currentAsset);
                org.json.JSONObject dataToAnalytics1 = new org.json.JSONObject();
                try {
                    dataToAnalytics1.put("assetLoanNumber", this.__owner__.currentAsset.getLoanNumber());
                    dataToAnalytics1.put("assetName", this.__owner__.currentAsset.getAssetTypeName());
                    dataToAnalytics1.put("assetTypeId", this.__owner__.currentAsset.getAssetTypeId());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                com.weldaren.app.GeneralCommands.logEventWithData(HomeFragment.activity, "click_home_page_daily", "click_home_page_daily", dataToAnalytics1);

                //open the payment tab
                com.weldaren.app.MainActivity.isVisible = true;
                com.weldaren.app.MainActivity.tabMode = "daily";
                com.weldaren.app.MainActivity.viewPager.setCurrentItem(2);
                break;
            case 5:
                HomeFragment.prefs.setCurrentAssetObject(this.__owner__.currentAsset);
                org.json.JSONObject dataToAnalytics0 = new org.json.JSONObject();
                try {
                    dataToAnalytics0.put("assetLoanNumber", this.__owner__.currentAsset.getLoanNumber());
                    dataToAnalytics0.put("assetName", this.__owner__.currentAsset.getAssetTypeName());
                    dataToAnalytics0.put("assetTypeId", this.__owner__.currentAsset.getAssetTypeId());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                com.weldaren.app.GeneralCommands.logEventWithData(HomeFragment.activity, "click_home_page_weekly", "click_home_page_weekly", dataToAnalytics0);

                //open the payment tab
                com.weldaren.app.MainActivity.isVisible = true;
                com.weldaren.app.MainActivity.tabMode = "weekly";
                com.weldaren.app.MainActivity.viewPager.setCurrentItem(2);
                break;
            case 6:
                HomeFragment.prefs.setCurrentAssetObject(this.__owner__.currentAsset);
                org.json.JSONObject dataToAnalytics = new org.json.JSONObject();
                try {
                    dataToAnalytics.put("assetLoanNumber", this.__owner__.currentAsset.getLoanNumber());
                    dataToAnalytics.put("assetName", this.__owner__.currentAsset.getAssetTypeName());
                    dataToAnalytics.put("assetTypeId", this.__owner__.currentAsset.getAssetTypeId());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                // Unlike the other events, the two names passed here differ:
                // click_home_page_monthly and click_pay_monthly.
                com.weldaren.app.GeneralCommands.logEventWithData(HomeFragment.activity, "click_home_page_monthly", "click_pay_monthly", dataToAnalytics);

                //open the payment tab
                com.weldaren.app.MainActivity.isVisible = true;
                com.weldaren.app.MainActivity.tabMode = "monthly";
                com.weldaren.app.MainActivity.viewPager.setCurrentItem(2);
                break;
            case 7:
                HomeFragment owner7 = this.__owner__;
                org.json.JSONObject dataToAnalytics2b = new org.json.JSONObject();
                try {
                    // Only the loan number is logged here, under the key loanNumber rather than
                    // the assetLoanNumber key used by the other branches.
                    dataToAnalytics2b.put("loanNumber", owner7.currentAsset.getLoanNumber());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                com.weldaren.app.GeneralCommands.logEventWithData(HomeFragment.activity, "click_temporary_unlock", "click_temporary_unlock", dataToAnalytics2b);

                // A new controller is created on every click. It is bound to the activity and the
                // fragment's loading layout before the unlock request is made.
                app.api.handlers.LoanFlowController loanFlow0 = new app.api.handlers.LoanFlowController();
                loanFlow0.bindViews(HomeFragment.activity, owner7.loadingItemsLayout);
                loanFlow0.requestUnlock(owner7.currentAsset.getLoanNumber());
                // The stored count is reset to 0 only when it is strictly greater than the
                // configured limit. For example, with a limit of 3, a count of 3 is kept and a
                // count of 4 becomes 0. This branch only reads or resets the count and never
                // increments it.
                int tempUnlockCount = HomeFragment.prefs.prefs.getInt("TemporaryUnlockCount");

                if(tempUnlockCount > HomeFragment.prefs.getTempUnlockConfig()){
                    HomeFragment.prefs.prefs.putInt(0, "TemporaryUnlockCount");
                }

                //set my custom listener with methods called by LoanFlowController
                loanFlow0.unlockListener = new DialogCallback(this,27);
                break;
            case 8:
                //init dialog to be shown
                LayoutInflater inflaters = HomeFragment.activity.getLayoutInflater();
                // Cases 8 and 9 build the same dialog layout. They differ in the dispatcher type
                // given to the back button (10 or 9), in the carousel field they fill and in which
                // tooltip config fetch they call.
                View dialogLayouts = inflaters.inflate(app.expandlist.LayoutResources.dialog_content_pay_carousel, null);

                // Branch 9 uses the same dialog settings: the inflated view as content, mode 3,
                // the black colour resource in selectedIndex, and enabled set to true. Dialog2 is
                // then built from these settings.
                app.callbacks.LayoutState dialogOpsList = new app.callbacks.LayoutState(HomeFragment.activity);
                dialogOpsList.callback = new app.callbacks.DialogContentView(
                        dialogLayouts
                );
                dialogOpsList.mode = 3;
                dialogOpsList.selectedIndex = app.expandlist.ColorResources.black;
                dialogOpsList.enabled = true;

                app.callbacks.Dialog2 myDialog = new app.callbacks.Dialog2(dialogOpsList);

                View myDialogView = myDialog.holder.getContentView();
                RelativeLayout loadingItems = myDialogView.findViewById(app.expandlist.CarouselViewIds.loadingItems);
                RelativeLayout btnBack = myDialogView.findViewById(app.expandlist.CarouselViewIds.btnBack);
                // The dialog itself is handed to the dispatcher, so the back button's handler can
                // act on it.
                View.OnClickListener closeDialog = new app.callbacks.ClickDispatcher(
                        10,
                        myDialog
                );
                btnBack.setOnClickListener(closeDialog);

                HomeFragment owner8 = this.__owner__;
                owner8.secondaryCarousel = null;
                // The carousel field is reassigned each time the dialog opens, so it always points
                // at the view in the newest dialog.
                owner8.secondaryCarousel = dialogLayouts.findViewById(app.expandlist.CarouselViewIds.previewImagesView);

                // Any exception from the config fetch or carousel setup is swallowed, and the
                // dialog is still shown afterwards.
                try {
                    // The config fetch runs before the listener and page count are set, so if it
                    // throws, the carousel is left with neither. The page count comes from
                    // secondaryCarouselImages.length, so a null array throws here and is caught in
                    // the same way.
                    owner8.fetchPayTooltipConfig();

                    // The listener is kept on the owner, and code 2 selects the branch that
                    // CarouselViewListener uses for this carousel.
                    owner8.secondaryCarouselListener = new CarouselViewListener(owner8, 2);
                    owner8.secondaryCarousel.setPageCount(owner8.secondaryCarouselImages.length);
                    owner8.secondaryCarousel.setViewListener(owner8.secondaryCarouselListener);
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                myDialog.show();

                break;
            case 9:
                //init dialog to be shown
                LayoutInflater inflater = HomeFragment.activity.getLayoutInflater();

                // This is the same layout resource as in branch 8, so both branches find their
                // carousel under the previewImagesView id.
                View dialogLayout = inflater.inflate(app.expandlist.LayoutResources.dialog_content_pay_carousel, null);

                app.callbacks.LayoutState dialogOps = new app.callbacks.LayoutState(HomeFragment.activity);
                dialogOps.callback = new app.callbacks.DialogContentView(
                        dialogLayout
                );
                dialogOps.mode = 3;
                dialogOps.selectedIndex = app.expandlist.ColorResources.black;
                dialogOps.enabled = true;

                app.callbacks.Dialog2 myDialog2 = new app.callbacks.Dialog2(dialogOps);

                View myDialogView2 = myDialog2.holder.getContentView();
                RelativeLayout loadingItems2 = myDialogView2.findViewById(app.expandlist.CarouselViewIds.loadingItems);
                RelativeLayout btnBack2 = myDialogView2.findViewById(app.expandlist.CarouselViewIds.btnBack);
                View.OnClickListener closeDialog2 = new app.callbacks.ClickDispatcher(
                        9,
                        myDialog2
                );
                btnBack2.setOnClickListener(closeDialog2);

                HomeFragment owner9 = this.__owner__;
                // The carousel field must be assigned before setupCarousel runs, and setupCarousel
                // runs only after fetchTemporaryUnlockTooltipConfig returns without throwing.
                owner9.mobileCarousel = dialogLayout.findViewById(app.expandlist.CarouselViewIds.previewImagesView);

                try {
                    owner9.fetchTemporaryUnlockTooltipConfig();
                    // setupCarousel works on the mobileCarousel assigned above and is skipped if
                    // the config fetch throws.
                    owner9.setupCarousel();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                myDialog2.show();
                break;
            case 10:
                HomeFragment owner10 = this.__owner__;
                org.json.JSONObject dataToAnalytics6 = new org.json.JSONObject();

                try {
                    // Gson turns the current device and the upgrade list into JSON text, which is
                    // stored as plain string values inside the event object.
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    dataToAnalytics6.put("assetLoanNumber", owner10.currentAsset.getLoanNumber());
                    dataToAnalytics6.put("assetName", owner10.currentAsset.getAssetTypeName());
                    dataToAnalytics6.put("assetTypeId", owner10.currentAsset.getAssetTypeId());

                    // Device details are added only when upgrade devices exist. Otherwise the
                    // event carries just the three asset keys.
                    if(!HomeFragment.hasNoUpgradeDevices()) {
                        dataToAnalytics6.put("currentDevice", gson.toJson(owner10.currentAsset.getDeviceUpgradeObject().getCurrentDevice()));
                        dataToAnalytics6.put("upgradeOptions", gson.toJson(owner10.currentAsset.getDeviceUpgradeObject().getUpgradeDevices()));
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                com.weldaren.app.GeneralCommands.logEventWithData(HomeFragment.activity, "click_button_upgrade_now",  "click_button_upgrade_now", dataToAnalytics6);

                // The upgrade screen is opened in the same way as the other screens, with
                // start_from set to user_accounts.
                Intent upgradeIntent = new Intent(HomeFragment.activity, com.weldaren.app.UpgradeActivity.class);
                upgradeIntent.putExtra("start_from", "user_accounts");

                com.weldaren.app.GeneralCommands.openActivity(HomeFragment.activity, upgradeIntent, false);
                break;
            case 11:
                // This branch follows the same select-one, reset-four pattern as branch 2, with
                // boda highlighted. Branches 12 to 14 repeat it for tv, tuktuk and gari.
                HomeFragment owner11 = this.__owner__;
                //select selected asset group button
                owner11.bodaButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small_green_stroke);
                owner11.bodaIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.theme_green), PorterDuff.Mode.SRC_IN);

                //deselect other asset group buttons
                owner11.simuButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner11.simuIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner11.tvButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner11.tvIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner11.tukTukButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner11.tukTukIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner11.gariButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner11.gariIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                com.weldaren.app.GeneralCommands.logEvent(HomeFragment.activity, "click_button_boda", "click_button_boda");
                // The key "boda" is paired with bodaAssets. Passing a mismatched key and list
                // would render one group's assets under another group's key.
                owner11.renderAssetGroup("boda", owner11.bodaAssets);
                break;
            case 12:
                HomeFragment owner12 = this.__owner__;
                //select selected asset group button
                owner12.tvButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small_green_stroke);
                owner12.tvIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.theme_green), PorterDuff.Mode.SRC_IN);

                //deselect other asset group buttons
                owner12.simuButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner12.simuIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner12.bodaButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner12.bodaIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner12.tukTukButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner12.tukTukIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner12.gariButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner12.gariIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                com.weldaren.app.GeneralCommands.logEvent(HomeFragment.activity, "click_button_tv", "click_button_tv");
                owner12.renderAssetGroup("tv", owner12.tvAssets);
                break;
            case 13:
                HomeFragment owner13 = this.__owner__;
                //select selected asset group button
                owner13.tukTukButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small_green_stroke);
                owner13.tukTukIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.theme_green), PorterDuff.Mode.SRC_IN);

                //deselect other asset group buttons
                owner13.gariButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner13.gariIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner13.tvButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner13.tvIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner13.simuButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner13.simuIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner13.bodaButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner13.bodaIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                com.weldaren.app.GeneralCommands.logEvent(HomeFragment.activity, "click_button_tuktuk", "click_button_tuktuk");
                owner13.renderAssetGroup("tuktuk", owner13.tukTukAssets);
                break;
            case 14:
                HomeFragment owner14 = this.__owner__;
                //select selected asset group button
                owner14.gariButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small_green_stroke);
                owner14.gariIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.theme_green), PorterDuff.Mode.SRC_IN);

                //deselect other asset group buttons
                owner14.tukTukButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner14.tukTukIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner14.tvButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner14.tvIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner14.simuButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner14.simuIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                owner14.bodaButton.setBackgroundResource(app.expandlist.DrawableRes.rounded_circle_transparent_black_small);
                owner14.bodaIcon.setColorFilter(ContextCompat.getColor(HomeFragment.activity, app.expandlist.ColorResources.white), PorterDuff.Mode.SRC_IN);

                com.weldaren.app.GeneralCommands.logEvent(HomeFragment.activity, "click_button_gari", "click_button_gari");
                owner14.renderAssetGroup("gari", owner14.gariAssets);
                break;
            case 15:
                HomeFragment owner15 = this.__owner__;
                org.json.JSONObject dataToAnalytics2e = new org.json.JSONObject();
                try {
                    dataToAnalytics2e.put("loanNumber", owner15.currentAsset.getLoanNumber());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                // Like branch 7, this logs only the loan number under the key loanNumber.
                com.weldaren.app.GeneralCommands.logEventWithData(HomeFragment.activity, "click_refresh_loan", "click_refresh_loan", dataToAnalytics2e);

                // The reload is started through a static method that takes the fragment
                // explicitly. No views are restyled and no dialog is shown in this branch.
                HomeFragment.startBackgroundLoad(owner15);

                break;
            default:
                // This branch is reached by any code outside 0 to 15. It logs the same
                // click_download_statement event as branch 0 but downloads the loan agreement in
                // place instead of opening the documents screen.
                HomeFragment owner = this.__owner__;
                org.json.JSONObject dataToAnalytics5 = new org.json.JSONObject();
                try {
                    dataToAnalytics5.put("assetLoanNumber", owner.currentAsset.getLoanNumber());
                    dataToAnalytics5.put("assetName", owner.currentAsset.getAssetTypeName());
                    dataToAnalytics5.put("assetTypeId", owner.currentAsset.getAssetTypeId());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                com.weldaren.app.GeneralCommands.logEventWithData(HomeFragment.activity, "click_download_statement", "click_download_statement", dataToAnalytics5);

                // The loan number comes from the asset stored in prefs, which branches 3 to 6
                // write, not from the currentAsset that the event above logs.
                String loanId = HomeFragment.prefs.getCurrentAssetObject().getLoanNumber();

                app.api.handlers.LoanFlowController loanFlow = new app.api.handlers.LoanFlowController();
                loanFlow.bindViews(HomeFragment.activity, owner.loadingItemsLayout);
                loanFlow.downloadLoanAgreement(loanId, true, false);
                break;
        }
    }
}
