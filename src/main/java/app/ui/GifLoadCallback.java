package app.ui;

import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Mode 0 attaches toast mode 1, and other modes attach mode 4. FeedbackToastCallback shows nothing
 * for either. onLoadFailed toasts on FeedbackFragment.activity in mode 0 and on PaymentFragment.activity
 * otherwise.
 */
public final class GifLoadCallback implements RequestListener<GifDrawable> {

    public final int mode;

    public GifLoadCallback(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public boolean onResourceReady(GifDrawable obj, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ((GifDrawable) obj).setLoopCount(GifDrawable.LOOP_FOREVER);
        switch (mode) {
            case 0:
                ((GifDrawable) obj).registerAnimationCallback(new FeedbackToastCallback(1));
                ((GifDrawable) obj).start();
                break;
            default:
                ((GifDrawable) obj).registerAnimationCallback(new FeedbackToastCallback(4));
                ((GifDrawable) obj).start();
                break;
        }
        // false lets Glide put the frame into the target as usual
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        Toast toast;
        switch (mode) {
            case 0:
                toast = Toast.makeText(FeedbackFragment.activity, "Failed to load local GIF", Toast.LENGTH_SHORT);
                break;
            default:
                toast = Toast.makeText(PaymentFragment.activity, "Failed to load local GIF", Toast.LENGTH_SHORT);
                break;
        }
        toast.show();
        // false lets Glide show the request's error drawable, if any
        return false;
    }
}
