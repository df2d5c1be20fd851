package app.handlers;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The SMS Retriever could not start (kind 19): the code is then typed by hand.
 */
public final class PhoneValidityListener implements OnFailureListener {
    public final int kind;

    public PhoneValidityListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        Log.d("ZeSmsRetriever", "SMS retriever failed to start: " + e.getMessage());
    }
}
