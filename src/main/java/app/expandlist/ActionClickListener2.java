/*
 * Responds to a click with one of many unrelated UI actions, chosen by the int fixed at
 * construction: a logout confirmation or service-status dialog, opening data settings, moving the
 * main pager, changing language, launching login, activation or reset screens, recording terms
 * acceptance, or going back. The clicked View is never read. Each branch instead reaches its
 * screen through static fields such as MainActivity.instance, HomeFragment.activity or
 * LoginFragment.activity, so the matching static must be set before that click fires. The dialog
 * branches pass their buttons' clicks on to ActionClickListener, ClickDispatcher and
 * ServiceDownClickListener, each holding the same Dialog2.
 */
package app.expandlist;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.weldaren.app.ActivateAccountActivity;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.LoginActivity;
import com.weldaren.app.MainActivity;
import com.weldaren.app.R;
import com.weldaren.app.ResetPasswordActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.objects.ServiceDownObject;

import app.api.handlers.LoanFlowController;
import app.callbacks.ClickDispatcher;
import app.callbacks.Dialog2;
import app.callbacks.DialogBuilder;
import app.callbacks.DialogContentView;
import app.ui.FaqFragment;
import app.ui.HomeFragment;
import app.ui.LanguageFragment;
import app.ui.LoginFragment;
import app.ui.MakePaymentFragment;
import app.ui.NotificationsFragment;
import app.ui.PaymentFragment;
import app.ui.PermissionsFragment;
import app.ui.SplashFragment;
import app.ui.TermsFragment;
import app.ui.TransactionsFragment;

import config.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Chooses the switch branch. Values with no case, such as 20, 25 or any negative number, run
     * the default branch.
     */
    public final int action;

    public ActionClickListener2(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                // Built here only so the Yes button's ActionClickListener can carry it together
                // with the dialog.
                GeneralCommands gcs = new GeneralCommands(MainActivity.instance);

                // The text comes from MainActivity.appContext, while the layout and builder use
                // GeneralCommands.activity, so both statics must be non-null for this branch.
                String confirmText = MainActivity.appContext.getResources().getString(R.string.confirmlogout);
                View view_content = GeneralCommands.activity.getLayoutInflater().inflate(R.layout.dialog_content_confirm, null);
                DialogBuilder builder = new DialogBuilder(GeneralCommands.activity);
                builder.contentView = new DialogContentView(view_content);
                builder.orientation = 3;
                builder.backgroundColor = R.color.transparent;
                builder.cancelable = true;
                // Builder settings for this dialog: orientation 3, a transparent background and
                // the cancelable flag set to true.
                Dialog2 diag_logout = new Dialog2(builder);

                // The view is read back from the dialog's content view, so the lookups below run
                // on the view the Dialog2 holds rather than on the local inflation.
                view_content = diag_logout.contentView.getView();

                FirmaTextView confirmTextView = (FirmaTextView) view_content.findViewById(R.id.confirmText);
                confirmTextView.setText(confirmText);

                RelativeLayout loadingItems = (RelativeLayout) view_content.findViewById(R.id.loadingItems);

                RelativeLayout btnYes = (RelativeLayout) view_content.findViewById(R.id.btnYes);
                // Yes hands control to ActionClickListener action 0, which receives the commands
                // object and the dialog.
                btnYes.setOnClickListener(new ActionClickListener(0, gcs, diag_logout));

                RelativeLayout btnNo = (RelativeLayout) view_content.findViewById(R.id.btnNo);
                // No goes to ClickDispatcher action 1 with the same dialog.
                btnNo.setOnClickListener(new ClickDispatcher(1, diag_logout));

                diag_logout.show();
                break;

            case 1:
                // Same dialog setup as the logout branch, but inflated and built from
                // MainActivity.instance instead of GeneralCommands.activity.
                View view_content2 = MainActivity.instance.getLayoutInflater().inflate(R.layout.dialog_content_service_down, null);
                DialogBuilder builder2 = new DialogBuilder(MainActivity.instance);
                builder2.contentView = new DialogContentView(view_content2);
                builder2.orientation = 3;
                builder2.backgroundColor = R.color.transparent;
                builder2.cancelable = true;
                Dialog2 diag_service_down = new Dialog2(builder2);

                view_content2 = diag_service_down.contentView.getView();

                RelativeLayout loadingItems2 = (RelativeLayout) view_content2.findViewById(R.id.loadingItems);
                RelativeLayout btnClose = (RelativeLayout) view_content2.findViewById(R.id.btnClose);
                RelativeLayout btnBack = (RelativeLayout) view_content2.findViewById(R.id.btnBack);
                FirmaTextView titleText = (FirmaTextView) view_content2.findViewById(R.id.titleText);
                FirmaTextView titleDescription = (FirmaTextView) view_content2.findViewById(R.id.titleDescription);
                // These resource strings are defaults only; both language branches below assign
                // new values to title and description.
                String title = MainActivity.appContext.getResources().getString(R.string.serviceinterruption);
                String description = MainActivity.appContext.getResources().getString(R.string.servicedowndescription);
                ImageView titleImage = (ImageView) view_content2.findViewById(R.id.titleImage);

                MainActivity.session.getServiceDown();
                ServiceDownObject sdo = MainActivity.session.getServiceDown();
                // The icon is chosen by the first substring the lowercased category contains,
                // tested in a fixed order. For example, "payment_timestamp" matches "payment"
                // first and gets the payment icon. A null category, or one matching none of the
                // four, keeps the layout's own image.
                if (sdo.getCategory() != null) {
                    if (sdo.getCategory().toLowerCase().contains("server_down")) {
                        titleImage.setImageResource(R.drawable.ics_icon_service_down);
                    } else if (sdo.getCategory().toLowerCase().contains("intermittent")) {
                        titleImage.setImageResource(R.drawable.ics_icon_service_intermittent);
                    } else if (sdo.getCategory().toLowerCase().contains("payment")) {
                        titleImage.setImageResource(R.drawable.ics_icon_service_payment);
                    } else if (sdo.getCategory().toLowerCase().contains("timestamp")) {
                        titleImage.setImageResource(R.drawable.ics_icon_service_intermittent);
                    }
                }

                // The language is compared without case, so "SW" also picks the Swahili title and
                // description; any other language uses the default fields.
                if (MainActivity.session.getLanguage().equalsIgnoreCase("sw")) {
                    description = sdo.getTitle_description_sw();
                    title = sdo.getTitle_sw();
                } else {
                    description = sdo.getTitle_description();
                    title = sdo.getTitle();
                }

                MainActivity.setHtmlText(titleDescription, description);
                MainActivity.setHtmlText(titleText, title);

                // Built once and shared by both button listeners, so Back and Close log the same
                // asset data.
                final JSONObject params = new JSONObject();
                AssetObject asset = MainActivity.session.getAsset();
                try {
                    Gson gson = new Gson();
                    params.put("assetLoanNumber", asset.getLoanNumber());
                    params.put("assetName", asset.getAssetTypeName());
                    params.put("assetTypeId", asset.getAssetTypeId());
                    // Upgrade fields are added only when both the upgrade object and its
                    // upgrade-device list are non-null. Gson turns them into JSON text, so they
                    // are stored as string values rather than nested JSON objects.
                    if (asset.getDeviceUpgradeObject() != null && asset.getDeviceUpgradeObject().getUpgradeDevices() != null) {
                        params.put("currentDevice", gson.toJson(asset.getDeviceUpgradeObject().getCurrentDevice()));
                        params.put("upgradeOptions", gson.toJson(asset.getDeviceUpgradeObject().getUpgradeDevices()));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Back uses ServiceDownClickListener action 0 and Close uses action 1; both log
                // "click_service_down_back" and dismiss this dialog.
                btnBack.setOnClickListener(new ServiceDownClickListener(params, diag_service_down, 0));
                btnClose.setOnClickListener(new ServiceDownClickListener(params, diag_service_down, 1));

                diag_service_down.show();
                break;

            case 2:
                // Closes whatever activity FaqFragment.activity currently holds.
                FaqFragment.activity.finish();
                break;

            case 3:
                GeneralCommands.logEvent(HomeFragment.activity, "click_turn_on_data", "click_turn_on_data");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_DATA_USAGE_SETTINGS);
                // Falls back to HomeFragment.openNetworkSettings in two cases: when no activity
                // resolves the data-usage intent, and when starting that activity throws.
                if (intent.resolveActivity(HomeFragment.activity.getPackageManager()) != null) {
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        HomeFragment.activity.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Error", "Failed to open Data Usage settings: " + e.getMessage());
                        HomeFragment.openNetworkSettings(HomeFragment.activity);
                    }

                } else {
                    Log.e("Error", "No Activity found to handle Data Usage settings intent");
                    HomeFragment.openNetworkSettings(HomeFragment.activity);
                }
                break;

            case 4:
                // Opens the drawer on the activity held by HomeFragment.activity.
                HomeFragment.activity.openDrawer();
                break;

            case 5:
                GeneralCommands.logEvent(HomeFragment.activity, "click_go_to_notifications", "click_go_to_notifications");
                // Page index 3 is the same index DrawerClickListener uses for its notifications
                // row.
                MainActivity.viewPager.setCurrentItem(3);
                break;

            case 6:
                GeneralCommands.logEvent(app.ui.LanguageFragment.appContext, "click_language_kiswahili", "click_language_kiswahili");
                // Switches the app language to Swahili through LanguageFragment's static
                // applyLanguage.
                app.ui.LanguageFragment.applyLanguage("sw");
                break;

            case 7:
                GeneralCommands.logEvent(ApiConfig.appContext, "click_forgot_pin", "click_forgot_pin");
                Intent i = new Intent(LoginFragment.activity, ResetPasswordActivity.class);
                i.putExtra("start_from", "splash");
                // The reset screen opens with the slide-in-from-right and slide-out-to-left
                // animations and start_from set to "splash".
                ActivityCompat.startActivity(LoginFragment.activity, i, ActivityOptionsCompat.makeCustomAnimation(LoginFragment.activity, R.anim.slide_in_from_right, R.anim.slide_out_to_left).toBundle());
                break;


            case 8:
                // Stored prefs are cleared before the activation screen is opened through
                // GeneralCommands.openScreen with its flag set to true.
                LoginFragment.prefs.clear();

                Intent i13 = new Intent(LoginFragment.activity, ActivateAccountActivity.class);
                i13.putExtra("start_from", "splash");
                GeneralCommands.openScreen(LoginFragment.activity, i13, true);
                break;

            case 9:
                // Same settings-or-fallback logic as action 3, but run from LoginFragment.activity
                // and falling back to LoginFragment.openNetworkSettings.
                GeneralCommands.logEvent(LoginFragment.activity, "click_turn_on_data", "click_turn_on_data");
                LoginActivity activity = LoginFragment.activity;
                Intent intent2 = new Intent();
                intent2.setAction(Settings.ACTION_DATA_USAGE_SETTINGS);
                if (intent2.resolveActivity(activity.getPackageManager()) != null) {
                    try {
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent2);

                    } catch (Exception e) {
                        Log.e("Error", "Failed to open Data Usage settings: " + e.getMessage());
                        LoginFragment.openNetworkSettings(activity);
                    }

                } else {
                    Log.e("Error", "No Activity found to handle Data Usage settings intent");
                    LoginFragment.openNetworkSettings(activity);
                }
                break;

            case 10:
                // The toast is shown and the payment activity finished before the main pager moves
                // to page 1. That paging step is skipped when the pager is null, and any exception
                // it throws is swallowed.
                Toast.makeText(MakePaymentFragment.appContext, MakePaymentFragment.appContext.getResources().getString(R.string.thankyouforfeedback), Toast.LENGTH_SHORT).show();
                MakePaymentFragment.activity.finish();
                try {
                    ViewPager viewPager = MainActivity.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(1);
                    }
                } catch (Exception e) {
                }
                break;


            case 11:
                // Hands the click to the notifications screen's own back handling.
                NotificationsFragment.activity.handleBackPressed();
                break;


            case 12:
                // Hands the click to the payment screen's own back handling.
                PaymentFragment.activity.handleBackPressed();
                break;

            default:
                // Catches action 20 and every value without a case. Placing it before case 13 does
                // not change which case matches. It does the same as actions 21 to 24.
                LoanFlowController.openWhatsApp(LoanFlowController.context.getResources().getString(R.string.unabletodownloadloanagreement));
                break;

            case 13:
                GeneralCommands.logEvent(PermissionsFragment.activity, "click_language", "click_language");
                // Only logs the event and shows the English label as a toast; no language is
                // applied here.
                Toast.makeText(PermissionsFragment.appContext, PermissionsFragment.appContext.getResources().getString(R.string.english), Toast.LENGTH_SHORT).show();
                break;

            case 14:
                // Actions 14 and 16 are identical: both open LoginActivity from
                // SplashFragment.activity with start_from "splash" and the slide animation.
                Intent i15 = new Intent(SplashFragment.activity, LoginActivity.class);
                i15.putExtra("start_from", "splash");
                ActivityCompat.startActivity(SplashFragment.activity, i15, ActivityOptionsCompat.makeCustomAnimation(SplashFragment.activity, R.anim.slide_in_from_right, R.anim.slide_out_to_left).toBundle());
                break;

            case 15:
                // Same launch as action 14, but it opens ActivateAccountActivity instead of
                // LoginActivity.
                Intent i16 = new Intent(SplashFragment.activity, ActivateAccountActivity.class);
                i16.putExtra("start_from", "splash");
                ActivityCompat.startActivity(SplashFragment.activity, i16, ActivityOptionsCompat.makeCustomAnimation(SplashFragment.activity, R.anim.slide_in_from_right, R.anim.slide_out_to_left).toBundle());
                break;

            case 16:
                Intent i17 = new Intent(SplashFragment.activity, LoginActivity.class);
                i17.putExtra("start_from", "splash");
                ActivityCompat.startActivity(SplashFragment.activity, i17, ActivityOptionsCompat.makeCustomAnimation(SplashFragment.activity, R.anim.slide_in_from_right, R.anim.slide_out_to_left).toBundle());
                break;

            case 17:
                // The agreement flag is stored before the event is logged, the toast shown and the
                // terms screen finished.
                TermsFragment.prefs.prefs.putBoolean("IsAgreedToTerms", true);
                GeneralCommands.logEvent(TermsFragment.termsActivity, "click_accept_terms", "click_accept_terms");
                Toast.makeText(TermsFragment.appContext, TermsFragment.appContext.getResources().getString(R.string.accepted), Toast.LENGTH_SHORT).show();
                TermsFragment.termsActivity.finish();
                break;

            case 18:
                GeneralCommands.logEvent(TermsFragment.termsActivity, "click_decline_terms", "click_decline_terms");
                // Mirrors action 17, but stores false under the same IsAgreedToTerms key.
                TermsFragment.prefs.prefs.putBoolean("IsAgreedToTerms", false);
                Toast.makeText(TermsFragment.appContext, TermsFragment.appContext.getResources().getString(R.string.declined), Toast.LENGTH_SHORT).show();
                TermsFragment.termsActivity.finish();
                break;


            case 19:
                // Hands the click to the transactions screen's own back handling.
                TransactionsFragment.activity.handleBackPressed();
                break;


            case 21:
                LoanFlowController.openWhatsApp(LoanFlowController.context.getResources().getString(R.string.unabletodownloadloanagreement));
                break;

            case 22:
                LoanFlowController.openWhatsApp(LoanFlowController.context.getResources().getString(R.string.unabletodownloadloanagreement));
                break;

            case 23:
                LoanFlowController.openWhatsApp(LoanFlowController.context.getResources().getString(R.string.unabletodownloadloanagreement));
                break;

            case 24:
                LoanFlowController.openWhatsApp(LoanFlowController.context.getResources().getString(R.string.unabletodownloadloanagreement));
                break;
        }
    }

    /**
     * The source argument is neither stored nor used, so this behaves exactly like the
     * one-argument constructor.
     */
    public ActionClickListener2(Object source, int action) {
        this.action = action;
    }

}
