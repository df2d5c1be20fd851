package com.weldaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.expandlist.CarouselViewIds;
import app.ui.BeyondRepairFragment;
import app.ui.DeviceStolenFragment;
import app.ui.FaqFragment;
import app.ui.FaqFragment2;
import app.ui.PhoneUnlockFragment;
import app.ui.PrepaymentProcessFragment;
import app.ui.RecoveryFragment;
import app.ui.ReplacementProcessFragment;
import app.ui.ReturnsFragment;
import app.ui.ServiceCenterFragment;
import app.ui.SupportChatFragment;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.synnapps.carouselview.CarouselView;
import com.weldaren.app.prefs.CallThrottlePrefs;

import org.infobip.mobile.messaging.chat.InAppChat;
import org.infobip.mobile.messaging.chat.view.InAppChatFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

/** Support and information: support hub, chat, calling care, FAQs, about, terms, feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SupportTest {
    private AppStart.AppRunner runner;

    @After
    public void tearDown() {
        // chatShowsTheChatScreenOrTheAppsDialog sets availability to false, and this is static
        // state. Resetting it here keeps it from reaching later tests in the same process.
        InAppChat.setChatAvailable(null);
        // Guards against a test that fails before it assigns runner.
        if (runner != null) {
            runner.stop();
        }
    }

    /** Amina (stored PIN, as after activation) types her PIN on LoginActivity and lands on MainActivity. */
    private void signIn() {
        runner = new AppStart.AppRunner();
        CallThrottlePrefs store = new CallThrottlePrefs(runner.app, 1);
        store.putBoolean("IsRegistered", true);
        store.putString("UserPhoneNumber", "254712345678");
        store.putString("UserPassword", "1234");
        runner.launch();
        runner.waitFor(2.5);
        // The PIN is typed only when login is on top. Any other screen skips the typing and is
        // caught by the assertion below.
        if (runner.top() instanceof LoginActivity) {
            for (int i = 1; i <= 4; i++) {
                // Types digit i into codeEditText i, so the boxes get 1, 2, 3 and 4, matching the
                // stored PIN 1234.
                runner.step("type codeEditText" + i + " " + i);
            }
            runner.waitFor(3); // the fourth digit logs in
        }
        assertEquals(MainActivity.class, runner.top().getClass());
    }

    /** The Support tab's hub button of the given kind (SupportFragment tags them support_hub_N). */
    private void tapHub(int kind) {
        // Index 4 is the Support tab. The tab is clicked only when another tab is showing, so
        // calling tapHub in a loop does not click it again.
        if (MainActivity.viewPager.getCurrentItem() != 4) {
            ((MainActivity) runner.top()).tabLayout.getTabAt(4).performClick();
            runner.settle();
        }
        // Searches the whole decor view by tag, so the button must be attached and tagged
        // support_hub_ followed by the kind. If no view has that tag, findViewWithTag gives null
        // and performClick throws a NullPointerException.
        runner.top().getWindow().getDecorView().findViewWithTag("support_hub_" + kind).performClick();
        runner.settle();
    }

    private Fragment page() {
        // Returns the fragment currently in the main_fragment container of the top activity, or
        // null when none is there.
        return ((FragmentActivity) runner.top()).getSupportFragmentManager().findFragmentById(CarouselViewIds.main_fragment);
    }

    private void back() {
        ((FragmentActivity) runner.top()).getSupportFragmentManager().popBackStackImmediate();
        runner.settle();
    }

    private void open(Class<?> screen) {
        // Starts the screen from the current top activity. The one-second wait lets the paused
        // looper bring it to the top before the class check.
        runner.top().startActivity(new Intent(runner.top(), screen));
        runner.waitFor(1);
        assertEquals(screen, runner.top().getClass());
    }

    private static Dialog dialog() {
        // Robolectric keeps the latest dialog even after it closes, so only a showing one is
        // returned. Null means no dialog is up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void supportHubOpensEachPage() {
        signIn();
        // Listed in hub order for kinds 2 to 9. Kind k maps to pages[k - 2], so kind 2 is
        // PhoneUnlockFragment, kind 7 is ServiceCenterFragment and kind 9 is FaqFragment2.
        Class<?>[] pages = {PhoneUnlockFragment.class, DeviceStolenFragment.class, ReplacementProcessFragment.class,
                ReturnsFragment.class, RecoveryFragment.class, ServiceCenterFragment.class,
                PrepaymentProcessFragment.class, FaqFragment2.class};
        for (int kind = 2; kind <= 9; kind++) {
            tapHub(kind);
            assertEquals(pages[kind - 2], page().getClass());
            assertNotNull(page().getView());
            if (kind == 7) { // the service centre leads to the beyond-repair page
                runner.step("tap btnBeyondrepair");
                assertEquals(BeyondRepairFragment.class, page().getClass());
                // Leaves beyond-repair and returns to the service centre.
                back();
            }
            // Returns to the hub before the next kind. For kind 7 this is the second pop.
            back();
        }
    }

    @Test
    public void stolenDeviceIsReportedAndChatOpens() {
        signIn();
        // Cleared after sign-in so the one action expected can only come from the chat button.
        BackendServer.actions.clear();
        tapHub(3);
        runner.step("tap btnChatWithUs");
        runner.waitFor(1);
        assertEquals(ChatActivity.class, runner.top().getClass());
        assertEquals(1, BackendServer.actions.size());
        JsonObject action = BackendServer.actions.get(0);
        assertEquals("device_stolen", action.get("action").getAsString());
        assertEquals("254712345678", action.get("phone").getAsString());
    }

    @Test
    public void chatShowsTheChatScreenOrTheAppsDialog() {
        signIn();
        // Kind 0 is the hub button that leads to ChatActivity.
        tapHub(0);
        runner.waitFor(1);
        assertEquals(ChatActivity.class, runner.top().getClass());
        Fragment chat = ((FragmentActivity) runner.top()).getSupportFragmentManager().findFragmentByTag("CHAT_TAG");
        assertTrue(chat instanceof InAppChatFragment && chat.isVisible());
        // With chat available, no dialog is showing. dialog() ignores a stale, closed dialog.
        assertEquals(null, dialog());
        runner.step("back");

        // With chat forced unavailable, the same button still opens ChatActivity, but the dialog
        // with the call_cc button shows.
        InAppChat.setChatAvailable(false);
        tapHub(0);
        runner.waitFor(1);
        assertEquals(ChatActivity.class, runner.top().getClass());
        assertNotNull(dialog().findViewById(CarouselViewIds.call_cc));
    }

    @Test
    public void callingCareStopsAtTheDailyLimit() {
        signIn();
        // Granted so the calls below can be placed. The shadow TelecomManager records each one.
        shadowOf(runner.app).grantPermissions(Manifest.permission.CALL_PHONE);
        tapHub(0);
        // The support screen stores its call limits when its Remote Config fetch completes
        for (int i = 0; i < 40 && CallThrottlePrefs.instance.getInt("softCallLimit") == 0; i++) {
            // Up to 40 waits of 5 seconds each. The loop ends as soon as softCallLimit is no
            // longer 0.
            runner.waitFor(5);
        }
        // Store 0 holds the call state read below.
        CallThrottlePrefs calls = new CallThrottlePrefs(runner.app, 0);
        // Remote config's defaults: 3 calls in a row, then a 5-minute cooldown; 5 calls a day.
        for (int call = 1; call <= 5; call++) {
            runner.step("tap btnCallCC");
            runner.step("tap call_cc");
            // With a soft limit of 3, the third call starts the cooldown. A cooldownEnd of 1 ms
            // after the epoch lies in the past, so calls 4 and 5 go through.
            if (call == 3) {
                assertEquals(CallThrottlePrefs.STATE_COOLDOWN, calls.getCallState());
                calls.prefs.edit().putLong("cooldownEnd", 1L).commit(); // the cooldown runs out
            }
        }
        // Five calls reach the daily limit of 5.
        assertEquals(CallThrottlePrefs.STATE_DAILY_LIMIT, calls.getCallState());
        ShadowTelecomManager telecom = shadowOf(runner.app.getSystemService(TelecomManager.class));
        // All five calls were placed, each to the same care number.
        assertEquals(5, telecom.getAllOutgoingCalls().size());
        assertEquals("tel:0700000000", telecom.getLastOutgoingCall().address.toString());
        // A sixth tap shows the throttle text in the dialog, and no sixth call is placed.
        runner.step("tap btnCallCC");
        assertEquals(View.VISIBLE, dialog().findViewById(CarouselViewIds.tv_throttle).getVisibility());
    }

    @Test
    public void faqsAboutAndTermsOpen() {
        signIn();
        open(FAQsActivity.class);
        runner.step("tap btnMakePayment");
        CarouselView howToPay = ((FaqFragment) page()).headerCarousel;
        // The how-to-pay carousel must be on screen with at least one page in its pager.
        assertTrue(howToPay.isShown() && howToPay.getContainerViewPager().getChildCount() > 0);
        runner.step("back");
        open(AboutUsActivity.class);
        runner.view("btnFacebook").performClick();
        // Robolectric records the started intent instead of opening anything, so its action can be
        // checked.
        assertEquals(Intent.ACTION_VIEW, shadowOf(runner.app).getNextStartedActivity().getAction());
        runner.step("back");
        open(TermsActivity.class);
        TermsActivity terms = (TermsActivity) runner.top();
        runner.step("tap tabSwahili");
        // The shown text is compared with the activity's own Swahili HTML rendered in compact
        // mode. Both sides are trimmed so leading and trailing whitespace does not count.
        assertEquals(android.text.Html.fromHtml(terms.termsTextSw, android.text.Html.FROM_HTML_MODE_COMPACT).toString().trim(), runner.text("termsContent").trim());
        runner.step("tap tabEnglish");
        assertEquals(android.text.Html.fromHtml(terms.termsText, android.text.Html.FROM_HTML_MODE_COMPACT).toString().trim(), runner.text("termsContent").trim());
    }

    @Test
    public void feedbackIsStoredAndEmptyFeedbackIsRefused() {
        signIn();
        // Cleared after sign-in so the counts start at 0.
        BackendServer.feedback.clear();
        open(FeedbackActivity.class);
        runner.step("tap btnSubmit");
        String pleaseType = runner.app.getString(app.expandlist.StringRes.pleasetype);
        assertEquals(pleaseType, ShadowToast.getTextOfLatestToast());
        assertEquals(0, BackendServer.feedback.size());
        runner.step("type commentEditText The app is easy to use");
        runner.step("tap btnSubmit");
        runner.waitFor(2);
        assertEquals(1, BackendServer.feedback.size());
        assertEquals("The app is easy to use", BackendServer.feedback.get(0).get("feedback").getAsString());
    }

    /** The throttle: the soft limit starts a cooldown, its end starts a new run, the hard limit ends the day. */
    @Test
    public void callThrottleSoftAndHardLimits() {
        // The app is never launched here; only the app context and the two stores are used.
        runner = new AppStart.AppRunner();
        CallThrottlePrefs general = new CallThrottlePrefs(runner.app, 1);
        // Limits of 2 and 3 shorten the run. Call 1 is allowed, call 2 starts the cooldown, the
        // expired cooldown allows call 3, and call 3 reaches the daily limit of 3.
        general.putInt(2, "softCallLimit");
        general.putInt(3, "hardCallLimit");
        CallThrottlePrefs calls = new CallThrottlePrefs(runner.app, 0);
        calls.registerCall();
        assertEquals(CallThrottlePrefs.STATE_ALLOWED, calls.getThrottleState());
        calls.registerCall();
        assertEquals(CallThrottlePrefs.STATE_COOLDOWN, calls.getThrottleState());
        // A cooldownEnd of 1 ms after the epoch lies in the past, so the cooldown is over.
        calls.prefs.edit().putLong("cooldownEnd", 1L).commit();
        assertEquals(CallThrottlePrefs.STATE_ALLOWED, calls.getThrottleState());
        calls.registerCall();
        assertEquals(CallThrottlePrefs.STATE_DAILY_LIMIT, calls.getThrottleState());
        // The daily limit lifts at the start of the next day, which must lie in the future.
        assertTrue(CallThrottlePrefs.getNextDayStartMillis() > System.currentTimeMillis());
    }
}
