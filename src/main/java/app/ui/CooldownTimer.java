/*
 * Drives two countdowns on a one-second tick, chosen by actionId. Kind 0 shows the remaining time
 * as hh:mm:ss on the support chat's throttle text. Any other kind moves the OTP screen's progress
 * bar and, at the end, swaps the countdown view for the resend control. For those other kinds,
 * objAny must be a BridgeHandler whose target is an ActionClickListener4 holding the
 * OtpConfirmFragment as data.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import app.expandlist.StringRes;

import androidx.core.text.HtmlCompat;

public final class CooldownTimer extends CountDownTimer {

    // ---- onFinish() bodies, one per case ----

    public static void onFinish_0(SupportChatFragment fragment) {
        fragment.throttleText.setText(StringRes.you_can_now_call_again);
    }

    public static void onFinish_1(BridgeHandler f) {
        OtpConfirmFragment otp = (OtpConfirmFragment) ((ActionClickListener4) f.target).data;

        otp.countView.setVisibility(View.GONE);
        otp.resendRipple.setVisibility(View.VISIBLE);
    }

    // ---- onTick() bodies, one per case ----

    public static void onTick_0(SupportChatFragment fragment, long millisUntilFinished) {
        // Example: 3725000 ms is 3725 s, so 1 h, 2 min and 5 s, and the text reads 01:02:05; hours
        // are not wrapped at 24, so 90000 s gives 25:00:00.
        long seconds = millisUntilFinished / 1000;

        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;

        String time = String.format("%02d:%02d:%02d", hours, minutes, secs);

        // The format string takes the time as its single %s argument. It is read through the view,
        // which the timer keeps after the user has left the page and the fragment is detached.
        String messageFormat = fragment.throttleText.getContext().getString(StringRes.try_again_in_font_color_04afab_s_font);

        fragment.throttleText.setText(HtmlCompat.fromHtml(String.format(messageFormat, time), 0));
    }

    public static void onTick_1(Object objAny, long millisUntilFinished) {
        BridgeHandler f = (BridgeHandler) objAny;
        // Truncated to whole seconds, so 4999 ms remaining sets the progress to 4.
        int second = (int) (millisUntilFinished / 1000);

        OtpConfirmFragment otp = (OtpConfirmFragment) ((ActionClickListener4) f.target).data;

        otp.progressView.setProgress(second);
    }

    public final int actionId;
    public final Object objAny;

    public CooldownTimer(Object objAny, long millisUntilFinished, int actionId) {
        // millisUntilFinished is the total duration here, and ticks come every 1000 ms.
        super(millisUntilFinished, 1000);
        this.actionId = actionId;
        this.objAny = objAny;
    }

    @Override
    public final void onFinish() {
        switch (actionId) {
            case 0:
                CooldownTimer.onFinish_0((SupportChatFragment) objAny);
                break;
            default:
                CooldownTimer.onFinish_1((BridgeHandler) objAny);
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (actionId) {
            case 0:
                CooldownTimer.onTick_0((SupportChatFragment) objAny, millisUntilFinished);
                break;
            default:
                CooldownTimer.onTick_1(objAny, millisUntilFinished);
                break;
        }
    }
}
