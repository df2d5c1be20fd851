package com.weldaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.weldaren.app.objects.NotificationObject;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.prefs.CallThrottlePrefs;
import com.weldaren.app.util.MyNotificationListenerService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.appcompat.widget.r;

import app.api.handlers.LoanFlowController;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Push token, device events, temporary unlock and background work, from sign-in on. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeviceEventsTest {
    private static final String PHONE = "254712345678";
    private AppStart.AppRunner runner;

    @After
    public void tearDown() {
        // Destroys every activity left on the runner's stack and lets a second pass on the app's
        // clock.
        runner.stop();
    }

    private void until(BooleanSupplier done) {
        boolean ok = false;
        // Checks done up to 100 times, with waitFor(0.1) between checks (one 100 ms looper step
        // plus settle), so the app has about ten seconds of its clock; ok holds the result of the
        // last check made.
        for (int i = 0; i < 100 && !(ok = done.getAsBoolean()); i++) {
            runner.waitFor(0.1);
        }
        assertTrue(ok);
    }

    /** A registered user at the login screen, signed in with the app's own login call. */
    private void signIn() {
        signIn(PHONE, "1234");
    }

    private void signIn(String phone, String pin) {
        if (runner == null) {
            runner = new AppStart.AppRunner();
        }
        CallThrottlePrefs store = new CallThrottlePrefs(runner.app, 1);
        store.putBoolean("IsRegistered", true);
        store.putString("UserPhoneNumber", phone);
        runner.launch();
        // Lets the start screens pass before logging in on the screen then in front.
        runner.waitFor(2.5);
        LoanFlowController flow = new LoanFlowController();
        flow.attach(runner.top(), null);
        // Logs in through the app's own controller instead of typing into fields.
        flow.login(phone, pin);
        until(() -> runner.top() instanceof MainActivity);
    }

    @Test
    public void pushTokenReachesTheBackendAfterSignIn() {
        signIn();
        // The token the app's own FirebaseMessaging.getToken() answered reaches the backend
        until(() -> !LoanFlowController.prefs.prefs.getString("UserFT").isEmpty()
                && LoanFlowController.prefs.prefs.getString("UserFT").equals(BackendServer.customerField(PHONE, "notificationToken")));
    }

    @Test
    public void unlockAndPostedNotificationAreCountedAndSent() throws Exception {
        signIn();
        SharedPreferences events = runner.app.getSharedPreferences("events", Context.MODE_PRIVATE);
        runner.app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Settle runs the main looper so the unlock broadcast is handled before the events store
        // is read.
        runner.settle();
        long unlocked = events.getLong("phone_unlocked", 0L);
        assertTrue(unlocked > 0);
        // Android hands a posted notification to the notification listener service
        MyNotificationListenerService listener = Robolectric.setupService(MyNotificationListenerService.class);
        // A bare notification is enough, since only the listener's count is checked, and it must
        // go from 0 to 1.
        Notification notification = new Notification.Builder(runner.app, "general").build();
        listener.onNotificationPosted(new StatusBarNotification(runner.app.getPackageName(), runner.app.getPackageName(),
                1, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), 0L));
        assertEquals(1L, events.getLong("notification_received", 0L));
        new r(runner.top(), "Auth_Success").d();
        until(() -> BackendServer.customerField(PHONE, "deviceData").contains("Auth_Success"));
        JSONObject sent = new JSONObject(BackendServer.customerField(PHONE, "deviceData")).getJSONObject("deviceSignals");
        assertEquals(unlocked, sent.getLong("phoneUnlocked"));
    }

    @Test
    public void pushMessageIsShownKeptCountedAndOpensTheMainScreen() {
        signIn();
        Map<String, String> data = new HashMap<>();
        data.put("type", "reminder");
        data.put("title", "Payment due");
        data.put("body", "Pay KES 50 today");
        StubBackend.push(data);
        // Settle lets the app handle the pushed data before the tray and the stored notifications
        // are read.
        runner.settle();
        StatusBarNotification[] tray = runner.app.getSystemService(NotificationManager.class).getActiveNotifications();
        assertEquals("Payment due", tray[0].getNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        NotificationObject kept = (NotificationObject) new AppStorage(runner.app).getNotificationObjects().get(0);
        assertEquals("reminder", kept.getType());
        assertEquals("Pay KES 50 today", kept.getBody());
        runner.step("notification");
        assertEquals(1, runner.app.getSharedPreferences("events", Context.MODE_PRIVATE).getInt("notification_clicked", 0));
        android.app.Activity before = runner.top();
        // Sends the action titled with the open string, and checks that a new MainActivity
        // instance replaced the one in front.
        runner.step("notification " + runner.app.getString(R.string.open));
        assertTrue(runner.top() instanceof MainActivity && runner.top() != before);
    }

    @Test
    public void temporaryUnlockIsConfirmedAndCountsDown() {
        signIn();
        runner.step("tap btnUnlock");
        // The text shows a colon once the unlock is confirmed; two seconds later it must have
        // changed.
        until(() -> runner.text("unlockText").contains(":"));
        String first = runner.text("unlockText");
        assertTrue(LoanFlowController.prefs.prefs.getInt("TemporaryUnlockCount") == 1);
        runner.waitFor(2);
        assertNotEquals(first, runner.text("unlockText"));
    }

    @Test
    public void unlocksPastTheDailyMaximumShowTheLimit() {
        signIn("254798765432", "4321");
        // Taps unlock up to four times, half a second apart, and stops as soon as the limit view
        // shows.
        for (int i = 0; i < 4 && runner.view("unlockLimitView").getVisibility() != android.view.View.VISIBLE; i++) {
            runner.step("tap btnUnlock");
            runner.waitFor(0.5);
        }
        assertEquals(android.view.View.VISIBLE, runner.view("unlockLimitView").getVisibility());
        assertEquals(runner.app.getString(R.string.maxunlockattempts), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionLockSendsASignedInUserBackToTheSplashAfterTenMinutes() {
        signIn();
        LoanFlowController.prefs.prefs.putBoolean("IsPermissionWizardComplete", true);
        // Ten minutes pass on the app's clock with the permission wizard marked done; settle then
        // lets the runner follow the screen the lock starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        runner.settle();
        assertEquals(SplashScreenActivity.class, runner.top().getClass());
    }
}
