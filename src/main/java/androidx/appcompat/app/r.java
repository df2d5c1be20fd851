package androidx.appcompat.app;

import android.content.SharedPreferences;

import app.ui.PreviewFragment;

/**
 * A runnable of the app (an app class that R8 placed under this name), chosen by kind. Kind 12:
 * the preview screen's service-down notice is shown and the time it was shown is stored as
 * service_down_last_shown, so it shows at most once an hour.
 */
public final class r implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public r(int kind, Object owner, Object arg) {
        this.a = kind;
        this.b = owner;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 12:
                ((PreviewFragment) this.b).showServiceDownDialog();
                ((SharedPreferences) this.c).edit().putLong("service_down_last_shown", System.currentTimeMillis()).apply();
                return;
            default:
                return;
        }
    }
}
