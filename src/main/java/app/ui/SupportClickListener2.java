/*
 * Handles taps on the support chat screen's call, copy-number and settings buttons, with action
 * choosing the reaction. Action 0 logs a tap and asks DialogLauncher.checkAvailability to report,
 * through a CallSupportListener in mode 1, whether calling is possible; actions 1, 2, 3, 5 and the
 * default copy the owner's supportNumber to the clipboard, most after logging an event; action 4
 * opens PermissionsActivity. Everything goes through SupportChatFragment's static chatActivity, so
 * it must be set before any tap.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.PermissionsActivity;

import app.support.DialogLauncher;
import tracking.CallAttemptTracker;

public final class SupportClickListener2 implements View.OnClickListener {
    /**
     * 0 call, 1 to 3 and 5 copy with different logging, 4 settings; any other value copies with
     * the generic copy event.
     */
    public final int action;
    public final SupportChatFragment owner;
    public SupportClickListener2(SupportChatFragment owner,
                          int action){
        this.action = action; this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        switch (action){
            case 0:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "click_button_call_customer_care_fragment_chat", "click_button_call_customer_care_fragment_chat");
                // The availability result is delivered later to the listener, which gets the owner
                // so it can act on the chat screen.
                DialogLauncher.checkAvailability(SupportChatFragment.chatActivity, new CallSupportListener((SupportChatFragment)owner, 1));
                break;
            case 1:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "support_copy_number_tapped", "support_copy_number_tapped");
                // Only action 1 also records a call attempt, so the tracker counts copies from
                // this button alone.
                CallAttemptTracker.recordAttempt(SupportChatFragment.chatActivity);
                owner.copyToClipboard(owner.supportNumber);
                break;
            case 2:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "support_copy_number_tapped", "support_copy_number_tapped");
                ((SupportChatFragment)owner).copyToClipboard(owner.supportNumber);
                break;
            case 3:
                // Same copy as actions 1 and 2, logged under the set-up wizard dialog's event
                // name.
                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "click_copy_number_dialog_open_set_up_wizard", "click_copy_number_dialog_open_set_up_wizard");
                ((SupportChatFragment)owner).copyToClipboard(owner.supportNumber);
                break;
            case 4:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "click_open_settings_dialog_open_set_up_wizard", "click_open_settings_dialog_open_set_up_wizard");
                Intent intent = new Intent(SupportChatFragment.chatActivity, PermissionsActivity.class);
                // Passes "user_accounts" under the "start_from" key to the opened screen.
                intent.putExtra("start_from", "user_accounts");
                GeneralCommands.launchIntent(SupportChatFragment.chatActivity, intent, false);
                break;
            case 5:
                // Copies without logging anything, unlike the other copy actions.
                owner.copyToClipboard(owner.supportNumber);
                break;
            default:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "support_copy_number_tapped", "support_copy_number_tapped");
                ((SupportChatFragment)owner).copyToClipboard(owner.supportNumber);
                break;
        }
    }
}
