/*
 * Listens to Glide's load of a GIF drawable and acts only on failures, which post a follow-up
 * task, chosen by kind, to the main thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.DeferredAction;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ResultCallback implements RequestListener<GifDrawable> {
    public final int kind;
    /**
     * Reached by the posted tasks through this listener, which each of them receives.
     */
    public final PaymentResultHandler owner;

    public ResultCallback(PaymentResultHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onResourceReady(GifDrawable result, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                GifDrawable rateResult = (GifDrawable) result;

                break;
            }
            default: {
                GifDrawable rateResult = (GifDrawable) result;

                break;
            }
        }
        // Returning false lets Glide put the loaded gif on the target itself.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                // Posting to the main looper runs the follow-up after this callback returns. Kind
                // 0 posts a DeferredAction, and every other kind posts a ResultRunnable with kind
                // 1.
                Handler startHandler = new Handler(Looper.getMainLooper());
                startHandler.post(new DeferredAction(this, 24));
                break;
            }
            default: {
                Handler startHandler = new Handler(Looper.getMainLooper());
                startHandler.post(new ResultRunnable(this, 1));
                break;
            }
        }
        // false: Glide goes on to its own error handling; the fallback drawable is loaded above
        return false;
    }
}
