/*
 * Counts notifications posted and removed on the device and keeps two long tallies in the private
 * events preferences, the same file the click and unlock receivers write.
 */
package com.weldaren.app.util;

import android.content.SharedPreferences;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class MyNotificationListenerService extends NotificationListenerService {
   @Override
   public final void onNotificationPosted(StatusBarNotification sbn) {
      SharedPreferences prefs = this.getSharedPreferences("events", 0);

      try {
         // A missing count starts at 0, so the first posted notification stores 1; on an error the
         // trace is printed and the count is left unchanged.
         long count = prefs.getLong("notification_received", 0L);
         prefs.edit().putLong("notification_received", count + 1L).apply();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void onNotificationRemoved(StatusBarNotification sbn) {
      SharedPreferences prefs = this.getSharedPreferences("events", 0);

      try {
         // Dismissals follow the same read-then-add-one rule under their own key.
         long count = prefs.getLong("notification_dismissed", 0L);
         prefs.edit().putLong("notification_dismissed", count + 1L).apply();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
