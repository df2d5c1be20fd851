/*
 * Receives a loaded GIF from Glide as a custom target and puts it on screen, looping forever and
 * started straight away. Mode 0 shows it in the given ImageView with toast callback mode 0, mode 1
 * does the same with toast mode 3, and any other mode expects target to lead to a PaymentFragment
 * and shows the GIF in its loanCongratsImage with toast mode 2, which shows nothing. onLoadCleared
 * takes no action in any mode.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class GifImageCallback extends CustomTarget<GifDrawable> {
    public final int mode;
    /**
     * Kept as Object because its type depends on mode: an ImageView for 0 and 1, a different
     * holder otherwise; a mismatch throws ClassCastException in onResourceReady.
     */
    public final Object target;
    public GifImageCallback(Object target, int mode) {
        super();
        this.mode=mode; this.target=target;
    }
    private void onGifLoadStart(Drawable drawable) { }
    private void onGifLoadStop(Drawable drawable) { }

    @Override
    public void onResourceReady(GifDrawable obj, Transition<? super GifDrawable> transition) {
        // In every mode the drawable is put on the view, given an infinite loop count and a
        // callback, and only then started.
        switch (mode){
            case 0:
                ((ImageView) target).setImageDrawable((GifDrawable) obj);
                ((GifDrawable) obj).setLoopCount(GifDrawable.LOOP_FOREVER);
                ((GifDrawable)obj).registerAnimationCallback(new FeedbackToastCallback(0));
                ((GifDrawable) obj).start();
                break;
            case 1:
                ((ImageView) target).setImageDrawable((GifDrawable) obj);
                ((GifDrawable) obj).setLoopCount(GifDrawable.LOOP_FOREVER);
                ((GifDrawable)obj).registerAnimationCallback(new FeedbackToastCallback(3));
                ((GifDrawable) obj).start();
                break;
            default:
                ((PaymentFragment) ((androidx.appcompat.widget.o1_2) target).b).loanCongratsImage.setImageDrawable((GifDrawable) obj);
                ((GifDrawable) obj).setLoopCount(GifDrawable.LOOP_FOREVER);
                ((GifDrawable)obj).registerAnimationCallback(new FeedbackToastCallback(2));
                ((GifDrawable) obj).start();
                break;
        }
    }
    private void onGifLoadEnd(Drawable drawable) { }
    @Override
    public void onLoadCleared(Drawable paramDrawable) {
        switch (mode){
            case 0:
                break;
            case 1:
                break;
            case 3:
                break;
            // Modes 2 and unlisted values return early; the other cases break, which has the same
            // effect because nothing follows the switch.
            case 2: default:
                return;
        }
    }
}
