/*
 * Callback contract receiving a loaded list as a raw, untyped ArrayList.
 */
package app.api.handlers;

import java.util.ArrayList;

public interface AssetListListener {
    public void onListLoaded(ArrayList arrayList);
}
