/*
 * Handles the buttons of a rate-the-app dialog, choosing behaviour by the int given at
 * construction: 0 starts the in-app review flow, 1 records that the user should not be asked
 * again, and 2 or any other value just dismisses the dialog.
 */
package app.expandlist;

import android.content.Context;
import android.content.DialogInterface;

import app.tasks.TaskCompleteListener;
import util.AppUtils;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
    public final int val;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.val) {
            case 0: {
                GeneralCommands.logEvent(MainActivity.instance, "click_rate_dialog_enjoying_app_ok", "click_rate_dialog_enjoying_app_ok");
                try {
                    // The review manager is created from the application context, falling back to
                    // the activity itself when that is null; any exception while starting the
                    // request goes to handleReviewFailure with the value 30.
                    Context mainActivity = MainActivity.instance;
                    Context context = mainActivity.getApplicationContext();
                    if (context == null) {
                        context = mainActivity;
                    }
                    ReviewManager manager = ReviewManagerFactory.create(context);
                    manager.requestReviewFlow().addOnCompleteListener(new TaskCompleteListener(manager, 14));
                } catch (Exception e) {
                    AppUtils.handleReviewFailure(MainActivity.instance, 30L);
                }

                return;
            }
            case 1: {
                GeneralCommands.logEvent(MainActivity.instance, "click_rate_dialog_enjoying_app_not_really", "click_rate_dialog_enjoying_app_not_really");
                // apply writes do_not_ask to the rate preferences asynchronously, so the flag is
                // visible in memory at once but may reach disk later.
                AppUtils.getRatePrefs(MainActivity.instance).edit().putBoolean("do_not_ask", true).apply();
                return;
            }
            case 2: {
                dialog.dismiss();
                return;
            }
            default: {
                dialog.dismiss();
                return;
            }
        }
    }

    public RateDialogClickListener(int value) {
        super();
        this.val = value;
    }
}
