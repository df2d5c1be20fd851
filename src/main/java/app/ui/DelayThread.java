package app.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Started by BridgeHandler.scheduleTimeout: runs the OTP resend countdown of millis for the
 * handler (kind 1 = CooldownTimer's OTP branch). A CountDownTimer needs a looper, so it is created
 * and started on the UI thread.
 */
public final class DelayThread extends Thread {
    public final BridgeHandler handler;
    public final int millis;
    public final int kind;

    public DelayThread(BridgeHandler handler, int millis, int kind) {
        this.handler = handler;
        this.millis = millis;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(() -> new CooldownTimer(this.handler, this.millis, this.kind).start());
    }
}
