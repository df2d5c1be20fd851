package app.api.handlers;

/**
 * Receives one long value, unlike AssetDataListener, which receives an asset.
 */
public interface LongDataListener {
    public void onDataLoaded(long value);
}
