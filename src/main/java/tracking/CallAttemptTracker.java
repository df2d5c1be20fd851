package tracking;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Counts how often the user was asked for the CALL_PHONE permission (the support screen moves
 * from the soft prompt to the hard prompt and then to the setup wizard), kept in the activity's
 * own preferences. handleClick is the back button of the support pages: it returns to the page
 * before, or to the activity's own back handling when the page was the first.
 */
public final class CallAttemptTracker {
    static final String KEY_ATTEMPTS = "callPermissionAttempts";

    private CallAttemptTracker() {
    }

    public static void recordAttempt(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getPreferences(Context.MODE_PRIVATE).edit()
                .putInt(KEY_ATTEMPTS, getAttemptCount(activity) + 1).apply();
    }

    public static int getAttemptCount(Activity activity) {
        if (activity == null) {
            return 0;
        }
        return activity.getPreferences(Context.MODE_PRIVATE).getInt(KEY_ATTEMPTS, 0);
    }

    public static void handleClick(Fragment page) {
        if (page.getActivity() == null) {
            return;
        }
        FragmentManager fm = page.getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            page.getActivity().onBackPressed();
        }
    }
}
