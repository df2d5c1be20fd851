/*
 * Handles the preview screen's buttons by a fixed code. Code 0 logs an event and opens the terms
 * screen, and any other code lets sign-up proceed only when the terms box is ticked. Context,
 * prefs and activity all come from PreviewFragment's static fields, so they must be set before a
 * click.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

// Click handler for the preview screen; __t selects which button was pressed.
public final class PreviewClickListener implements android.view.View.OnClickListener {

    /**
     * Code 0 opens the terms screen, and every other value is treated as the sign-up button.
     */
    public final int __t;
    public final app.ui.PreviewFragment __owner__;

    public PreviewClickListener(app.ui.PreviewFragment owner, int type) {
        this.__t = type;
        this.__owner__ = owner;
    }

    @Override
    public final void onClick(android.view.View v) {
                    switch (this.__t) {
            case 0:
                com.weldaren.app.GeneralCommands.logEvent(app.ui.PreviewFragment.activity, "click_view_terms", "click_view_terms");

                Intent terms = new Intent(app.ui.PreviewFragment.activity, com.weldaren.app.TermsActivity.class);
                terms.putExtra("start_from", "preview");

                //navigate to terms activity
                com.weldaren.app.GeneralCommands.openActivity(app.ui.PreviewFragment.activity, terms, false);
                break;
            default:
                app.ui.PreviewFragment owner = this.__owner__;
                // When the box is checked, IsRegisterFirst is saved as true before the event is
                // logged and the activation screen opens. When it is unchecked, nothing is saved
                // and a short toast asks the user to accept the terms.
                if(owner.termsCheckBox.isChecked()) {
                    app.ui.PreviewFragment.prefs.prefs.putBoolean("IsRegisterFirst", true);
                    com.weldaren.app.GeneralCommands.logEvent(app.ui.PreviewFragment.activity, "click_view_sign_up_page",  "click_view_sign_up_page");

                    Intent activateAccount = new Intent(app.ui.PreviewFragment.activity, com.weldaren.app.ActivateAccountActivity.class);
                    //set origin of flow
                    activateAccount.putExtra("start_from", "preview");

                    //navigate to activate account activity
                    com.weldaren.app.GeneralCommands.openActivity(app.ui.PreviewFragment.activity, activateAccount, false);
                }
                else{
                    String acceptterms = app.ui.PreviewFragment.appContext.getResources().getString(app.expandlist.StringRes.acceptterms);
                    Toast.makeText(app.ui.PreviewFragment.appContext, acceptterms, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
