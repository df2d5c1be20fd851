package com.weldaren.app.prefs;

import com.google.gson.reflect.TypeToken;
import org.json.JSONObject;

/** The Gson type of a stored value (AppStorage was once named StoreAndGetFromPrefs). */
public class StoreAndGetFromPrefs$20 extends TypeToken<JSONObject> {
}
