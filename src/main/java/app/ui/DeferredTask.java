package app.ui;

/**
 * Runnables posted by PhoneNumberWatcher, chosen by kind. Kind 2 runs 500 ms after the last edit
 * of the payment screen's amount field: the typed amount becomes the payment amount and the days
 * slider moves to the days it covers at the daily rate.
 */
public final class DeferredTask implements Runnable {
    public final PhoneNumberWatcher watcher;
    public final int kind;

    public DeferredTask(PhoneNumberWatcher watcher, int kind) {
        this.watcher = watcher;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                PaymentFragment fragment = (PaymentFragment) this.watcher.target;
                try {
                    double amount = Double.parseDouble(fragment.amountEditText.getText().toString().replace(",", ""));
                    fragment.paymentAmount = amount;
                    if (fragment.dailyRate > 0 && fragment.seekBar != null) {
                        int days = (int) (amount / fragment.dailyRate);
                        // The listener is detached while the slider is moved, so the move does not
                        // write the amount back into the field being typed in.
                        fragment.seekBar.setOnSeekBarChangeListener(null);
                        if (days > fragment.seekBar.getMax()) {
                            fragment.seekBar.setMax(days);
                        }
                        fragment.seekBar.setProgress(days);
                        fragment.seekBar.setOnSeekBarChangeListener(fragment.sliderListener);
                        fragment.updateSliderLabel(days);
                    }
                } catch (NumberFormatException e) {
                    // An empty or partial amount leaves the plan as it is.
                }
                return;
            }
            default:
                return;
        }
    }
}
