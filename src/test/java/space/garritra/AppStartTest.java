/*
 * Starts MainActivity and SettingActivity on a device with a torch to check ad behaviour. The
 * object from or.b() must be in the same state before and after the application's onCreate.
 * AppOpenManager.isShowingAd has to follow each return of MainActivity to the foreground. The
 * settings button starts SettingActivity whether or not actionResult is set, and shows the held ad
 * only when it is.
 */
package space.garritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import c3.or;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import result.ActionResult;

/** App start and ads: the ads SDK, the app-open ad and the settings interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() {
        Device.withTorch();
    }

    @Test
    public void startBringsTheAdsSdkUpAndLeavesNoListenerWaiting() {
        assertSdkReady();
        // Calls onCreate a second time by hand and drains the main looper, so the repeated check
        // proves a second start leaves the same state.
        RuntimeEnvironment.getApplication().onCreate();
        idle();
        assertSdkReady();
    }

    @Test
    public void appOpenAdShowsOnEachReturnToTheForeground() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start();
        // The flag is true right after start and false once the resumed activity's queued work has
        // run.
        assertTrue(AppOpenManager.isShowingAd);
        main.resume().visible();
        idle();
        assertFalse(AppOpenManager.isShowingAd);

        // Starting a second activity while the app is already in front must not raise the flag.
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).create().start();
        assertFalse(AppOpenManager.isShowingAd);

        setting.stop();
        main.pause().stop();
        // Both activities are stopped first, so restarting main counts as a return to the
        // foreground and sets the flag again.
        main.restart();
        assertTrue(AppOpenManager.isShowingAd);
        idle();
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void settingsButtonShowsTheLoadedInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionResult ad = activity.actionResult;
        assertNotNull(ad);
        // With actionResult cleared, the click must still open settings and must not show the held
        // ad.
        activity.actionResult = null;
        activity.binding.optionButton.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ad.shown);

        activity.actionResult = ad;
        activity.binding.optionButton.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.shown);
    }

    /**
     * Requires e true, d false, a empty and g null on the shared or.b() instance.
     */
    private static void assertSdkReady() {
        or sdk = or.b();
        assertTrue(sdk.e);
        assertFalse(sdk.d);
        assertTrue(sdk.a.isEmpty());
        assertNull(sdk.g);
    }

    /**
     * Runs everything queued on Robolectric's paused main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
