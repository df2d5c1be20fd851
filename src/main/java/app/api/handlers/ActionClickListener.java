/*
 * Reacts to a button click in the loan flow, using an integer type fixed at construction to choose
 * what happens. Most types end the loading state on the shared LoanFlowController, and some also
 * dismiss its dialog. Types 1, 3 and 5 first move the main pager to page 2. Type 7 closes the
 * feedback activity. The presenter's fields are read when the click happens, not at construction,
 * so a dialog set later is still seen.
 */
package app.api.handlers;

import android.view.View;

import com.weldaren.app.MainActivity;

import app.callbacks.Dialog2;
import app.ui.FeedbackFragment;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. Values 0 to 10 each have a case in onClick, and any other value takes
     * the default branch.
     */
    public final int actionType;
    public final LoanFlowController presenter;

    public ActionClickListener(LoanFlowController presenter, int actionType) {
        this.actionType = actionType;
        this.presenter = presenter;
    }
    @Override
    public void onClick(View v) {
        switch (this.actionType) {
            case 0:
                if (presenter.progressText.getText().toString().contains("...")) {
                }
                break;

            case 1:
                // The pager is a static field on MainActivity. A failure while changing page is
                // only printed, so showLoadingDone still runs after it.
                try {
                    MainActivity.viewPager.setCurrentItem(2);
                } catch (Exception serr) {
                    serr.printStackTrace();
                }
                presenter.showLoadingDone();
                break;

            case 2:
                if (presenter.progressText.getText().toString().contains("...")) {
                }
                break;

            case 3:
                try {
                    MainActivity.viewPager.setCurrentItem(2);
                } catch (Exception serr) {
                    serr.printStackTrace();
                }
                presenter.showLoadingDone();
                break;

            case 4:
                if (presenter.progressText.getText().toString().contains("...")) {
                }
                break;

            case 5:
                try {
                    MainActivity.viewPager.setCurrentItem(2);
                } catch (Exception serr) {
                    serr.printStackTrace();
                }
                presenter.showLoadingDone();
                break;

            case 6:
                presenter.showLoadingDone();
                // The dialog is copied to a local and null-checked, because the presenter may not
                // have one set.
                Dialog2 dialogHandler = presenter.dialogHandler;
                if (dialogHandler != null) {
                    dialogHandler.dismiss();
                }
                break;

            case 7:
                if (presenter.dataListener != null) {
                    // Closes the activity held statically by FeedbackFragment, but only when the
                    // presenter has a data listener.
                    FeedbackFragment.activity.finish();
                }
                break;

            case 8:
                // Unlike types 6 and 10, this only dismisses the dialog and leaves the loading
                // state untouched.
                presenter.dialogHandler.dismiss();
                break;

            case 9:
                presenter.showLoadingDone();
                break;

            case 10:
                presenter.showLoadingDone();
                Dialog2 dialog = presenter.dialogHandler;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            default:
                // Any value outside 0 to 10 behaves the same as types 6 and 10.
                presenter.showLoadingDone();
                Dialog2 fallbackDialog = presenter.dialogHandler;
                if (fallbackDialog != null) {
                    fallbackDialog.dismiss();
                    break;
                }
        }
    }
}
