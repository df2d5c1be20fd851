package app.ui;

import android.view.View;

import com.weldaren.app.adapters.TransactionsListAdapter;

import app.expandlist.CarouselViewIds;

/**
 * The UI-thread half of SetupRunnable. Kind 3: the stored payments are put in the list (or the
 * "no items" view is shown) and the first page is fetched. Kind 6: the page is shown again, so the
 * stored payments are reloaded into the list.
 */
public final class PostedUiTask implements Runnable {

    public final SetupRunnable setup;
    public final int kind;

    public PostedUiTask(SetupRunnable setup, int kind) {
        this.setup = setup;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TransactionsFragment fragment = setup.owner;
        if (kind != 3) {
            TransactionsFragment.payments = TransactionsFragment.loadPaymentsAndSaveLastDate();
        }
        TransactionsFragment.adapter = new TransactionsListAdapter(TransactionsFragment.activity, TransactionsFragment.payments);
        TransactionsFragment.listView.setAdapter(TransactionsFragment.adapter);
        View noItemsView = fragment.v.findViewById(CarouselViewIds.noItemsView);
        if (noItemsView != null) {
            noItemsView.setVisibility(TransactionsFragment.payments.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (kind == 3) {
            // The first page is asked for at once; PhoneValidityListener 22 reloads the list when
            // it arrives.
            fragment.downloadStatement();
        }
    }
}
