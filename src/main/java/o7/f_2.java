package o7;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.weldaren.app.MainActivity;

import app.api.handlers.LoanFlowController;

/**
 * Kind 9: the Firebase Messaging token arrived (DeferredAction 18). It is stored as "UserFT",
 * which MainActivity sends on start, and a token that differs from the stored one is sent to the
 * backend at once with the notification-token call.
 */
public final class f_2 implements OnCompleteListener<String> {

    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (kind != 9 || !task.isSuccessful() || MainActivity.session == null) {
            return;
        }
        String token = task.getResult();
        String stored = MainActivity.session.prefs.getString("UserFT");
        MainActivity.session.prefs.putString("UserFT", token);
        if (token != null && !token.equals(stored)) {
            new LoanFlowController().updateToken(token);
        }
    }
}
