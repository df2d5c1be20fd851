/*
 * Runs the device permission and setup wizard screen. onCreateView inflates the layout, stores the
 * host activity, application context and a fresh AppStorage in static fields that the static
 * helpers here and other listeners read, mirrors current call, notification and fingerprint state
 * into switches, then attaches listeners and registers a location-provider receiver that onDestroy
 * removes. onResume re-syncs the location and Bluetooth switches, and results come back by request
 * code: 100 for CALL_PHONE, 1001 for location, 1003 for Bluetooth, and 1002 in onActivityResult.
 * showLoading and showSetupComplete swap between the content, loading and complete panels.
 */
package app.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.expandlist.ActionClickListener;
import app.expandlist.ActionClickListener2;
import app.expandlist.CarouselViewIds;
import app.expandlist.DrawableRes;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.PermissionsActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.prefs.CallThrottlePrefs;
import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ActivityCompat;
import indicators.LoadingIndicator;
import listeners.SwitchChangeListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionsFragment extends Fragment {
    /**
     * Guards providersReceiver so that onDestroy only unregisters after onCreateView has
     * registered it.
     */
    public boolean receiverRegistered = false;
    public androidx.appcompat.app.g0_2 providersReceiver;
    public LocationManager locationManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * These statics are set in every onCreateView and shared across instances; the static helpers
     * below and ActionClickListener3 kind 6 read them, so they hold the values of whichever
     * instance created its view last and are null before any has.
     */
    public static PermissionsActivity activity;
    public static Context appContext;
    public static AppStorage prefs;
    public FirebaseRemoteConfig dataHolder;
    // Remote config and its should_force_all_permissions value, read by BridgeHandler mode 2.
    public FirebaseRemoteConfig remoteConfig;
    public boolean forceAllPermissions = false;

    public RelativeLayout languageButton,loadingItems,loadView,completeView,
            step1View,step2View,step3View,doneButton,completeButton;

    public LinearLayout contentView;

    public FirmaTextView titleText,headerText;

    public SwitchCompat bluetoothSwitch,notificationsSwitch,bluetoothPermissionSwitch,locationSwitch,locationPermissionSwitch,
            fingerprintSwitch, callPermissionSwitch;

    public ImageView  progressWheel, divider1, divider2;

    public boolean finishedSetup = false;

    public View rootView;

    @Override
    public  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, and any other result code clears both location switches.
        // Because their change listeners are already attached, setChecked calls them when the
        // checked state actually changes.
        if (requestCode == 1002) {
            // Location settings dialog result
            if (resultCode == -1) {
                // User clicked Yes - location enabled
                if (locationSwitch != null) {
                    locationSwitch.setChecked(true);
                }
                if (locationPermissionSwitch != null) {
                    locationPermissionSwitch.setChecked(true);
                }
            } else {
                // User clicked No or cancelled
                if (locationSwitch != null) {
                    locationSwitch.setChecked(false);
                }
                if (locationPermissionSwitch != null) {
                    locationPermissionSwitch.setChecked(false);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(LayoutResources.fragment_permissions, container, false);
        // The host must be a PermissionsActivity or this cast throws ClassCastException; activity,
        // appContext and prefs are static, so this replaces whatever an earlier instance stored.
        activity = (PermissionsActivity)getActivity();
        appContext = activity.getApplicationContext();
        prefs  = new AppStorage(appContext);
        loadingItems = rootView.findViewById(CarouselViewIds.loadingItems);
        Handler initHandler = new Handler();
        bluetoothSwitch = rootView.findViewById(CarouselViewIds.btnBluetooth);
        bluetoothPermissionSwitch = rootView.findViewById(CarouselViewIds.btnBluetoothPermission);
        locationSwitch = rootView.findViewById(CarouselViewIds.btnLocation);
        locationPermissionSwitch = rootView.findViewById(CarouselViewIds.btnLocationPermission);
        SwitchCompat internetSwitch = rootView.findViewById(CarouselViewIds.btnInternet);
        fingerprintSwitch = rootView.findViewById(CarouselViewIds.btnFingerPrint);
        languageButton = rootView.findViewById(CarouselViewIds.btnLanguage);
        notificationsSwitch = rootView.findViewById(CarouselViewIds.btnNotifications);
        callPermissionSwitch = rootView.findViewById(CarouselViewIds.btnCallPermission);
// Check if CALL_PHONE permission is already granted
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            // The call switch starts from the current grant. It has only a click listener, so this
            // setChecked triggers nothing; when the permission is missing, a request with code 100
            // follows on every view creation, and onRequestPermissionsResult moves the switch to
            // the answer.
            callPermissionSwitch.setChecked(true);
        } else {
            callPermissionSwitch.setChecked(false);
        }

// Ask for CALL_PHONE permission if it is not granted yet
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Request permission
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, 100);
        }



        completeButton = rootView.findViewById(CarouselViewIds.btnComplete);
        titleText = rootView.findViewById(CarouselViewIds.titleText);
        headerText = rootView.findViewById(CarouselViewIds.header);

        divider1 = rootView.findViewById(CarouselViewIds.div1);
        divider2 = rootView.findViewById(CarouselViewIds.div2);

        contentView = rootView.findViewById(CarouselViewIds.contentView);
        loadView = rootView.findViewById(CarouselViewIds.loadView);
        completeView = rootView.findViewById(CarouselViewIds.completeView);
        step1View = rootView.findViewById(CarouselViewIds.view1);
        step2View = rootView.findViewById(CarouselViewIds.view2);
        step3View = rootView.findViewById(CarouselViewIds.view3);
        progressWheel = rootView.findViewById(CarouselViewIds.progressWheel);



        // Reflect whether notifications are enabled
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
        // Notification and fingerprint switches get their values before their listeners are
        // attached, so these initial values fire neither SwitchChangeListener nor
        // SwitchToggleListener.
        if (!notificationManager.areNotificationsEnabled()) {
            notificationsSwitch.setChecked(false);
        } else {
            notificationsSwitch.setChecked(true);
        }


        // Set a change listener
        notificationsSwitch.setOnCheckedChangeListener(new SwitchChangeListener(PermissionsFragment.this,1));




        // This replaces prefs.prefs on the new AppStorage with a CallThrottlePrefs built from the
        // same context with kind 1, then reads UserFingerprintEnabled from it; later writes
        // through prefs.prefs, such as the wizard flag in ActionClickListener3 kind 6, go to this
        // object too.
        fingerprintSwitch.setChecked((prefs.prefs = new CallThrottlePrefs(prefs.context, 1)).getBoolean("UserFingerprintEnabled"));
        languageButton.setOnClickListener(new ActionClickListener2(13));




        // Kind 6 of ActionClickListener3 sets IsPermissionWizardComplete and logs in with the
        // stored phone number and password.
        completeButton.setOnClickListener(new ActionClickListener3(PermissionsFragment.this,6));


        doneButton = rootView.findViewById(CarouselViewIds.btnDone);


// Register broadcast receiver to detect changes
        // Register broadcast receiver
        providersReceiver = new androidx.appcompat.app.g0_2(this, 5);
        // The flag starts false on a new instance and is cleared again only by a successful
        // unregister in onDestroy.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
            activity.registerReceiver(providersReceiver, filter);
            receiverRegistered = true;
        }

// Get the location manager
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);


// Set listener for GPS toggle switch
        locationSwitch.setOnCheckedChangeListener(new SwitchToggleListener(PermissionsFragment.this,0));
// Set listener for permission toggle switch
        locationPermissionSwitch.setOnCheckedChangeListener(new LocationPermissionListener());
// Set listener for Bluetooth toggle switch
        bluetoothSwitch.setOnCheckedChangeListener(new SwitchToggleListener(PermissionsFragment.this,1));

// Set listener for Bluetooth permission switch
        bluetoothPermissionSwitch.setOnCheckedChangeListener(new SwitchToggleListener(PermissionsFragment.this,2));

        // Location, Bluetooth and fingerprint switches share SwitchToggleListener with kinds 0 to
        // 3, while the location permission switch has its own LocationPermissionListener; all are
        // attached before onResume, which runs later and can fire them by changing checked state.
        fingerprintSwitch.setOnCheckedChangeListener(new SwitchToggleListener(PermissionsFragment.this,3));


        // The call switch reacts to clicks, not to checked changes, so the setChecked calls made
        // from permission results never reach this listener.
        callPermissionSwitch.setOnClickListener(new com.google.android.material.textfield.a_2(
                PermissionsFragment.this, 4));



        // initHandler was built with the no-argument Handler constructor on the thread running
        // onCreateView, the main thread, so anything posted to it runs there.
        doneButton.setOnClickListener(new ActionClickListener(9, PermissionsFragment.this, initHandler));

        // The background thread starts last, after every view field above has been assigned.
        new Thread(new androidx.lifecycle.o0_2(PermissionsFragment.this,14)).start();

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that an exception, such as the one thrown for a receiver
        // that is no longer registered, is only printed; the flag is cleared only when
        // unregisterReceiver returns normally.
        if (receiverRegistered) {
            try {
                activity.unregisterReceiver(providersReceiver);
                receiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }





    /**
     * Requests Bluetooth and related permissions through the static activity with request code
     * 1003. Android 12 (API S) and later ask for BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE and
     * BLUETOOTH_CONNECT, older versions for BLUETOOTH and BLUETOOTH_ADMIN, and both lists add
     * FOREGROUND_SERVICE, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS and SCHEDULE_EXACT_ALARM.
     */
    public static void requestBluetoothPermissions(PermissionsFragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{
                            android.Manifest.permission.BLUETOOTH_SCAN,
                            android.Manifest.permission.BLUETOOTH_ADVERTISE,
                            android.Manifest.permission.FOREGROUND_SERVICE,
                            android.Manifest.permission.BLUETOOTH_CONNECT,
                            android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            android.Manifest.permission.SCHEDULE_EXACT_ALARM
                    },
                    1003);
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.BLUETOOTH,
                            android.Manifest.permission.BLUETOOTH_ADMIN,
                            android.Manifest.permission.FOREGROUND_SERVICE,
                            android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            android.Manifest.permission.SCHEDULE_EXACT_ALARM

                    },
                    1003);
        }
    }



    /**
     * Returns true only when coarse location is already granted. When it is denied, fine, coarse
     * and foreground-service states are read again; PERMISSION_GRANTED is 0 and PERMISSION_DENIED
     * is -1, so the sum is nonzero as soon as one is denied, for example -1 + -1 + 0 = -2, and
     * then all three are requested with code 1001 while false is returned.
     */
    public static boolean checkLocationPermission() {
        int locationPermissionCoarse = ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        if (locationPermissionCoarse != PackageManager.PERMISSION_DENIED) {
            if (locationPermissionCoarse == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } else {
            // location denied
            int locationPermissionFine = ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.ACCESS_FINE_LOCATION);
            int locationPermissionCoarse1 = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            int locationforeground = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.FOREGROUND_SERVICE);
            if ((locationPermissionFine + locationPermissionCoarse1 + locationforeground) != 0) {
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.Manifest.permission.FOREGROUND_SERVICE},
                        1001);
            }
        }

        return false;
    }




    @Override
    public void onRequestPermissionsResult(int requestCode,String ps[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, ps, grantResults);
        // For 1001 only grantResults[0] is checked, which is ACCESS_FINE_LOCATION in the request
        // made by checkLocationPermission; when it is granted, the location settings check starts.
        // An empty result array, as for a cancelled request, does nothing.
        if (requestCode == 1001) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                checkLocationSettings2();
            }
        }

        // Handle result
        if (requestCode == 100) {
            // Code 100 is the CALL_PHONE request made in onCreateView; the switch is updated and
            // the event logged only while callPermissionSwitch exists.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (callPermissionSwitch != null) {
                    callPermissionSwitch.setChecked(true);
                    GeneralCommands.logEvent(activity,"support_call_permission_granted", "support_call_permission_granted");
                }
            } else {
                if (callPermissionSwitch != null) {
                    callPermissionSwitch.setChecked(false);
                    GeneralCommands.logEvent(activity,"support_call_permission_denied", "support_call_permission_denied");
                }
            }
        }

        if (requestCode == 1003) {
            for (int i = 0, length = ps.length; i < length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    switch (ps[i]) {
                        case Manifest.permission.BLUETOOTH_SCAN: {
                            break;
                        }
                        case Manifest.permission.BLUETOOTH_ADVERTISE: {
                            break;
                        }
                        case Manifest.permission.BLUETOOTH_CONNECT: {
                            break;
                        }
                        case Manifest.permission.BLUETOOTH_ADMIN: {
                            break;
                        }
                        case Manifest.permission.BLUETOOTH: {
                            break;
                        }
                    }

                }
            }
        }
    }





    /**
     * locationManager is assigned in onCreateView, which the fragment lifecycle runs before
     * onResume. Both location switches follow the GPS provider state, so returning to this screen
     * refreshes them, and setChecked fires their attached listeners only when the state changes.
     */
    @Override
    public void onResume(){
        super.onResume();

        // Update location switch states
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (locationSwitch != null) {
                locationSwitch.setChecked(false);
            }
            if (locationPermissionSwitch != null) {
                locationPermissionSwitch.setChecked(false);
            }
        } else {
            if (locationSwitch != null) {
                locationSwitch.setChecked(true);
            }
            if (locationPermissionSwitch != null) {
                locationPermissionSwitch.setChecked(true);
            }
        }

        // Update bluetooth switch states
        if (bluetoothAdapter != null) { // Check if Bluetooth is supported
            // Both Bluetooth switches mirror isEnabled alone; the whole block is skipped while
            // bluetoothAdapter is null, leaving them as they were.
            boolean bluetoothEnabled = bluetoothAdapter.isEnabled();
            if (!bluetoothEnabled) {
                if (bluetoothSwitch != null) {
                    bluetoothSwitch.setChecked(false);
                }
                if (bluetoothPermissionSwitch != null) {
                    bluetoothPermissionSwitch.setChecked(false);
                }
            } else {
                if (bluetoothSwitch != null) {
                    bluetoothSwitch.setChecked(true);
                }
                if (bluetoothPermissionSwitch != null) {
                    bluetoothPermissionSwitch.setChecked(true);
                }
            }
        }
    }


    /**
     * Only the complete panel stays visible; unlike showLoading, step3View also gets
     * rounded_list_button here, and divider2 is updated instead of divider1.
     */
    public void showSetupComplete() {
        contentView.setVisibility(View.GONE);
        loadView.setVisibility(View.GONE);
        completeView.setVisibility(View.VISIBLE);
        step1View.setBackgroundResource(DrawableRes.rounded_list_button);
        step2View.setBackgroundResource(DrawableRes.rounded_list_button);
        step3View.setBackgroundResource(DrawableRes.rounded_list_button);
        divider2.setBackgroundResource(DrawableRes.rounded_list_button);
        headerText.setText(appContext.getResources().getString(StringRes.setupcomplete));
        titleText.setText(appContext.getResources().getString(StringRes.deviceready));
    }

    /**
     * Only the loading panel stays visible; steps 1 and 2 get rounded_list_button and step 3 gets
     * rounded_list_black_light.
     */
    public void showLoading() {
        contentView.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        completeView.setVisibility(View.GONE);
        step1View.setBackgroundResource(DrawableRes.rounded_list_button);
        step2View.setBackgroundResource(DrawableRes.rounded_list_button);
        step3View.setBackgroundResource(DrawableRes.rounded_list_black_light);
        divider1.setBackgroundResource(DrawableRes.rounded_list_button);
        headerText.setText(appContext.getResources().getString(StringRes.gettingthingsready));
        titleText.setText(appContext.getResources().getString(StringRes.automaticsetupinprogress));

        // The GIF load is the last step, so a Glide exception is only printed after the panels and
        // texts have already changed.
        try {
            Glide.with(activity).asGif().load(DrawableResources.loader).into(progressWheel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the Play services settings client whether the current device settings meet a
     * high-accuracy request; success goes to CallbackAdapter kind 4 and failure to
     * LoadingIndicator 21. Both listeners are registered with the activity, so they are removed
     * when that activity stops.
     */
    public void checkLocationSettings2() {
        // Priority 100 equals LocationRequest.PRIORITY_HIGH_ACCURACY; setPriority validates it.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(Priority.PRIORITY_HIGH_ACCURACY);

        List<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);

        LocationServices.getSettingsClient(activity)
                .checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build())
                .addOnSuccessListener(activity, new CallbackAdapter(PermissionsFragment.this,4))
                .addOnFailureListener(activity, new LoadingIndicator(21));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is false before the view is attached, so a hint given that early logs nothing;
        // view_page is logged only when the fragment is visible and is being shown to the user.
        if (isVisible()) {
            if (isVisibleToUser) {
                GeneralCommands.logEvent(activity,"view_page", "view_page");
            }
        }
    }

}
