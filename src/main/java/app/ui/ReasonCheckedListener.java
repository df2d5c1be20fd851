/*
 * Makes a group of five feedback checkboxes act as a single choice. Checking one stores its
 * category string in the owning FeedbackFragment and unchecks the other four.
 */
package app.ui;

import android.widget.CompoundButton;

public final class ReasonCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the category: 0 is payment, 1 account details, 2 general, 3 transactions, and any
     * other value user experience.
     */
    public final int kind;
    public final FeedbackFragment owner;

    public ReasonCheckedListener(FeedbackFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check changes state, never an uncheck, so category keeps the last checked value
        // even after that box is unchecked. Unchecking the other boxes can fire their listeners
        // with isChecked false, which return at once, so the calls do not cascade.
        switch (kind) {
            case 0: {
                if (isChecked) {
                    FeedbackFragment fragment = owner;
                    fragment.category = "Payment Issues";
                    fragment.accountDetailsCheck.setChecked(false);
                    fragment.otherCheck.setChecked(false);
                    fragment.transactionsCheck.setChecked(false);
                    fragment.userExperienceCheck.setChecked(false);
                    break;
                }

                break;
            }
            case 1: {
                if (isChecked) {
                    FeedbackFragment fragment = owner;
                    fragment.category = "Account Details";
                    fragment.paymentCheck.setChecked(false);
                    fragment.otherCheck.setChecked(false);
                    fragment.transactionsCheck.setChecked(false);
                    fragment.userExperienceCheck.setChecked(false);
                    break;
                }
                break;
            }
            // The general choice is stored as "General" and unchecks paymentCheck,
            // accountDetailsCheck, transactionsCheck and userExperienceCheck, leaving otherCheck
            // as it is.
            case 2: {
                if (isChecked) {
                    FeedbackFragment fragment = owner;
                    fragment.category = "General";
                    fragment.paymentCheck.setChecked(false);
                    fragment.accountDetailsCheck.setChecked(false);
                    fragment.transactionsCheck.setChecked(false);
                    fragment.userExperienceCheck.setChecked(false);
                    break;
                }
                break;
            }
            case 3: {
                if (isChecked) {
                    FeedbackFragment fragment = owner;
                    fragment.category = "Transactions";
                    fragment.paymentCheck.setChecked(false);
                    fragment.otherCheck.setChecked(false);
                    fragment.accountDetailsCheck.setChecked(false);
                    fragment.userExperienceCheck.setChecked(false);
                    break;
                }
                break;
            }
            // Any kind outside 0 to 3 lands here and sets "User Experience".
            default: {
                if (isChecked) {
                    FeedbackFragment fragment = owner;
                    fragment.category = "User Experience";
                    fragment.paymentCheck.setChecked(false);
                    fragment.otherCheck.setChecked(false);
                    fragment.transactionsCheck.setChecked(false);
                    fragment.accountDetailsCheck.setChecked(false);
                    break;
                }
                break;
            }
        }
    }
}
