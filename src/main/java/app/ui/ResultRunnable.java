package app.ui;

import com.bumptech.glide.Glide;

import app.expandlist.DrawableResources;

/**
 * Posted by ResultCallback when the remote pending GIF fails to load (offline, for one): shows the
 * bundled wallet animation in the pending image instead. Kind 1 is the PaymentFragment flow (the
 * MakePaymentFragment flow does the same through DeferredAction kind 24).
 */
public final class ResultRunnable implements Runnable {
    public final ResultCallback owner;
    public final int kind;

    public ResultRunnable(ResultCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (PaymentFragment.activity == null || PaymentFragment.activity.isDestroyed()) {
            return;
        }
        Glide.with(PaymentFragment.activity).asGif().load(DrawableResources.loader_wallet).into(owner.owner.pendingImage);
    }
}
