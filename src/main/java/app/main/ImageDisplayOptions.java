package app.main;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shared image display presets built once when the class loads.
 */
public abstract class ImageDisplayOptions {
    public static final DisplayImageOptions defaultOptions;
    public static final DisplayImageOptions cachedOptions;

    static {
        // One builder is mutated in place for both presets, and later assignments win.
        // defaultOptions ends with RGB_565 rather than ARGB_8888 and a 300 ms FadeInBitmapDisplayer.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.displayer(new FadeInBitmapDisplayer(300, true, false, false));
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.showImageOnLoading(android.R.color.transparent);
        builder.showImageForEmptyUri(android.R.color.transparent);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        Bitmap.Config config = Bitmap.Config.RGB_565;
        builder.bitmapConfig(config);
        defaultOptions = builder.build();

        // cachedOptions reuses the builder state left after defaultOptions, including the scale type.
        // Its displayer is reassigned twice, so it ends as RoundedBitmapDisplayer(15).
        builder.displayer(new RoundedBitmapDisplayer(500));
        builder.showImageOnLoading(android.R.color.transparent);
        builder.showImageForEmptyUri(android.R.color.transparent);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(config);
        builder.displayer(new RoundedBitmapDisplayer(15));
        builder.showImageOnLoading(android.R.color.transparent);
        builder.showImageForEmptyUri(android.R.color.transparent);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(config);
        cachedOptions = builder.build();

        builder.displayer(new RoundedBitmapDisplayer(500));
        builder.showImageOnLoading(android.R.color.transparent);
        builder.showImageForEmptyUri(android.R.color.transparent);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(config);
    }

    /**
     * On OutOfMemoryError the in-memory cache is cleared, but the image is not retried. The view
     * keeps whatever it showed before.
     */
    public static void displayImage(ImageView imageView, String uri, ImageLoadingListener listener) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        try {
            imageLoader.displayImage(uri, imageView, defaultOptions, listener, null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Free the in-memory cache so later loads can succeed.
            boolean config = imageLoader.isInited();
            // Only reached after an OutOfMemoryError, so an unconfigured loader can go unnoticed
            // until memory runs low.
            if (!config) {
                throw new IllegalStateException("ImageLoader must be init with configuration before using");
            }
            imageLoader.clearMemoryCache();
        }
    }

    /**
     * Same as displayImage, but uses cachedOptions.
     */
    public static void displayImageCached(ImageView imageView, String uri, ImageLoadingListener listener) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        try {
            imageLoader.displayImage(uri, imageView, cachedOptions, listener, null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            boolean config = imageLoader.isInited();
            if (!config) {
                throw new IllegalStateException("ImageLoader must be init with configuration before using");
            }
            imageLoader.clearMemoryCache();
        }
    }
}
