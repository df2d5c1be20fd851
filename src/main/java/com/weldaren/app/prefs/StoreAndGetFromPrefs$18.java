package com.weldaren.app.prefs;

import com.google.gson.reflect.TypeToken;


/** The Gson type of a stored value (AppStorage was once named StoreAndGetFromPrefs). */
public class StoreAndGetFromPrefs$18 extends TypeToken<String[]> {
}
