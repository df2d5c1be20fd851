package app.main;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shared image display presets built once when the class loads.
 */
public abstract class ImageDisplayOptions {
    public static final imaging.DisplaySettings defaultOptions;
    public static final imaging.DisplaySettings cachedOptions;

    static {
        // One builder is mutated in place for both presets, and later assignments win.
        // defaultOptions ends with RGB_565 rather than ARGB_8888 and a 300 ms TimedDisplayer.
        imaging.DisplaySettings builder = new imaging.DisplaySettings();
        builder.scaleType = 3;
        builder.displayer = new transition.TimedDisplayer(300, false, false);
        builder.cacheOnDisk = true;
        builder.cacheInMemory = true;
        builder.setBitmapConfig(Bitmap.Config.ARGB_8888);
        builder.loadingColorRes = android.R.color.transparent;
        builder.emptyColorRes = android.R.color.transparent;
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.considerExif = true;
        Bitmap.Config config = Bitmap.Config.RGB_565;
        builder.setBitmapConfig(config);
        defaultOptions = new imaging.DisplaySettings(builder);

        // cachedOptions reuses the builder state left after defaultOptions, including scaleType 3.
        // Its displayer is reassigned twice, so it ends as ValueDisplayer(15).
        builder.displayer = new render.ValueDisplayer(500);
        builder.loadingColorRes = android.R.color.transparent;
        builder.emptyColorRes = android.R.color.transparent;
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.considerExif = true;
        builder.setBitmapConfig(config);
        builder.displayer = new render.ValueDisplayer(15);
        builder.loadingColorRes = android.R.color.transparent;
        builder.emptyColorRes = android.R.color.transparent;
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.considerExif = true;
        builder.setBitmapConfig(config);
        cachedOptions = new imaging.DisplaySettings(builder);

        builder.displayer = new render.ValueDisplayer(500);
        builder.loadingColorRes = android.R.color.transparent;
        builder.emptyColorRes = android.R.color.transparent;
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.considerExif = true;
        builder.setBitmapConfig(config);
    }

    /**
     * On OutOfMemoryError the in-memory cache is cleared, but the image is not retried. The view
     * keeps whatever it showed before.
     */
    public static void displayImage(ImageView imageView, String uri, listeners.ImageLoadListener listener) {
        imaging.ImageFetcher imageLoader = imaging.ImageFetcher.getInstance();
        try {
            imageLoader.display(uri, imageView, defaultOptions, listener, null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Free the in-memory cache so later loads can succeed.
            imaging.FetcherConfig config = (imaging.FetcherConfig) imageLoader.configuration;
            // Only reached after an OutOfMemoryError, so an unconfigured loader can go unnoticed
            // until memory runs low.
            if (config == null) {
                throw new IllegalStateException("ImageLoader must be init with configuration before using");
            }
            config.memoryCache.clear();
        }
    }

    /**
     * Same as displayImage, but uses cachedOptions.
     */
    public static void displayImageCached(ImageView imageView, String uri, listeners.ImageLoadListener listener) {
        imaging.ImageFetcher imageLoader = imaging.ImageFetcher.getInstance();
        try {
            imageLoader.display(uri, imageView, cachedOptions, listener, null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            imaging.FetcherConfig config = (imaging.FetcherConfig) imageLoader.configuration;
            if (config == null) {
                throw new IllegalStateException("ImageLoader must be init with configuration before using");
            }
            config.memoryCache.clear();
        }
    }
}
