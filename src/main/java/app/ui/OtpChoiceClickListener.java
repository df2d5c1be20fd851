/*
 * Handles taps on the one-time-code choice screen, with the behavior chosen by option at
 * construction. Options 0, 1 and 2 highlight one channel row, reset the other two and set
 * selectedMethod to "whatsapp", "device" or "sms"; any other value runs the continue action.
 * Highlighting means a theme-color stroke, tint and text color plus the selected check icon, while
 * the other rows get white and the empty check; only the whatsapp choice shows the extra
 * instructions. Continue logs an event named after the method and asks LoanFlowController to
 * register the device for the stored phone number. All branches read the static activity, context
 * and prefs of ChooseOtpFragment, so its onCreateView must have run first.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.api.handlers.LoanFlowController;
import androidx.core.content.ContextCompat;
import app.expandlist.ActionClickListener;
import app.expandlist.CarouselViewIds;
import app.expandlist.ColorResources;
import app.expandlist.DrawableRes;
import app.expandlist.DrawableResources;
import app.expandlist.StringRes;
import app.work.progress.ProgressTask;
import com.weldaren.app.GeneralCommands;

public final class OtpChoiceClickListener implements View.OnClickListener {
    public final int option;
    public final ChooseOtpFragment owner;

    public OtpChoiceClickListener(ChooseOtpFragment owner, int option) {
        this.option = option;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (option) {
            case 0: {
                ChooseOtpFragment f = owner;
                f.whatsAppContainer.setBackgroundResource(DrawableRes.rounded_list_transparent_theme_stroke);
                // SRC_IN keeps the icon's shape and replaces its colors with the theme color.
                f.iconWhatsApp.setColorFilter(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.theme_color), android.graphics.PorterDuff.Mode.SRC_IN);
                f.whatsAppDesc.setTextColor(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.theme_color));
                f.chkWhatsApp.setImageResource(DrawableResources.ics_icon_opt_selected);
                // Only this branch shows the extra instructions; options 1 and 2 hide them, so
                // switching away never leaves them on screen.
                f.whatsAppExtra.setVisibility(View.VISIBLE);

                f.knoxContainer.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
                f.iconKnox.setColorFilter(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white), android.graphics.PorterDuff.Mode.SRC_IN);
                f.knoxDesc.setTextColor(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white));
                f.chkKnox.setImageResource(DrawableResources.ics_icon_opt_empty);

                f.smsContainer.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
                f.iconSms.setColorFilter(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white), android.graphics.PorterDuff.Mode.SRC_IN);
                f.smsDesc.setTextColor(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white));
                f.chkSms.setImageResource(DrawableResources.ics_icon_opt_empty);
                // This value becomes part of the logged event name, e.g. click_auth_otp_whatsapp.
                f.selectedMethod = "whatsapp";
                return;
            }
            case 1: {
                ChooseOtpFragment f = owner;
                f.knoxContainer.setBackgroundResource(DrawableRes.rounded_list_transparent_theme_stroke);
                f.iconKnox.setColorFilter(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.theme_color), android.graphics.PorterDuff.Mode.SRC_IN);
                f.knoxDesc.setTextColor(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.theme_color));
                f.chkKnox.setImageResource(DrawableResources.ics_icon_opt_selected);
                // The instructions belong to the whatsapp row only, so they are hidden when this
                // row is chosen.
                f.whatsAppExtra.setVisibility(View.GONE);

                f.whatsAppContainer.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
                f.iconWhatsApp.setColorFilter(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white), android.graphics.PorterDuff.Mode.SRC_IN);
                f.whatsAppDesc.setTextColor(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white));
                f.chkWhatsApp.setImageResource(DrawableResources.ics_icon_opt_empty);

                f.smsContainer.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
                f.iconSms.setColorFilter(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white), android.graphics.PorterDuff.Mode.SRC_IN);
                f.smsDesc.setTextColor(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white));
                f.chkSms.setImageResource(DrawableResources.ics_icon_opt_empty);
                f.selectedMethod = "device";
                return;
            }
            case 2: {
                ChooseOtpFragment f = owner;
                f.smsContainer.setBackgroundResource(DrawableRes.rounded_list_transparent_theme_stroke);
                f.iconSms.setColorFilter(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.theme_color), android.graphics.PorterDuff.Mode.SRC_IN);
                f.smsDesc.setTextColor(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.theme_color));
                f.chkSms.setImageResource(DrawableResources.ics_icon_opt_selected);
                f.whatsAppExtra.setVisibility(View.GONE);

                f.whatsAppContainer.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
                f.iconWhatsApp.setColorFilter(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white), android.graphics.PorterDuff.Mode.SRC_IN);
                f.whatsAppDesc.setTextColor(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white));
                f.chkWhatsApp.setImageResource(DrawableResources.ics_icon_opt_empty);

                f.knoxContainer.setBackgroundResource(DrawableRes.rounded_list_transparent_white_stroke);
                f.iconKnox.setColorFilter(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white), android.graphics.PorterDuff.Mode.SRC_IN);
                f.knoxDesc.setTextColor(ContextCompat.getColor(ChooseOtpFragment.activity, ColorResources.white));
                f.chkKnox.setImageResource(DrawableResources.ics_icon_opt_empty);
                f.selectedMethod = "sms";
                return;
            }
            // Continue path, reached by code 3 and any code outside 0 to 2.
            default: {
                ChooseOtpFragment chooseOtpFragment = owner;
                // An empty method blocks continuing and shows a long toast asking how to receive
                // the code; none of the three row branches above stores an empty value.
                if (chooseOtpFragment.selectedMethod.equals("")) {
                    String msg = ChooseOtpFragment.context.getResources().getString(StringRes.choosehowtoreceive);
                    Toast.makeText(ChooseOtpFragment.context, msg, Toast.LENGTH_LONG).show();
                } else {
                    GeneralCommands.logEvent(ChooseOtpFragment.activity, "click_auth_otp_" + chooseOtpFragment.selectedMethod, "click_auth_otp_" + chooseOtpFragment.selectedMethod);
                    LoanFlowController controller = new LoanFlowController();
                    // The controller is given the activity and the loading container before the
                    // request starts.
                    controller.bindViews(ChooseOtpFragment.activity, chooseOtpFragment.loadingContainer);
                    try {
                        controller.registerDevice(ChooseOtpFragment.prefs.getUserPhoneNumber());
                        // The ProgressTask with code 15 is attached after registerDevice returns,
                        // so it is set only when that call did not throw.
                        controller.registrationListener = new ProgressTask(this, controller, 15, false);
                    } catch (Exception loadException) {
                        String errorMsg = ChooseOtpFragment.context.getResources().getString(StringRes.registererror);
                        Toast.makeText(ChooseOtpFragment.context, errorMsg, Toast.LENGTH_LONG).show();
                        RelativeLayout errorView = (RelativeLayout) chooseOtpFragment.loadingContainer.findViewById(CarouselViewIds.resultError);
                        errorView.setOnClickListener(new ActionClickListener(6, this, errorView));
                        loadException.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
