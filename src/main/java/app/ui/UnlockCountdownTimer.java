/*
 * Counts down a temporary unlock period once per second and writes the remaining time as
 * days:hours:minutes:seconds into the given text view. When it ends, it restores the
 * temporary-unlock prompt, icon and button background. It also re-enables the button and saves 0
 * as the active-until time through HomeFragment.prefs.
 */
package app.ui;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.expandlist.DrawableRes;
import app.expandlist.DrawableResources;
import app.expandlist.StringRes;
import com.weldaren.app.font.FirmaTextView;

public final class UnlockCountdownTimer extends CountDownTimer {
    public final FirmaTextView timerText;
    public final ImageView lockIcon;
    public final RelativeLayout lockButton;

    public UnlockCountdownTimer(
            long millisInFuture,
            FirmaTextView timerText,
            ImageView lockIcon,
            RelativeLayout lockButton) {
        super(millisInFuture, 1000);

        this.timerText = timerText;
        this.lockIcon = lockIcon;
        this.lockButton = lockButton;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: 90,061,000 ms gives hours 25, days 1, minutes 1 and seconds 1, which shows as
        // 1:01:01:01.
        long hours = millisUntilFinished / 3600000;
        long days = hours / 24;
        long minutes = (millisUntilFinished % 3600000) / 60000;
        long seconds = (millisUntilFinished % 60000) / 1000;

        String hoursString = String.format("%02d", hours);
        String minutesString = String.format("%02d", minutes);
        String secondsString = String.format("%02d", seconds);

        // Whole days are shown separately, so only the remaining hours of the day are shown here
        if (hours >= 24) {
            hoursString = String.format("%02d", hours % 24);
        }

        // The days part is not zero-padded, unlike the other three parts.
        String finalS = HomeFragment.appContext.getResources().getString(StringRes.temporarilyunlockedfor) + "\n" + days + ":" + hoursString + ":" + minutesString + ":" + secondsString + " " + HomeFragment.appContext.getResources().getString(StringRes.minutesremaining);
        timerText.setText(finalS);
    }

    @Override
    public final void onFinish() {
        String s = HomeFragment.appContext.getResources().getString(StringRes.temporaryunlock);
        timerText.setText(s);

        lockIcon.setImageResource(DrawableRes.ics_unlock);

        lockButton.setBackgroundResource(DrawableResources.rounded_list_button_orange_light);

        // Saving 0 clears the stored end time of the unlock, matching the button that is enabled
        // again below.
        long endUnlockTill = 0;
        HomeFragment.prefs.saveTemporaryActiveTill(endUnlockTill);

        lockButton.setEnabled(true);
    }
}
