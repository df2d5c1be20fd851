/*
 * Handles taps on the buttons of support-chat dialogs, one listener per button, with the action
 * chosen by the kind passed at construction. Every branch works through static state on
 * SupportChatFragment, so chatActivity must be set before any tap arrives. Most kinds log an
 * analytics event named after the dialog, dismiss it and open the user accounts screen. Kinds 3
 * and 6 instead record a call attempt, then either request the phone-call permission or send the
 * user to the app's permission settings.
 */
package app.ui;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import tracking.CallAttemptTracker;

import com.weldaren.app.GeneralCommands;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 6 have their own cases, and any other value falls
     * to the default, which logs the cool-down event.
     */
    public final int kind;
    public final Dialog dialog;

    public DialogClickListener(SupportChatFragment owner, Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity,
                        "click_close_dialog_chat_un_available", "click_close_dialog_chat_un_available");
                dialog.dismiss();
                SupportChatFragment.openUserAccounts();
                break;
            // Same close path as the other kinds, but no analytics event is logged.
            case 1:
                dialog.dismiss();
                SupportChatFragment.openUserAccounts();
                break;
            case 2:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity,
                        "click_close_dialog_enable_calling_hard_nudge", "click_close_dialog_enable_calling_hard_nudge");
                dialog.dismiss();
                SupportChatFragment.openUserAccounts();
                break;
            case 3:
                // The attempt is recorded before the count is read, so the check includes this
                // tap. A count of 1 leads to the runtime permission request, and a count of 2 or
                // more opens the permission settings screen instead.
                CallAttemptTracker.recordAttempt(SupportChatFragment.chatActivity);
                dialog.dismiss();
                if (CallAttemptTracker.getAttemptCount(SupportChatFragment.chatActivity) >= 2) {
                    SupportChatFragment.openAppPermissionSettings();
                } else {
                    GeneralCommands.logEvent(SupportChatFragment.chatActivity,
                            "support_call_permission_requested", "support_call_permission_requested");
                    // The result arrives at chatActivity's permission-result callback with request
                    // code 100.
                    androidx.core.app.ActivityCompat.requestPermissions(SupportChatFragment.chatActivity,
                            new String[]{Manifest.permission.CALL_PHONE}, 100);
                }
                break;
            case 4:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity,
                        "click_close_dialog_open_set_up_wizard", "click_close_dialog_open_set_up_wizard");
                dialog.dismiss();
                SupportChatFragment.openUserAccounts();
                break;
            case 5:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity,
                        "click_close_dialog_enable_calling_soft_nudge", "click_close_dialog_enable_calling_soft_nudge");
                dialog.dismiss();
                SupportChatFragment.openUserAccounts();
                break;
            case 6:
                // Same decision as kind 3, but the dialog is dismissed only after the permission
                // request or the settings screen has been started.
                CallAttemptTracker.recordAttempt(SupportChatFragment.chatActivity);
                if (CallAttemptTracker.getAttemptCount(SupportChatFragment.chatActivity) >= 2) {
                    SupportChatFragment.openAppPermissionSettings();
                } else {
                    GeneralCommands.logEvent(SupportChatFragment.chatActivity,
                            "support_call_permission_requested", "support_call_permission_requested");
                    androidx.core.app.ActivityCompat.requestPermissions(SupportChatFragment.chatActivity,
                            new String[]{Manifest.permission.CALL_PHONE}, 100);
                }
                dialog.dismiss();
                break;
            default:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity,
                        "click_close_dialog_throttled_calls_cool_down", "click_close_dialog_throttled_calls_cool_down");
                dialog.dismiss();
                SupportChatFragment.openUserAccounts();
                break;
        }
    }
}
