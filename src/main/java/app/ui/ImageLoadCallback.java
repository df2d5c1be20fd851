package app.ui;

import android.widget.ImageView;

import imageutil.ImageLoader;
import loader.LoadListener;
import loadresult.LoadResult;
import validation.DefaultPhoneValidityListener;

/**
 * Once loading is done, loads imageUrl into PaymentFragment's loanCongratsImage. onResult does
 * nothing with its result.
 */
public final class ImageLoadCallback implements LoadListener {
    public final androidx.appcompat.widget.o1_2 owner;
    public final String imageUrl;

    public ImageLoadCallback(androidx.appcompat.widget.o1_2 owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onResult(Object o) {
        // Anything other than a LoadResult throws ClassCastException here.
        LoadResult result = (LoadResult) o;
    }

    @Override
    public final void onDone() {
        ImageView imageView = ((PaymentFragment) owner.b).loanCongratsImage;
        DefaultPhoneValidityListener callback = new DefaultPhoneValidityListener(20);
        ImageLoader.load(imageView, imageUrl, callback);
    }
}
