/*
 * Pairs an Intent with a fresh TaskCompletionSource whose Task can be completed once that intent
 * is handled.
 */
package app.push;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentTask {
    public final Intent intent;
    public final TaskCompletionSource completion = new TaskCompletionSource();

    public IntentTask(Intent intent) {
        this.intent = intent;
    }
}
