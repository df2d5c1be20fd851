/*
 * Reacts to a pull-to-refresh on the home screen and to remote-config fetches for its two tooltip
 * carousels. Every refresh starts the home fragment's background load, whatever actionId is. A
 * completed fetch with actionId 1 handles the temporary-unlock tooltip, and any other value
 * handles the pay tooltip. Each successful fetch saves the tooltip and pay-icon flags to prefs,
 * then parses the carousel JSON and hands it to the fragment.
 */
package app.ui;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

public final class TooltipFetchListener implements SwipeRefreshLayout.OnRefreshListener, OnCompleteListener {

    // ---- onRefresh() bodies ----

    public static void onRefresh_0(HomeFragment fragment) {
        HomeFragment.startBackgroundLoad(fragment);
    }

    // ---- onComplete() bodies, one per case ----

    public static void onComplete_0(HomeFragment fragment, Task task) {
        if (task.isSuccessful()) {
            // selectedAssetType receives the temporary-unlock carousel JSON text.
            fragment.selectedAssetType = fragment.remoteConfig.getString("how_to_temporary_unlock_tooltip_carousel");
            fragment.secondaryCarouselEnabled = fragment.remoteConfig.getBoolean("has_how_to_temporary_unlock_tooltip");
            fragment.carouselAutoPlay = fragment.remoteConfig.getBoolean("accessibility_has_pay_icon");
            // The flags are saved before the JSON checks, so they persist even when the carousel
            // text is empty or malformed.
            HomeFragment.prefs.setTemporaryUnlockTooltip(fragment.secondaryCarouselEnabled);
            HomeFragment.prefs.setPayIcon(fragment.carouselAutoPlay);
            // Empty text means there is no carousel to show, so the method returns without
            // touching the view.
            if (fragment.selectedAssetType == null || fragment.selectedAssetType.equals("")) {
                return;
            }
            try {
                JSONObject data = new JSONObject(fragment.selectedAssetType);
                Log.d("ZeCarousel", "ZeCarousel" + data);
                fragment.bindSecondaryCarousel(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On a failed fetch nothing is stored, and the previous prefs stay in effect.
            Log.d("ZeFetchFailed", "ZeFetchFailed");
        }
    }

    public static void onComplete_1(HomeFragment fragment, Task task) {
        if (task.isSuccessful()) {
            // Same flow as onComplete_0 but with the pay-tooltip keys, storing into
            // selectedLoanType and mobileCarouselEnabled; both bodies write the pay-icon flag.
            fragment.selectedLoanType = fragment.remoteConfig.getString("how_to_pay_tooltip_carousel");
            fragment.mobileCarouselEnabled = fragment.remoteConfig.getBoolean("has_how_to_pay_tooltip");
            fragment.carouselAutoPlay = fragment.remoteConfig.getBoolean("accessibility_has_pay_icon");
            HomeFragment.prefs.setPayTooltip(fragment.mobileCarouselEnabled);
            HomeFragment.prefs.setPayIcon(fragment.carouselAutoPlay);
            if (fragment.selectedLoanType == null || fragment.selectedLoanType.equals("")) {
                return;
            }
            try {
                JSONObject data = new JSONObject(fragment.selectedLoanType);
                Log.d("ZeCarousel", "ZeCarousel" + data);
                fragment.bindMobileCarousel(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("ZeFetchFailed", "ZeFetchFailed");
        }
    }

    public final int actionId;
    public final HomeFragment fragment;

    public TooltipFetchListener(HomeFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TooltipFetchListener.onRefresh_0(fragment);
    }

    @Override
    public void onComplete(Task task) {
        switch (actionId) {
            case 1:
                TooltipFetchListener.onComplete_0(fragment, task);
                break;
            default:
                TooltipFetchListener.onComplete_1(fragment, task);
                break;
        }
    }
}
