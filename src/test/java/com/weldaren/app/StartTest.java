/*
 * Two Robolectric tests of where launch leads, with the main looper paused. A fresh install shows
 * the splash and, after a 2.5-second wait, the language screen. With the registration flag and a
 * phone number stored first, the same wait ends on login.
 */
package com.weldaren.app;

import static org.junit.Assert.assertEquals;

import com.weldaren.app.prefs.CallThrottlePrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The start: the splash routes a new install to the language screen, a registered user to login. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
    private AppStart.AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void newInstallGoesFromSplashToLanguage() {
        runner = new AppStart.AppRunner();
        runner.launch();
        assertEquals(SplashScreenActivity.class, runner.top().getClass());
        runner.waitFor(2.5);
        assertEquals(LanguageActivity.class, runner.top().getClass());
    }

    @Test
    public void registeredUserGoesToLogin() {
        runner = new AppStart.AppRunner();
        CallThrottlePrefs store = new CallThrottlePrefs(runner.app, 1);
        // Written before launch() so both values are already stored when the app starts. Store 1
        // is the same one SupportTest's signIn fills.
        store.putBoolean("IsRegistered", true);
        store.putString("UserPhoneNumber", "254712345678");
        runner.launch();
        runner.waitFor(2.5);
        assertEquals(LoginActivity.class, runner.top().getClass());
    }
}
