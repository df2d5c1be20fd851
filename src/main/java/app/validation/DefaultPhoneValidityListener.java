package app.validation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ActivateAccountFragment;
import app.ui.NotificationsFragment;

import com.hbb20.CountryCodePicker;

/**
 * Merged listener, by kind: 17 the sign-up phone field validity (a valid number clears the
 * field's error); 19 pull-to-refresh on the notifications list starts only at the list's top.
 */
public final class DefaultPhoneValidityListener implements CountryCodePicker.PhoneNumberValidityChangeListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    public final Object owner;
    public final int kind;

    public DefaultPhoneValidityListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public DefaultPhoneValidityListener(int kind) {
        this(null, kind);
    }

    @Override
    public final void onValidityChanged(boolean isValidNumber) {
        if (isValidNumber && owner instanceof ActivateAccountFragment) {
            ((ActivateAccountFragment) owner).phoneNumberEdit.setError(null);
        }
    }

    @Override
    public final boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
        return NotificationsFragment.listView != null && NotificationsFragment.listView.canScrollVertically(-1);
    }
}
