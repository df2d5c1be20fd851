package app.expandlist;

/**
 * The last step of a background setup (MainActivity kind 1, MakePaymentFragment kind 2,
 * PaymentFragment kinds 0 and 3), posted to the UI thread when that setup is done. It carries no
 * target, so it has nothing to change.
 */
public final class ExpandAction implements Runnable {
    public final int kind;

    public ExpandAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
