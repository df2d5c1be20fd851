package app.ui;

import app.callbacks.DeferredAction;

/**
 * HomeFragment's loading, started on a new thread and posted from there to the page's UI queue.
 * Kind 0 (onCreateView): loan details for every stored loan (DeferredAction 21). Kind 1
 * (startBackgroundLoad, pull to refresh): the loan list again, then the refresh indicator stops
 * (DeferredAction 22).
 */
public final class PostRunnable implements Runnable {

    public final HomeFragment host;
    public final int kind;

    public PostRunnable(HomeFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        host.rootView.post(new DeferredAction(this, kind == 0 ? 21 : 22));
    }
}
