package app.work.progress;

import app.api.handlers.BooleanResultListener;
import app.api.handlers.LoanFlowController;
import app.ui.OtpChoiceClickListener;
import app.wrapper.DelegateWrapper;

/**
 * Follows one OTP sign-up request started from the OTP chooser. The controller reports success
 * through onResult and errors through its otpListener, which is pointed here
 * (DelegateWrapper.showErrorToast).
 */
public final class ProgressTask implements BooleanResultListener {
    public final OtpChoiceClickListener owner;
    public final LoanFlowController controller;
    public final int kind;
    public boolean registered;

    public ProgressTask(OtpChoiceClickListener owner, LoanFlowController controller, int kind, boolean registered) {
        this.owner = owner;
        this.controller = controller;
        this.kind = kind;
        this.registered = registered;
        controller.otpListener = new DelegateWrapper(this, kind);
    }

    @Override
    public final void onResult(boolean success) {
        this.registered = success;
    }
}
