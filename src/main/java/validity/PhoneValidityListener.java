package validity;

import app.ui.MakePaymentFragment;

import com.hbb20.CountryCodePicker;

/**
 * Validity of the payer's number on the make-payment screen (kind 18); the number is checked
 * again on submit, so a change is only remembered here.
 */
public final class PhoneValidityListener implements CountryCodePicker.PhoneNumberValidityChangeListener {
    public final MakePaymentFragment fragment;
    public final int kind;
    public boolean valid;

    public PhoneValidityListener(MakePaymentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onValidityChanged(boolean isValidNumber) {
        this.valid = isValidNumber;
    }
}
