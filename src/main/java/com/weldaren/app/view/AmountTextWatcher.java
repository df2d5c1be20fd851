/*
 * Formats an amount field or advances a PIN entry, chosen by which constructor built the watcher:
 * a non-null fragment sends every afterTextChanged to the PIN path, otherwise the amount path
 * runs. The amount path rewrites its own field and uses selfChange to ignore the callback that its
 * own setText fires. The PIN path works as a chain of watchers, each holding the field after its
 * own. The watcher with no next field joins the fragment's codeFields in order and logs in.
 */
package com.weldaren.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.ui.LoginFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Two uses. With one EditText: an amount field, shown with thousands separators ("1500" becomes
 * "1,500"); readers strip the commas. With a LoginFragment: one digit of the PIN; a typed digit
 * unlocks and focuses the next field, and the last digit logs in with the joined PIN.
 */
public class AmountTextWatcher implements TextWatcher {
    public final EditText editText;
    public final LoginFragment fragment;
    public final EditText nextField;
    /**
     * True only while afterAmount writes the formatted text back, so the afterTextChanged fired by
     * that setText returns at once instead of formatting again.
     */
    private boolean selfChange;

    public AmountTextWatcher(EditText editText) {
        this.editText = editText;
        this.fragment = null;
        this.nextField = null;
    }

    public AmountTextWatcher(LoginFragment fragment, EditText nextField) {
        this.editText = null;
        this.fragment = fragment;
        this.nextField = nextField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.fragment != null) {
            afterPinDigit(s);
        } else {
            afterAmount(s);
        }
    }

    private void afterAmount(Editable s) {
        if (this.selfChange || this.editText == null) {
            return;
        }
        // The app writes amounts as doubles ("50.0"): the decimals are dropped, not joined on
        String digits = s.toString().replaceAll("\\.\\d*$", "").replaceAll("[^0-9]", "");
        // Worked example: "12,345.0" loses ".0" and then the comma, giving "12345", which formats
        // as "12,345"; text with no digits becomes the empty string.
        String formatted = "";
        if (!digits.isEmpty()) {
            try {
                formatted = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(Long.parseLong(digits));
            } catch (NumberFormatException e) {
                // A digit string too long for a long (over 19 digits) fails parseLong and is shown
                // without separators.
                formatted = digits;
            }
        }
        // Text is written back only when it differs, so an already formatted value such as "1,500"
        // is left alone and the watcher calls stop there.
        if (!formatted.equals(s.toString())) {
            this.selfChange = true;
            this.editText.setText(formatted);
            // Puts the cursor after the last character, since added or removed commas shift every
            // position.
            this.editText.setSelection(formatted.length());
            this.selfChange = false;
        }
    }

    private void afterPinDigit(Editable s) {
        // Only a field holding exactly one character moves on, so clearing a field (length 0) does
        // nothing.
        if (s.length() != 1) {
            return;
        }
        if (this.nextField != null) {
            this.nextField.setEnabled(true);
            this.nextField.requestFocus();
            return;
        }
        // The PIN is the texts of codeFields joined in their order; 4 is only the builder's
        // starting capacity.
        StringBuilder pin = new StringBuilder(4);
        for (EditText field : this.fragment.codeFields) {
            pin.append(field.getText().toString());
        }
        // The keyboard is hidden before login, and only when LoginFragment.activity exists and has
        // a focused view.
        View focused = LoginFragment.activity != null ? LoginFragment.activity.getCurrentFocus() : null;
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        this.fragment.login(pin.toString());
    }
}
