package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.weldaren.app.MainActivity;

import app.ui.SupportChatFragment;

/**
 * App back handling (an R8-merged class that kept a library package name).
 * Kind 1: the main screen's back order (MainActivity.handleBackPressed).
 * Kind 2: back from the in-app chat returns to the main screen.
 */
public final class i0_2 extends OnBackPressedCallback {

    public final Object owner;
    public final int kind;

    public i0_2(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 1:
                ((MainActivity) owner).handleBackPressed();
                break;
            case 2:
                SupportChatFragment.openUserAccounts();
                break;
            default:
                break;
        }
    }
}
