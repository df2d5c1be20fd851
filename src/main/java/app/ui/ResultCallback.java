package app.ui;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.DeferredAction;
import app.listeners.ResultListener;
import app.results.PaymentResponse;

/**
 * Image-load listener for the pending screen. kind 0 serves the MakePaymentFragment flow, and any
 * other value serves the PaymentFragment flow.
 */
public final class ResultCallback implements ResultListener {
    public final int kind;
    public final PaymentResultHandler owner;

    public ResultCallback(PaymentResultHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0: {
                PaymentResponse rateResult = (PaymentResponse) result;

                break;
            }
            default: {
                PaymentResponse rateResult = (PaymentResponse) result;

                break;
            }
        }
    }

    @Override
    public final void onDone() {
        // Posting to the main looper lets the follow-up touch views even when the load completes
        // on another thread.
        switch (kind) {
            case 0: {
                Handler startHandler = new Handler(Looper.getMainLooper());
                startHandler.post(new DeferredAction(this, 24));
                break;
            }
            default: {
                Handler startHandler = new Handler(Looper.getMainLooper());
                startHandler.post(new ResultRunnable(this, 1));
                break;
            }
        }
    }
}
