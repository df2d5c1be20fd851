package app.loading;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.TransactionsFragment;

/**
 * Pull-to-refresh on the transactions screen (kind 22) starts only when the list is at its top.
 */
public final class LoadingIndicator implements SwipeRefreshLayout.OnChildScrollUpCallback {
    public final int kind;

    public LoadingIndicator(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
        return TransactionsFragment.listView != null && TransactionsFragment.listView.canScrollVertically(-1);
    }
}
