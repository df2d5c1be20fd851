/*
 * Calls showSetupComplete on the PermissionsFragment held by the given ActionClickListener, with
 * the same effect for every kind. The cast throws ClassCastException if that listener's owner is
 * another fragment type.
 */
package app.ui;

import app.expandlist.ActionClickListener;

public final class RetryRunnable implements Runnable {
    public final int kind;
    public final app.expandlist.ActionClickListener owner;

    public RetryRunnable(app.expandlist.ActionClickListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PermissionsFragment fragment = (PermissionsFragment) owner.owner;
                fragment.showSetupComplete();
                break;
            }

            default: {
                PermissionsFragment fragment = (PermissionsFragment) owner.owner;
                fragment.showSetupComplete();
                break;
            }
        }
    }
}
