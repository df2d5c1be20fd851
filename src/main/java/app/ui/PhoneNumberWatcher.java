package app.ui;

import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;

import app.callbacks.DeferredAction;
import app.drawable.Country;
import app.phone.PhoneNumbers;

public final class PhoneNumberWatcher implements TextWatcher {
    // 0 and 1 debounce input through a Handler; 2 updates the picker's country from the typed area code
    public final int watcherType;
    public final Object target;
    /**
     * state holds the Handler for types 0 and 1. For type 2 it holds the last handled text and
     * starts as null.
     */
    public Object state;

    public PhoneNumberWatcher(Fragment fragment, Handler handler, int i) {
        this.watcherType = i;
        this.target = fragment;
        this.state = handler;
    }

    public PhoneNumberWatcher(CountryCodePicker countryCodePicker) {
        this.watcherType = 2;
        this.target = countryCodePicker;
        this.state = null;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.watcherType) {
            case 0: {
                Handler handler = (Handler) this.state;
                // Clearing pending callbacks before posting debounces input: only the last edit
                // within 500 ms runs the deferred action.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new DeferredAction(this, 25), 500L);
                return;
            }
            case 1: {
                Handler handler = (Handler) this.state;
                // While a payment request is running, edits schedule nothing new, and a task
                // already queued is left in place.
                if (!((PaymentFragment) this.target).isRequestRunning) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new DeferredTask(this, 2), 500L);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.watcherType) {
            case 0:
            case 1:
                break;
            default: {
                CountryCodePicker picker = (CountryCodePicker) this.target;
                Country selectedCountry = CountryCodePicker.a(picker);
                if (selectedCountry != null) {
                    String lastText = (String) this.state;
                    // This parses as (same text) || !picker.D0, so repeated text skips the update
                    // whatever D0 is.
                    if (lastText != null && lastText.equals(charSequence.toString()) || !picker.D0) {
                        break;
                    }
                    if (picker.P0 != null) {
                        String obj = picker.getEditText_registeredCarrierNumber().getText().toString();
                        if (obj.length() >= picker.P0.b) {
                            String normalized = PhoneNumbers.normalize(obj);
                            int length = normalized.length();
                            int areaCodeLength = picker.P0.b;
                            // Normalising can shorten the text, so the length is checked again
                            // before taking the prefix.
                            if (length >= areaCodeLength) {
                                String substring = normalized.substring(0, areaCodeLength);
                                // The lookup runs only when the prefix differs from picker.E0, and
                                // E0 is then set to that prefix even if the country stays the
                                // same.
                                if (!substring.equals(picker.E0)) {
                                    Country country = picker.P0.a(picker.e, picker.getLanguageToApply(), substring);
                                    if (!country.equals(selectedCountry)) {
                                        picker.G0 = true;
                                        picker.F0 = Selection.getSelectionEnd(charSequence);
                                        picker.setSelectedCountry(country);
                                    }
                                    picker.E0 = substring;
                                }
                            }
                        }
                    }
                    // The text is recorded whenever a country is selected, even if no lookup
                    // happened. With no selected country, state is left unchanged.
                    this.state = charSequence.toString();
                }
                break;
            }
        }
    }
}
