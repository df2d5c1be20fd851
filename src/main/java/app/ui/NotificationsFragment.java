/*
 * Shows the stored notification list with a filter menu, a mark-all-read button, pull to refresh
 * and an endless list. Most state sits in static fields (activity, context, prefs, notifications,
 * adapter, listView, countView), so the static helpers act on whichever instance last ran
 * onCreateView and cannot run before it. reloadNotifications builds a new adapter from
 * getFilteredNotifications and then counts unread items in the same filtered list that call left
 * in notifications. Background work starts on a new thread through DeferredAction with code 27,
 * and a pull to refresh goes to TaggedHandler with code 29.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.DeferredAction;
import app.expandlist.ActionClickListener2;
import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;
import app.validation.DefaultPhoneValidityListener;
import app.work.progress.TaggedHandler;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;
import com.weldaren.app.adapters.NotificationsListAdapter;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.NotificationObject;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.view.EndlessListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public class NotificationsFragment extends Fragment {
    public static MainActivity activity;
    public static Context context;
    public static AppStorage prefs;
    /**
     * Overwritten on every filter call, so afterwards it holds the filtered list plus the welcome
     * entry, not the whole store.
     */
    public static ArrayList<NotificationObject> notifications;
    public static FirmaTextView countView;
    public static NotificationsListAdapter adapter;
    public static EndlessListView listView;
    public static int pageIndex;
    public View rootView;
    public boolean hasLoaded = false;
    public final HashSet<String> selectedIds = new HashSet<>();
    public SwipeRefreshLayout swipeRefresh;

    public NotificationsFragment() {
        new Handler();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_notifications, container, false);
        activity = (MainActivity) getActivity();
        context = activity.getApplicationContext();
        prefs = new AppStorage(context);
        final RelativeLayout loadingContainer = (RelativeLayout) rootView.findViewById(CarouselViewIds.loadingItems);
        final RelativeLayout btnBack = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnBack);
        final RelativeLayout btnFilter = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnFilter);
        final RelativeLayout btnMarkAllAsRead = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnMarkAllAsRead);
        countView = (FirmaTextView) rootView.findViewById(CarouselViewIds.notificationCount);

        // Back Button
        btnBack.setOnClickListener(new ActionClickListener2(11));

        // Filter Button
        btnFilter.setOnClickListener(new NotificationsMenuListener(this, 0));

        // Mark All as Read
        btnMarkAllAsRead.setOnClickListener(new NotificationsMenuListener(this, 1));

        // ---- listview setup ----
        listView = (EndlessListView) rootView.findViewById(CarouselViewIds.listViewNotifications);
        // The endless list shows list_item_loading as its loading row.
        listView.setLoadingView(LayoutResources.list_item_loading);

        listView.setOnItemClickListener(new androidx.appcompat.widget.e0_2(this, 2));
        listView.setOnScrollListener(new androidx.appcompat.widget.t1_2(this, 1));

        // Background work
        new Thread(new DeferredAction(this, 27)).start();

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(CarouselViewIds.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new TaggedHandler(this, 29));
        // SwipeRefreshLayout asks this callback whether the child can still scroll up and starts a
        // refresh only when it answers false.
        swipeRefresh.setOnChildScrollUpCallback(new DefaultPhoneValidityListener(19));

        return rootView;
    }

    /**
     * Counts over the current, already filtered list, which right after getFilteredNotifications
     * includes the unread welcome entry; e.g. two unread stored items show 3.
     */
    public static void updateUnreadCount() {
        int unreadCount = 0;
        for (NotificationObject n : notifications) {
            if (!n.isRead()) {
                unreadCount++;
            }
        }
        countView.setText(unreadCount + "");
    }

    /**
     * filter must be non-null, because getFilteredNotifications lowercases it before matching.
     */
    public static void reloadNotifications(String filter) {
        adapter = new NotificationsListAdapter(activity, getFilteredNotifications(filter));
        listView.setAdapter(adapter);
        NotificationsFragment.updateUnreadCount();
    }

    /**
     * Each call reloads from storage, narrows by filter, drops stored default_welcome entries,
     * sorts, then appends one fresh welcome entry, so the returned list never holds two welcome
     * entries.
     */
    public static ArrayList<NotificationObject> getFilteredNotifications(final String filter) {
        notifications = prefs.getNotificationObjects();

        // The keyword is matched after lowercasing; "reminders" maps to type "reminder", and an
        // unknown keyword gives an empty list that still gets the welcome entry.
        switch (filter.toLowerCase()) {
            case "all":
                // No filtering
                break;
            case "payment":
                notifications = filterByType("payment", notifications);
                break;
            case "reminders":
                notifications = filterByType("reminder", notifications);
                break;
            case "general":
                notifications = filterByType("general", notifications);
                break;
            case "unread":
                ArrayList<NotificationObject> filtered = new ArrayList<>();
                for (NotificationObject n : notifications) {
                    if (!n.isRead()) {
                        filtered.add(n);
                    }
                }
                notifications = filtered;
                break;
            default:
            {
                notifications = new ArrayList<>();
                break;
            }
        }

        // Now remove the "Welcome" notification from the filtered list
        for (Iterator<NotificationObject> iterator = notifications.iterator(); iterator.hasNext();) {
            NotificationObject n = iterator.next();
            if ("default_welcome".equals(n.getType())) {
                iterator.remove();
            }
        }

        // The welcome entry is added after sorting, so it always ends up last whatever its
        // timestamp.
        Collections.sort(notifications, new androidx.viewpager.widget.b_2(6));

        // Append the built-in "Welcome" notification
        String title = context.getResources().getString(StringRes.welcomeh);
        String body = context.getResources().getString(StringRes.didyouknowthewatuapp) + " " + context.getResources().getString(StringRes.watuwelcomebody);

        Date now = new Date();
        // The welcome entry is stamped with the moment of this call in the device locale, so it
        // gets a new date and time on every reload.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String date = dateFormat.format(now);
        String time = timeFormat.format(now);
        long timeMillis = now.getTime();

        NotificationObject dummy = new NotificationObject("default_welcome", title, body, "default_welcome", "", date, time, "", timeMillis);

        dummy.setRead(false); // Welcome is always unread

        if (notifications != null)
            notifications.add(dummy);

        return notifications;
    }

    /**
     * Entries with a null type never match, and case is ignored, so "Payment" passes for type
     * "payment".
     */
    public static ArrayList<NotificationObject> filterByType(String type, ArrayList<NotificationObject> notificationList) {
        ArrayList<NotificationObject> filtered = new ArrayList<>();
        for (NotificationObject notification : notificationList) {
            if (notification.getType() != null && notification.getType().equalsIgnoreCase(type)) {
                filtered.add(notification);
            }
        }
        return filtered;
    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible keeps the event from being logged when the hint arrives before the fragment is
        // shown.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser)
            GeneralCommands.logEvent(activity, "view_page", "view_page");

    }
}
