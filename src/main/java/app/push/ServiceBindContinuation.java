/*
 * Runs after a direct service start and passes that Task through unchanged. The exception is
 * Android O or later with a result of 402: then it binds through
 * MessagingServiceBinder.bindService and maps the bound result.
 */
package app.push;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import continuations.ResultMapper;
import executors.ThreadExecutor;
import platform.BuildVersionCheck;

public final class ServiceBindContinuation implements Continuation {
    public final Context context;
    /**
     * dispatchIntent fills this with the intent's foreground flag, and it is handed unchanged to
     * bindService.
     */
    public final boolean allowFallback;
    public final Intent intent;

    public ServiceBindContinuation(Context context, Intent intent, boolean allowFallback) {
        this.context = context;
        this.intent = intent;
        this.allowFallback = allowFallback;
    }

    // A 402 result means the service could not be started directly, so bind to it instead.
    @Override
    public final Object then(Task task) {
        // getResult throws if the start Task failed, and the cast expects an Integer result;
        // because then returns a Task, the caller's continueWithTask unwraps either branch.
        if (BuildVersionCheck.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            return MessagingServiceBinder.bindService(this.context, this.intent, this.allowFallback).continueWith(new ThreadExecutor(0), new ResultMapper(18));
        }
        return task;
    }
}
