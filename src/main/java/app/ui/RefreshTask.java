package app.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Started on its own thread by BridgeHandler.onRefresh (kind 5): the pull-to-refresh of the
 * transactions list. The handler's target is the TransactionsFragment; its download touches views,
 * so it is posted to the UI thread.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final BridgeHandler handler;

    public RefreshTask(BridgeHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final TransactionsFragment fragment = (TransactionsFragment) this.handler.target;
        new Handler(Looper.getMainLooper()).post(fragment::downloadStatement);
    }
}
