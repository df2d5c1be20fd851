package androidx.lifecycle;

import android.bluetooth.BluetoothAdapter;

import app.ui.PermissionsFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The permissions wizard's setup task (an app class that R8 placed under this name), started on
 * a background thread once the views are bound (kind 14): finds the Bluetooth adapter that
 * onResume reads and the remote config the wizard keeps (should_force_all_permissions).
 */
public final class o0_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public o0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PermissionsFragment fragment = (PermissionsFragment) owner;
        fragment.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            fragment.dataHolder = FirebaseRemoteConfig.getInstance();
            fragment.remoteConfig = fragment.dataHolder;
            fragment.forceAllPermissions = fragment.remoteConfig.getBoolean("should_force_all_permissions");
        } catch (Exception e) {
            // No remote config: the wizard keeps its defaults.
            e.printStackTrace();
        }
    }
}
