/*
 * Delivers messaging intents either by starting a service on a background executor or by binding
 * through one shared connection. dispatchIntent first unpacks a Base64 payload. It binds directly
 * when the app runs on Android O or later with target SDK 26 or higher and the intent lacks the
 * foreground flag. Otherwise it starts the service and lets ServiceBindContinuation fall back to
 * binding.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;

import continuations.ResultMapper;
import executors.ThreadExecutor;
import maps.TaskMap;
import platform.BuildVersionCheck;

public final class MessagingServiceBinder {
    /**
     * Created by the first bindService call with that caller's context and reused by every later
     * call; this class reads and writes it only inside synchronized (lock).
     */
    public static MessagingConnection connection;
    public static final Object lock = new Object();
    /**
     * Object-typed because the constructors store different types here and in context:
     * ThreadExecutor and Context, or TaskMap and ExecutorService. dispatchIntent casts both, so it
     * works only on instances built with the Context constructor.
     */
    public final Object callExecutor;
    public final Object context;

    public MessagingServiceBinder(Context context) {
        this.context = context;
        this.callExecutor = new ThreadExecutor(0);
    }

    public static Task bindService(Context context, Intent intent, boolean allowFallback) {
        MessagingConnection messagingConnection;
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        synchronized (lock) {
            if (connection == null) {
                connection = new MessagingConnection(context);
            }
            messagingConnection = connection;
        }
        // The intent is handed off without waiting, and the caller gets an already-complete Task
        // holding -1 instead of any delivery result.
        if (allowFallback) {
            if (MessagingPlatform.getInstance().shouldDispatch(context)) {
                ServiceIntentDispatcher.dispatch(context, messagingConnection, intent);
            } else {
                messagingConnection.send(intent);
            }
            return Tasks.forResult(-1);
        }
        // Here the returned Task follows the send, and its result is passed through ResultMapper
        // on a new ThreadExecutor.
        return messagingConnection.send(intent).continueWith(new ThreadExecutor(0), new ResultMapper(19));
    }

    public Task dispatchIntent(Intent intent) {
        // The Base64 text becomes a byte array under rawData and the string extra is dropped, so
        // handlers see only the decoded form; malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = (Context) this.context;
        ThreadExecutor threadExecutor = (ThreadExecutor) this.callExecutor;
        boolean bindRequired = BuildVersionCheck.isAtLeastO() && context.getApplicationInfo().targetSdkVersion >= 26;
        // This bit alone decides foreground.
        boolean foreground = (intent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) != 0;
        if (bindRequired && !foreground) {
            // foreground is always false on this path, so bindService waits for the send instead
            // of returning -1 at once.
            return bindService(context, intent, foreground);
        }
        // The service is started first on the executor; ServiceBindContinuation binds only if that
        // attempt reports 402 on Android O or later.
        return Tasks.call(threadExecutor, new ServiceIntentTask(0, context, intent)).continueWithTask(threadExecutor, new ServiceBindContinuation(context, intent, foreground));
    }

    public MessagingServiceBinder(ExecutorService executorService) {
        this.callExecutor = new TaskMap(0);
        this.context = executorService;
    }
}
