/*
 * Callback taking one AssetObject; loan-detail failures pass null here.
 */
package app.api.handlers;

import com.weldaren.app.objects.AssetObject;

public interface AssetDataListener {
    public void onDataLoaded(AssetObject assetObject);
}
