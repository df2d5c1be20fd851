/*
 * Keeps an UpgradeFragment's progress label in step with a seek bar. Each progress change, whether
 * from a touch or from code, passes the bar, the fragment's progressText and the new value to
 * UpgradeFragment.positionProgressLabel.
 */
package app.ui;

import android.widget.SeekBar;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final int listenerType;
    public final UpgradeFragment fragment;

    public SeekBarProgressListener(UpgradeFragment upgradeFragment, int i) {
        this.listenerType = i;
        this.fragment = upgradeFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Both cases make the same call, so listenerType does not change the behaviour.
        switch (this.listenerType) {
            case 0:
                UpgradeFragment.positionProgressLabel(seekBar, this.fragment.progressText, i);
                return;
            default:
                UpgradeFragment.positionProgressLabel(seekBar, this.fragment.progressText, i);
                return;
        }
    }

    /**
     * Touch start and stop are ignored, so the label moves only through onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
