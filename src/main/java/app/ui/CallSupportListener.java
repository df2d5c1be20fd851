/*
 * Reacts to a yes/no result for a SupportChatFragment, with the branch fixed by the mode given at
 * construction. Mode 0 only acts on a false result, by showing the chat-unavailable dialog. Any
 * other mode also reads the fragment's stored call state. A true result in state 1 builds and
 * shows a dialog with close, chat, call and copy-number actions. A false result in state 1 shows
 * the chat-unavailable dialog, and every other state shows the cooldown dialog whatever the
 * result.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.font.FirmaTextView;

import app.api.handlers.BooleanResultListener;
import app.common.ViewCallback;
import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.support.DialogLauncher;

import java.util.Objects;

public final class CallSupportListener implements BooleanResultListener {
    /**
     * Chooses the branch in onResult: 0 reacts only to a false result, and any other value runs
     * the call flow, which also reads the fragment's call state.
     */
    public final int mode;
    public final SupportChatFragment fragment;

    @Override // app.api.handlers.BooleanResultListener
    public final void onResult(boolean z) {
        switch (this.mode) {
            case 0: {
                SupportChatFragment supportChatFragment = this.fragment;
                if (!z) {
                    supportChatFragment.showChatUnavailableDialog();
                }
                return;
            }
            default: {
                SupportChatFragment supportChatFragment = this.fragment;
                if (z) {
                    // Only call state 1 (a call is allowed) with chat available opens the choice
                    // dialog. In the other states the cooldown dialog shows, available or not.
                    if (supportChatFragment.callPrefs.getCallState() == 1) {
                        // The dialog is built on the static SupportChatFragment.chatActivity, so
                        // that field must already hold a live activity when the result arrives.
                        Dialog dialog = new Dialog(SupportChatFragment.chatActivity);
                        dialog.setContentView(LayoutResources.dialog_no_internet);
                        // Because it is not cancelable, back presses and taps outside leave it
                        // open. The close icon's listener receives the dialog so it can act on it.
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        // Throws a NullPointerException if the dialog has no window, before the
                        // background is touched.
                        Objects.requireNonNull(window);
                        // Colour 0 is fully transparent, so only the content the layout draws is
                        // visible around the dialog.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        GeneralCommands.logEvent(supportChatFragment.getContext(), "support_call_cta_viewed", "support_call_cta_viewed");
                        ((ImageView) dialog.findViewById(CarouselViewIds.iv_close)).setOnClickListener(new DialogClickListener(supportChatFragment, dialog, 1));
                        View chatButton = (RelativeLayout) dialog.findViewById(CarouselViewIds.chat_with_cc);
                        View callButton = (RelativeLayout) dialog.findViewById(CarouselViewIds.call_cc);
                        // The chat button is wrapped in a ViewCallback and passed with the
                        // activity to DialogLauncher.checkAvailability. Its click listener is set
                        // separately below.
                        DialogLauncher.checkAvailability(SupportChatFragment.chatActivity, new ViewCallback(chatButton, 19));
                        // The call and chat buttons share one listener class, told apart by codes
                        // 2 and 3. Each listener receives the fragment and the dialog.
                        callButton.setOnClickListener(new CustomerCareClickListener(supportChatFragment, dialog, 2));
                        FirmaTextView copyNumberView = (FirmaTextView) dialog.findViewById(CarouselViewIds.tv_copy_number);
                        chatButton.setOnClickListener(new CustomerCareClickListener(supportChatFragment, dialog, 3));
                        copyNumberView.setOnClickListener(new CopyClickListener(supportChatFragment, copyNumberView, 1));
                        dialog.show();
                    } else {
                        supportChatFragment.showCooldownDialog();
                    }
                } else if (supportChatFragment.callPrefs.getCallState() == 1) {
                    supportChatFragment.showChatUnavailableDialog();
                } else {
                    supportChatFragment.showCooldownDialog();
                }
                return;
            }
        }
    }

    public CallSupportListener(SupportChatFragment supportChatFragment, int i) {
        this.mode = i;
        this.fragment = supportChatFragment;
    }
}
