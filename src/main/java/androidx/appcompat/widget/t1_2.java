package androidx.appcompat.widget;

import android.widget.AbsListView;

/**
 * Scroll listener of the two endless lists (an R8-merged app class that kept a library package
 * name); the EndlessListView passes its scroll events on to it. Loading the next page is the
 * EndlessListView's own listener's job (TransactionsFragment: DefaultPhoneValidityListener 22),
 * and the notifications are all stored on the device, so neither kind (1 notifications, 2
 * transactions) has more to do. Field b is the owning fragment, which MultiCallbackHandler reads
 * when it holds this object.
 */
public final class t1_2 implements AbsListView.OnScrollListener {

    public final int kind;
    public final Object b;

    public t1_2(Object owner, int kind) {
        this.kind = kind;
        this.b = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
