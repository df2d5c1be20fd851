package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The SMS Retriever started (kind 19): it now waits for the code message for five minutes.
 */
public final class LoadingIndicator implements OnSuccessListener {
    public final int kind;

    public LoadingIndicator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        Log.d("ZeSmsRetriever", "SMS retriever started");
    }
}
