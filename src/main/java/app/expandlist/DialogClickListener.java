package app.expandlist;

import android.content.DialogInterface;

import com.weldaren.app.MainActivity;

import dialogs.ClosableDialog;
import dialogs.DialogScreen;
import permissions.PermissionCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * kind picks the action and fixes the type target must have: 0 needs a MainActivity, 1 needs a
 * WeakReference to a ClosableDialog, and any other value needs a DialogScreen. A mismatch throws
 * ClassCastException on click.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(ClosableDialog offlineDialog) {
        kind = 1;
        // The reference is weak, so a pending listener does not keep the dialog reachable.
        this.target = new WeakReference(offlineDialog);
    }

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = kind;
        Object context = target;
        switch (i) {
            case 0:
                MainActivity activity = (MainActivity) context;
                PermissionCompat.requestPermissions(activity, activity.storagePermissions, 1);
                return;
            case 1:
                Reference ref = (WeakReference)context;
                // A cleared reference means the dialog is gone, and the click then does nothing.
                if (ref.get() != null) {
                    ((ClosableDialog) ref.get()).close(true);
                }
                return;
            default: ((DialogScreen)context).dialog.close(true);
        }
    }
}
