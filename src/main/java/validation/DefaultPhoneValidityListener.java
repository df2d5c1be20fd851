/*
 * Glide reports the load's outcome through the two callbacks on this listener; a failure is logged
 * with the failed model under the ZeImage tag, and both callbacks hand the result straight back to
 * Glide.
 */
package validation;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Result of the fallback congratulations image load on the payment screen (kind 20); only
 * logged, Glide shows the image itself.
 */
public final class DefaultPhoneValidityListener implements RequestListener<Drawable> {
    public final int kind;

    public DefaultPhoneValidityListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.d("ZeImage", "image failed: " + model);
        // Returning false lets Glide carry on with its own failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the drawable on the target itself.
        return false;
    }
}
