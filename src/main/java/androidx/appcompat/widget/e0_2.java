package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.R;
import com.weldaren.app.objects.Country;
import com.weldaren.app.objects.NotificationObject;

import java.util.ArrayList;

import app.callbacks.Dialog2;
import app.callbacks.DialogBuilder;
import app.callbacks.DialogContentView;
import app.expandlist.CarouselViewIds;
import app.expandlist.ColorResources;
import app.ui.NotificationActionListener;
import app.ui.NotificationsFragment;
import app.ui.SelectCountryFragment;

/**
 * List item clicks (an R8-merged app class that kept a library package name).
 * Kind 2: a notification is opened in a dialog and marked read, in the list and in storage; the
 * dialog's button goes to the transactions page for a payment notice, else to the payments page.
 * Kind 3: a country is picked; it becomes the only selected one and is stored.
 */
public final class e0_2 implements AdapterView.OnItemClickListener {

    public final Object owner;
    public final int kind;

    public e0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2: {
                if (NotificationsFragment.notifications == null || position < 0
                        || position >= NotificationsFragment.notifications.size()) {
                    return;
                }
                NotificationObject clicked = NotificationsFragment.notifications.get(position);
                GeneralCommands.logEvent(NotificationsFragment.activity, "click_notification", "click_notification");
                if (!clicked.isRead()) {
                    // The stored list holds every notification; the shown one may be filtered, so
                    // the stored entry equal to the clicked one is marked.
                    Gson gson = new Gson();
                    String clickedJson = gson.toJson(clicked);
                    ArrayList<NotificationObject> stored = NotificationsFragment.prefs.getNotificationObjects();
                    for (NotificationObject n : stored) {
                        if (gson.toJson(n).equals(clickedJson)) {
                            n.setRead(true);
                            break;
                        }
                    }
                    NotificationsFragment.prefs.setNotificationObjects(stored);
                    clicked.setRead(true);
                }
                if (NotificationsFragment.adapter != null) {
                    NotificationsFragment.adapter.notifyDataSetChanged();
                }
                NotificationsFragment.updateUnreadCount();
                View content = NotificationsFragment.activity.getLayoutInflater().inflate(R.layout.dialog_content_read_notification, null);
                DialogBuilder builder = new DialogBuilder(NotificationsFragment.activity);
                builder.contentHolder = new DialogContentView(content);
                builder.gravity = 3;
                builder.backgroundColorResId = ColorResources.transparent;
                builder.cancelable = true;
                Dialog2 dialog = new Dialog2(builder);
                ((TextView) content.findViewById(R.id.notificationTitle)).setText(clicked.getTitle());
                ((TextView) content.findViewById(R.id.notificationBody)).setText(clicked.getBody());
                content.findViewById(CarouselViewIds.btnDone).setOnClickListener(new NotificationActionListener(
                        (NotificationsFragment) owner, dialog, "payment".equals(clicked.getType()) ? 0 : 1));
                // MainActivity's back handling closes it (NotificationActionListener relies on that).
                NotificationsFragment.activity.confirmDialog = dialog;
                dialog.show();
                return;
            }
            case 3: {
                SelectCountryFragment fragment = (SelectCountryFragment) owner;
                for (int i = 0; i < fragment.countriesAdapter.getCount(); i++) {
                    Country country = (Country) fragment.countriesAdapter.getItem(i);
                    country.setSelected(i == position);
                    if (i == position) {
                        // Name and code are stored as a pair, as for the default country.
                        SelectCountryFragment.prefs.prefs.putString("UserCountry", country.getName());
                        SelectCountryFragment.prefs.prefs.putString("UserCountryCode", country.getCode());
                    }
                }
                fragment.countriesAdapter.notifyDataSetChanged();
                return;
            }
            default:
                break;
        }
    }
}
