package androidx.appcompat.widget;

import android.widget.AbsListView;

/**
 * Scroll listener of the two endless lists (an R8-merged app class that kept a library package
 * name); the EndlessListView passes its scroll events on to it. Kind 2 (transactions) fetches
 * the next page when the last row shows, once per new row count, while the fragment's loadingFlag
 * is down; the answer goes to MultiCallbackHandler, which reloads the list and lowers the flag.
 * The notifications (kind 1) are all stored on the device. Field b is the owning fragment, which
 * MultiCallbackHandler reads when it holds this object.
 */
public final class t1_2 implements AbsListView.OnScrollListener {

    public final int kind;
    public final Object b;
    private int lastCount = -1;

    public t1_2(Object owner, int kind) {
        this.kind = kind;
        this.b = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (kind != 2 || ((app.ui.TransactionsFragment) b).loadingFlag) {
            return;
        }
        int count = totalItemCount - ((android.widget.ListView) view).getFooterViewsCount();
        if (count > 0 && visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount
                && count != lastCount) {
            lastCount = count;
            ((app.ui.TransactionsFragment) b).loadingFlag = true;
            app.api.handlers.LoanFlowController flow = new app.api.handlers.LoanFlowController();
            flow.bindViews(app.ui.TransactionsFragment.activity, app.ui.TransactionsFragment.loadingView);
            flow.paymentsListener = new app.ui.MultiCallbackHandler(this, 2);
            flow.fetchPayments("" + (++app.ui.TransactionsFragment.page), true);
        }
    }
}
