/*
 * Glide listener for a GIF request. A successful load is left to Glide. A failed load is retried
 * by loading imageUrl as a regular image into the same view. The target view is found through the
 * owner's b field, which must hold a PaymentFragment.
 */
package app.ui;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import validation.DefaultPhoneValidityListener;

/**
 * Once the GIF load fails, loads imageUrl into PaymentFragment's loanCongratsImage. onResult does
 * nothing with its result.
 */
public final class ImageLoadCallback implements RequestListener<GifDrawable> {
    public final androidx.appcompat.widget.o1_2 owner;
    public final String imageUrl;

    public ImageLoadCallback(androidx.appcompat.widget.o1_2 owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public final boolean onResourceReady(GifDrawable o, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // The GIF itself is shown by Glide.
        GifDrawable result = (GifDrawable) o;
        // Returning false lets Glide place the GIF into its target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        ImageView imageView = ((PaymentFragment) owner.b).loanCongratsImage;
        DefaultPhoneValidityListener callback = new DefaultPhoneValidityListener(20);
        Glide.with(imageView).load(imageUrl).listener(callback).into(imageView);
        // Returning false lets Glide still run its own failure handling on the original target;
        // the fallback request above is a separate request.
        return false;
    }
}
