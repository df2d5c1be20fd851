package com.weldaren.app.prefs;

import com.google.gson.reflect.TypeToken;
import com.weldaren.app.objects.LoanListItemObject;

import java.util.ArrayList;

/** The Gson type of a stored value (AppStorage was once named StoreAndGetFromPrefs). */
public class StoreAndGetFromPrefs$12 extends TypeToken<ArrayList<LoanListItemObject>> {
}
