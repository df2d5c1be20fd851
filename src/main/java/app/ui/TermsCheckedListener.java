package app.ui;

import android.widget.CompoundButton;

import com.weldaren.app.GeneralCommands;

/**
 * The terms box on the preview screen (kind 4): ticking or unticking it stores the agreement as
 * IsAgreedToTerms, which the preview and terms screens read back.
 */
public final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PreviewFragment owner;
    public final int kind;

    public TermsCheckedListener(PreviewFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 4:
                PreviewFragment.prefs.prefs.putBoolean("IsAgreedToTerms", isChecked);
                GeneralCommands.logEvent(PreviewFragment.activity, isChecked ? "click_accept_terms" : "click_decline_terms", isChecked ? "click_accept_terms" : "click_decline_terms");
                return;
            default:
                return;
        }
    }
}
