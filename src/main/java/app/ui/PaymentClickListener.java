/*
 * Handles taps on MakePaymentFragment's payment screen, choosing its work from an integer key
 * fixed at construction. Keys 0–6 switch between paying for the user's own or another number,
 * reveal the default-number editor and pick a preset amount, updating amount, paymentDays and
 * paymentDaysOption along with the button styling. Keys 7, 8 and 10 open a USSD dialog, and key 9
 * logs the chosen payment and finishes it. Keys 11, 12 and the default check the amount and phone
 * fields, resolve a provider and call submitPayment. All state lives on the fragment, so later
 * taps read what earlier ones wrote.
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

public final class PaymentClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick; any value other than 0–12 runs the default path, which checks a
     * minimum amount and then submits.
     */
    public final int type;
    /**
     * The fragment whose fields this listener reads and writes; only a reference is held, so every
     * change lands on the screen's shared state.
     */
    public final MakePaymentFragment payment;

    /**
     * Stores the fragment and the key; the listener keeps no other state, so one instance can
     * handle repeated taps.
     */
    public PaymentClickListener(MakePaymentFragment fragment, int key) {
        
        type = key;
        payment = fragment;
        
    }

    
    @Override
    public void onClick(View p1) {
        
        MakePaymentFragment payment_ = payment;
        switch (type) {
            
            // Switches to paying for another number: hides the own-number block, shows the
            // other-number inputs and inverts the two label colours. fromNumber is not changed
            // here and is taken from the phone picker only when a submit key runs.
            case 1:
                
                payment_.myNumberDiv.setVisibility(View.GONE);
                payment_.otherNumberDiv.setVisibility(View.VISIBLE);
                payment_.otherNumberView.setVisibility(View.VISIBLE);
                payment_.otherNumberSelected = true;
                payment_.otherNumberText.setTextColor(payment_.appContext.getResources().getColor(ColorResources.white));
                payment_.myNumberText.setTextColor(payment_.appContext.getResources().getColor(ColorResources.theme_color));
                GeneralCommands.logEvent(payment_.activity, "click_pay_another_number", "click_pay_another_number");
                break;
                
            // Returns to the user's own number and resets fromNumber from the stored preference,
            // so a number picked earlier for another payer does not carry over.
            case 0:
                
                payment_.myNumberDiv.setVisibility(View.VISIBLE);
                payment_.otherNumberDiv.setVisibility(View.GONE);
                payment_.otherNumberView.setVisibility(View.GONE);
                payment_.otherNumberSelected = false;
                payment_.fromNumber = payment_.prefs.getPhoneNumber();
                payment_.otherNumberText.setTextColor(payment_.appContext.getResources().getColor(ColorResources.theme_color));
                payment_.myNumberText.setTextColor(payment_.appContext.getResources().getColor(ColorResources.white));
                GeneralCommands.logEvent(payment_.activity, "click_pay_my_number", "click_pay_my_number");
                break;
                
            // Toggles the 30-day option. When off, it turns on and sets paymentDays to 30 and
            // amount to dailyPayment times 30, so a daily rate of 200 gives 6000. When on, it
            // reverts to one day at the daily rate. paymentDaysOption is not touched by this
            // toggle.
            case 2:
                
                //Extrapay
                if (payment_.extraPaySelected == false) {
                    
                    payment_.extraPaySelected = true;
                    payment_.paymentDays = 30;
                    payment_.amount = payment_.dailyPayment * payment_.paymentDays;
                    payment_.btnPay30Days.setBackgroundResource(DrawableRes.rounded_list_button_orange_light);
                    // Concatenating with an empty string turns the number into text for the field,
                    // and the submit keys later parse that same field again.
                    payment_.amountEditText.setText("" + payment_.amount);

                    
                } else {
                    
                    payment_.extraPaySelected = false;
                    payment_.btnPay30Days.setBackgroundResource(DrawableRes.rounded_list_button_stroke);
                    payment_.paymentDays = 1;
                    payment_.amount = payment_.dailyPayment;
                    payment_.amountEditText.setText("" + payment_.amount);
                    
                }
                
                
                break;
                
            // Swaps the read-only default number for its editable form; this changes visibility
            // only and does not set MakePaymentFragment.showChangeNumberView, which the submit
            // keys read.
            case 3:
                
                payment_.defaultNumberView.setVisibility(View.GONE);
                payment_.defaultNumberEditView.setVisibility(View.VISIBLE);
                
                break;
                
            // Keys 4, 5 and 6 form a single choice among daily, weekly and monthly. The chosen
            // button gets the orange background, white text and a visible check, and the other two
            // are reset to grey with hint and black text and hidden checks.
            case 4:
                
                //DailyWeeklyMonthly
                payment_.btnDaily.setBackgroundResource(DrawableRes.rounded_list_button_orange_light);
                payment_.dailyHeader.setTextColor(payment_.appContext.getResources().getColor(ColorResources.white));
                payment_.dailyAmount.setTextColor(payment_.appContext.getResources().getColor(ColorResources.white));
                payment_.dailyAmountCurrency.setTextColor(payment_.appContext.getResources().getColor(ColorResources.white));
                payment_.dailyCheck.setVisibility(View.VISIBLE);
                
                // Daily uses the stored dailyPayment for one day; paymentDaysOption is the string
                // that is later sent with the key 9 event.
                payment_.amount = payment_.dailyPayment;
                payment_.amountEditText.setText("" + payment_.amount);
                payment_.paymentDaysOption = "daily";
                payment_.paymentDays = 1;
                payment_.btnWeekly.setBackgroundResource(DrawableRes.rounded_list_button_grey);
                payment_.weeklyHeader.setTextColor(payment_.appContext.getResources().getColor(ColorResources.theme_hint));
                payment_.weeklyAmount.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.weeklyAmountCurrency.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.weeklyCheck.setVisibility(View.GONE);
                
                payment_.btnMonthly.setBackgroundResource(DrawableRes.rounded_list_button_grey);
                payment_.monthlyHeader.setTextColor(payment_.appContext.getResources().getColor(ColorResources.theme_hint));
                payment_.monthlyAmount.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.monthlyAmountCurrency.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.monthlyCheck.setVisibility(View.GONE);
                
                // The payload is built inside try, so a JSONException is only printed; the event
                // below is logged either way, with whatever fields were added before the failure.
                JSONObject fields = new JSONObject();
                try {
                    fields.put("dailyAmount", payment_.dailyPayment);
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
                // The payload carries the daily rate, so the event records the preset that was
                // shown.
                GeneralCommands.logEventWithData(payment_.activity, "click_pay_daily", "click_pay_daily", fields);
                
                
                break;
                
            case 5:
                
                //DailyWeeklyMonthly
                payment_.btnDaily.setBackgroundResource(DrawableRes.rounded_list_button_grey);
                payment_.dailyHeader.setTextColor(payment_.appContext.getResources().getColor(ColorResources.theme_hint));
                payment_.dailyAmount.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.dailyAmountCurrency.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.dailyCheck.setVisibility(View.GONE);
                
                // Weekly takes the stored weeklyPayment as is, rather than multiplying the daily
                // rate, and sets paymentDays to 7.
                payment_.amount = payment_.weeklyPayment;
                payment_.amountEditText.setText("" + payment_.amount);
                payment_.paymentDaysOption = "weekly";
                payment_.paymentDays = 7;
                
                payment_.btnWeekly.setBackgroundResource(DrawableRes.rounded_list_button_orange_light);
                payment_.weeklyHeader.setTextColor(payment_.appContext.getResources().getColor(ColorResources.white));
                payment_.weeklyAmount.setTextColor(payment_.appContext.getResources().getColor(ColorResources.white));
                payment_.weeklyAmountCurrency.setTextColor(payment_.appContext.getResources().getColor(ColorResources.white));
                payment_.weeklyCheck.setVisibility(View.VISIBLE);
                
                payment_.btnMonthly.setBackgroundResource(DrawableRes.rounded_list_button_grey);
                payment_.monthlyHeader.setTextColor(payment_.appContext.getResources().getColor(ColorResources.theme_hint));
                payment_.monthlyAmount.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.monthlyAmountCurrency.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.monthlyCheck.setVisibility(View.GONE);
                
                
                JSONObject fields2 = new JSONObject();
                try {
                    fields2.put("weeklyAmount", payment_.weeklyPayment);
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
                // As in the daily branch, the event is sent even when building its payload failed.
                GeneralCommands.logEventWithData(payment_.activity, "click_pay_weekly", "click_pay_weekly", fields2);
                
                
                
                break;
                
            case 6:
                
                //DailyWeeklyMonthly
                payment_.btnDaily.setBackgroundResource(DrawableRes.rounded_list_button_grey);
                payment_.dailyHeader.setTextColor(payment_.appContext.getResources().getColor(ColorResources.theme_hint));
                payment_.dailyAmount.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.dailyAmountCurrency.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.dailyCheck.setVisibility(View.GONE);
                
                // Monthly takes monthlyPayment as is and sets paymentDays to 30, the same count
                // the key 2 toggle uses, though that toggle multiplies the daily rate instead.
                payment_.amount = payment_.monthlyPayment;
                payment_.amountEditText.setText("" + payment_.amount);
                payment_.paymentDaysOption = "monthly";
                payment_.paymentDays = 30;
                payment_.btnWeekly.setBackgroundResource(DrawableRes.rounded_list_button_grey);
                payment_.weeklyHeader.setTextColor(payment_.appContext.getResources().getColor(ColorResources.theme_hint));
                payment_.weeklyAmount.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.weeklyAmountCurrency.setTextColor(payment_.appContext.getResources().getColor(ColorResources.black));
                payment_.weeklyCheck.setVisibility(View.GONE);
                
                payment_.btnMonthly.setBackgroundResource(DrawableRes.rounded_list_button_orange_light);
                payment_.monthlyHeader.setTextColor(payment_.appContext.getResources().getColor(ColorResources.white));
                payment_.monthlyAmount.setTextColor(payment_.appContext.getResources().getColor(ColorResources.white));
                payment_.monthlyAmountCurrency.setTextColor(payment_.appContext.getResources().getColor(ColorResources.white));
                payment_.monthlyCheck.setVisibility(View.VISIBLE);
                
                JSONObject fields3 = new JSONObject();
                try {
                    fields3.put("monthlyAmount", payment_.monthlyPayment);
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
                GeneralCommands.logEventWithData(payment_.activity, "click_pay_monthly", "click_pay_monthly", fields3);
                
                break;
                
                
            case 7:
                
                // Keys 7, 8 and 10 each open the USSD payment dialog with a provider key, a dial
                // string, the loan number and a payee label; the amount is not passed.
                payment_.showUssdPaymentDialog("mpesa", "*150*00#", payment_.loanNumber, "ACME LENDING LTD.");
                
                
                break;
                
            case 8:
                
                
                payment_.showUssdPaymentDialog("airtel", "*150*60#", payment_.loanNumber, "ACME LENDING.");
                
                break;
                
            case 9:
                
                // Sends the amount twice, as a number under value and as text under amount,
                // together with the provider, the payer number and the period option current at
                // the time of the tap. The event is logged before completePayment is called.
                JSONObject fields4 = new JSONObject();
                try {
                    fields4.put("loanNumber", payment_.assetObject.getLoanNumber());
                    fields4.put("currency", payment_.currency);
                    fields4.put("value", payment_.amount);
                    fields4.put("amount", "" + payment_.amount);
                    fields4.put("paymentProvider", payment_.paymentProvider);
                    fields4.put("fromNumberValue", payment_.fromNumber);
                    fields4.put("paymentDaysOption", payment_.paymentDaysOption);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GeneralCommands.logEventWithData(payment_.activity, "click_pay_done", "click_pay_done", fields4);
                payment_.completePayment();
                
                break;
                
                
            case 10:
                
                payment_.showUssdPaymentDialog("tigo", "*150*01#", payment_.loanNumber, "ACME LENDING");
                
                
                break;
                
            // Submit for the provider key resolved below. An empty amount field only shows a
            // toast, and nothing else changes, not even the provider.
            case 11:
                
                //VODACOM
                if (payment_.amountEditText.getText().length() < 1) {
                    
                    String label = payment_.appContext.getResources().getString(StringRes.enteramount);
                    Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();
                    
                    
                } else {
                    
                    // The provider is stored before the amount is parsed, so it keeps this value
                    // even when the parse below fails and the method returns.
                    payment_.paymentProvider = payment_.resolveProvider("vodacom");
                    
                    // Commas are removed before parsing, so "1,500" becomes 1500. If parsing still
                    // fails, the exception is printed and the user is asked to enter an amount.
                    if (payment_.amountEditText.getText().length() > 0) {
                        
                        // Inside this else the field has at least one character, so this parse
                        // always runs. Integer.parseInt rejects decimals such as 12.5, surrounding
                        // spaces and values above 2147483647, and accepts negatives such as -50,
                        // since this key has no minimum check.
                        try {
                            payment_.amount = Integer.parseInt(payment_.amountEditText.getText().toString().replace(",", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(payment_.appContext, payment_.appContext.getResources().getString(StringRes.enteramount), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        
                    }
                    
                    
                    //Pay for another number
                    if (payment_.otherNumberSelected == true) {
                        
                        // A payee number shorter than 5 characters is rejected; setError(null)
                        // clears any error shown on the field, and the message appears as a toast
                        // instead.
                        if (payment_.phoneNumberEditText.getText().length() < 5) {
                            payment_.phoneNumberEditText.setError(null);
                            String label = payment_.appContext.getResources().getString(StringRes.entervalidphonenumber);
                            Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();

                            
                        } else {
                            
                            // fromNumber takes the full number from ccp first; when the
                            // change-number view is shown, the default-number check below replaces
                            // it with the number from ccd before submitting.
                            payment_.fromNumber = payment_.ccp.getFullNumber();
                            
                            // showChangeNumberView is a static field, so its value belongs to the
                            // MakePaymentFragment class and is not tied to this screen instance.
                            if (MakePaymentFragment.showChangeNumberView == true) {
                                
                                // With the change view shown, both the payee field and the default
                                // field must reach 5 characters before submitPayment runs; failing
                                // either shows the same toast.
                                if (payment_.defaultPhoneNumberEditText.getText().length() < 5) {
                                    payment_.defaultPhoneNumberEditText.setError(null);
                                    String label = payment_.appContext.getResources().getString(StringRes.entervalidphonenumber);
                                    Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();
                                    
                                } else {
                                    
                                    payment_.fromNumber = payment_.ccd.getFullNumber();
                                    payment_.submitPayment();
                                    
                                }
                                
                                
                            } else {
                                payment_.submitPayment();
                            }
                            
                            
                        }
                        
                    } else {
                        
                        // For the user's own number with the change view hidden, fromNumber keeps
                        // whatever value it already holds, such as the preference number set by
                        // key 0.
                        if (MakePaymentFragment.showChangeNumberView == true) {
                            
                            if (payment_.defaultPhoneNumberEditText.getText().length() < 5) {
                                payment_.defaultPhoneNumberEditText.setError(null);
                                String label = payment_.appContext.getResources().getString(StringRes.entervalidphonenumber);
                                Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();
                                
                            } else {
                                
                                // The default-number picker's full number becomes the payer,
                                // replacing the preference number that key 0 stored.
                                payment_.fromNumber = payment_.ccd.getFullNumber();
                                payment_.submitPayment();
                                
                            }
                            
                            
                        } else {
                            payment_.submitPayment();
                        }
                        
                        
                    }
                    
                    
                    
                    
                }
                
                
                break;
                
            // Follows the same steps as key 11 with only the provider key changed: empty check,
            // provider lookup, amount parse, then the payee and default-number checks.
            case 12:
                
                //AIRTEL
                if (payment_.amountEditText.getText().length() < 1) {
                    
                    String label = payment_.appContext.getResources().getString(StringRes.enteramount);
                    Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();
                    
                    
                } else {
                    
                    
                    payment_.paymentProvider = payment_.resolveProvider("airtel");
                    
                    if (payment_.amountEditText.getText().length() > 0) {
                        
                        try {
                            // As in key 11, a failed parse shows the enter-amount toast and
                            // returns after the provider has already been changed.
                            payment_.amount = Integer.parseInt(payment_.amountEditText.getText().toString().replace(",", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(payment_.appContext, payment_.appContext.getResources().getString(StringRes.enteramount), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        
                    }
                    
                    //Pay for another number
                    if (payment_.otherNumberSelected == true) {
                        
                        // Shorter than 5 is rejected, so a four-character entry shows the toast
                        // and a five-character one goes on to the number picker.
                        if (payment_.phoneNumberEditText.getText().length() < 5) {
                            payment_.phoneNumberEditText.setError(null);
                            String label = payment_.appContext.getResources().getString(StringRes.entervalidphonenumber);
                            Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();
                            
                            
                        } else {
                            
                            payment_.fromNumber = payment_.ccp.getFullNumber();
                            
                            if (MakePaymentFragment.showChangeNumberView == true) {
                                
                                if (payment_.defaultPhoneNumberEditText.getText().length() < 5) {
                                    payment_.defaultPhoneNumberEditText.setError(null);
                                    String label = payment_.appContext.getResources().getString(StringRes.entervalidphonenumber);
                                    Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();
                                    
                                } else {
                                    
                                    // The default-number value replaces the payee number read just
                                    // above, so it is the number that gets submitted.
                                    payment_.fromNumber = payment_.ccd.getFullNumber();
                                    payment_.submitPayment();
                                    
                                }
                                
                                
                            } else {
                                // With the change view hidden, the payee number read from ccp is
                                // submitted as it stands.
                                payment_.submitPayment();
                            }
                            
                            
                        }
                        
                    } else {
                        
                        if (MakePaymentFragment.showChangeNumberView == true) {
                            
                            if (payment_.defaultPhoneNumberEditText.getText().length() < 5) {
                                payment_.defaultPhoneNumberEditText.setError(null);
                                String label = payment_.appContext.getResources().getString(StringRes.entervalidphonenumber);
                                Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();
                                
                            } else {
                                
                                payment_.fromNumber = payment_.ccd.getFullNumber();
                                payment_.submitPayment();
                                
                            }
                            
                            
                        } else {
                            payment_.submitPayment();
                        }
                        
                        
                    }
                    
                }
                
                
                break;
                
            // Runs for the remaining provider key and for any key not handled above. The field is
            // parsed first so the minimum can be checked: 499 is rejected, 500 passes. An empty or
            // unparsable field is rejected before the check is reached.
            default:

                try {
                    // Unlike keys 11 and 12, an empty field reaches this parse directly and fails
                    // it, so it gets the enter-amount toast and the provider is left unchanged.
                    payment_.amount = Integer.parseInt(payment_.amountEditText.getText().toString().replace(",", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(payment_.appContext, payment_.appContext.getResources().getString(StringRes.enteramount), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Negative values such as -50 also land here, since they parse but fall below the
                // minimum.
                if (payment_.amount < 500) {

                    String label = payment_.appContext.getResources().getString(StringRes.enteramountgreaterthanfive);
                    Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();



                } else {

                    // The provider is set only after the minimum check, so a rejected amount
                    // leaves paymentProvider as it was, unlike keys 11 and 12.
                    payment_.paymentProvider = payment_.resolveProvider("tigo");

                    if (payment_.amountEditText.getText().length() > 0) {

                        try {
                            // Parses the same unchanged text again and yields the value already
                            // checked, which is why this catch only prints and does not return.
                            payment_.amount = Integer.parseInt(payment_.amountEditText.getText().toString().replace(",", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    //Pay for another number
                    if (payment_.otherNumberSelected == true) {

                        // From here the payee and default-number checks match keys 11 and 12, each
                        // needing at least 5 characters before submitPayment runs.
                        if (payment_.phoneNumberEditText.getText().length() < 5) {
                            payment_.phoneNumberEditText.setError(null);
                            String label = payment_.appContext.getResources().getString(StringRes.entervalidphonenumber);
                            Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();


                        } else {

                            payment_.fromNumber = payment_.ccp.getFullNumber();

                            if (MakePaymentFragment.showChangeNumberView == true) {

                                if (payment_.defaultPhoneNumberEditText.getText().length() < 5) {
                                    payment_.defaultPhoneNumberEditText.setError(null);
                                    String label = payment_.appContext.getResources().getString(StringRes.entervalidphonenumber);
                                    Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();

                                } else {

                                    payment_.fromNumber = payment_.ccd.getFullNumber();
                                    payment_.submitPayment();

                                }


                            } else {
                                payment_.submitPayment();
                            }


                        }

                    } else {

                        // For the user's own number, submitPayment runs directly unless the change
                        // view requires a valid default number first.
                        if (MakePaymentFragment.showChangeNumberView == true) {

                            if (payment_.defaultPhoneNumberEditText.getText().length() < 5) {
                                payment_.defaultPhoneNumberEditText.setError(null);
                                String label = payment_.appContext.getResources().getString(StringRes.entervalidphonenumber);
                                Toast.makeText(payment_.appContext, label, Toast.LENGTH_SHORT).show();

                            } else {

                                payment_.fromNumber = payment_.ccd.getFullNumber();
                                payment_.submitPayment();

                            }


                        } else {
                            // With the change view hidden and the own number selected, the payment
                            // is submitted with the current fromNumber.
                            payment_.submitPayment();
                        }


                    }



                }
                
                
                break;
                
        }
        
    }
    
    
}
