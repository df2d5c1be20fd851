/*
 * Builds the device-upgrade page in code: a display-only bar showing the paid share of the current
 * asset's loan, a list of that asset's upgrade devices, and a hidden panel for the chosen device
 * with pay (UpgradeClickListener 3) and chat (4) buttons. onCreateView first fills the static
 * activity, context and storage fields that the listeners read, then builds the views, then calls
 * showDevices, which needs those views to exist. showSelectedDevice records the choice and sets
 * the activity's isChoosing and selectionDone flags. A REFRESH_KEY fragment result restores the
 * choosing state and clears isChoosing.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.weldaren.app.UpgradeActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.objects.UpgradeDevicesItem;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.view.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.List;

import app.expandlist.DrawableRes;
import app.expandlist.StringRes;

/**
 * Device upgrade page of UpgradeActivity: the repayment progress of the current loan, the list of
 * upgrade devices of its DeviceUpgradeObject (optionsContent; a tap selects one through
 * UpgradeDeviceClickListener) and the chosen device (devicesContent) with pay and chat buttons.
 * Back while a device is shown posts REFRESH_KEY (UpgradeActivity), which brings the list back.
 * The app ships no layout for it, so the views are built here.
 */
public class UpgradeFragment extends Fragment {
    /**
     * Host activity, set in onCreateView; it is static so listeners can reach it without holding
     * the fragment.
     */
    public static UpgradeActivity activity;
    /**
     * The same object as activity, held under a second name.
     */
    public static UpgradeActivity sharedState;
    /**
     * The application context, not the activity; it is used for resources, sizes and storage.
     */
    public static Context context;
    public static AppStorage prefs;
    /**
     * The same AppStorage instance as prefs; showDevices reads the current asset from it.
     */
    public static AppStorage assetStore;

    public boolean isUpgradeModalShown = false;
    public boolean pageShown = false;
    /**
     * The inner vertical list; the ScrollView around it is what onCreateView returns.
     */
    public View contentLayout;
    public View upgradeModalLayout;
    public View optionsContent;
    /**
     * The chosen-device panel, which starts as GONE.
     */
    public View devicesContent;
    public LinearLayout devicesList;
    public FirmaTextView selectedDeviceText;
    public FirmaTextView progressText;
    public SeekBar seekBar;
    /**
     * Replaced, not cleared, on each showDevices call, so it holds either the asset's own list or
     * a fresh empty one.
     */
    public List<UpgradeDevicesItem> upgradeDevices = new ArrayList<>();
    public UpgradeDevicesItem selectedDevice;
    /**
     * Set by showSelectedDevice to the device whose label is shown in the panel.
     */
    public UpgradeDevicesItem selectedUpgradeDevice;

    /** Puts "n%" over the thumb of the progress bar. */
    public static void positionProgressLabel(SeekBar seekBar, FirmaTextView progressText, int progress) {
        progressText.setText(progress + "%");
        // The usable track is the bar's width minus its side paddings.
        int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // Keeps the divisor at 1 or more, so a max of 0 cannot divide by zero.
        int max = Math.max(1, seekBar.getMax());
        // The label is centred on the thumb and kept at 0 or more. Example: width 1000, paddings
        // 20 each, max 100, progress 75 and label width 60 give a track of 960 and x = 20 + 720 -
        // 30 = 710.
        progressText.setX(Math.max(0f, seekBar.getPaddingLeft() + track * progress / (float) max - progressText.getWidth() / 2f));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the host is UpgradeActivity; any other host throws a ClassCastException
        // here.
        activity = (UpgradeActivity) getActivity();
        sharedState = activity;
        context = activity.getApplicationContext();
        prefs = new AppStorage(context);
        assetStore = prefs;
        // Converts 16 dp to pixels; at density 2.0 this gives 32.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);

        ScrollView scrollView = new ScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);
        contentLayout = content;
        upgradeModalLayout = new LinearLayout(activity);
        upgradeModalLayout.setVisibility(View.GONE);

        progressText = new FirmaTextView(activity);
        seekBar = new SeekBar(activity);
        // Max 100 lets the percentage from showDevices map straight onto the bar, and disabling
        // the bar stops the user dragging it.
        seekBar.setMax(100);
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, 0));
        content.addView(progressText);
        content.addView(seekBar);

        LinearLayout options = new LinearLayout(activity);
        options.setOrientation(LinearLayout.VERTICAL);
        FirmaTextView optionsHeader = new FirmaTextView(activity);
        optionsHeader.setText(context.getResources().getString(StringRes.upgrade_now));
        options.addView(optionsHeader);
        devicesList = new LinearLayout(activity);
        devicesList.setOrientation(LinearLayout.VERTICAL);
        options.addView(devicesList);
        optionsContent = options;
        content.addView(options);

        LinearLayout chosen = new LinearLayout(activity);
        chosen.setOrientation(LinearLayout.VERTICAL);
        chosen.setVisibility(View.GONE);
        selectedDeviceText = new FirmaTextView(activity);
        chosen.addView(selectedDeviceText);
        FirmaTextView payButton = new FirmaTextView(activity);
        payButton.setText(context.getResources().getString(StringRes.levelupnow));
        payButton.setPadding(padding, padding, padding, padding);
        // Pay uses UpgradeClickListener kind 3, and the chat button below uses kind 4.
        payButton.setOnClickListener(new UpgradeClickListener(this, 3));
        chosen.addView(payButton);
        FirmaTextView chatButton = new FirmaTextView(activity);
        chatButton.setText(context.getResources().getString(StringRes.howcaniupgrade));
        chatButton.setPadding(padding, padding, padding, padding);
        chatButton.setOnClickListener(new UpgradeClickListener(this, 4));
        chosen.addView(chatButton);
        devicesContent = chosen;
        content.addView(chosen);

        // The back button is wired only when the activity has one.
        if (activity.backButton != null) {
            activity.backButton.setOnClickListener(v -> activity.onBackPressed());
        }
        // Back from a chosen device (UpgradeActivity) posts REFRESH_KEY: the list shows again
        getParentFragmentManager().setFragmentResultListener("REFRESH_KEY", this, (key, bundle) -> {
            // The result bundle is passed to a CallbackAdapter of kind 0, then isChoosing is
            // cleared.
            new CallbackAdapter(this, 0).restoreChoosingState(bundle);
            activity.isChoosing = false;
        });

        // Must run after the views above are created, because showDevices writes to seekBar,
        // progressText and devicesList.
        showDevices();
        return scrollView;
    }

    /** Progress and one row per upgrade device of the current asset. */
    public final void showDevices() {
        AssetObject asset = assetStore.getCurrentAsset();
        upgradeDevices = new ArrayList<>();
        // A null asset, upgrade object or device list anywhere in the chain leaves the list empty.
        if (asset != null && asset.getDeviceUpgradeObject() != null && asset.getDeviceUpgradeObject().getUpgradeDevices() != null) {
            upgradeDevices = asset.getDeviceUpgradeObject().getUpgradeDevices();
        }
        int progress = 0;
        try {
            double total = Double.parseDouble(asset.getTotalRepayment());
            double left = Double.parseDouble(asset.getRemainingBalance());
            // Paid share, rounded: total 10000 with 2500 left gives round(7500 * 100 / 10000) =
            // 75. A null asset or an unparsable amount throws into the catch, and progress stays
            // 0.
            progress = (int) Math.round((total - left) * 100 / total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        seekBar.setProgress(progress);
        positionProgressLabel(seekBar, progressText, progress);

        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        // The list is rebuilt from empty, so calling showDevices again does not duplicate rows.
        devicesList.removeAllViews();
        for (int i = 0; i < upgradeDevices.size(); i++) {
            UpgradeDevicesItem device = upgradeDevices.get(i);
            MaterialRippleLayout ripple = new MaterialRippleLayout(activity);
            RelativeLayout row = new RelativeLayout(activity);
            // Rows are told apart by id (UpgradeDeviceClickListener)
            row.setId(View.generateViewId());
            row.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
            row.setPadding(padding, padding, padding, padding);
            FirmaTextView name = new FirmaTextView(activity);
            name.setText(deviceLabel(device));
            row.addView(name);
            // The listener gets the label and the row index i, which is also the device's index in
            // upgradeDevices.
            row.setOnClickListener(new UpgradeDeviceClickListener(this, devicesList, deviceLabel(device), i));
            ripple.addView(row);
            devicesList.addView(ripple);
        }
    }

    static String deviceLabel(UpgradeDevicesItem device) {
        // For example, name A, model B, currency KES and daily payment 50 give "A B - KES 50"; a
        // null part appears as "null".
        return device.getName() + " " + device.getModel() + " - " + device.getCurrencyCode() + " " + device.getDailyPayment();
    }

    /** The chosen device replaces the list; back (UpgradeActivity.isChoosing) returns to it. */
    public final void showSelectedDevice(UpgradeDevicesItem device) {
        // Only the label and the flags change here; the flags are set on the activity for its back
        // handling.
        selectedUpgradeDevice = device;
        selectedDeviceText.setText(deviceLabel(device));
        activity.isChoosing = true;
        activity.selectionDone = true;
    }

    /** Leaves the upgrade page (pay buttons go to the payment tab of the main screen). */
    public final void closeUpgradePage() {
        // Finishing the activity closes the upgrade page.
        activity.finish();
    }
}
