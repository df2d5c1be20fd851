package com.weldaren.app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldaren.app.R;
import com.weldaren.app.objects.NotificationObject;

import java.util.ArrayList;

/**
 * The notifications list (row layout list_item_notification): title, body, date and time; unread
 * ones carry a dot and a bold title.
 */
public class NotificationsListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<NotificationObject> notifications;

    public NotificationsListAdapter(Context context, ArrayList<NotificationObject> notifications) {
        this.context = context;
        this.notifications = notifications != null ? notifications : new ArrayList<NotificationObject>();
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_notification, parent, false);
        NotificationObject notification = notifications.get(position);
        TextView title = row.findViewById(R.id.notificationTitle);
        title.setText(notification.getTitle());
        title.setTypeface(title.getTypeface(), notification.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        ((TextView) row.findViewById(R.id.notificationBody)).setText(notification.getBody());
        String date = notification.getDate() != null ? notification.getDate() : "";
        String time = notification.getTime() != null ? notification.getTime() : "";
        ((TextView) row.findViewById(R.id.notificationDate)).setText((date + " " + time).trim());
        row.findViewById(R.id.notificationUnread).setVisibility(notification.isRead() ? View.INVISIBLE : View.VISIBLE);
        return row;
    }
}
