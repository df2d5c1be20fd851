/*
 * Handles taps on MainActivity's navigation drawer rows. Each numbered action logs an analytics
 * event, then opens a screen, starts chat or moves the main pager, and ends by calling
 * activity.openDrawer(). Logging and launching go through the static MainActivity.instance, while
 * drawer calls go through the activity passed in. Any action outside 0 to 8 toggles the left
 * drawer directly.
 */
package app.expandlist;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.weldaren.app.AboutUsActivity;
import com.weldaren.app.DocumentsActivity;
import com.weldaren.app.FAQsActivity;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.LanguageActivity;
import com.weldaren.app.LevelUpActivity;
import com.weldaren.app.MainActivity;

public final class DrawerClickListener implements View.OnClickListener {
    /**
     * Receives every openDrawer call and owns the drawerLayout that the default branch toggles.
     */
    public final MainActivity activity;

    /**
     * 0 back, 1 language, 2 chat, 3 documents, 4 upgrade, 5 about us, 6 resources, 7
     * notifications, 8 help; every other value toggles the drawer.
     */
    public final int action;


    public DrawerClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0:      /*    back arrow */
                GeneralCommands.logEvent(MainActivity.instance, "click_drawer_back", "click_drawer_back");
                activity.openDrawer();
                break;

            case 1:
                GeneralCommands.logEvent(MainActivity.instance,"click_drawer_language" ,  "click_drawer_language");
                Intent i = new Intent(MainActivity.instance, LanguageActivity.class);
                // Every activity launched from the drawer gets start_from "user_accounts" and is
                // opened through GeneralCommands.openActivity with its flag set to false.
                i.putExtra("start_from", "user_accounts");
                GeneralCommands.openActivity(MainActivity.instance, i, false);
                activity.openDrawer();
                break;

            case 2:
                GeneralCommands.logEvent(MainActivity.instance,"click_drawer_chat" ,  "click_drawer_chat");
                // Chat is opened with the source label "navigation_drawer" rather than through an
                // intent built here.
                MainActivity.openChat("navigation_drawer");
                activity.openDrawer();
                break;



            case 3:
                GeneralCommands.logEvent(MainActivity.instance,"click_drawer_documents" ,  "click_drawer_documents");
                Intent i3 = new Intent(MainActivity.instance, DocumentsActivity.class);
                i3.putExtra("start_from", "user_accounts");
                GeneralCommands.openActivity(MainActivity.instance, i3, false);
                activity.openDrawer();
                break;

            case 4:
                GeneralCommands.logEvent(MainActivity.instance,"click_drawer_upgrade" ,  "click_drawer_upgrade");
                Intent i6 = new Intent(MainActivity.instance, LevelUpActivity.class);
                i6.putExtra("start_from", "user_accounts");
                GeneralCommands.openActivity(MainActivity.instance, i6, false);
                activity.openDrawer();
                break;

            case 5:
                GeneralCommands.logEvent(MainActivity.instance,"click_drawer_about_us" ,  "click_drawer_about_us");
                Intent i7 = new Intent(MainActivity.instance, AboutUsActivity.class);
                i7.putExtra("start_from", "user_accounts");
                GeneralCommands.openActivity(MainActivity.instance, i7, false);
                activity.openDrawer();
                break;

            case 6:
                GeneralCommands.logEvent(MainActivity.instance,"click_drawer_resources" ,  "click_drawer_resources");
                // Page index 4 is resources; the notifications row below selects index 3, the same
                // index ActionClickListener2 action 5 uses.
                MainActivity.viewPager.setCurrentItem(4);
                activity.openDrawer();
                break;

            case 7:
                GeneralCommands.logEvent(MainActivity.instance,"click_drawer_notification" ,  "click_drawer_notifications");
                MainActivity.viewPager.setCurrentItem(3);
                activity.openDrawer();
                break;

            case 8:
                GeneralCommands.logEvent(MainActivity.instance,"click_drawer_help_and_support" ,  "click_drawer_help_and_support");
                // Help and support opens the FAQs activity.
                Intent i8 = new Intent(MainActivity.instance, FAQsActivity.class);
                i8.putExtra("start_from", "user_accounts");
                GeneralCommands.openActivity(MainActivity.instance, i8, false);
                activity.openDrawer();
                break;


            default:        /*    toggle the drawer */
                // Checks the LEFT-gravity drawer. An open drawer is closed; a closed one is
                // opened, and only that opening path calls updateDocumentsVisibility.
                if (activity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    activity.drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    activity.drawerLayout.openDrawer(Gravity.LEFT);
                    activity.updateDocumentsVisibility();
                }
                break;


        }
    }
}
