/*
 * Moves focus backward through the OTP code fields when backspace is pressed. Each instance is
 * bound to one field, and its index names the field that receives focus.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public final class OtpKeyListener implements View.OnKeyListener {

    /**
     * Values 0 to 2 focus codeInput1 to codeInput3, and any other value focuses codeInput4.
     */
    public final int index;
    public final OtpConfirmFragment host;

    public OtpKeyListener(OtpConfirmFragment otpConfirmFragment, int i) {
        this.index = i;
        this.host = otpConfirmFragment;
    }

    // Backspace (key code 67) on key down moves focus back to the previous field
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.index) {
            case 0:
                // Matching only action 0 (ACTION_DOWN) keeps the key-up event from moving focus a
                // second time.
                if (keyEvent.getAction() == 0 && i == 67) {
                    this.host.codeInput1.requestFocus();
                    // Returning false leaves the event unconsumed, so the field still handles the
                    // backspace itself.
                    return false;
                }
                return false;
            case 1:
                if (keyEvent.getAction() == 0 && i == 67) {
                    this.host.codeInput2.requestFocus();
                    return false;
                }
                return false;
            case 2:
                if (keyEvent.getAction() == 0 && i == 67) {
                    this.host.codeInput3.requestFocus();
                    return false;
                }
                return false;
            default:
                if (keyEvent.getAction() == 0 && i == 67) {
                    this.host.codeInput4.requestFocus();
                    return false;
                }
                return false;
        }
    }
}
