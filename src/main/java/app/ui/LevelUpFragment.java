/*
 * Shows the device-upgrade screen for the current asset stored in AppStorage. onCreateView uses
 * isUpgradeUnavailable to show either the locked or the unlocked panel, and it wires three buttons
 * to ActionClickListener codes 0 to 2. It also shortens the vehicle name and computes repayment
 * progress, switching to the "own it" state at 100 percent or more. The static helpers read the
 * static prefs and levelUpActivity, so they work only after onCreateView has set them.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.LevelUpActivity;
import com.weldaren.app.UpgradeActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.view.MaterialRippleLayout;
import com.weldaren.app.prefs.AppStorage;

import app.callbacks.Dialog2;
import app.callbacks.DialogContentView;
import app.expandlist.CarouselViewIds;
import app.expandlist.ColorResources;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.expandlist.ServiceDownClickListener;
import app.expandlist.StringRes;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelUpFragment extends Fragment {

    /**
     * These static fields are set in onCreateView and read by isUpgradeUnavailable and
     * showCannotUpgradeDialog.
     */
    public static AppStorage prefs;
    public static Context appContext;

    public static LevelUpActivity levelUpActivity;
    public RelativeLayout upgradeLockedView, upgradeUnlockedView, seekView;
    public RelativeLayout checkProgressButton, upgradeNowButton, unlockButton;
    public FirmaTextView upgradeDeviceText, ownText;
    public MaterialRippleLayout ownRipple;
    public SeekBar seekBar;
    public ImageView ownIcon;
    public String vehicleName = "";
    public View rootView;
    public AssetObject asset;

    public LevelUpFragment() {}

    /**
     * Returns true when the asset has no upgrade object, or its upgrade device list is null or
     * empty. When it returns false it also writes CanBeEligibleForUpgrade as true. This method
     * never writes false, so once set the stored flag stays true. It requires
     * getCurrentAssetObject to return a non-null asset.
     */
    public static boolean isUpgradeUnavailable() {
        boolean flag = false;
        AssetObject ass = prefs.getCurrentAssetObject();
        if ((ass.getDeviceUpgradeObject() == null) || (ass.getDeviceUpgradeObject().getUpgradeDevices() == null) || (ass.getDeviceUpgradeObject().getUpgradeDevices().size() == 0))
            flag = true;
        if (!flag) prefs.store.putBoolean("CanBeEligibleForUpgrade", true);
        return flag;
    }

    /**
     * Builds a cancelable dialog in mode 3 with a transparent background from the cannot-upgrade
     * layout. Both of its buttons receive the same JSON summary of the asset.
     */
    static public void showCannotUpgradeDialog() {
        View dialogView = levelUpActivity.getLayoutInflater().inflate(LayoutResources.dialog_content_cannot_upgrade, null);
        Dialog2.Builder builder = new Dialog2.Builder(levelUpActivity);
        builder.mode=3;
        builder.callback = new DialogContentView(dialogView);
        builder.backgroundColor = ColorResources.transparent;
        builder.cancelable = true;
        Dialog2 dialog = new Dialog2(builder);
        // The view is replaced with the one the dialog holder returns, and the buttons are looked
        // up in that view.
        dialogView = dialog.holder.getView();

        RelativeLayout loadingItems = dialogView.findViewById(CarouselViewIds.loadingItems);
        RelativeLayout btnChatWithUs = dialogView.findViewById(CarouselViewIds.btnChatWithUs);
        RelativeLayout btnBack = dialogView.findViewById(CarouselViewIds.btnBack);

        // Holds the loan number, type name and type id. currentDevice and upgradeOptions are added
        // only when the upgrade list is non-null, and they are stored as Gson JSON strings rather
        // than nested objects.
        final JSONObject obj = new JSONObject();
        AssetObject assetClass = prefs.getCurrentAssetObject();

        try {
            Gson gson = new Gson();

           obj.put("assetLoanNumber", assetClass.getLoanNumber());
           obj.put("assetName", assetClass.getAssetTypeName());
           obj.put("assetTypeId", assetClass.getAssetTypeId());

            if ((assetClass.getDeviceUpgradeObject()!=null) && (assetClass.getDeviceUpgradeObject().getUpgradeDevices()!=null)) {
                obj.put("currentDevice", gson.toJson(assetClass.getDeviceUpgradeObject().getCurrentDevice()));
                obj.put("upgradeOptions", gson.toJson(assetClass.getDeviceUpgradeObject().getUpgradeDevices()));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Back gets action 4 and the same obj instance that chat uses. After a JSONException that
        // obj may be only partly filled.
        btnBack.setOnClickListener(new ServiceDownClickListener(obj, dialog, 4));

        // hide the soft keyboard before showing the dialog
        try {
            ((InputMethodManager) levelUpActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(levelUpActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // This is reached, for example, when no view has focus, because getCurrentFocus then
            // returns null. The dialog is still shown afterwards.
            e.printStackTrace();
        }

        btnChatWithUs.setOnClickListener(new ServiceDownClickListener(dialog, obj));
        dialog.show();
    }

    /**
     * The extra "start_from" is set to "user_accounts", and false is passed as the third argument
     * to openActivity.
     */
    public final void openUpgradeScreen() {
        Intent intent = new Intent(levelUpActivity, UpgradeActivity.class);
        intent.putExtra("start_from", "user_accounts");
        GeneralCommands.openActivity(levelUpActivity, intent, false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_level_up, container, false);
        // The cast requires a LevelUpActivity host; any other host throws ClassCastException.
        levelUpActivity = (LevelUpActivity) getActivity();
        appContext = levelUpActivity.getApplicationContext();
        prefs = new AppStorage(appContext);

        RelativeLayout loadingItems = rootView.findViewById(CarouselViewIds.loadingItems);
        checkProgressButton = rootView.findViewById(CarouselViewIds.btnCheckProgress);
        upgradeNowButton = rootView.findViewById(CarouselViewIds.btnUpgradeNow);
        unlockButton = rootView.findViewById(CarouselViewIds.btnUnlock);
        upgradeLockedView = rootView.findViewById(CarouselViewIds.upgradeLockedView);
        upgradeUnlockedView = rootView.findViewById(CarouselViewIds.upgradeUnlockedView);

        upgradeDeviceText = rootView.findViewById(CarouselViewIds.upgradeDeviceText);

        // The text is replaced only when the stored UpgradeTestTwoEnabled flag is true; otherwise
        // the layout's default text stays.
        if(prefs.store.getBoolean("UpgradeTestTwoEnabled")) upgradeDeviceText.setText(appContext.getResources().getText(StringRes.levelupnow));

        ownRipple = rootView.findViewById(CarouselViewIds.ownRips);
        ownText = rootView.findViewById(CarouselViewIds.ownText);
        seekView = rootView.findViewById(CarouselViewIds.seekView);
        seekBar = rootView.findViewById(CarouselViewIds.seekBar);
        ownIcon = rootView.findViewById(CarouselViewIds.ownIcon);
        // The seek bar is disabled, so it only displays progress and cannot be dragged.
        seekBar.setEnabled(false);

        if(!isUpgradeUnavailable()){
            upgradeLockedView.setVisibility(View.GONE);
            upgradeUnlockedView.setVisibility(View.VISIBLE);
        } else {
            upgradeLockedView.setVisibility(View.VISIBLE);
            upgradeUnlockedView.setVisibility(View.GONE);
        }

        checkProgressButton.setOnClickListener(new ActionClickListener(this,0));

        upgradeNowButton.setOnClickListener(new ActionClickListener(this,1));

        unlockButton.setOnClickListener(new ActionClickListener(this,2));


        asset =  prefs.getCurrentAssetObject();

        // Example: make "Acme" with model "A12 64GB Blue" becomes "Acme A12 64GB". Model "X 4GB
        // 128GB" becomes "Acme X 4GB 128GB". An empty model keeps this default of make plus a
        // space, because "".split(" ") yields one empty element.
        String assetName = (asset.getVehicleMakeName() + " " + asset.getVehicleModelName());
        String[] modelSpecs = asset.getVehicleModelName().split(" ");

        // keep the make, the first model word and any following storage ("GB") parts
        if (modelSpecs.length > 0 && modelSpecs[0].length() > 0) {
            assetName = asset.getVehicleMakeName() + " " + modelSpecs[0];

            if (modelSpecs.length > 1) {
                if (modelSpecs[1].contains("GB"))
                    assetName += " " + modelSpecs[1];
            }

            if (modelSpecs.length > 2) {
                if (modelSpecs[2].contains("GB"))
                    assetName += " " + modelSpecs[2];
            }
        }

        vehicleName = assetName;
        // Both strings must be numeric; null or non-numeric text throws from parseDouble and stops
        // onCreateView.
        double balance = Double.parseDouble(asset.getRemainingBalance());
        double repaymentValue = Double.parseDouble(asset.getTotalRepayment());

        // a is the amount already repaid. The progress string works out to the remaining balance
        // and is only logged. Example: total 10000 and balance 2500 give a = 7500, progress
        // "2500.0" and progressFinal 75.
        double a = repaymentValue - balance;
        String progress = repaymentValue - a + "";

        double progressFinal = 0.0;
        // This guard avoids dividing by zero. A total of zero or less leaves progressFinal at 0,
        // so the owned state is never shown in that case.
        if (repaymentValue > 0) {
            progressFinal = a / repaymentValue * 100;
        }

        GeneralCommands.log(progress);
        // A percentage of 100 or more, meaning a balance of zero or below, switches to the
        // completed look: the seek view is shown, the ripple is hidden, the completion icon is set
        // and an HTML congratulation with vehicleName is displayed.
        if (progressFinal >= 100) {
            seekView.setVisibility(View.VISIBLE);
            ownRipple.setVisibility(View.GONE);
            ownIcon.setImageResource(DrawableResources.ics_own_it_complete);

            ownText.setText(Html.fromHtml(appContext.getResources().getString( StringRes.congratulations_you_own_it, vehicleName)));
        }

        return rootView;

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isVisible()) {
            // The view_page event is logged only when the hint turns visible while the fragment is
            // already visible.
            GeneralCommands.logEvent(levelUpActivity, "view_page", "view_page");
        }
    }

}
