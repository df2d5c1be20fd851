/*
 * Handles each incoming data message in two steps. First it appends a NotificationObject to the
 * list that AppStorage keeps; then it posts a tray notification on the general channel. The stored
 * list is read, extended and written back on every message. That stored list is the state this
 * service shares with the screens that show notifications.
 */
package com.weldaren.app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.weldaren.app.MainActivity;
import com.weldaren.app.R;
import com.weldaren.app.objects.NotificationObject;
import com.weldaren.app.prefs.AppStorage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Push messages from the backend (data keys type, title, body, category, url, extra): each one is
 * kept in the notifications list and shown in the tray. Tapping it is counted by ClickReceiver;
 * its action opens the main screen.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
   /**
    * The channel id; changing it creates a new channel, and user settings made on the old one no
    * longer apply.
    */
   static final String CHANNEL = "general";

   @Override
   public final void onMessageReceived(RemoteMessage message) {
      Map<String, String> data = message.getData();
      String title = data.get("title");
      String body = data.get("body");
      // Messages without a type are filed as general; title, body and the other keys stay null
      // when absent.
      String type = data.containsKey("type") ? data.get("type") : "general";
      // Stamped as the list's welcome entry is.
      Date now = new Date();
      // One timestamp feeds the date, the time and the millis, so all three always describe the
      // same instant.
      NotificationObject notification = new NotificationObject(type, title, body, data.get("category"), data.get("url"),
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now),
            new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now), data.get("extra"), now.getTime());
      AppStorage storage = new AppStorage(this);
      // Read, append, write back: the new entry always goes at the end of the list.
      ArrayList<NotificationObject> stored = storage.getNotificationObjects();
      stored.add(notification);
      storage.setNotificationObjects(stored);

      NotificationManager manager = getSystemService(NotificationManager.class);
      // Creating a channel that already exists only refreshes its name, so this runs on every
      // message.
      manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT));
      // Request code 0 and an unchanged intent mean every notification gets the same broadcast and
      // activity PendingIntents.
      PendingIntent click = PendingIntent.getBroadcast(this, 0, new Intent(this, ClickReceiver.class), PendingIntent.FLAG_IMMUTABLE);
      Intent main = new Intent(this, MainActivity.class).putExtra("start_from", "notification").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      PendingIntent open = PendingIntent.getActivity(this, 0, main, PendingIntent.FLAG_IMMUTABLE);
      // The id is the current millis cast to int, which keeps the low 32 bits, so messages a
      // millisecond apart get different ids and none replaces another.
      manager.notify((int) now.getTime(), new NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ics_bot_notifications)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(click)
            .addAction(0, getString(R.string.open), open)
            .build());
   }
}
