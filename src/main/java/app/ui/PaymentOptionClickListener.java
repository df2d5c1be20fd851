/*
 * Handles taps on a PaymentFragment's payment screen, and the index fixed at construction picks
 * the action. 0 toggles number editing, and 1 to 3 validate input and call processPayment for one
 * of three providers. 4 and 5 switch between the stored phone number and another number, 6 to 9
 * choose the repayment plan, 10 to 12 open a USSD dialog, and any other index reveals the
 * default-number editor. It keeps no state of its own, reading and writing the fragment's fields
 * and PaymentFragment's statics. The payment cases later read the mode left by 4 and 5 and the
 * amount left by 7 to 9.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.expandlist.ColorResources;
import app.expandlist.DrawableRes;
import app.expandlist.StringRes;

import com.weldaren.app.GeneralCommands;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owner and index are final, so an instance always performs the same action for the same fragment.
 */
public final class PaymentOptionClickListener
        implements View.OnClickListener {
    public final PaymentFragment owner;
    /**
     * Selects the branch in onClick; any value other than 0 to 12, negatives included, takes the
     * default branch.
     */
    public final int index;

    public PaymentOptionClickListener(PaymentFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    /**
     * Each case copies this.owner into a local and returns when done; no case falls through to the
     * next.
     */
    @Override
    public final void onClick(View view) {
        final PaymentFragment owner;
        switch (index) {
        case 0: {
            owner = this.owner;
            // toggleNumberEdit is all case 0 does, and nothing is logged.
            owner.toggleNumberEdit();
            return;
        }
        case 1: {
            owner = this.owner;
            // The analytics payload is built from the fragment's state before this tap is
            // validated. So paymentAmount, paymentProvider and fromNumber are whatever the
            // previous plan choice, mode switch or payment attempt left, and paymentProvider is
            // only updated further down.
            JSONObject extras = new JSONObject();
            try {
                // Only JSONException is caught, so a null owner.asset throws out of onClick here,
                // before the event is logged or anything is validated.
                extras.put("loanNumber", owner.asset.getLoanNumber());
                extras.put("currency", owner.currencyCode);
                extras.put("value", owner.paymentAmount);
                // value carries paymentAmount itself, while amount carries its string form.
                extras.put("amount", "" + owner.paymentAmount);
                extras.put("paymentProvider", owner.paymentProvider);
                extras.put("fromNumberValue", owner.fromNumber);
                extras.put("paymentDaysOption", owner.paymentDays);
                // pay_option tells the three payment cases apart in the payload, alongside their
                // distinct event names.
                extras.put("pay_option", "mpesa");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent on every tap of this button, including taps that then fail validation.
            GeneralCommands.trackEventWithData(PaymentFragment.activity, "click_pay_store", "click_pay_store", extras);

            // An empty amount field stops here with a toast, before the provider is chosen.
            if (owner.amountEditText.getText().length() < 1) {
                String message = PaymentFragment.appContext.getResources().getString(
                        StringRes.enteramount);
                Toast toast = Toast.makeText(PaymentFragment.appContext, message, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // The provider is chosen before the asset check, so paymentProvider keeps this
                // value even when the asset toast below stops the payment.
                owner.paymentProvider = owner.findProviderId("safaricom");
                // Null and an empty type name both count as no asset selected.
                if (owner.assetTypeName == null || owner.assetTypeName.equals("")) {
                    String message = PaymentFragment.appContext.getResources().getString(
                            StringRes.selectasset);
                    Toast toast = Toast.makeText(
                            PaymentFragment.appContext, message, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // Commas are stripped before parsing, so "1,500" becomes 1500. Text that is
                    // not a number, or is outside int range, shows a toast and no payment starts.
                    if (owner.amountEditText.getText().toString().length() > 0) {
                        try {
                            owner.paymentAmount = Integer
                                    .parseInt(owner.amountEditText.getText().toString()
                                            .replace(",", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PaymentFragment.appContext, PaymentFragment.appContext.getResources()
                                    .getString(StringRes.enteramount), Toast.LENGTH_SHORT).show();
                            // Returning here leaves paymentAmount at its previous value and
                            // paymentProvider at the provider just chosen.
                            return;
                        }
                    }
                    // hasPendingPayment is set false by case 4 and true by case 5. When false, the
                    // payment goes out with fromNumber as it stands, normally the stored number
                    // case 4 copied in, unless the change-number editor is open.
                    if (!owner.hasPendingPayment) {
                        // When the static isChangeNumberOpen flag is set, the number in
                        // defaultPhoneEditText must pass the length check and replaces fromNumber;
                        // if it fails, nothing is sent.
                        if (PaymentFragment.isChangeNumberOpen) {
                            // The length check counts raw characters before whitespace is
                            // stripped: "1 2 3" has length 5 and passes, then reaches fromNumber
                            // as "123".
                            if (owner.defaultPhoneEditText.getText().length() < 5) {
                                // Clears any error shown on the field; the problem is reported by
                                // toast instead.
                                owner.defaultPhoneEditText.setError(null);
                                String message = PaymentFragment.appContext.getResources().getString(
                                        StringRes.entervalidphonenumber);
                                Toast toast = Toast.makeText(PaymentFragment.appContext, message,
                                        Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                // replaceAll removes every whitespace run, so "07 12 34" becomes
                                // "071234".
                                owner.fromNumber = owner.defaultPhoneEditText
                                        .getText()
                                        .toString()
                                        .replaceAll(
                                                "\\s+",
                                                "");
                                // processPayment runs only after amount, asset and, where
                                // required, number have passed, and this listener does nothing
                                // after it.
                                owner.processPayment();
                            }
                        } else {
                            owner.processPayment();
                        }
                    } else {
                        // In other-number mode a number typed into phoneEditText is required and
                        // becomes fromNumber.
                        if (owner.phoneEditText.getText().length() < 5) {
                            // Same field reset and toast as the default-number check, applied to
                            // phoneEditText.
                            owner.phoneEditText.setError(null);
                            String message = PaymentFragment.appContext.getResources().getString(
                                    StringRes.entervalidphonenumber);
                            Toast toast = Toast.makeText(PaymentFragment.appContext, message, Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            owner.fromNumber = owner.phoneEditText
                                    .getText()
                                    .toString()
                                    .replaceAll(
                                            "\\s+",
                                            "");
                            // If the change-number editor is also open, defaultPhoneEditText must
                            // pass the same check and its number overwrites the one just taken
                            // from phoneEditText. So with both fields filled, the default-number
                            // field wins.
                            if (PaymentFragment.isChangeNumberOpen) {
                                if (owner
                                        .defaultPhoneEditText
                                        .getText()
                                        .length() < 5) {
                                    owner.defaultPhoneEditText.setError(null);
                                    String message = PaymentFragment.appContext.getResources()
                                            .getString(
                                                    StringRes.entervalidphonenumber);
                                    Toast toast = Toast.makeText(PaymentFragment.appContext, message, Toast.LENGTH_SHORT);
                                    toast.show();
                                } else {
                                    owner.fromNumber = owner.defaultPhoneEditText
                                            .getText()
                                            .toString()
                                            .replaceAll(
                                                    "\\s+",
                                                    "");
                                    owner.processPayment();
                                }
                            } else {
                                // With the change-number editor closed, the number from
                                // phoneEditText is the one paid from.
                                owner.processPayment();
                            }
                        }
                    }
                }
            }
            return;
        }
        case 2: {
            // Case 2 runs the same steps as case 1 in the same order. Only the event name, the
            // pay_option value and the key passed to findProviderId differ.
            owner = this.owner;
            JSONObject extras = new JSONObject();
            try {
                extras.put("loanNumber", owner.asset.getLoanNumber());
                extras.put("currency", owner.currencyCode);
                extras.put("value", owner.paymentAmount);
                extras.put("amount", "" + owner.paymentAmount);
                extras.put("paymentProvider", owner.paymentProvider);
                extras.put("fromNumberValue", owner.fromNumber);
                extras.put("paymentDaysOption", owner.paymentDays);
                extras.put("pay_option", "airtel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // As in case 1, this is logged before validation with the previous provider and
            // amount.
            GeneralCommands.trackEventWithData(PaymentFragment.activity, "click_pay_airtel", "click_pay_airtel", extras);

            if (owner.amountEditText.getText().length() < 1) {
                String message = PaymentFragment.appContext.getResources().getString(
                        StringRes.enteramount);
                Toast toast = Toast.makeText(PaymentFragment.appContext, message, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // Same provider-before-asset order as case 1.
                owner.paymentProvider = owner.findProviderId("airtel");
                if (owner.assetTypeName == null || owner.assetTypeName.equals("")) {
                    String message = PaymentFragment.appContext.getResources()
                            .getString(
                                    StringRes.selectasset);
                    Toast toast = Toast.makeText(PaymentFragment.appContext, message, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // Text reaching this point is never empty, since the empty case returned
                    // earlier, so only a non-numeric or out-of-range entry fails the parse.
                    if (owner.amountEditText.getText().toString().length() > 0) {
                        try {
                            // As in case 1, a parse failure toasts and returns, so processPayment
                            // is not reached and paymentAmount keeps its old value.
                            owner.paymentAmount = Integer
                                    .parseInt(owner.amountEditText.getText().toString()
                                            .replace(",", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PaymentFragment.appContext, PaymentFragment.appContext.getResources()
                                    .getString(StringRes.enteramount), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (!owner.hasPendingPayment) {
                        if (PaymentFragment.isChangeNumberOpen) {
                            if (owner.defaultPhoneEditText.getText().length() < 5) {
                                owner.defaultPhoneEditText.setError(null);
                                String message = PaymentFragment.appContext.getResources().getString(
                                        StringRes.entervalidphonenumber);
                                Toast toast = Toast.makeText(PaymentFragment.appContext, message,
                                        Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                owner.fromNumber = owner.defaultPhoneEditText
                                        .getText()
                                        .toString()
                                        .replaceAll(
                                                "\\s+",
                                                "");
                                owner.processPayment();
                            }
                        } else {
                            owner.processPayment();
                        }
                    } else {
                        // Other-number mode, handled exactly as in case 1.
                        if (owner.phoneEditText.getText().length() < 5) {
                            owner.phoneEditText.setError(null);
                            String message = PaymentFragment.appContext.getResources()
                                    .getString(
                                            StringRes.entervalidphonenumber);
                            Toast toast = Toast.makeText(PaymentFragment.appContext, message, Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            owner.fromNumber = owner.phoneEditText
                                    .getText()
                                    .toString()
                                    .replaceAll(
                                            "\\s+",
                                            "");
                            // With both phone fields in play, the default-number field again has
                            // the last word.
                            if (PaymentFragment.isChangeNumberOpen) {
                                if (owner
                                        .defaultPhoneEditText
                                        .getText()
                                        .length() < 5) {
                                    owner.defaultPhoneEditText.setError(null);
                                    String message = PaymentFragment.appContext.getResources()
                                            .getString(
                                                    StringRes.entervalidphonenumber);
                                    Toast toast = Toast.makeText(PaymentFragment.appContext, message, Toast.LENGTH_SHORT);
                                    toast.show();
                                } else {
                                    owner.fromNumber = owner.defaultPhoneEditText
                                            .getText()
                                            .toString()
                                            .replaceAll(
                                                    "\\s+",
                                                    "");
                                    owner.processPayment();
                                }
                            } else {
                                owner.processPayment();
                            }
                        }
                    }
                }
            }
            return;
        }
        // Unlike cases 1 and 2, there is no separate empty-amount check. The amount is parsed
        // before the asset check.
        case 3: {
            owner = this.owner;
            JSONObject extras = new JSONObject();
            try {
                extras.put("loanNumber", owner.asset.getLoanNumber());
                extras.put("currency", owner.currencyCode);
                extras.put("value", owner.paymentAmount);
                extras.put("amount", "" + owner.paymentAmount);
                extras.put("paymentProvider", owner.paymentProvider);
                extras.put("fromNumberValue", owner.fromNumber);
                extras.put("paymentDaysOption", owner.paymentDays);
                extras.put("pay_option", "tigo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Logged before validation, like the other two payment cases.
            GeneralCommands.trackEventWithData(PaymentFragment.activity, "click_pay_tigo", "click_pay_tigo", extras);

            // An empty or non-numeric field throws here, shows a toast and no payment starts.
            try {
                owner.paymentAmount = Integer
                        .parseInt(owner.amountEditText.getText().toString()
                                .replace(",", ""));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(PaymentFragment.appContext, PaymentFragment.appContext.getResources()
                        .getString(StringRes.enteramount), Toast.LENGTH_SHORT).show();
                // Returning here leaves paymentProvider untouched, since in this case the provider
                // is set only after the parse succeeds.
                return;
            }
            owner.paymentProvider = owner.findProviderId("tigo");
            // The asset check comes after both the parse and the provider choice in this case.
            if (owner.assetTypeName == null || owner.assetTypeName.equals("")) {
                String message = PaymentFragment.appContext.getResources().getString(
                        StringRes.selectasset);
                Toast toast = Toast.makeText(PaymentFragment.appContext, message, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // The field is parsed a second time here. Unlike the first parse, a failure at
                // this point is only printed, and the number checks still run.
                if (owner.amountEditText.getText().toString().length() > 0) {
                    try {
                        owner.paymentAmount = Integer
                                .parseInt(owner.amountEditText.getText().toString()
                                        .replace(",", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // From here the phone-number checks match cases 1 and 2.
                if (!owner.hasPendingPayment) {
                    if (PaymentFragment.isChangeNumberOpen) {
                        if (owner.defaultPhoneEditText.getText().length() < 5) {
                            owner.defaultPhoneEditText.setError(null);
                            String message = PaymentFragment.appContext.getResources().getString(
                                    StringRes.entervalidphonenumber);
                            Toast toast = Toast.makeText(PaymentFragment.appContext, message,
                                    Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            owner.fromNumber = owner.defaultPhoneEditText.getText().toString()
                                    .replaceAll("\\s+", "");
                            owner.processPayment();
                        }
                    } else {
                        owner.processPayment();
                    }
                } else {
                    if (owner.phoneEditText.getText().length() < 5) {
                        owner.phoneEditText.setError(null);
                        String message = PaymentFragment.appContext.getResources().getString(
                                StringRes.entervalidphonenumber);
                        Toast toast = Toast.makeText(PaymentFragment.appContext, message, Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        owner.fromNumber = owner.phoneEditText.getText().toString()
                                .replaceAll("\\s+", "");
                        // As in the other payment cases, an open change-number editor overrides
                        // the number just read.
                        if (PaymentFragment.isChangeNumberOpen) {
                            if (owner.defaultPhoneEditText.getText().length() < 5) {
                                owner.defaultPhoneEditText.setError(null);
                                String message = PaymentFragment.appContext.getResources()
                                        .getString(
                                                StringRes.entervalidphonenumber);
                                Toast toast = Toast.makeText(PaymentFragment.appContext, message, Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                owner.fromNumber = owner.defaultPhoneEditText.getText()
                                        .toString()
                                        .replaceAll(
                                                "\\s+",
                                                "");
                                owner.processPayment();
                            }
                        } else {
                            owner.processPayment();
                        }
                    }
                }

            }
            return;
        }
        case 4: {
            owner = this.owner;
            // Own-number mode shows only the weekly header and hides the other two.
            owner.weeklyHeader.setVisibility(View.VISIBLE);
            owner.monthlyHeader.setVisibility(View.GONE);
            owner.dailyHeader.setVisibility(View.GONE);
            // False sends cases 1 to 3 down their own-number branch.
            owner.hasPendingPayment = false;
            // fromNumber is reset to the number stored in prefs, overwriting any other number
            // taken by an earlier payment attempt.
            owner.fromNumber = PaymentFragment.prefs.getPhoneNumber();
            // The selected option's label takes theme_color and the other turns white; case 5
            // swaps the two colours.
            owner.myNumberText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.theme_color));
            owner.otherNumberText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.white));
            // Logged after the state change, unlike the payment cases, and with no payload.
            GeneralCommands.trackEvent(PaymentFragment.activity, "click_pay_my_number", "click_pay_my_number");
            return;
        }
        case 5: {
            owner = this.owner;
            // Other-number mode reverses the header visibility of case 4.
            owner.weeklyHeader.setVisibility(View.GONE);
            owner.monthlyHeader.setVisibility(View.VISIBLE);
            owner.dailyHeader.setVisibility(View.VISIBLE);
            // fromNumber is left as it is; the payment cases fill it from phoneEditText when pay
            // is tapped.
            owner.hasPendingPayment = true;
            owner.myNumberText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.white));
            owner.otherNumberText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.theme_color));
            GeneralCommands.trackEvent(PaymentFragment.activity, "click_pay_another_number", "click_pay_another_number");
            return;
        }
        case 6: {
            owner = this.owner;
            // Each tap flips planSelected. Turning it on runs btnMonthly's click listener through
            // performClick, and turning it off runs btnDaily's, so this button toggles between
            // those two plans and its own background follows the new state.
            if (!owner.planSelected) {
                owner.planSelected = true;
                owner.btnMonthly.performClick();
                owner.btnPay30Days.setBackgroundResource(DrawableRes.rounded_list_button_orange_light);
            } else {
                owner.planSelected = false;
                owner.btnDaily.performClick();
                owner.btnPay30Days.setBackgroundResource(DrawableRes.rounded_list_button_stroke);
            }
            return;
        }
        case 7: {
            owner = this.owner;
            // Case 7 is the daily plan: it restyles all three plan buttons and their labels, then
            // copies the rate and resets the seek bar.
            owner.btnDaily.setBackgroundResource(DrawableRes.rounded_list_button_orange_light);
            owner.dailyPaidText.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.white));
            owner.dailyCurrencyText.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.white));
            owner.weeklyCurrencyText.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.white));
            owner.monthlyPaidText.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.white));
            owner.dailyCheck.setVisibility(View.VISIBLE);
            // The rate goes into both paymentAmount and the amount field, so the text a payment
            // case parses later starts from the chosen rate.
            owner.paymentAmount = owner.dailyRate;
            owner.amountEditText.setText(owner.paymentAmount + "");
            owner.paymentDays = "daily";
            // planMultiplier is 1, 7 or 30 for the daily, weekly and monthly plans and is written
            // as the seek bar progress.
            owner.planMultiplier = 1;
            // Daily and weekly share a seek bar maximum of 7. Monthly uses 30, and each plan sets
            // its own progress right after changing the maximum, under isRequestRunning so that
            // the seek bar's listener keeps the plan's amount.
            owner.isRequestRunning = true;
            owner.seekBar.setMax(7);
            owner.seekBar.setProgress((int) owner.planMultiplier);
            owner.isRequestRunning = false;
            // The chosen plan's button gets the orange background and its check mark; the other
            // two get the grey background with their checks hidden.
            owner.btnWeekly.setBackgroundResource(DrawableRes.rounded_list_button_grey);
            owner.weeklyAmount.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.black));
            owner.dailyAmountText.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.black));
            owner.monthlyCurrencyText.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.black));
            owner.weeklyPaidText.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.black));
            owner.weeklyCheck.setVisibility(View.GONE);
            owner.btnMonthly.setBackgroundResource(DrawableRes.rounded_list_button_grey);
            owner.monthlyAmount.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.black));
            owner.monthlyAmount.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.black));
            owner.monthlyCurrencyText.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.black));
            owner.monthlyPaidText.setTextColor(PaymentFragment.appContext.getResources().getColor(
                    ColorResources.black));
            owner.monthlyCheck.setVisibility(View.GONE);
            // Only the chosen plan's rate goes into this event.
            JSONObject extras = new JSONObject();
            try {
                extras.put("dailyAmount", owner.dailyRate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The event goes out after the new plan is applied, so it reports the rate now in the
            // amount field.
            GeneralCommands.trackEventWithData(PaymentFragment.activity, "click_pay_daily", "click_pay_daily", extras);
            return;
        }
        case 8: {
            owner = this.owner;
            // Case 8, the weekly plan, applies the same pattern with weekly's button, label
            // colours and check mark.
            owner.btnDaily.setBackgroundResource(DrawableRes.rounded_list_button_grey);
            owner.dailyPaidText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.dailyCurrencyText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.weeklyCurrencyText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.monthlyPaidText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.dailyCheck.setVisibility(View.GONE);
            // Weekly copies weeklyRate into paymentAmount and the amount field just as case 7 does
            // with dailyRate.
            owner.paymentAmount = owner.weeklyRate;
            owner.amountEditText.setText(owner.paymentAmount + "");
            owner.paymentDays = "weekly";
            owner.planMultiplier = 7;
            owner.isRequestRunning = true;
            owner.seekBar.setMax(7);
            // With maximum 7 and progress 7, the weekly plan puts the seek bar at its end, while
            // daily, with progress 1, sits near the start.
            owner.seekBar.setProgress((int) owner.planMultiplier);
            owner.isRequestRunning = false;
            owner.btnWeekly.setBackgroundResource(DrawableRes.rounded_list_button_orange_light);
            owner.weeklyAmount.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.white));
            owner.dailyAmountText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.white));
            owner.monthlyCurrencyText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.white));
            owner.weeklyPaidText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.white));
            owner.weeklyCheck.setVisibility(View.VISIBLE);
            owner.btnMonthly.setBackgroundResource(DrawableRes.rounded_list_button_grey);
            owner.monthlyAmount.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.monthlyAmount.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.monthlyCurrencyText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.monthlyPaidText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.monthlyCheck.setVisibility(View.GONE);
            JSONObject extras = new JSONObject();
            try {
                extras.put("weeklyAmount", owner.weeklyRate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GeneralCommands.trackEventWithData(PaymentFragment.activity, "click_pay_weekly", "click_pay_weekly", extras);
            return;
        }
        case 9: {
            owner = this.owner;
            // Case 9, the monthly plan, does the same with the monthly button and a 30-step seek
            // bar.
            owner.btnDaily.setBackgroundResource(DrawableRes.rounded_list_button_grey);
            owner.dailyPaidText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.dailyCurrencyText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.weeklyCurrencyText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.monthlyPaidText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.dailyCheck.setVisibility(View.GONE);
            // Monthly copies monthlyRate into paymentAmount and the amount field, as the daily and
            // weekly cases do with their rates.
            owner.paymentAmount = owner.monthlyRate;
            owner.amountEditText.setText(owner.paymentAmount + "");
            owner.paymentDays = "monthly";
            owner.planMultiplier = 30;
            owner.isRequestRunning = true;
            // setMax(30) must come before setProgress(30). A seek bar clamps progress to its
            // current maximum, so after a daily or weekly choice (maximum 7) the reverse order
            // would leave progress at 7.
            owner.seekBar.setMax(30);
            owner.seekBar.setProgress((int) owner.planMultiplier);
            owner.isRequestRunning = false;
            owner.btnWeekly.setBackgroundResource(DrawableRes.rounded_list_button_grey);
            owner.weeklyAmount.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.dailyAmountText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.monthlyCurrencyText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.weeklyPaidText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.black));
            owner.weeklyCheck.setVisibility(View.GONE);
            owner.btnMonthly.setBackgroundResource(DrawableRes.rounded_list_button_orange_light);
            owner.monthlyAmount.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.white));
            owner.monthlyAmount.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.white));
            owner.monthlyCurrencyText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.white));
            owner.monthlyPaidText.setTextColor(
                    PaymentFragment.appContext.getResources().getColor(ColorResources.white));
            // Monthly ends with its own check mark visible and the daily and weekly checks hidden.
            owner.monthlyCheck.setVisibility(View.VISIBLE);
            JSONObject extras = new JSONObject();
            try {
                extras.put("monthlyAmount", owner.monthlyRate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GeneralCommands.trackEventWithData(PaymentFragment.activity, "click_pay_monthly", "click_pay_monthly", extras);
            return;
        }
        case 10: {
            owner = this.owner;
            // Each USSD case hands showUssdDialog a provider key, a dial code, the fragment's
            // loanNumber and a display label. Nothing is validated here, so a null loanNumber is
            // passed through unchanged.
            owner.showUssdDialog("mpesa", "*150*00#", owner.loanNumber, "ACME LENDING NORTH.");
            return;
        }
        case 11: {
            owner = this.owner;
            // Same call as case 10 with the second provider's key, code and label.
            owner.showUssdDialog("airtel", "*150*60#", owner.loanNumber, "ACME LENDING EAST.");
            return;
        }
        case 12: {
            owner = this.owner;
            // Same call with the third provider's key, code and label.
            owner.showUssdDialog("tigo", "*150*01#", owner.loanNumber, "ACME LENDING WEST.");
            return;
        }
        default: {
            owner = this.owner;
            // Any index without its own case swaps defaultNumberView for defaultNumberEditView.
            owner.defaultNumberView.setVisibility(View.GONE);
            owner.defaultNumberEditView.setVisibility(View.VISIBLE);
            return;
        }
        }
    }
}
