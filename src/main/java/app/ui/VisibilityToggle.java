/*
 * Shows or hides a text view and a ripple layout according to a yes/no result, with the mode fixed
 * at construction. In mode 0, true hides only the text and leaves the layout as it was, while
 * false hides the layout and shows the text. Any other mode shows both views on true and hides
 * both on false.
 */
package app.ui;

import android.view.View;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.view.MaterialRippleLayout;

import app.api.handlers.BooleanResultListener;

public final class VisibilityToggle implements BooleanResultListener {
    public final int mode;
    public final FirmaTextView textView;
    public final MaterialRippleLayout rippleLayout;

    @Override // app.api.handlers.BooleanResultListener
    public final void onResult(boolean z) {
        switch (this.mode) {
            case 0:
                // Mode 0 never makes the ripple layout visible, so once a false result hides it, a
                // later true result does not bring it back.
                if (z) {
                    this.textView.setVisibility(View.GONE);
                } else {
                    this.rippleLayout.setVisibility(View.GONE);
                    this.textView.setVisibility(View.VISIBLE);
                }
                return;
            default:
                if (z) {
                    this.textView.setVisibility(View.VISIBLE);
                    this.rippleLayout.setVisibility(View.VISIBLE);
                } else {
                    this.textView.setVisibility(View.GONE);
                    this.rippleLayout.setVisibility(View.GONE);
                }
                return;
        }
    }

    public VisibilityToggle(FirmaTextView view, MaterialRippleLayout layout, int i) {
        this.mode = i;
        this.textView = view;
        this.rippleLayout = layout;
    }
}
