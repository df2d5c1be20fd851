package app.validation;

import app.api.handlers.AssetListListener;
import app.ui.TransactionsFragment;

import java.util.ArrayList;

/**
 * Payments-loaded listener of the transactions screen (kind 22): the stored payments are read
 * again and the list redrawn.
 */
public final class PhoneValidityListener implements AssetListListener {
    public final int kind;

    public PhoneValidityListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onListLoaded(ArrayList list) {
        TransactionsFragment.payments = TransactionsFragment.loadPaymentsAndSaveLastDate();
        if (TransactionsFragment.adapter != null) {
            TransactionsFragment.adapter.notifyDataSetChanged();
        }
    }
}
