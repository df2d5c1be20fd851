/*
 * Tests the network layer by calling LoanFlowController and ApiService directly against the
 * backend server, then checking what AppStorage holds and which screen was started. setUp launches
 * the app and attaches a fresh controller to the top activity. The static LoanFlowController.prefs
 * is read only after that attach. Answers arrive asynchronously, so each test polls with until,
 * which runs the paused main looper between checks. nextScreen drains the activities recorded by
 * the Robolectric shadow of the application.
 */
package com.weldaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.objects.LoanListItemObject;
import com.weldaren.app.prefs.AppStorage;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.api.handlers.ApiCallback;
import app.api.handlers.LoanFlowController;
import app.api.handlers.RetrofitClient;
import app.main.ApiService;

import backend.BackendServer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The app's network layer against the backend stand-in: what AppStorage holds after real calls. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetworkTest {
    private AppStart.AppRunner runner;
    private LoanFlowController flow;
    /**
     * The same AppStorage object the controller writes to; its prefs field is also used to plant
     * raw values.
     */
    private AppStorage prefs;

    @Before
    public void setUp() {
        runner = new AppStart.AppRunner();
        runner.launch();
        flow = new LoanFlowController();
        // attach takes the top activity and a null second argument; prefs is read on the next line
        // only after attach has run.
        flow.attach(runner.top(), null);
        prefs = LoanFlowController.prefs;
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** Runs the main looper until the answer has come back. */
    private static void until(BooleanSupplier done) {
        // ok keeps the last result of done, so the final assert fails if 200 rounds pass without
        // it becoming true.
        boolean ok = false;
        // The condition is checked before each round; each round idles the main looper and then
        // sleeps 25 ms, which is about 5 s of waiting in all.
        for (int i = 0; i < 200 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(ok);
    }

    private String nextScreen() {
        Intent next;
        String last = "";
        // Drains every intent started since the last call and keeps the short class name of the
        // newest one. It returns an empty string if none was started, so repeated polling sees
        // only screens started after the previous call.
        while ((next = shadowOf(runner.app).getNextStartedActivity()) != null) {
            last = next.getComponent().getShortClassName();
        }
        return last;
    }

    @Test
    public void loginStoresTokenLoansAndDetailsThenOpensMain() {
        flow.login("254712345678", "1234");
        // Login is complete once one asset has been stored; the token, loan list and details are
        // checked only after that.
        until(() -> prefs.getAssetObjects().size() == 1);
        assertTrue(prefs.getToken().startsWith("session-"));
        assertEquals("LN-1001", ((LoanListItemObject) prefs.getLoanListItemObjects().get(0)).getLoanNumber());
        AssetObject asset = prefs.getCurrentAssetObject();
        assertEquals("LN-1001", asset.getLoanNumber());
        assertEquals("Amina", prefs.getUser().getFirstName());
        until(() -> nextScreen().endsWith("MainActivity"));
    }

    @Test
    public void otpVerifyStoresSessionAndCustomer() throws Exception {
        String[] sms = new String[1];
        // A static hook on the backend server hands over each SMS text, letting the test read the
        // one-time code without a device.
        BackendServer.smsListener = (phone, message) -> sms[0] = message;
        // An ID number is written into the raw preferences before registerDevice is called.
        prefs.prefs.putString("UserIDNumber", "87654321");
        flow.registerDevice("254798765432");
        // Waits both for the SMS and for the sign-up token, because the verify call below needs
        // that token.
        until(() -> sms[0] != null && prefs.getToken().startsWith("signup-"));
        // Keeps only the digits that follow "code is: " across line breaks; if the text does not
        // match, replaceAll returns the whole message unchanged.
        String code = sms[0].replaceAll("(?s).*code is: (\\d+).*", "$1");
        ApiService api = RetrofitClient.buildRetrofit().create(ApiService.class);
        JSONObject body = new JSONObject().put("otp", code);
        // Sends the verify request with the stored API secret and the sign-up token as a Bearer
        // header, then hands the answer to ApiCallback together with the same JSON body.
        api.verifyOtp(prefs.getApiSecret(), "Bearer " + prefs.getToken(),
                RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString()))
                .enqueue(new ApiCallback(flow, new ArrayList<>(), body, 3));
        // A successful verify swaps the sign-up token for a session token and stores the
        // customer's name and details.
        until(() -> prefs.getToken().startsWith("session-"));
        assertEquals("Juma", prefs.getUser().getFirstName());
        assertEquals("Juma Mwangi", prefs.getUserName());
    }

    // ---- the error answers the app checks ----

    @Test
    public void wrongPinShowsTheServerMessage() {
        flow.login("254712345678", "9999");
        // String.valueOf turns a missing toast into the text "null", so polling cannot throw
        // before any toast appears.
        until(() -> "Wrong phone number or PIN".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused login leaves the token empty.
        assertEquals("", prefs.getToken());
    }

    @Test
    public void missingTokenOpensActivateAccount() {
        // An invalid token makes the server refuse the details call, and the app answers by
        // starting the activation screen.
        prefs.prefs.putString("Token", "expired");
        flow.fetchLoanDetails("LN-1001", 0, true);
        until(() -> nextScreen().endsWith("ActivateAccountActivity"));
    }

    @Test
    public void unknownLoanIsDroppedLocally() {
        flow.login("254712345678", "1234");
        until(() -> prefs.getAssetObjects().size() == 1);
        // Replaces the stored loan list with a raw JSON array that holds the real loan and one the
        // server does not know.
        prefs.prefs.putString("LoanListItemObjectObjects",
                "[{\"loanNumber\":\"LN-1001\"},{\"loanNumber\":\"LN-9999\"}]");
        // The stored list is read newest first: LN-9999 is at index 0
        flow.fetchLoanDetails("LN-9999", 0, true);
        // The unknown loan is removed from the stored list once the server refuses it, leaving
        // only the real loan.
        until(() -> prefs.getLoanListItemObjects().size() == 1);
        assertEquals("LN-1001", ((LoanListItemObject) prefs.getLoanListItemObjects().get(0)).getLoanNumber());
    }
}
