/*
 * Drives a row of one-digit PIN boxes. Filling a box enables and focuses the next one. Filling the
 * last box either saves the typed PIN on the fragment or checks a confirmation against it. On a
 * mismatch, every confirm box is cleared and locked except the first, which gets focus; on a
 * match, the error view is hidden and the keyboard is closed.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class PinDigitWatcher implements TextWatcher {

    public final ChangePasswordFragment fragment;
    public final EditText nextField;
    public final boolean isConfirmCode;
    public final EditText[] codeFields;

    public PinDigitWatcher(ChangePasswordFragment fragment, EditText nextField, boolean isConfirmCode, EditText[] codeFields) {
        this.fragment = fragment;
        this.nextField = nextField;
        this.isConfirmCode = isConfirmCode;
        this.codeFields = codeFields;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only a box holding exactly one character acts, so clearing a box (length 0) does nothing
        // here.
        if (s.length() == 1) {
            EditText v = nextField;
            if (v != null) {
                v.setEnabled(true);
                v.requestFocus();
            } else if (!isConfirmCode) {
                fragment.pinCode = ChangePasswordFragment.joinText(codeFields);
            } else {
                String typed = ChangePasswordFragment.joinText(codeFields);
                if (!typed.equals(fragment.pinCode)) {
                    fragment.wrongView.setVisibility(View.VISIBLE);
                    for (EditText cb : fragment.confirmCodeFields) {
                        cb.setText("");
                        cb.setEnabled(false);
                    }
                    // The first box is re-enabled after the loop because the loop has just
                    // disabled it along with the rest.
                    fragment.confirmCodeFields[0].setEnabled(true);
                    fragment.confirmCodeFields[0].requestFocus();
                } else {
                    fragment.wrongView.setVisibility(View.GONE);
                    // hideSoftInputFromWindow needs a window token, which is taken from whichever
                    // view holds focus. With no focused view, the keyboard is left as it is.
                    View focused = ChangePasswordFragment.activity.getCurrentFocus();
                    if (focused != null) {
                        InputMethodManager imm = (InputMethodManager) ChangePasswordFragment.activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
