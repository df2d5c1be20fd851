package androidx.fragment.app;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.MakePaymentFragment;
import app.ui.PaymentFragment;

/**
 * Places the slider's progress label and its arrow over the SeekBar thumb (an app Runnable that R8
 * put under this name). Posted to the label after its text is set, so the label is measured.
 * Kind 1: MakePaymentFragment (end offset arrowOffset); kind 2: PaymentFragment (tooltipOffset).
 */
public final class h1 implements Runnable {
    public final Object owner;
    public final View arrow;
    public final int offset;
    public final TextView label;
    public final SeekBar seekBar;
    public final int kind;

    public h1(Object owner, View arrow, int offset, TextView label, SeekBar seekBar, int kind) {
        this.owner = owner;
        this.arrow = arrow;
        this.offset = offset;
        this.label = label;
        this.seekBar = seekBar;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // At the right end the label is pulled in by the fragment's end offset so it stays inside
        int endOffset = 0;
        if (seekBar.getProgress() == seekBar.getMax()) {
            endOffset = kind == 1 ? ((MakePaymentFragment) owner).arrowOffset : ((PaymentFragment) owner).tooltipOffset;
        }
        float labelX = offset - label.getWidth() / 2f - endOffset;
        label.setX(Math.max(0f, labelX));
        if (arrow != null) {
            arrow.setX(Math.max(0f, offset - arrow.getWidth() / 2f));
        }
    }
}
