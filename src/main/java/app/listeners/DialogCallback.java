package app.listeners;

import app.api.handlers.LongDataListener;
import app.expandlist.ConfigUpdateListener;
import app.ui.AssetClickListener;
import app.ui.ChooseOtpFragment;
import app.ui.HomeFragment;
import app.work.progress.TaggedHandler;
import app.wrapper.DelegateWrapper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Merged callback, by kind. Remote-config fetches (OnCompleteListener): 24 the choose-OTP screen's
 * channel switches, 22 the sign-up help carousel and 14 the main screen's settings after a config
 * update; each applies the values as the screen's own fetch handler does. 27 is the temporary
 * unlock result (LongDataListener): the unlock view shows the active-till time or the limit.
 */
public final class DialogCallback implements OnCompleteListener, LongDataListener {
    public final Object owner;
    public final int kind;

    public DialogCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 24:
                new TaggedHandler(new ConfigUpdateListener(owner, 5), 25).onComplete(task);
                break;
            case 22:
                new DelegateWrapper(((ConfigUpdateListener) owner).target, 22).onComplete(task);
                break;
            case 14:
                new DelegateWrapper(((ConfigUpdateListener) owner).target, 15).onComplete(task);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDataLoaded(long activeTill) {
        Object fragment = ((AssetClickListener) owner).__owner__;
        HomeFragment home = (HomeFragment) fragment;
        if (activeTill > 0) {
            HomeFragment.prefs.saveTemporaryActiveTill(activeTill);
        }
        HomeFragment.updateUnlockState(home.unlockLimitView, home.unlockText, home.unlockIcon, home.unlockButton, activeTill);
    }
}
