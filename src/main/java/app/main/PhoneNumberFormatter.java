package app.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Reformats the input with spaces before the 5th and 8th characters. */
public final class PhoneNumberFormatter implements TextWatcher {
    public final EditText editText;
    public boolean formatting;

    public PhoneNumberFormatter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Guards against re-entry caused by setText below.
        if (formatting) {
            return;
        }
        formatting = true;
        // Existing spaces are stripped first, so reformatting never doubles them. For example,
        // "1234567890" becomes "1234 567 890".
        String text = editable.toString().replaceAll("\\s", "");
        StringBuilder sb = new StringBuilder();
        int len = text.length();
        for (int i = 0; i < len; i++) {
            if (i == 4 || i == 7) {
                sb.append(" ");
            }
            sb.append(text.charAt(i));
        }
        editText.setText(sb.toString());
        // The caret always jumps to the end, even after an edit in the middle.
        editText.setSelection(sb.length());
        formatting = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
