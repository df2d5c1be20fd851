package app.common;

import android.view.View;

import app.api.handlers.BooleanResultListener;

/**
 * Availability result for a view (kind 19: the support dialog's chat button). An available
 * service leaves the view enabled and opaque; otherwise it is disabled and dimmed.
 */
public final class ViewCallback implements BooleanResultListener {
    public final View view;
    public final int kind;

    public ViewCallback(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean available) {
        if (this.view == null) {
            return;
        }
        this.view.setEnabled(available);
        this.view.setAlpha(available ? 1f : 0.5f);
    }
}
