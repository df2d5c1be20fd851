package com.weldaren.app.prefs;

import com.google.gson.reflect.TypeToken;
import com.weldaren.app.objects.LoanCompleteIconObject;

/** The Gson type of a stored value (AppStorage was once named StoreAndGetFromPrefs). */
public class StoreAndGetFromPrefs$16 extends TypeToken<LoanCompleteIconObject> {
}
