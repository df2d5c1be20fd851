/*
 * Applies a yes/no result to a message view and up to three other views. The mode is fixed by
 * which constructor is used. The constructor that takes the message view first sets mode 0. The
 * one that takes the buttons first sets mode 1, which on false also swaps the message text and
 * logs an event.
 */
package app.ui;

import android.view.View;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.view.MaterialRippleLayout;

import app.api.handlers.BooleanResultListener;
import app.expandlist.StringRes;

public final class SupportChatVisibility implements BooleanResultListener {
    public final int mode;
    public final FirmaTextView messageView;
    public final MaterialRippleLayout primaryButton;
    public final MaterialRippleLayout secondaryButton;
    /**
     * Typed as View because mode 0 passes a MaterialRippleLayout here and mode 1 passes a
     * FirmaTextView.
     */
    public final View extraView;

    public SupportChatVisibility(FirmaTextView messageView, MaterialRippleLayout primaryButton, MaterialRippleLayout secondaryButton, MaterialRippleLayout extraView) {
        this.mode = 0;
        this.messageView = messageView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.extraView = extraView;
    }

    @Override // app.api.handlers.BooleanResultListener
    public final void onResult(boolean z) {
        switch (this.mode) {
            case 0:
                // In mode 0 the primary button is shown either way. The result only decides
                // between the secondary button (true) and the message (false).
                if (z) {
                    this.messageView.setVisibility(View.GONE);
                    this.primaryButton.setVisibility(View.VISIBLE);
                    this.secondaryButton.setVisibility(View.VISIBLE);
                    this.extraView.setVisibility(View.GONE);
                } else {
                    this.messageView.setVisibility(View.VISIBLE);
                    this.primaryButton.setVisibility(View.VISIBLE);
                    this.secondaryButton.setVisibility(View.GONE);
                    this.extraView.setVisibility(View.GONE);
                }
                return;
            default:
                // Mode 1 on true only shows the primary button, leaving the other views as they
                // were.
                if (z) {
                    this.primaryButton.setVisibility(View.VISIBLE);
                } else {
                    this.primaryButton.setVisibility(View.GONE);
                    this.secondaryButton.setVisibility(View.VISIBLE);
                    // Replaces the message with a string resource by id, so the text changes even
                    // though this branch does not touch the message's visibility.
                    this.messageView.setText(StringRes.copy_the_number_or_use_another_phone_to_call_customer_care);
                    this.extraView.setVisibility(View.GONE);
                    // Logs through the static SupportChatFragment.chatActivity, which must be set
                    // when this result arrives.
                    GeneralCommands.logEvent(SupportChatFragment.chatActivity, "support_chat_unavailable_shown", "support_chat_unavailable_shown");
                }
                return;
        }
    }

    /**
     * The argument order differs from the mode 0 constructor: buttons first, then the two text
     * views.
     */
    public SupportChatVisibility(MaterialRippleLayout primaryButton, MaterialRippleLayout secondaryButton, FirmaTextView messageView, FirmaTextView extraView) {
        this.mode = 1;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageView = messageView;
        this.extraView = extraView;
    }
}
