/*
 * Advances OTP entry across five code fields. When a field holds a single digit, the watcher
 * enables the next field and moves focus to it, and the last step hides the soft keyboard. Only
 * onTextChanged acts; the other two callbacks do nothing. Each instance checks a fixed field
 * chosen by its index rather than the text passed in, so it must be attached to that same field.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class OtpTextWatcher implements TextWatcher {

    /**
     * Along the fields, 3 checks codeInput1, any value from 4 up checks codeInput2, 0 checks
     * codeInput3, 1 checks codeInput4, and 2 finishes.
     */
    public final int index;
    public final OtpConfirmFragment host;

    public OtpTextWatcher(OtpConfirmFragment fragment, int i) {
        this.index = i;
        this.host = fragment;
    }


    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.index;
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.index;
    }


    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.index) {
            case 0:
                OtpConfirmFragment otpConfirmFragment = this.host;
                // A length of exactly 1 is the trigger, so clearing the field (length 0) neither
                // enables nor refocuses anything.
                if (otpConfirmFragment.codeInput3.getText().toString().length() == 1) {
                    otpConfirmFragment.codeInput4.setEnabled(true);
                    otpConfirmFragment.codeInput4.requestFocus();
                    return;
                }
                return;
            case 1:
                OtpConfirmFragment otpConfirmFragment2 = this.host;
                if (otpConfirmFragment2.codeInput4.getText().toString().length() == 1) {
                    otpConfirmFragment2.codeInput5.setEnabled(true);
                    otpConfirmFragment2.codeInput5.requestFocus();
                    return;
                }
                return;
            case 2:
                OtpConfirmFragment otpConfirmFragment3 = this.host;
                // There is no length check here, so any change re-enables codeInput5.
                otpConfirmFragment3.codeInput5.setEnabled(true);
                // Last digit entered: hide the soft keyboard
                View currentFocus = OtpConfirmFragment.activity.getCurrentFocus();
                // Without a focused view there is no window token, so the keyboard is left as it
                // is.
                if (currentFocus != null) {
                    ((InputMethodManager) OtpConfirmFragment.activity.getSystemService("input_method"))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                return;
            case 3:
                OtpConfirmFragment otpConfirmFragment4 = this.host;
                if (otpConfirmFragment4.codeInput1.getText().toString().length() == 1) {
                    otpConfirmFragment4.codeInput2.setEnabled(true);
                    otpConfirmFragment4.codeInput2.requestFocus();
                    return;
                }
                return;
            default:
                OtpConfirmFragment otpConfirmFragment5 = this.host;
                if (otpConfirmFragment5.codeInput2.getText().toString().length() == 1) {
                    otpConfirmFragment5.codeInput3.setEnabled(true);
                    otpConfirmFragment5.codeInput3.requestFocus();
                    return;
                }
                return;
        }
    }
}
