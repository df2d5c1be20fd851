package app.phone;

import app.ui.PaymentFragment;

import com.hbb20.CountryCodePicker;

/**
 * Validity of the other-number field on the payment screen (kind 20): kept in
 * PaymentFragment.phoneNumberValid.
 */
public final class PhoneValidityListener implements CountryCodePicker.PhoneNumberValidityChangeListener {
    public final PaymentFragment fragment;
    public final int kind;

    public PhoneValidityListener(PaymentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onValidityChanged(boolean isValidNumber) {
        fragment.phoneNumberValid = isValidNumber;
    }
}
