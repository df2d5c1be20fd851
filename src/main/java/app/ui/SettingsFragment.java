/*
 * Settings screen that wires a language button and a notifications button. It checks once, at view
 * creation, whether notifications are enabled for the app. It colours and labels the notifications
 * button from that result and hands the same value to NotificationsClickListener. The activity and
 * application context are kept in static fields that the listener reads.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.expandlist.DrawableRes;
import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.SettingsActivity;
import com.weldaren.app.font.FirmaTextView;

import androidx.core.app.NotificationManagerCompat;

public class SettingsFragment extends Fragment {

    public static SettingsActivity activity;
    public static Context appContext;
    public View rootView;
    public RelativeLayout notificationsButton;
    public FirmaTextView notificationsText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutResources.fragment_settings, container, false);

        // The cast requires the host to be SettingsActivity. The static fields set here are the
        // ones NotificationsClickListener uses, so this must run before any click.
        activity = (SettingsActivity) getActivity();
        appContext = activity.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(appContext);

        RelativeLayout loadingItems = (RelativeLayout) rootView.findViewById(CarouselViewIds.loadingItems);

        RelativeLayout languageButton = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnLanguage);
        
        // Read only here. If the user changes notification access and returns without the view
        // being recreated, the button colour, label and listener stay as they were.
        boolean notificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        notificationsButton = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnNotifications);
        notificationsText = (FirmaTextView) rootView.findViewById(CarouselViewIds.notificationText);

        languageButton.setOnClickListener(new ActionClickListener3(this, 15));

        if (!notificationsEnabled) {
            notificationsButton.setBackgroundResource(DrawableRes.rounded_list_button_orange);
            notificationsText.setText(appContext.getResources().getString(StringRes.turnon));
        } else {
            notificationsButton.setBackgroundResource(DrawableRes.rounded_list_button_green);
            notificationsText.setText(appContext.getResources().getString(StringRes.turnedon));
        }

        notificationsButton.setOnClickListener(new NotificationsClickListener(notificationsEnabled));

        return rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);
        if (isVisible() && paramBoolean) {
            GeneralCommands.logEvent(activity, "view_page", "view_page");
        }
    }
}
