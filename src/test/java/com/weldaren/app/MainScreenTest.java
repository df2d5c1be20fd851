/*
 * Robolectric tests of the main screen reached after signing in. Each test builds an
 * AppStart.AppRunner, stores a registered phone number and PIN in CallThrottlePrefs, launches the
 * app and types the PIN. It then drives views by id through runner.step, text and view. Some tests
 * first replace the backend server's data through a reflective call to its static load method, or
 * write notifications into AppStorage using an earlier runner's app. Page checks read the static
 * MainActivity.viewPager. tearDown stops only the runner held in the field, so a test that makes
 * two runners must stop the first one itself.
 */
package com.weldaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.ui.NotificationsFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.weldaren.app.objects.NotificationObject;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.prefs.CallThrottlePrefs;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The main screen after sign-in: home, tabs, remote config, notifications, transactions, drawer, settings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {
    /**
     * Assigned anew by signIn or directly by a test; tearDown stops whichever runner was assigned
     * last.
     */
    private AppStart.AppRunner runner;

    @After
    public void tearDown() {
        // Shuts down the runner's app so the next test starts from a fresh launch.
        runner.stop();
    }

    /** Amina, registered on this phone, signs in on the login screen with her PIN (the 4th digit submits). */
    private void signIn() {
        // A null seed skips the reflective load, so the backend server keeps the data it already
        // holds.
        signIn(null);
    }

    /** Signs the seeded customer in; seed, if given, replaces the stand-in's data first. */
    private void signIn(String seed) {
        // Each call replaces the field, so a runner made earlier in the test is no longer reached
        // by tearDown.
        runner = new AppStart.AppRunner();
        if (seed != null) {
            try {
                // load is a static String method looked up by name, hence the null receiver on
                // invoke; it must run before launch so the app's first calls already see the new
                // data.
                java.lang.reflect.Method load = Class.forName("backend.BackendServer").getDeclaredMethod("load", String.class);
                load.setAccessible(true);
                load.invoke(null, seed);
            } catch (ReflectiveOperationException e) {
                // Any lookup or invocation failure is rethrown unchecked with its cause, so the
                // test fails instead of signing in against the old data.
                throw new IllegalStateException(e);
            }
        }
        CallThrottlePrefs store = new CallThrottlePrefs(runner.app, 1);
        // The registered flag, phone and PIN must be stored before launch, so the app opens at the
        // login screen rather than the first-run flow.
        store.putBoolean("IsRegistered", true);
        store.putString("UserPhoneNumber", "254712345678");
        store.putString("UserPassword", "1234");
        runner.launch();
        // Gives the splash and start-up screens 2.5 simulated seconds to reach the login screen
        // before any digit is typed.
        runner.waitFor(2.5);
        // Types digit i into codeEditTexti for i = 1..4, which spells out the stored PIN "1234".
        for (int i = 1; i <= 4; i++) {
            runner.step("type codeEditText" + i + " " + i);
        }
        // The login call and the switch to the main screen need these 3 seconds before the top
        // activity is checked.
        runner.waitFor(3);
        assertEquals(MainActivity.class, runner.top().getClass());
    }

    /**
     * Clicks the tab strip's entry at position and waits one second for the pager to move;
     * position counts from 0, which is the home page.
     */
    private void tab(int position) {
        ((SmartTabLayout) runner.view("viewpagertab")).getTabAt(position).performClick();
        runner.waitFor(1);
    }

    @Test
    public void homeShowsTheLoanBalancesAndSchedule() {
        signIn();
        assertEquals("Kes. 14,000", runner.text("loanBalance"));
        assertEquals("Kes. 20,000", runner.text("loanTotalPayment"));
        assertEquals("Kes. 50", runner.text("loanDailyAmount"));
        assertEquals("Kes. 350", runner.text("loanWeeklyAmount"));
        assertEquals("Kes. 1,500", runner.text("loanMonthlyAmount"));
        // The figures agree with each other: 6,000 of 20,000 repaid is 30%, a week of 50 a day is
        // 350, and 30 days of 50 is 1,500.
        assertEquals("30%", runner.text("progressText"));
    }

    @Test
    public void tabsSwitchPages() {
        signIn();
        // Visits every page from 1 to 4 and then returns to 0, so each tab is checked as both the
        // source and the target of a switch.
        for (int position : new int[] {1, 2, 3, 4, 0}) {
            tab(position);
            assertEquals(position, MainActivity.viewPager.getCurrentItem());
        }
    }

    @Test
    public void remoteConfigDefaultsApplied() {
        signIn();
        // The value read back is the one the app registered as its Remote Config default, since
        // the test never fetches a different one.
        assertEquals("0700000000", FirebaseRemoteConfig.getInstance().getString("SUPPORT_NUMBER"));
    }

    @Test
    public void notificationOpensMarkedReadAndGoesToItsPage() {
        // This first runner only supplies an app context for writing notifications into AppStorage
        // before signing in.
        runner = new AppStart.AppRunner();
        ArrayList<NotificationObject> stored = new ArrayList<>();
        stored.add(new NotificationObject("payment", "Payment received", "Kes 50 received", "payment", "", "2026-12-01", "09:00", "", 1764579600000L));
        new AppStorage(runner.app).setNotificationObjects(stored);
        // Kept in a local because signIn overwrites the field, and tearDown would never stop this
        // runner otherwise.
        AppStart.AppRunner seeded = runner;
        signIn();
        seeded.stop();
        tab(3);
        assertEquals("2", runner.text("notificationCount")); // the stored one and the welcome
        runner.step("item listViewNotifications 0");
        // Opening the entry lowers the unread count from 2 to 1, and the stored copy at index 0 is
        // saved as read.
        assertEquals("1", runner.text("notificationCount"));
        assertTrue(((NotificationObject) new AppStorage(runner.app).getNotificationObjects().get(0)).isRead());
        // It opens in a dialog; for a payment notice Done goes on to the transactions page
        runner.step("tap btnDone");
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        // Done also clears the activity's confirmDialog field, so no dialog is left behind on the
        // transactions page.
        assertEquals(null, ((MainActivity) runner.top()).confirmDialog);
    }

    @Test
    public void transactionsScrollToSecondPage() {
        signIn();
        tab(1);
        ListView list = (ListView) runner.view("listViewTransactions");
        // Only the first page of ten rows is loaded when the tab opens.
        assertEquals(10, list.getAdapter().getCount());
        // Selecting the last row, which includes any footer, scrolls to the end of the list and
        // triggers the request for the next page.
        list.setSelection(list.getCount() - 1);
        runner.waitFor(2);
        // Footers are subtracted so that a loading row cannot pass for data.
        assertTrue(list.getCount() - list.getFooterViewsCount() > 10); // page 1 appended (12 in the seed)
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndLogoutGoesToPreview() {
        signIn();
        MainActivity main = (MainActivity) runner.top();
        Toolbar toolbar = (Toolbar) runner.view("toolbar");
        // Clicks every ImageButton in the toolbar, which covers the navigation button that opens
        // the drawer without knowing its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Ten passes of drawing the decor view onto a 360x640 bitmap, each followed by 0.1 s, give
        // the drawer animation frames to finish opening.
        for (int i = 0; i < 10; i++) { // the drawer slides open as frames are drawn
            main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
            runner.waitFor(0.1);
        }
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.LEFT));
        // ids and screens are parallel arrays: entry i must name the button and the activity it
        // opens, in the same order and with the same length.
        String[] ids = {"btnAboutUs", "btnDocuments", "btnHelpAndSupport", "btnLanguage", "btnUpgrade"};
        Class<?>[] screens = {AboutUsActivity.class, DocumentsActivity.class, FAQsActivity.class, LanguageActivity.class, LevelUpActivity.class};
        for (int i = 0; i < ids.length; i++) {
            runner.step("tap " + ids[i]);
            assertEquals(screens[i], runner.top().getClass());
            // Each screen is closed with back before the next entry is tapped, which also checks
            // that the drawer entry did not finish MainActivity.
            runner.step("back");
            assertEquals(MainActivity.class, runner.top().getClass());
        }
        // The notifications entry switches the pager to page 3 rather than opening a new activity.
        runner.step("tap btnNotifications");
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
        runner.step("tap btnLogout");
        // Logout only takes effect after the confirmation dialog's yes button.
        runner.step("tap btnYes");
        assertEquals(PreviewActivity.class, runner.top().getClass());
    }

    @Test
    public void settingsShowNotificationsStateAndOpenLanguage() {
        signIn();
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        runner.app.startActivity(new Intent(runner.app, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        runner.settle();
        assertEquals(runner.app.getString(R.string.turnedon), runner.text("notificationText"));
        runner.step("tap btnLanguage");
        assertEquals(LanguageActivity.class, runner.top().getClass());
    }

    /** A second phone loan gets its own chip on home; tapping it shows that loan's balances. */
    @Test
    public void switchingBetweenTwoLoans() throws Exception {
        // The seed file is read from a path relative to the test's working directory, and must
        // contain a customers array whose first entry has a loans array.
        String seed = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/seed.json")), "UTF-8");
        com.google.gson.JsonObject twoLoans = new com.google.gson.JsonParser().parse(seed).getAsJsonObject();
        com.google.gson.JsonArray loans = twoLoans.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("loans");
        // deepCopy keeps the original first loan unchanged while the copy receives a new number,
        // model and smaller balance, such as 5,000 of 10,000.
        com.google.gson.JsonObject second = loans.get(0).getAsJsonObject().deepCopy();
        second.addProperty("loanNumber", "LN-1002");
        second.addProperty("vehicleModelName", "Galaxy A05 64GB");
        second.addProperty("remainingBalance", 5000);
        second.addProperty("totalRepayment", 10000);
        loans.add(second);
        // The edited JSON replaces the backend server's data before launch, so the login returns
        // both loans.
        signIn(twoLoans.toString());
        android.view.ViewGroup chips = (android.view.ViewGroup) runner.view("secondaryDevicesContainer");
        assertEquals(2, chips.getChildCount());
        // A set is used so the check does not depend on the order of the chips; two equal balances
        // would leave only one element and fail the final assert.
        java.util.Set<String> balances = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            chips.getChildAt(i).performClick();
            runner.settle();
            balances.add(runner.text("loanBalance"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Kes. 14,000", "Kes. 5,000")), balances);
    }

    /** A car loan beside the phone: the car button lists the car, not the (empty) TV group. */
    @Test
    public void gariButtonShowsTheGariLoans() throws Exception {
        String seed = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/seed.json")), "UTF-8");
        com.google.gson.JsonObject withCar = new com.google.gson.JsonParser().parse(seed).getAsJsonObject();
        com.google.gson.JsonArray loans = withCar.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("loans");
        // Copies the first loan and sets only its asset type, make and model, so it differs from
        // the original in its group and its display name.
        com.google.gson.JsonObject car = loans.get(0).getAsJsonObject().deepCopy();
        car.addProperty("loanNumber", "LN-1003");
        car.addProperty("assetTypeId", 3);
        car.addProperty("vehicleMakeName", "Toyota");
        car.addProperty("vehicleModelName", "Vitz");
        loans.add(car);
        signIn(withCar.toString());
        runner.step("tap btnGari");
        android.view.ViewGroup chips = (android.view.ViewGroup) runner.view("secondaryDevicesContainer");
        assertEquals(1, chips.getChildCount());
        // The chip's text joins the make and model with one space.
        assertEquals("Toyota Vitz", ((android.widget.TextView) chips.getChildAt(0)).getText().toString());
    }

    /** Marking all as read under the payment filter keeps (and marks) the notifications it hides. */
    @Test
    public void markAllAsReadUnderAFilterKeepsTheOthers() {
        // As in the notification test above, this runner only writes the two stored entries before
        // the real sign-in.
        runner = new AppStart.AppRunner();
        ArrayList<NotificationObject> stored = new ArrayList<>();
        stored.add(new NotificationObject("payment", "Payment received", "Kes 50 received", "payment", "", "2026-12-01", "09:00", "", 1764579600000L));
        stored.add(new NotificationObject("general", "New branch", "Visit us", "general", "", "2026-12-02", "09:00", "", 1764666000000L));
        new AppStorage(runner.app).setNotificationObjects(stored);
        AppStart.AppRunner seeded = runner;
        signIn();
        seeded.stop();
        tab(3);
        runner.step("tap btnFilter");
        ListView filters = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // The list item is built from the dialog's adapter and clicked through performItemClick,
        // because the dialog is not reachable by view id.
        filters.performItemClick(filters.getAdapter().getView(3, null, filters), 3, 3); // payment
        runner.settle();
        // The general entry is hidden by the filter, which leaves two of the three.
        assertEquals("2", runner.text("notificationCount")); // the payment one and the welcome
        runner.step("tap btnMarkAllAsRead");
        java.util.Set<String> kept = new java.util.HashSet<>();
        // Reads the saved list back from AppStorage: every entry, shown or hidden, must be read,
        // and both stored types must still be present.
        for (Object n : new AppStorage(runner.app).getNotificationObjects()) {
            assertTrue(((NotificationObject) n).isRead());
            kept.add(((NotificationObject) n).getType());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("payment", "general")), kept);
    }

    /** Back on another tab returns home; back on home asks to confirm logging out. Filters keep the welcome entry. */
    @Test
    public void backAndNotificationFilterRules() {
        signIn();
        tab(3);
        // The first back only returns the pager from page 3 to home; the second, on home, opens
        // the logout confirmation instead of leaving the activity.
        runner.step("back");
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        runner.step("back");
        assertEquals(runner.app.getString(R.string.confirmlogout), runner.text("confirmText"));
        // getFilteredNotifications is static and works on the list the signed-in screen holds, so
        // it can be called directly here.
        assertEquals(1, NotificationsFragment.getFilteredNotifications("general").size());
        // An unknown filter value still returns a list whose first entry is the welcome notice.
        assertEquals("default_welcome", NotificationsFragment.getFilteredNotifications("nonsense").get(0).getType());
    }
}
