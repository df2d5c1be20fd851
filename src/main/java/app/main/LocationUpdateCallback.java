package app.main;

import android.content.SharedPreferences;
import android.location.Location;

import androidx.appcompat.widget.r;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;



/**
 * One-shot location callback: it reports the newest fix once, then unregisters itself.
 */
public final class LocationUpdateCallback extends LocationCallback {
    public final r sink;
    public final JSONObject deviceData;
    public final SharedPreferences prefs;
    public final JSONObject signalsJson;

    public LocationUpdateCallback(r sink, JSONObject deviceData, SharedPreferences prefs, JSONObject signalsJson) {
        this.sink = sink;
        this.deviceData = deviceData;
        this.prefs = prefs;
        this.signalsJson = signalsJson;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        JSONObject signalsJson = this.signalsJson;
        List locations = result.getLocations();
        // The most recent location is the last one in the result.
        Location location = locations.isEmpty() ? null : (Location) locations.get(locations.size() - 1);
        JSONObject deviceData = this.deviceData;
        // The coordinates go both into deviceData and into prefs, so the last known fix outlives
        // this callback.
        if (location != null) {
            r.r(deviceData, "currentLocationLatitude", location.getLatitude());
            r.r(deviceData, "currentLocationLongitude", location.getLongitude());
            // Values are stored as strings, e.g. 1.5 becomes "1.5". apply() writes asynchronously.
            prefs.edit()
                    .putString("current_location_latitude", String.valueOf(location.getLatitude()))
                    .putString("current_location_longitude", String.valueOf(location.getLongitude()))
                    .apply();
        } else {
            // JSONObject.NULL keeps both keys present when no fix arrived.
            r.r(deviceData, "currentLocationLatitude", JSONObject.NULL);
            r.r(deviceData, "currentLocationLongitude", JSONObject.NULL);
        }
        try {
            signalsJson.put("deviceSignals", deviceData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        r sink = this.sink;
        // Reporting happens before removal, so the data is sent even if unregistering fails.
        sink.s(signalsJson);
        sink.b.removeLocationUpdates(this);
    }
}
