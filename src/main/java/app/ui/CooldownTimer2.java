/*
 * Counts down in one-second steps and repaints views on whichever screen created it, with an
 * integer mode choosing the screen. The three-view constructor fixes mode 3, which falls into the
 * default branches and writes minutes and seconds into two text views. The other constructor takes
 * the mode, an owner object and a label. Mode 0 fills the day, hour, minute and second fields of a
 * HomeFragment. Modes 1 and 2 show a seconds count on a PaymentResultHandler and, when time runs
 * out, swap its pending image for a button whose footer listener code differs by mode.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.weldaren.app.font.FirmaTextView;

import app.api.handlers.LoanFlowController;
import app.expandlist.ColorResources;
import app.expandlist.StringRes;

public final class CooldownTimer2 extends CountDownTimer {
    /**
     * Chooses the branch in both onTick and onFinish; any value other than 0, 1 or 2 takes the
     * default branches.
     */
    public final int mode;
    /**
     * Holds the minutes view in mode 3, or the date label string shown on the home screen in mode
     * 0.
     */
    public final Object firstArg;
    /**
     * Holds the seconds view in mode 3, or the owning HomeFragment or PaymentResultHandler
     * otherwise; it is cast by mode alone, so an owner of another type throws ClassCastException
     * on the first tick.
     */
    public final Object secondArg;

    public CooldownTimer2(long millisUntilFinished, FirmaTextView tvCopyNumber, FirmaTextView tvNotifyResultText) {
        // The 1000 ms interval makes onTick fire about once a second until the given duration has
        // elapsed.
        super(millisUntilFinished, 1000L);
        this.mode = 3;
        this.firstArg = tvCopyNumber;
        this.secondArg = tvNotifyResultText;
    }

    /**
     * The owner goes into secondArg and the label into firstArg, the reverse of the parameter
     * order.
     */
    public CooldownTimer2(Object outerArg, long millisUntilFinished, String labelText, int mode) {
        super(millisUntilFinished, 1000L);
        this.mode = mode;
        this.secondArg = outerArg;
        this.firstArg = labelText;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // Only the payment modes change anything at the end; mode 0 and the default leave the last
        // tick's values on screen.
        switch (mode) {
            case 0:
                return;
            case 1:
                // Hides the pending image and the seconds subtitle and shows the ripple button,
                // then gives the footer a listener with code 3; mode 2 does the same with code 5.
                PaymentResultHandler outer = (PaymentResultHandler) this.secondArg;
                outer.pendingImage.setVisibility(View.GONE);
                outer.rippleButton.setVisibility(View.VISIBLE);
                outer.subtitleText.setVisibility(View.GONE);
                outer.footerLayout.setOnClickListener(new ActionClickListener3(this, 3));
                return;
            case 2:
                PaymentResultHandler outer2 = (PaymentResultHandler) this.secondArg;
                outer2.pendingImage.setVisibility(View.GONE);
                outer2.rippleButton.setVisibility(View.VISIBLE);
                outer2.subtitleText.setVisibility(View.GONE);
                outer2.footerLayout.setOnClickListener(new ActionClickListener3(this, 5));
                return;
            default:
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        int mode = this.mode;
        Object obj0 = this.firstArg;
        Object obj1 = this.secondArg;
        switch (mode) {
            case 0:
                HomeFragment outer = (HomeFragment) obj1;
                // Example: 90,061,000 ms gives 25 total hours, 1 day, 1 minute and 1 second;
                // because 25 reaches 24, the hour field shows 01, so the screen reads 1, 01, 01,
                // 01.
                long totalHours = millisUntilFinished / 3600000L;
                long totalDays = totalHours / 24L;
                long minuteRemainder = millisUntilFinished % 3600000L / 60000L;
                long secondRemainder = millisUntilFinished % 60000L / 1000L;
                String h = String.format("%02d", totalHours);
                String m = String.format("%02d", minuteRemainder);
                String s = String.format("%02d", secondRemainder);
                if (totalHours >= 24) {
                    h = String.format("%02d", totalHours % 24L);
                }
                outer.daysValueText.setText("" + totalDays);
                outer.hoursValueText.setText(h);
                outer.minutesValueText.setText(m);
                outer.secondsValueText.setText(s);
                outer.deviceActiveDateText.setText((String) obj0);
                if (totalDays >= 0) {
                    outer.lockIcon.setColorFilter(HomeFragment.appContext.getResources().getColor(ColorResources.theme_green));
                    outer.deviceActiveDateText.setTextColor(HomeFragment.appContext.getResources().getColor(ColorResources.theme_green));
                    return;
                } else {
                    outer.lockIcon.setColorFilter(HomeFragment.appContext.getResources().getColor(ColorResources.theme_orange));
                    outer.deviceActiveDateText.setTextColor(HomeFragment.appContext.getResources().getColor(ColorResources.theme_orange));
                    return;
                }
            case 1:
                // Whole seconds, truncated, so 4,999 ms shows 4.
                long secondsLeft = millisUntilFinished / 1000;
                PaymentResultHandler outer2 = (PaymentResultHandler) obj1;
                // The subtitle is shown again if hidden, for example by an earlier onFinish.
                if (outer2.subtitleText.getVisibility() == View.GONE) {
                    outer2.subtitleText.setVisibility(View.VISIBLE);
                }
                outer2.subtitleText.setText("" + (int) secondsLeft);
                return;
            case 2:
                long remainingSeconds = millisUntilFinished / 1000;
                PaymentResultHandler outer3 = (PaymentResultHandler) obj1;
                if (outer3.subtitleText.getVisibility() == View.GONE) {
                    outer3.subtitleText.setVisibility(View.VISIBLE);
                }
                outer3.subtitleText.setText("" + (int) remainingSeconds);
                return;
            default:
                // Example: 3,725,000 ms gives 1 hour, 02 minutes and 05 seconds; only minutes and
                // seconds are written, so the hour part is not displayed.
                long totalHours2 = millisUntilFinished / 3600000L;
                long min = millisUntilFinished % 3600000L / 60000L;
                long sec = millisUntilFinished % 60000L / 1000L;

                String h2 = String.format("%02d", totalHours2);
                String m2 = String.format("%02d", min);
                String s2 = String.format("%02d", sec);
                if (totalHours2 > 24) {
                    h2 = String.format("%02d", totalHours2 % 24L);
                }

                ((FirmaTextView) obj0).setText(m2);
                ((FirmaTextView) obj1).setText(s2);

                String str = m2 + "m " + s2 + "s ";
                LoanFlowController.context.getResources().getString(StringRes.requestingunlocksuccess, str);
                return;
        }
    }
}
