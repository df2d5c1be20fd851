package app.main;

import android.location.Location;

import androidx.appcompat.widget.r;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the outcome of a location task. Only a non-null location reaches sink.s; a null
 * location or a failure passes both JSON objects to sink.k instead.
 */
public final class LocationSignalsListener implements OnSuccessListener, OnFailureListener {
    public final r sink;
    public final JSONObject locationJson;
    public final JSONObject signalsJson;

    public LocationSignalsListener(r sink, JSONObject locationJson, JSONObject signalsJson) {
        this.sink = sink;
        this.locationJson = locationJson;
        this.signalsJson = signalsJson;
    }

    @Override
    public void onSuccess(Object result) {
        // The task result must be a Location or null, or this cast throws.
        Location location = (Location) result;
        r sink = this.sink;
        JSONObject locationJson = this.locationJson;
        JSONObject signalsJson = this.signalsJson;
        if (location != null) {
            r.r(locationJson, "currentLocationLatitude", location.getLatitude());
            r.r(locationJson, "currentLocationLongitude", location.getLongitude());
            try {
                // A JSONException is only printed, and sink.s still runs with whatever signalsJson
                // holds.
                signalsJson.put("deviceSignals", locationJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sink.s(signalsJson);
        } else {
            sink.k(signalsJson, locationJson);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        JSONObject safeJson = this.locationJson;
        JSONObject jsonObject1 = this.signalsJson;
        // Same order as the null-location path: signals first, then the location data.
        sink.k(jsonObject1, safeJson);
    }
}
