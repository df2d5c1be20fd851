/*
 * Reacts to a yes/no result for a dialog opened from the support chat screen, with the
 * constructor's action number choosing one of five reactions. In every reaction a true result
 * dismisses the dialog, while a false one calls the owner's showChatUnavailableDialog; actions 0
 * and 2 also toast a request to turn on the internet first. Several reactions log an analytics
 * event, and action 2 also records a call attempt. Toasts and events go through
 * SupportChatFragment's static appContext and chatActivity, so those must be set before a result
 * arrives.
 */
package app.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.weldaren.app.GeneralCommands;

import app.expandlist.StringRes;
import app.api.handlers.BooleanResultListener;
import tracking.CallAttemptTracker;

public final class DialogChoiceCallback implements BooleanResultListener {
    public final SupportChatFragment owner;
    public final Dialog dialog;
    /**
     * Selects the branch in onResult: 0 to 3 have their own cases, and any other value takes the
     * default branch.
     */
    public final int action;
    public DialogChoiceCallback(SupportChatFragment owner,
                         Dialog dialog, int action){
        this.action=action;
        this.owner=owner; this.dialog=dialog;
    }
    @Override
    public void onResult(boolean randomNumber) {
        Toast toast;
        switch (action){
            // Logs the fallback event and dismisses the dialog whatever the result; only a false
            // result adds the toast and the unavailable dialog.
            case 0:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "support_call_fallback_to_chat", "support_call_fallback_to_chat");
                dialog.dismiss();
                if (!randomNumber) {
                    Toast.makeText(SupportChatFragment.appContext, StringRes.please_turn_on_your_internet, Toast.LENGTH_SHORT).show();
                    owner.showChatUnavailableDialog();
                }
                break;
            case 1:
                if (randomNumber) {
                    dialog.dismiss();
                }else {
                        dialog.dismiss();
                        owner.showChatUnavailableDialog();
                }
                break;
            case 2:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "click_chat_with_customer_care_dialog_enable_calling_soft_nudge", "click_chat_with_customer_care_dialog_enable_calling_soft_nudge");
                // The attempt is recorded before the result is checked, so it counts whether or
                // not the check passed.
                CallAttemptTracker.recordAttempt(SupportChatFragment.chatActivity);
                if (randomNumber) {
                    dialog.dismiss();
                }else {
                    toast = Toast.makeText(SupportChatFragment.appContext, StringRes.please_turn_on_your_internet, Toast.LENGTH_SHORT);
                    toast.show();
                    owner.showChatUnavailableDialog();
                }
                break;
            case 3:
                if (randomNumber) {
                    dialog.dismiss();
                } else {
                        owner.showChatUnavailableDialog();
                }
                break;
            // Any action other than 0 to 3 lands here; the logged event name depends on the
            // result, and the dialog is dismissed either way.
            default:
                if (randomNumber) {
                    GeneralCommands.logEvent(SupportChatFragment.chatActivity, "click_chat_btn_internet_dialog_open_set_up_wizard", "click_chat_btn_internet_dialog_open_set_up_wizard");
                    dialog.dismiss();
                }else{
                    GeneralCommands.logEvent(SupportChatFragment.chatActivity, "click_chat_btn_no_internet_dialog_open_set_up_wizard", "click_chat_btn_no_internet_dialog_open_set_up_wizard");
                    dialog.dismiss();
                    owner.showChatUnavailableDialog();
                }
                break;
        }
    }
}
