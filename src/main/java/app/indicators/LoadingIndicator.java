package app.indicators;

import android.view.View;
import android.widget.Toast;

import app.expandlist.StringRes;
import app.ui.ActivateAccountFragment;
import app.ui.SignUpClickListener;

/**
 * The sign-up screen's OTP-channels listener (kind 17). With it set, the presenter opens the OTP
 * chooser once the user's channels arrive; a failure hides the loading view and shows the
 * add-user-action error.
 */
public final class LoadingIndicator {
    public final SignUpClickListener owner;
    public final int kind;

    public LoadingIndicator(SignUpClickListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void onLoadFailed() {
        if (owner.owner.loadingView != null) {
            owner.owner.loadingView.setVisibility(View.GONE);
        }
        Toast.makeText(ActivateAccountFragment.appContext, ActivateAccountFragment.appContext.getResources().getString(StringRes.adduseractionerror), Toast.LENGTH_SHORT).show();
    }
}
