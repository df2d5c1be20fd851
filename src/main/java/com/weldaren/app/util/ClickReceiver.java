/*
 * Counts notification clicks: each broadcast reads notification_clicked from the private events
 * preferences, starting at 0 when absent, and saves that count plus one.
 */
package com.weldaren.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class ClickReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      SharedPreferences prefs = context.getSharedPreferences("events", 0);
      int count = prefs.getInt("notification_clicked", 0);
      prefs.edit().putInt("notification_clicked", count + 1).apply();
   }
}
