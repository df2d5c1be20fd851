package android.support.v4.media.session;

import android.widget.EditText;
import android.widget.TextView;

import app.main.PhoneNumberFormatter;

/**
 * Phone-number field helpers (an app class that R8 placed under this name): c shows a stored phone
 * number as display text, b formats a phone-number field as the user types.
 */
public final class g_2 {
    private g_2() {
    }

    /** Attaches the phone-number formatter (spaces before the 5th and 8th characters). */
    public static void b(EditText editText) {
        editText.addTextChangedListener(new PhoneNumberFormatter(editText));
    }

    /** Shows phone as text, grouped the same way, e.g. "+254712345678" as "+254 712 345678". */
    public static void c(TextView textView, String phone) {
        if (phone == null) {
            textView.setText("");
            return;
        }
        String digits = phone.replaceAll("\\s", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 4 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        textView.setText(sb.toString());
    }
}
