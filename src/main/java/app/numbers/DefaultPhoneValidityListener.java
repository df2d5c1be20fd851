package app.numbers;

import app.ui.PaymentFragment;

import com.hbb20.CountryCodePicker;

/**
 * Validity of the default-number field on the payment screen (kind 21): kept in
 * PaymentFragment.defaultNumberValid.
 */
public final class DefaultPhoneValidityListener implements CountryCodePicker.PhoneNumberValidityChangeListener {
    public final PaymentFragment fragment;
    public final int kind;

    public DefaultPhoneValidityListener(PaymentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onValidityChanged(boolean isValidNumber) {
        fragment.defaultNumberValid = isValidNumber;
    }
}
