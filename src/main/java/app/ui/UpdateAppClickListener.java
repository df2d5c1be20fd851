package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.callbacks.Dialog2;

import com.weldaren.app.GeneralCommands;

import org.json.JSONObject;

/**
 * Update button of the forced-update dialog on the login screen: logs the current and latest
 * versions and opens the app's store page. The dialog stays up (it is not cancelable) until the
 * installed version reaches the minimum required one.
 */
public final class UpdateAppClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final int minimumRequiredVersion;
    public final Dialog2 dialog;
    public final JSONObject versions;

    public UpdateAppClickListener(LoginFragment fragment, int minimumRequiredVersion, Dialog2 dialog, JSONObject versions) {
        this.fragment = fragment;
        this.minimumRequiredVersion = minimumRequiredVersion;
        this.dialog = dialog;
        this.versions = versions;
    }

    @Override
    public final void onClick(View view) {
        GeneralCommands.logEventWithData(LoginFragment.activity, "click_update_app", "click_update_app", versions);
        String packageName = LoginFragment.appContext.getPackageName();
        try {
            LoginFragment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No store app: open the store page in a browser.
            LoginFragment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        if (LoginFragment.isAppVersionSupported(minimumRequiredVersion)) {
            dialog.dismiss();
        }
    }
}
