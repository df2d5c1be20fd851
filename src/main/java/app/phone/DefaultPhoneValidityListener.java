package app.phone;

import app.ui.LoginFragment;
import app.ui.TransactionsFragment;

import com.hbb20.CountryCodePicker;
import com.weldaren.app.view.EndlessListener;

/**
 * Merged listener, by kind: 18 the login screen's phone field validity (a valid number clears the
 * field's error); 22 the transactions list reached its end. The next page itself is fetched by the
 * list's scroll listener (t1_2 kind 2); here the list is redrawn from the stored payments.
 */
public final class DefaultPhoneValidityListener implements CountryCodePicker.PhoneNumberValidityChangeListener, EndlessListener {
    public final Object owner;
    public final int kind;

    public DefaultPhoneValidityListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public DefaultPhoneValidityListener(int kind) {
        this(null, kind);
    }

    @Override
    public final void onValidityChanged(boolean isValidNumber) {
        if (isValidNumber && owner instanceof LoginFragment) {
            ((LoginFragment) owner).phoneNumberField.setError(null);
        }
    }

    @Override
    public final void loadData() {
        TransactionsFragment.payments = TransactionsFragment.loadPaymentsAndSaveLastDate();
        if (TransactionsFragment.adapter != null) {
            TransactionsFragment.adapter.notifyDataSetChanged();
        }
    }
}
