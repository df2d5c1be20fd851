/*
 * Seek bar listener shared by three screens and chosen by type. Type 0 positions HomeFragment's
 * progress label. Type 1 turns the slider into a day count and total on MakePaymentFragment. Any
 * other value updates PaymentFragment's tooltip, plan multiplier and amount. The target is cast to
 * the matching class on every event, so a mismatched type and fragment pair throws
 * ClassCastException. On the payment screen, the flags isRequestRunning and planSelected are
 * shared with that fragment and decide whether a progress change rewrites the amount field.
 */
package app.ui;

import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.expandlist.DrawableRes;
import app.expandlist.StringRes;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Must match the class of target: 0 for HomeFragment, 1 for MakePaymentFragment, anything else
     * for PaymentFragment.
     */
    public final int type;
    public final Fragment target;

    public ProgressSeekBarListener(Fragment fragment, int type) {
        super();
        this.type = type;
        this.target = fragment;
    }

    @Override

    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch(type){
            case 0: {
                HomeFragment.positionProgressLabel(seekBar, ((HomeFragment)target).progressText, i);
                return;
            }
            case 1:
                String day = MakePaymentFragment.appContext.getResources().getString(StringRes.day);
                MakePaymentFragment makePaymentFragment = (MakePaymentFragment) target;


            // Calculate total cost based on selected days
            if (makePaymentFragment.isMonthly) {
                // Monthly payment (30 days fixed)
                makePaymentFragment.selectedDays = 30;
                // Monthly mode ignores the slider position; for example, a unitPrice of 40 always
                // gives 1200.
                makePaymentFragment.totalAmount = makePaymentFragment.unitPrice * 30;  // Total cost for 30 days

            } else {
                // Daily payment, based on slider selection
                if (i > 1) {
                    day = MakePaymentFragment.appContext.getResources().getString(StringRes.days);
                }

                // Progress 0 still counts as one day, so the total equals unitPrice rather than
                // zero. Example: progress 3 with a unitPrice of 40 gives selectedDays 3 and a
                // total of 120.
                if (i > 0) {
                    makePaymentFragment.selectedDays = i;
                    makePaymentFragment.totalAmount = makePaymentFragment.unitPrice * i;  // Dynamic cost based on days selected
                } else {
                    makePaymentFragment.selectedDays = 1;
                    makePaymentFragment.totalAmount = makePaymentFragment.unitPrice;  // Single day cost
                }
            }

            // Update total price
            makePaymentFragment.totalText.setText(makePaymentFragment.totalAmount + "");

            return;
            default: {
                PaymentFragment paymentFragment = ((PaymentFragment) target);
                String dayText = PaymentFragment.appContext.getResources().getString(StringRes.day);
                if (i > 1) {
                    dayText = PaymentFragment.appContext.getResources().getString(StringRes.days);
                }

                // The label uses the singular string for 0 and 1 and the plural one above 1, so
                // progress 5 shows 5 followed by the plural string.
                paymentFragment.showSliderTooltip(seekBar, paymentFragment.sliderMarker, i + " " + dayText);

                // isRequestRunning is true around the setText calls below and while a plan button
                // moves the bar. Progress events that arrive while it is set are ignored.
                if (!paymentFragment.isRequestRunning) {
                    // While planSelected is set, a progress change does not recompute the amount.
                    // It clears the flag, restores the 30-day button's stroke background and only
                    // truncates the current paymentAmount to two decimals.
                    if (!paymentFragment.planSelected) {

                        if (i > 0) {
                            // Exactly 7 and exactly 30 use weeklyRate and monthlyRate as they are,
                            // instead of multiplying dailyRate; every other positive value is a
                            // straight multiple. Example: a weeklyRate of 10.129 at progress 7
                            // becomes 10.12 after the round-down below.
                            if (i == 7) {
                                paymentFragment.planMultiplier = 7;
                                paymentFragment.paymentAmount = paymentFragment.weeklyRate;
                            } else if (i == 30) {
                                paymentFragment.planMultiplier = 30;
                                paymentFragment.paymentAmount = paymentFragment.monthlyRate;
                            } else {
                                paymentFragment.planMultiplier = i;
                                paymentFragment.paymentAmount = paymentFragment.dailyRate * i;
                            }

                            // set to 2 decimal places
                            paymentFragment.paymentAmount = BigDecimal.valueOf(paymentFragment.paymentAmount).setScale(2, RoundingMode.DOWN).doubleValue();
                            // The flag is raised around setText so that code reacting to the
                            // amount field while it is true can tell the change came from this
                            // slider.
                            paymentFragment.isRequestRunning = true;
                            paymentFragment.amountEditText.setText(paymentFragment.paymentAmount + "");
                            paymentFragment.isRequestRunning = false;
                        } else {
                            // Progress 0 is priced as one day at dailyRate, the same as progress
                            // 1.
                            paymentFragment.planMultiplier = 1;
                            paymentFragment.paymentAmount = paymentFragment.dailyRate;
                            paymentFragment.paymentAmount = BigDecimal.valueOf(paymentFragment.paymentAmount).setScale(2, RoundingMode.DOWN).doubleValue();
                            paymentFragment.isRequestRunning = true;
                            paymentFragment.amountEditText.setText(paymentFragment.paymentAmount + "");
                            paymentFragment.isRequestRunning = false;
                        }
                    } else {
                        paymentFragment.btnPay30Days.setBackgroundResource(DrawableRes.rounded_list_button_stroke);
                        paymentFragment.planSelected = false;

                        // set to 2 decimal places
                        paymentFragment.paymentAmount = BigDecimal.valueOf(paymentFragment.paymentAmount).setScale(2, RoundingMode.DOWN).doubleValue();
                        paymentFragment.isRequestRunning = true;
                        paymentFragment.amountEditText.setText(paymentFragment.paymentAmount + "");
                        paymentFragment.isRequestRunning = false;
                    }
                }

                return;
            }
        }
    }

    /**
     * Shows the slider label or marker when a drag begins; type 0 has nothing to show.
     */
    @Override

    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0: {
                return;
            }

            case 1: {
                ((MakePaymentFragment)target).sliderLabel.setVisibility(View.VISIBLE);
                return;
            }

            default: {
                ((PaymentFragment)target).sliderMarker.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override

    public void onStopTrackingTouch(SeekBar seekBar) {
        switch(type){
            case 0: {
                return;
            }
            case 1:
                return;
            default: {
                // After a drag on the payment screen, the 30-day button gets the stroke background
                // back unless a plan is still selected. Types 0 and 1 do nothing here.
                PaymentFragment paymentFragment = ((PaymentFragment) this.target);
                if (!paymentFragment.planSelected) {
                    paymentFragment.btnPay30Days.setBackgroundResource(DrawableRes.rounded_list_button_stroke);
                }

                return;
            }
        }
    }

}
