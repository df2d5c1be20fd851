package app.push;

import com.google.gson.Gson;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.objects.LoanListItemObject;

import java.util.ArrayList;

import app.api.handlers.AssetDataListener;
import app.ui.HomeFragment;

/**
 * Listener for one loan of HomeFragment's loan list. The listeners of one load share
 * completedAssets: each loaded asset joins it, is stored as "AssetObjects" and is shown.
 */
public final class MessagingPlatform implements AssetDataListener {
    public HomeFragment fragment;
    public LoanListItemObject loanItem;
    public ArrayList completedAssets;
    public ArrayList loanItems;

    @Override
    public final void onDataLoaded(AssetObject asset) {
        // A failed request passes null and adds nothing.
        if (asset == null) {
            return;
        }
        completedAssets.add(asset);
        HomeFragment.prefs.prefs.putString("AssetObjects", new Gson().toJson(completedAssets));
        fragment.assetList = completedAssets;
        fragment.classifyAsset(asset);
        fragment.renderAllAssetGroups();
        fragment.updateSectionVisibility();
    }
}
