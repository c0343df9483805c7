/*
 * Checks both ways out of StartActivity against a fresh backend. On a first run, the splash leads
 * to GuideActivity, and the enter button on its last page opens MainActivity and clears the
 * first-load flag. On a later run with a stored session, the splash restores the user and goes
 * straight to MainActivity, where the push alias follows sign in and sign out.
 */
package com.norrolio.l4_clean.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.ui.main.MainActivity;
import com.norrolio.l4_clean.ui.main.MainScreen;
import com.norrolio.l4_clean.util.AppHolder;
import com.norrolio.l4_clean.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the splash, the guide on a first run, the main screen on a later one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        MainScreen.at(30.2741, 120.1551);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Intent afterSplash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits until the splash has queued a start, checks that the splash is finishing itself,
        // then takes that intent.
        MainScreen.until(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    private static String push(String key) {
        // Reads the jpush preferences file directly; a missing key reads as an empty string, so
        // the waits can test with isEmpty.
        Object value = RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE).getAll().get(key);
        return value == null ? "" : value.toString();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreen() {
        Intent next = afterSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        MainScreen.wait(500);
        View enter = null;
        // The pager's children include neighbouring pages; the loop keeps the last child whose
        // enter button is VISIBLE, and enter stays null if there is none.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_guide_enter);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        MainScreen.tap(enter);

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The default of true makes this fail if the flag was never written, so the guide must
        // have stored false.
        assertFalse(Arad.preferences.getBoolean(Constants.P_ISFIRSTLOAD, true));
    }

    /** Signed in before: the stored token brings the user back, and the push alias follows sign in and out. */
    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        // Marks the first run as done, so the splash does not choose the guide.
        Arad.preferences.putBoolean(Constants.P_ISFIRSTLOAD, false).flush();
        User user = TestSupport.signIn("13800000003");
        // Clearing the in-memory user leaves only the stored token and secret, so the splash has
        // to restore the session from preferences.
        AppHolder.getInstance().reset();

        Intent next = afterSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The user in AppHolder after the splash has the signed-in id, which shows the session was
        // restored.
        assertEquals(user.getUser_id(), AppHolder.getInstance().user.getUser_id());

        Robolectric.buildActivity(MainActivity.class, next).setup();
        // The alias is waited for rather than asserted, because MainActivity may set it
        // asynchronously to the user id.
        MainScreen.until(() -> user.getUser_id().equals(push("alias")));
        Arad.bus.post(new EventModel.SignOutEvent());
        // Signing out through the bus must clear the alias and store the string true under
        // stopped.
        MainScreen.until(() -> push("alias").isEmpty() && "true".equals(push("stopped")));
    }
}
