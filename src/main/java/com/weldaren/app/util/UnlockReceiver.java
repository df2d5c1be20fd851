/*
 * Records when the broadcast arrives: each receipt overwrites phone_unlocked in the private events
 * preferences with the current epoch time in milliseconds, so only the latest time is kept, and
 * then logs the event.
 */
package com.weldaren.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class UnlockReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      SharedPreferences prefs = context.getSharedPreferences("events", 0);
      prefs.edit().putLong("phone_unlocked", System.currentTimeMillis()).apply();
      Log.d("ZeSecondaryUnloc", "ZeSecondary got USER_PRESENT");
   }
}
