/*
 * Robolectric tests of first run and sign-in, from language and country choice through activation,
 * one-time codes, PIN setting, login and fingerprint login. A test either launches the app through
 * AppStart.AppRunner or starts one screen directly with open. It then drives views by id with
 * runner.step lines such as "type id text", "tap id" and "item list index". Registered installs
 * are prepared by writing the registration flag, phone and PIN into CallThrottlePrefs before
 * launch. codeBySmsThenPin chains the shared screens of activation and PIN reset, and shows
 * searches the view tree for a visible message.
 */
package com.weldaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.FingerprintAuthCallback;


import com.weldaren.app.prefs.CallThrottlePrefs;

import java.lang.reflect.Constructor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowToast;

/** First run and sign-in: language, country, preview, sign-up with a one-time code, login, PINs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInTest {
    private AppStart.AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    /**
     * Runs each line through runner.step in the given order.
     */
    private void steps(String... lines) {
        for (String line : lines) {
            runner.step(line);
        }
    }

    /** Opens a screen as the app would, then lets it settle. */
    private void open(Class<?> screen) {
        runner = new AppStart.AppRunner();
        // Uses FLAG_ACTIVITY_NEW_TASK because the start comes from the application context, not an
        // activity.
        runner.app.startActivity(new Intent(runner.app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        runner.settle();
    }

    /** A registered install of the seeded customer Amina (PIN 1234), at the login screen. */
    private void loginScreen() {
        loginScreen(false);
    }

    private void loginScreen(boolean fingerprint) {
        runner = new AppStart.AppRunner();
        if (fingerprint) { // no usable fingerprint on this phone (Robolectric's biometric shadow)
            ((ShadowBiometricManager) Shadow.extract(runner.app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        }
        CallThrottlePrefs store = new CallThrottlePrefs(runner.app, 1);
        // The fingerprint flag and registration data must be stored before launch, since the login
        // screen reads them when it opens.
        store.putBoolean("UserFingerprintEnabled", fingerprint);
        store.putBoolean("IsRegistered", true);
        store.putString("UserPhoneNumber", "254712345678");
        store.putString("UserPassword", "1234");
        runner.launch();
        runner.waitFor(2.5);
        // A registered install comes to the login screen after the 2.5 s start.
        assertEquals(LoginActivity.class, runner.top().getClass());
    }

    private void typePin(String prefix, String pin) {
        // One field per character, numbered from 1, so a five-character value fills prefix1 to
        // prefix5.
        for (int i = 0; i < pin.length(); i++) {
            runner.step("type " + prefix + (i + 1) + " " + pin.charAt(i));
        }
    }

    /** Phone and ID number sent (activation or reset) -> code by SMS -> new PIN -> fingerprint skipped -> permissions. */
    private void codeBySmsThenPin(String submit, String pin) {
        // Sends ID and phone number with the given submit button, which lets activation and PIN
        // reset share the rest of the chain.
        steps("type idNumberEditText 12345678", "type phoneNumberEditText 0712345678", "tap " + submit);
        runner.waitFor(1);
        assertEquals(ChooseOTPActivity.class, runner.top().getClass());
        // Picks the SMS channel on the choice screen.
        steps("tap smsContent", "tap btnContinue");
        assertEquals(OTPConfirmActivity.class, runner.top().getClass());
        runner.waitFor(4); // the SMS arrives and the code is confirmed
        assertEquals(ChangePasswordActivity.class, runner.top().getClass());
        typePin("codeEditText", pin);
        // The same PIN goes into both rows; the register button is pressed only after both are
        // full.
        typePin("codeConfirmEditText", pin);
        runner.step("tap btnRegister");
        runner.waitFor(1);
        assertEquals(SetFingerPrintActivity.class, runner.top().getClass());
        // Skips fingerprint setup, after which the permissions screen is expected.
        runner.step("tap btnSkip");
        runner.waitFor(1);
        assertEquals(PermissionsActivity.class, runner.top().getClass());
    }

    @Test
    public void englishIsChosenAndTheAppRestartsIntoThePreview() {
        runner = new AppStart.AppRunner();
        runner.launch();
        runner.waitFor(2.5);
        // android:button1 is the id of an AlertDialog's positive button, which confirms the
        // language change and restarts the app into the preview.
        steps("tap btnEnglish", "tap android:button1");
        assertEquals(PreviewActivity.class, runner.top().getClass());
        assertEquals("en", new CallThrottlePrefs(runner.app, 1).getString("Language"));
    }

    @Test
    public void aChosenCountryLeadsToSignIn() {
        open(SelectCountryActivity.class);
        steps("item listView 0", "tap btnContinue");
        // SignInActivity hands on to the activation screen (phone and ID number)
        assertEquals(ActivateAccountActivity.class, runner.top().getClass());
        // Only checks that some country was stored, not which one.
        assertTrue(!new CallThrottlePrefs(runner.app, 1).getString("UserCountry").isEmpty());
    }

    @Test
    public void thePreviewOpensActivationOnlyWithTheTermsAccepted() {
        open(PreviewActivity.class);
        runner.step("tap btnGetStarted");
        // Without the terms checkbox the button stays on the preview and shows the accept-terms
        // message.
        assertEquals(PreviewActivity.class, runner.top().getClass());
        assertEquals(runner.app.getString(R.string.acceptterms), ShadowToast.getTextOfLatestToast());
        steps("tap chkTerms", "tap btnGetStarted");
        assertEquals(ActivateAccountActivity.class, runner.top().getClass());
    }

    @Test
    public void aNewInstallSignsUpWithTheSmsCodeAndReachesMain() {
        open(ActivateAccountActivity.class);
        codeBySmsThenPin("btnSubmit", "5678");
        // The permissions screen's complete button finishes sign-up and opens the main screen.
        runner.step("tap btnComplete");
        runner.waitFor(2);
        assertEquals(MainActivity.class, runner.top().getClass());
        // The PIN chosen during sign-up replaces the stored one.
        assertEquals("5678", new CallThrottlePrefs(runner.app, 1).getString("UserPassword"));
    }

    @Test
    public void theSeededCustomerLogsInWithPhoneAndPin() {
        loginScreen();
        typePin("codeEditText", "1234");
        runner.waitFor(2);
        assertEquals(MainActivity.class, runner.top().getClass());
    }

    @Test
    public void aResetPinReachesTheStandInAndLogsIn() {
        loginScreen();
        runner.step("tap btnForgotPassword");
        assertEquals(ResetPasswordActivity.class, runner.top().getClass());
        // Reset reuses the activation chain, starting from the reset screen's own submit button.
        codeBySmsThenPin("btnResetPassword", "2468");
        // the wizard's Complete logs in against the stand-in with the stored (new) PIN
        runner.step("tap btnComplete");
        runner.waitFor(2);
        assertEquals(MainActivity.class, runner.top().getClass());
    }

    @Test
    public void aFingerprintLogsInAndNeedsHardware() throws Exception {
        loginScreen(true);
        // the app's own notice instead of the prompt; then the prompt's success logs in
        assertEquals(runner.app.getString(R.string.fingeprintnotsupported), ShadowToast.getTextOfLatestToast());
        // The login screen's fragment is found by its tag "fragment" and becomes the callback's
        // owner.
        Fragment login = ((FragmentActivity) runner.top()).getSupportFragmentManager().findFragmentByTag("fragment");
        Constructor<BiometricPrompt.AuthenticationResult> result =
                BiometricPrompt.AuthenticationResult.class.getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
        result.setAccessible(true);
        // Calling the app's own callback directly models a successful prompt, which logs in with
        // the stored PIN.
        new FingerprintAuthCallback(login, 0).onAuthenticationSucceeded(result.newInstance(null, 2));
        runner.waitFor(2);
        assertEquals(MainActivity.class, runner.top().getClass());
    }

    // ---- rules: an empty phone field, a wrong code, a wrong PIN ----

    @Test
    public void anEmptyPhoneFieldIsRefusedWithTheAppsMessage() {
        open(ActivateAccountActivity.class);
        // The phone field is typed with an empty value before submitting, and the screen must
        // refuse it with the app's message.
        steps("type phoneNumberEditText ", "tap btnSubmit");
        String message = runner.app.getString(R.string.entervalidphonenumber);
        assertEquals(ActivateAccountActivity.class, runner.top().getClass());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheStandInsMessage() {
        open(ActivateAccountActivity.class);
        steps("type idNumberEditText 12345678", "type phoneNumberEditText 0712345678", "tap btnSubmit");
        runner.waitFor(1);
        steps("tap smsContent", "tap btnContinue");
        // Five letters are typed into the code fields before the real SMS code can arrive.
        typePin("codeEditText", "ABCDE"); // before the SMS arrives
        runner.step("tap btnNext");
        runner.waitFor(0.5);
        assertEquals(OTPConfirmActivity.class, runner.top().getClass());
        // The server's refusal may be shown in the screen or as a toast, so either one passes.
        assertTrue(shows(runner.top().getWindow().getDecorView(), "The code is wrong or has expired")
                || "The code is wrong or has expired".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWrongPinIsRefused() {
        loginScreen();
        typePin("codeEditText", "9999");
        runner.waitFor(1);
        assertEquals(LoginActivity.class, runner.top().getClass());
        // A wrong PIN keeps the login screen open and reveals its wrong-PIN view.
        assertEquals(View.VISIBLE, runner.view("wrongView").getVisibility());
    }

    private static boolean shows(View view, String text) {
        // isShown is false if the view or any of its ancestors is hidden, so text on a hidden
        // screen is not matched.
        if (view instanceof android.widget.TextView && view.isShown()
                && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Searches depth first through every child and stops at the first visible match; a tree
        // with no matching text returns false.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
