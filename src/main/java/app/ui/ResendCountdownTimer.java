/*
 * Drives the countdowns of the OTP confirmation screen, ticking once per second; the index chooses
 * which of the host's views a timer updates. One variant reveals and themes the Knox header when
 * it ends. Another fills a progress view with the whole seconds left, then swaps the counter for
 * the resend control. The rest show a resend countdown and re-enable the Knox button at the end.
 * Colours and icons follow the activity's tabContainer: "knox" picks one theme, and any other
 * value picks the green SMS theme.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import app.expandlist.ColorResources;
import app.expandlist.DrawableRes;
import app.expandlist.DrawableResources;
import app.expandlist.StringRes;

public final class ResendCountdownTimer extends CountDownTimer {

    public final int index;
    public final OtpConfirmFragment host;

    public ResendCountdownTimer(OtpConfirmFragment otpConfirmFragment, long j, int i) {
        // The interval is fixed at 1000 ms, so onTick sees roughly whole-second steps.
        super(j, 1000);
        this.index = i;
        this.host = otpConfirmFragment;
    }

    @Override
    public final void onFinish() {
        switch (this.index) {
            case 0:
                this.host.knoxHeader.setVisibility(View.VISIBLE);
                // equals is called on tabContainer, so tabContainer must be non-null by the time
                // the timer finishes.
                if (OtpConfirmFragment.activity.tabContainer.equals("knox")) {
                    this.host.knoxHeader.setBackgroundResource(DrawableResources.rounded_list_theme);
                    this.host.icShield.setImageResource(DrawableRes.ics_knox_active);
                    this.host.icShieldText.setTextColor(OtpConfirmFragment.appContext.getResources().getColor(ColorResources.white));
                    this.host.divider.setBackgroundColor(OtpConfirmFragment.appContext.getResources().getColor(ColorResources.white));
                    return;
                }
                // Any container other than knox, including sms, gets the green theme with black
                // text and a black divider.
                this.host.knoxHeader.setBackgroundResource(DrawableResources.rounded_list_theme_green);
                this.host.icShield.setImageResource(DrawableRes.ics_knox_active_sms);
                this.host.icShieldText.setTextColor(OtpConfirmFragment.appContext.getResources().getColor(ColorResources.black));
                this.host.divider.setBackgroundColor(OtpConfirmFragment.appContext.getResources().getColor(ColorResources.black));
                return;
            case 1:
                // The counter is hidden and the resend control shown only after the countdown runs
                // out.
                this.host.countView.setVisibility(View.GONE);
                this.host.resendRipple.setVisibility(View.VISIBLE);
                return;
            default:
                if (OtpConfirmFragment.activity.tabContainer.equals("knox")) {
                    this.host.knoxHeader.setBackgroundResource(DrawableResources.rounded_list_theme);
                } else {
                    this.host.knoxHeader.setBackgroundResource(DrawableResources.rounded_list_theme_green);
                }
                this.host.resendKnoxView.setVisibility(View.GONE);
                if (OtpConfirmFragment.activity.tabContainer.equals("knox")) {
                    this.host.icShield.setImageResource(DrawableRes.ics_knox_active);
                } else {
                    this.host.icShield.setImageResource(DrawableRes.ics_knox_active_sms);
                }
                // Re-enabling the Knox button lets the user request again once the wait has
                // passed.
                this.host.knoxButton.setEnabled(true);
                return;
        }
    }

    @Override
    public final void onTick(long j) {
        int i = this.index;
        OtpConfirmFragment otpConfirmFragment = this.host;
        switch (i) {
            // Index 0 changes nothing per tick and acts only in onFinish.
            case 0:

                break;
            case 1:
                // Integer division floors the remaining milliseconds; for example, 4500 ms shows
                // as 4.
                otpConfirmFragment.progressView.setProgress((int) (j / 1000));
                return;
            default:
                // With 12,300 ms left, j2 is 12 and is formatted into the string. The SMS wording
                // replaces the Knox wording only when the container is exactly sms.
                long j2 = j / 1000;
                String string = OtpConfirmFragment.appContext.getResources().getString(StringRes.resendknox, j2 + "");
                if (OtpConfirmFragment.activity.tabContainer.equals("sms")) {
                    string = OtpConfirmFragment.appContext.getResources().getString(StringRes.resendsms, j2 + "");
                }
                otpConfirmFragment.resendKnoxText.setText(string);
                return;
        }
    }
}
