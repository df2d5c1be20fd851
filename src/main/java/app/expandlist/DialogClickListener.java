package app.expandlist;

import android.content.DialogInterface;

import com.weldaren.app.MainActivity;

import androidx.core.app.ActivityCompat;

/**
 * kind picks the action and fixes the type target must have: 0 needs a MainActivity. The dialog
 * helper cases 1 and default are in DialogClickListenerLibrary.java.txt; other kinds do nothing.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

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
                ActivityCompat.requestPermissions(activity, activity.storagePermissions, 1);
                return;
            default:
        }
    }
}
