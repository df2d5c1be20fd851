package app.main;

import android.os.Handler;

import androidx.appcompat.app.g0_2;

/** Passes a boolean flag to one of several targets, selected by {@code kind}. */
public final class FlagRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    /**
     * Parameter order (target, enabled, kind) differs from the field order.
     */
    public FlagRunnable(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // kind decides what target must be cast to. A mismatched pair throws ClassCastException
        // when run.
        switch (kind) {
            case 0 -> ((ToggleTarget) target).setEnabled(enabled);
            case 1 -> {
                panels.SwitchPanel panel = (panels.SwitchPanel) target;
                boolean enabled = this.enabled;
                panel.switchControl.applyState(enabled);
            }
            case 2 -> {
                inactivity.StateRelay relay = (inactivity.StateRelay) target;
                boolean enabled = this.enabled;
                relay.listener.onStateChanged(enabled);
            }
            // Any kind other than 0 to 2 lands here.
            default -> {
                inactivity.InactivityTimer controller = (inactivity.InactivityTimer) ((g0_2) target).b;
                controller.enabled = enabled;
                if (controller.running) {
                    Handler handler = controller.handler;
                    // Clears every pending callback on this handler, not only timeoutTask. The
                    // timeout is re-armed for 300000 ms, i.e. 5 minutes, only while running and
                    // enabled.
                    handler.removeCallbacksAndMessages(null);
                    if (controller.enabled) {
                        handler.postDelayed(controller.timeoutTask, 300000L);
                    }
                }
            }
        }
    }
}
