/*
 * Dispatches taps from SupportChatFragment's customer-care dialog by an integer action code fixed
 * at construction. Codes 0, 3, 4, 5 and any unlisted value go to DialogLauncher.checkAvailability
 * with a DialogChoiceCallback that carries the fragment, the dialog and a choice number. Codes 1
 * and 2 log an event, then either dial the support number or show a permission or cooldown dialog.
 * Which dialog appears depends on the call permission, the state in the fragment's callPrefs and
 * the attempt count stored by CallAttemptTracker.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.support.DialogLauncher;

import com.weldaren.app.GeneralCommands;

import tracking.CallAttemptTracker;

public final class CustomerCareClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; values outside 0–5 fall to the default branch, which
     * passes choice 2 to the callback.
     */
    public final int action;
    public final SupportChatFragment host;
    public final Dialog dialog;

    public CustomerCareClickListener(SupportChatFragment call, Dialog dlg, int controlId) {

        action = controlId;
        host = call;
        dialog = dlg;

    }

    @Override
    public void onClick(View view) {

        SupportChatFragment call = host;

        switch (action) {

            // Passes choice 0 together with the dialog; this listener does not dismiss the dialog
            // on this path.
            case 0:

                DialogLauncher.checkAvailability(SupportChatFragment.chatActivity, new DialogChoiceCallback(call, dialog, 0));

                break;

            case 1:

                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "click_call_customer_care_dialog_chat_un_available", "click_call_customer_care_dialog_chat_un_available");
                // The dialog is dismissed before the permission check, so whichever call, cooldown
                // or permission dialog follows replaces it.
                dialog.dismiss();

                if (host.hasCallPermission()) {
                    //Permission Granted - check behaviour
                    final int status = call.callPrefs.getCallState();
                    // Only state 1 lets the call go through: registerCall runs on callPrefs before
                    // placeCall dials a tel: URI built from supportNumber, and any other state
                    // shows the cooldown dialog.
                    if (status == 1) {
                        call.callPrefs.registerCall();
                        call.placeCall("tel:" + call.supportNumber);
                    } else if (status == 2) {
                        call.showCooldownDialog();
                    } else {
                        call.showCooldownDialog();
                    }

                } else {
                    // Without permission, the first tap records an attempt and shows the soft
                    // prompt. The second tap records another attempt and shows the hard prompt;
                    // later taps show the setup wizard.
                    if (CallAttemptTracker.getAttemptCount(SupportChatFragment.chatActivity) == 1) {
                        CallAttemptTracker.recordAttempt(SupportChatFragment.chatActivity);
                        call.showEnableCallingHardDialog();
                    } else if (CallAttemptTracker.getAttemptCount(SupportChatFragment.chatActivity) >= 2) {
                        //Follow Setup Wizard
                        call.showSetUpWizardDialog();
                    } else {
                        //Follow Enable Calling Dialog
                        CallAttemptTracker.recordAttempt(SupportChatFragment.chatActivity);
                        call.showEnableCallingSoftDialog();

                    }
                }


                break;

            case 2:

                GeneralCommands.logEvent(host.getContext(), "support_call_cta_tapped", "support_call_cta_tapped");

                // Unlike action 1, this path records no attempt in CallAttemptTracker, so taps
                // here alone leave the count unchanged: a count below 1 shows the soft prompt, 1
                // the hard prompt, and 2 or more the wizard.
                if (host.hasCallPermission()) {
                    //Permission Granted - check behaviour
                    final int status = call.callPrefs.getCallState();
                    if (status == 1) {
                        call.callPrefs.registerCall();
                        call.placeCall("tel:" + call.supportNumber);
                    } else {
                        call.showCooldownDialog();
                    }
                } else {
                    dialog.dismiss();
                        if (CallAttemptTracker.getAttemptCount(SupportChatFragment.chatActivity) == 1) {
                            call.showEnableCallingHardDialog();
                        } else if (CallAttemptTracker.getAttemptCount(SupportChatFragment.chatActivity) >= 2 && !host.hasCallPermission()) {
                            //Set Up Wizard To Enable Calling
                            call.showSetUpWizardDialog();
                        } else {
                            call.showEnableCallingSoftDialog();
                        }

                }
                // Runs after both branches, so on the permitted path the dialog closes once the
                // call or the cooldown dialog has started.
                dialog.dismiss();

                break;

            case 3:

                DialogLauncher.checkAvailability(SupportChatFragment.chatActivity, new DialogChoiceCallback(call, dialog, 1));

                break;

            case 4:

                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "click_chat_with_customer_care_dialog_enable_calling_hard_nudge", "click_chat_with_customer_care_dialog_enable_calling_hard_nudge");
                // The attempt is recorded before the availability check, so it counts even though
                // no call is placed here; action 1 reads this count on its next tap.
                CallAttemptTracker.recordAttempt(SupportChatFragment.chatActivity);




                DialogLauncher.checkAvailability(SupportChatFragment.chatActivity, new DialogChoiceCallback(call, dialog, 3));

                break;

            case 5:

                DialogLauncher.checkAvailability(SupportChatFragment.chatActivity, new DialogChoiceCallback(call, dialog, 4));

                break;

            default:

                DialogLauncher.checkAvailability(SupportChatFragment.chatActivity, new DialogChoiceCallback(call, dialog, 2));

                break;

        }

    }


}
