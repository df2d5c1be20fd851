/*
 * Handles the buttons of status and upgrade dialogs: it logs an analytics event carrying the
 * shared JSON data, then dismisses the given Dialog2. The action chooses which static activity
 * serves as the logging context and which event name is sent.
 */
package app.expandlist;

import android.view.View;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

import app.callbacks.Dialog2;
import app.ui.LevelUpFragment;
import app.ui.LoginFragment;
import app.ui.PreviewFragment;
import app.ui.HomeFragment;

import org.json.JSONObject;

public final class ServiceDownClickListener implements View.OnClickListener {

    /**
     * Logging context by action: 0 and 1 MainActivity.instance, 2 and 3 HomeFragment.activity, 4
     * and 5 LevelUpFragment.levelUpActivity, 6 and 7 LoginFragment.activity, 8
     * PreviewFragment.activity. Every other value, negatives included, uses
     * PreviewFragment.activity through default.
     */
    public final int action;
    public final Dialog2 dialog;
    /**
     * Sent unchanged with every event. ActionClickListener2 passes the asset parameters it builds
     * for the service-status dialog.
     */
    public final JSONObject data;


    public ServiceDownClickListener(JSONObject data, Dialog2 dialog, int action) {

        this.action = action;
        this.data = data;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        switch (this.action) {

            case 0:
                // Actions 0 to 3, 6 to 8 and default all log "click_service_down_back"; they
                // differ only in the context passed.
                GeneralCommands.logEventWithData(MainActivity.instance, "click_service_down_back", "click_service_down_back", data);
                dialog.dismiss();

                break;


            case 1:
                GeneralCommands.logEventWithData(MainActivity.instance, "click_service_down_back", "click_service_down_back", data);
                dialog.dismiss();
                break;


            case 2:
                GeneralCommands.logEventWithData(HomeFragment.activity, "click_service_down_back", "click_service_down_back", data);
                dialog.dismiss();

                break;


            case 3:
                GeneralCommands.logEventWithData(HomeFragment.activity, "click_service_down_back", "click_service_down_back", data);
                dialog.dismiss();
                break;


            case 4:
                // Close on the upgrade dialog logs its own event and only dismisses, leaving the
                // level-up activity open.
                GeneralCommands.logEventWithData(LevelUpFragment.levelUpActivity, "click_upgrade_no_device_eligible_dialog_close", "click_upgrade_no_device_eligible_dialog_close", data);
                dialog.dismiss();
                break;


            case 5:
                // Done dismisses first, then logs, then finishes the level-up activity, so the
                // dialog is closed before its host activity ends.
                dialog.dismiss();
                GeneralCommands.logEventWithData(LevelUpFragment.levelUpActivity, "click_upgrade_no_device_eligible_dialog_done", "click_upgrade_no_device_eligible_dialog_done", data);
                LevelUpFragment.levelUpActivity.finish();
                break;


            case 6:
                GeneralCommands.logEventWithData(LoginFragment.activity, "click_service_down_back", "click_service_down_back", data);
                dialog.dismiss();

                break;


            case 7:
                GeneralCommands.logEventWithData(LoginFragment.activity, "click_service_down_back", "click_service_down_back", data);
                dialog.dismiss();
                break;


            case 8:
                GeneralCommands.logEventWithData(PreviewFragment.activity, "click_service_down_back", "click_service_down_back", data);
                dialog.dismiss();
                break;

            default:
                GeneralCommands.logEventWithData(PreviewFragment.activity, "click_service_down_back", "click_service_down_back", data);
                dialog.dismiss();
                break;


        }
    }

    /**
     * Always sets action 5, so the dialog's button takes the done path.
     */
    public ServiceDownClickListener(Dialog2 dialog, JSONObject data) {
        this.action = 5;
        this.dialog = dialog;
        this.data = data;
    }
}
