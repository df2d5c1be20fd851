/*
 * Feeds a ListView of payments: each row shows the transaction id, the payment date in the device
 * locale, and the amount with a currency label in front. Rows are read from the payments field.
 * notifyDataSetChanged swaps that field for the fragment's static list whenever that list is set.
 * So callers load data into the fragment and then notify, rather than handing the adapter a new
 * list.
 */
package com.weldaren.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.R;
import com.weldaren.app.objects.Payment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/** The payments list (row layout list_item_transactions): transaction id, date and amount. */
public class TransactionsListAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<Payment> payments;

    public TransactionsListAdapter(Context context, ArrayList<Payment> payments) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.payments = payments != null ? payments : new ArrayList<Payment>();
    }

    /** The fragment's loaders put a new list in TransactionsFragment.payments, then notify. */
    @Override
    public void notifyDataSetChanged() {
        // The adapter takes the fragment's list by reference only when it is non-null; otherwise
        // it keeps showing its current rows.
        if (app.ui.TransactionsFragment.payments != null) {
            payments = app.ui.TransactionsFragment.payments;
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids do not stay stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every text view is set again below, so no value
        // from an earlier payment is left behind.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_transactions, parent, false);
        Payment payment = payments.get(position);
        ((TextView) row.findViewById(R.id.transactionId)).setText(payment.getTrxId());
        // A missing payment date shows as an empty string, so format is never called with null.
        String date = payment.getPaymentDate() != null
                ? new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(payment.getPaymentDate())
                : "";
        ((TextView) row.findViewById(R.id.transactionDate)).setText(date);
        // Only the code KES is relabelled Ksh; any other code, null included, is used as it
        // stands.
        String currency = "KES".equals(payment.getCurrencyCode()) ? "Ksh" : payment.getCurrencyCode();
        CharSequence amount = GeneralCommands.formatAmount(payment.getAmount());
        ((TextView) row.findViewById(R.id.transactionAmount)).setText(
                currency != null && amount.length() > 0 ? currency + " " + amount : amount);
        return row;
    }
}
