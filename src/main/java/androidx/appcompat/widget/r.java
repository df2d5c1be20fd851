package androidx.appcompat.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.api.handlers.RetrofitClient;
import app.main.ApiService;
import app.main.LocationSignalsListener;
import app.main.LocationUpdateCallback;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.weldaren.app.prefs.AppStorage;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's device-signals collector (an app class that R8 placed under this name). d() gathers
 * the device's signals for one event ("App_Launch", "Auth_Success"), adds the last known
 * location, or else one fresh fix, and s() sends them with the device-data call.
 */
public final class r {
    public final Activity a;
    public final FusedLocationProviderClient b;
    public final String c;
    public final AppStorage e;

    public r(Activity activity, String event) {
        this.a = activity;
        this.c = event;
        this.e = new AppStorage(activity.getApplicationContext());
        this.b = LocationServices.getFusedLocationProviderClient(activity);
    }

    /** Safe JSONObject.put: a bad value is logged and left out. */
    public static void r(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.e("DeviceSignals", "could not add " + key, e);
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this.a, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this.a, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Starts collection: the device's signals, then the last known location (or one fresh fix). */
    public final void d() {
        JSONObject signalsJson = new JSONObject();
        JSONObject deviceData = new JSONObject();
        r(deviceData, "event", this.c);
        r(deviceData, "timestamp", System.currentTimeMillis());
        r(deviceData, "deviceManufacturer", Build.MANUFACTURER);
        r(deviceData, "deviceModel", Build.MODEL);
        r(deviceData, "osVersion", Build.VERSION.RELEASE);
        r(deviceData, "sdkVersion", Build.VERSION.SDK_INT);
        r(deviceData, "language", this.e.getLanguage());
        // Counters kept by UnlockReceiver and ClickReceiver.
        SharedPreferences events = this.a.getSharedPreferences("events", Context.MODE_PRIVATE);
        r(deviceData, "phoneUnlocked", events.getLong("phone_unlocked", 0L));
        r(deviceData, "notificationClicked", events.getAll().get("notification_clicked"));
        if (!hasLocationPermission()) {
            r(deviceData, "currentLocationLatitude", JSONObject.NULL);
            r(deviceData, "currentLocationLongitude", JSONObject.NULL);
            r(signalsJson, "deviceSignals", deviceData);
            s(signalsJson);
            return;
        }
        try {
            LocationSignalsListener listener = new LocationSignalsListener(this, deviceData, signalsJson);
            this.b.getLastLocation().addOnSuccessListener(listener).addOnFailureListener(listener);
        } catch (RuntimeException e) {
            k(signalsJson, deviceData);
        }
    }

    /**
     * No last location: asks for one fresh fix, which LocationUpdateCallback adds and sends. If
     * that cannot be asked for, the signals go without a location.
     */
    public final void k(JSONObject signalsJson, JSONObject deviceData) {
        SharedPreferences prefs = this.e.prefs.prefs;
        try {
            LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).setMaxUpdates(1).build();
            this.b.requestLocationUpdates(request, new LocationUpdateCallback(this, deviceData, prefs, signalsJson), Looper.getMainLooper())
                    .addOnFailureListener(e -> sendWithoutLocation(signalsJson, deviceData));
        } catch (RuntimeException e) {
            sendWithoutLocation(signalsJson, deviceData);
        }
    }

    private void sendWithoutLocation(JSONObject signalsJson, JSONObject deviceData) {
        r(deviceData, "currentLocationLatitude", JSONObject.NULL);
        r(deviceData, "currentLocationLongitude", JSONObject.NULL);
        r(signalsJson, "deviceSignals", deviceData);
        s(signalsJson);
    }

    /** Sends the signals with the device-data call; a successful send is stored as LastLogSendDate. */
    public final void s(JSONObject signalsJson) {
        final SharedPreferences prefs = this.e.prefs.prefs;
        RequestBody body = RequestBody.create(signalsJson.toString(), MediaType.get("application/json; charset=utf-8"));
        ApiService service = RetrofitClient.buildRetrofit().create(ApiService.class);
        String token = this.e.getToken();
        String bearer = "Bearer " + token;
        service.uploadDeviceData(this.e.getApiSecret(), bearer, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    prefs.edit().putLong("LastLogSendDate", System.currentTimeMillis()).apply();
                }
                if (response.body() != null) {
                    response.body().close();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("DeviceSignals", "device data not sent", t);
            }
        });
    }
}
