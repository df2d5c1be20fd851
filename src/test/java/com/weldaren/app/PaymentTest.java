/*
 * Robolectric tests of paying for a loan and of the screens reached from the loan. A test signs in
 * with a stored phone and PIN, opens the Payment tab and keeps its PaymentFragment in a field.
 * Buttons are clicked on that fragment's own views, and views inside MainActivity's confirmDialog
 * are looked up by resource name. Payments go through the backend server, which leaves them
 * pending before completing them; payAndCheckAgain waits through that delay. Later tests reach the
 * rating prompt, the upgrade list and the document viewer.
 */
package com.weldaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.ui.PaymentFragment;
import app.ui.UpgradeFragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.weldaren.app.prefs.CallThrottlePrefs;

import fragments.DownloadsFragment;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Payments and the loan: pay, follow the payment to its result, loan complete, level up, documents. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaymentTest {
    private AppStart.AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    /** A registered customer types the PIN on the login screen and comes to the main screen. */
    private void signIn(String phone, String pin) {
        // A fresh runner per sign-in; tearDown stops the one held in the field.
        runner = new AppStart.AppRunner();
        CallThrottlePrefs store = new CallThrottlePrefs(runner.app, 1);
        store.putBoolean("IsRegistered", true);
        store.putString("UserPhoneNumber", phone);
        // The stored PIN must equal the digits typed later, or the login screen refuses it.
        store.putString("UserPassword", pin);
        runner.launch();
        runner.waitFor(2.5);
        typePin(pin);
    }

    private void typePin(String pin) {
        // Reads four characters, so pin must be at least four long; digit i + 1 goes into
        // codeEditText(i + 1).
        for (int i = 0; i < 4; i++) {
            runner.step("type codeEditText" + (i + 1) + " " + pin.charAt(i));
        }
        runner.waitFor(3);
        assertEquals(MainActivity.class, runner.top().getClass());
    }

    /**
     * Set by paymentTab and kept for the rest of the test, which reaches buttons and fields
     * through it.
     */
    private PaymentFragment payment;

    /** The home page's pay button opens the Payment tab. */
    private void paymentTab() {
        runner.step("tap btnPay");
        assertEquals(2, MainActivity.viewPager.getCurrentItem());
        // Scans every attached fragment and keeps the last PaymentFragment found; fragments of
        // other types leave the field as it was.
        for (androidx.fragment.app.Fragment f : ((MainActivity) runner.top()).getSupportFragmentManager().getFragments()) {
            payment = f instanceof PaymentFragment ? (PaymentFragment) f : payment;
        }
    }

    /** A tap on the Payment tab (the home page has views of the same ids). */
    private void tap(View button) {
        // Clicking the view object directly avoids an id lookup, which could land on the home
        // page's view with the same id.
        button.performClick();
        runner.settle();
    }

    private View dialog(String id) {
        // Looks up the view in the current confirmDialog's content by its resource name;
        // findViewById returns null when no such view exists.
        View content = ((MainActivity) runner.top()).confirmDialog.contentHolder.getContentView();
        return content.findViewById(runner.app.getResources().getIdentifier(id, "id", runner.app.getPackageName()));
    }

    /** Pays with the provider; pending until the stand-in completes it, then "check again". */
    private void payAndCheckAgain() {
        // Paying opens the payment dialog, which after 6 s shows the pending counter instead of
        // the active view.
        tap(payment.btnPayMpesa);
        runner.waitFor(6);
        assertEquals(View.VISIBLE, dialog("pendingCounterView").getVisibility());
        assertEquals(View.GONE, dialog("activeView").getVisibility());
        // Waits 60 s so the pending payment has completed before the check-again button asks for
        // its status.
        runner.waitFor(60);
        dialog("btnConfirmPayment").performClick();
        runner.waitFor(2);
    }

    @Test
    public void payDailyShowsPendingThenSuccessAndLowerBalance() {
        signIn("254712345678", "1234");
        paymentTab();
        tap(payment.btnDaily);
        // The daily plan fills in 50, matching the home page's daily amount.
        assertEquals("50", payment.amountEditText.getText().toString());
        payAndCheckAgain();
        assertEquals(View.VISIBLE, dialog("loadingItems").getVisibility());
        assertEquals(View.VISIBLE, dialog("btnSuccess").getVisibility());
        tap(dialog("btnSuccess"));
        MainActivity.viewPager.setCurrentItem(0);
        runner.settle();
        // The home balance falls by exactly the amount paid: 14,000 − 50 = 13,950.
        assertEquals("Kes. 13,950", runner.text("loanBalance"));
        // The stand-in pushes the completed payment to the phone's token: it shows in the tray
        StatusBarNotification[] tray = runner.app.getSystemService(NotificationManager.class).getActiveNotifications();
        // Reads the title of the last entry in the notification tray, which the completed payment
        // puts there.
        assertEquals("Payment received", tray[tray.length - 1].getNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void airtelPaymentAsksTheBackendForAirtel() throws Exception {
        signIn("254712345678", "1234");
        paymentTab();
        tap(payment.btnDaily);
        tap(payment.btnPayAirtel);
        runner.waitFor(6);
        // Reads the backend server's static payments map by reflection and keeps the last value in
        // the map's iteration order.
        java.lang.reflect.Field field = Class.forName("backend.BackendServer").getDeclaredField("payments");
        field.setAccessible(true);
        JsonObject last = null;
        for (JsonObject p : ((Map<String, JsonObject>) field.get(null)).values()) {
            last = p;
        }
        assertEquals("airtel", last.get("provider").getAsString());
    }

    @Test
    public void eachPlanButtonPutsItsOwnAmountInTheField() {
        // The second seeded customer, whose plans are larger.
        signIn("254798765432", "4321");
        paymentTab();
        tap(payment.btnMonthly);
        runner.waitFor(1);
        // Each plan button replaces the field's text; the weekly 2,800 asserted below equals 7 ×
        // the daily 400.
        assertEquals("12,000", payment.amountEditText.getText().toString());
        tap(payment.btnDaily);
        runner.waitFor(1);
        assertEquals("400", payment.amountEditText.getText().toString());
        tap(payment.btnWeekly);
        runner.waitFor(1);
        assertEquals("2,800", payment.amountEditText.getText().toString());
    }

    @Test
    public void ratingPromptFromTheThirdLaunchAndNotAgainAfterNotReally() {
        signIn("254712345678", "1234");
        // Remote Config's first fetch from its stand-in; the Login screen stores has_rating_enabled
        // from it the next time it shows
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Waits up to 40 × 5 s for Remote Config's first fetch to succeed, so the next login
        // screen can store the rating flag.
        for (int i = 0; i < 40 && config.getInfo().getLastFetchStatus() != FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS; i++) {
            runner.waitFor(5);
        }
        for (int launch = 2; launch <= 3; launch++) {
            // The customer leaves the app and opens it again: the PIN, then a new main screen
            runner.stop();
            runner.launch();
            runner.waitFor(2.5);
            typePin("1234");
            if (launch == 2) {
                assertTrue(new CallThrottlePrefs(runner.app, 1).getBoolean("HasRatingEnabled"));
                // On the second launch the flag is already set but no dialog appears, so the
                // prompt waits for a later launch.
                MainActivity.showRatingPrompt();
                assertNull(ShadowDialog.getLatestDialog());
            }
        }
        MainActivity.showRatingPrompt();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The negative button dismisses the prompt.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runner.settle();
        assertFalse(prompt.isShowing());
        // Resetting clears the last dialog, so the null check below can only pass if the next call
        // shows nothing.
        ShadowDialog.reset();
        MainActivity.showRatingPrompt();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyOrZeroAmountOrShortOtherNumberIsRefused() {
        signIn("254712345678", "1234");
        paymentTab();
        String message = runner.app.getString(R.string.enteramount);
        // An empty amount and a zero amount give the same message; the toast is reset between them
        // so the second check cannot pass on the first toast.
        payment.amountEditText.setText("");
        tap(payment.btnPayMpesa);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        payment.amountEditText.setText("0");
        runner.waitFor(1);
        tap(payment.btnPayMpesa);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // The daily plan gives a valid amount first, so the refusal that follows can only come
        // from the two-digit phone number.
        tap(payment.btnDaily);
        tap(payment.btnOtherNumber);
        payment.phoneEditText.setText("12");
        tap(payment.btnPayMpesa);
        assertEquals(runner.app.getString(R.string.entervalidphonenumber), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingOffTheLoanOpensLoanComplete() {
        signIn("254798765432", "4321");
        paymentTab();
        // An amount that covers the whole remaining balance, so the completed payment ends the
        // loan and opens LoanCompleteActivity.
        payment.amountEditText.setText("120000");
        runner.waitFor(1);
        payAndCheckAgain();
        assertEquals(LoanCompleteActivity.class, runner.top().getClass());
    }

    @Test
    public void levelUpListsTheUpgradeDevicesAndOneIsChosen() {
        signIn("254712345678", "1234");
        // The upgrade entry opens LevelUpActivity, and its upgrade button opens UpgradeActivity.
        runner.step("tap btnUpgrade");
        assertEquals(LevelUpActivity.class, runner.top().getClass());
        runner.step("tap btnUpgradeNow");
        assertEquals(UpgradeActivity.class, runner.top().getClass());
        // The page is the first fragment the activity's fragment manager holds.
        UpgradeFragment page = (UpgradeFragment) ((UpgradeActivity) runner.top()).getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, page.devicesList.getChildCount());
        ((ViewGroup) page.devicesList.getChildAt(0)).getChildAt(0).performClick();
        runner.settle();
        assertEquals("Samsung Galaxy A25", page.selectedDevice.getName());
        // Choosing a device stores it as selectedDevice and shows the content area for it.
        assertEquals(View.VISIBLE, page.devicesContent.getVisibility());
    }

    @Test
    public void loanAgreementOpensAsPdfPage() {
        signIn("254712345678", "1234");
        runner.step("tap btnDocuments");
        assertEquals(DocumentsActivity.class, runner.top().getClass());
        DownloadsFragment list = (DownloadsFragment) ((DocumentsActivity) runner.top()).getSupportFragmentManager().getFragments().get(0);
        // The first entry of the document list opens the agreement in ViewPDFActivity after two
        // seconds.
        list.documentList.getChildAt(0).performClick();
        runner.waitFor(2);
        assertEquals(ViewPDFActivity.class, runner.top().getClass());
        // A page count above zero shows the PDF was loaded and parsed, not just that the screen
        // opened.
        assertTrue(((PDFView) runner.view("pdfView")).getPageCount() > 0);
    }
}
