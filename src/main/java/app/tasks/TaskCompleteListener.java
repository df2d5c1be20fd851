package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.weldaren.app.MainActivity;

import util.AppUtils;

/**
 * Kind 14: the Play review request finished. On success the review flow is launched over the
 * main screen and the user is marked as rated; on failure the prompt is snoozed for 30 days.
 */
public final class TaskCompleteListener implements OnCompleteListener {

    public final ReviewManager manager;
    public final int kind;

    public TaskCompleteListener(ReviewManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        if (kind != 14) {
            return;
        }
        if (task.isSuccessful()) {
            manager.launchReviewFlow(MainActivity.instance, (ReviewInfo) task.getResult());
            AppUtils.getRatePrefs(MainActivity.instance).edit().putBoolean("rated", true).apply();
        } else {
            AppUtils.handleReviewFailure(MainActivity.instance, 30L);
        }
    }
}
