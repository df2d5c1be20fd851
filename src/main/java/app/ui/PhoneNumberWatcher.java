/*
 * Debounces text edits. Each change cancels whatever the Handler still has queued and posts a
 * fresh action 500 ms later, so only the last edit in a burst of typing reaches the deferred
 * action. Type 1 skips this while its PaymentFragment target reports a request in flight. Types
 * other than 0 and 1 do nothing.
 */
package app.ui;

import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;

import app.callbacks.DeferredAction;

public final class PhoneNumberWatcher implements TextWatcher {
    // 0 and 1 debounce input through a Handler (type 2, the code picker's area-code watcher, is
    // library code kept in PhoneNumberWatcherLibrary.java.txt)
    public final int watcherType;
    public final Object target;
    /**
     * state holds the Handler for types 0 and 1.
     */
    public Object state;

    public PhoneNumberWatcher(Fragment fragment, Handler handler, int i) {
        this.watcherType = i;
        this.target = fragment;
        this.state = handler;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.watcherType) {
            case 0: {
                Handler handler = (Handler) this.state;
                // A null token removes every pending callback and message on this Handler, not
                // only the ones this watcher posted. Any other user of the same Handler loses its
                // queued work too.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new DeferredAction(this, 25), 500L);
                return;
            }
            case 1: {
                Handler handler = (Handler) this.state;
                // While a request runs, edits are ignored, and any task posted before the request
                // started stays queued.
                if (!((PaymentFragment) this.target).isRequestRunning) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new DeferredTask(this, 2), 500L);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Every case breaks at once, so onTextChanged has no effect for any type.
        switch (this.watcherType) {
            case 0:
            case 1:
                break;
            default: {
                break;
            }
        }
    }
}
