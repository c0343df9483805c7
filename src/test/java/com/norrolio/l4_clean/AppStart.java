/*
 * Runs the app's start twice as a user would and prints the class of each screen that opens, along
 * with the texts a user could see on it and on any showing dialogs. launch starts the manifest's
 * launcher intent, then keeps building whichever activity the current screen started next until
 * none is started. When the guide appears it taps through its last page, and all the activities it
 * built are torn down at the end. A sign-in between the two passes stores a session, so the second
 * pass shows where a signed-in later start leads.
 */
package com.norrolio.l4_clean;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l4_clean.ui.GuideActivity;
import com.norrolio.l4_clean.ui.main.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the manifest's launcher activity through L4Application
 * against the backend stand-in and prints each screen that opens, its class and visible texts;
 * a first run through the guide, then a later run, signed in, straight to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // startBackend points the app's base URL at a fresh backend and clears the signed-in user,
        // so the first pass starts signed out.
        Backend backend = TestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println(app.getClass().getSimpleName() + " against " + backend.url() + ", phone at 30.2741,120.1551");
        MainScreen.at(30.2741, 120.1551);
        System.out.println("-- first run");
        launch(app);
        TestSupport.signIn("13800000003");
        System.out.println("-- later run, signed in as 13800000003");
        launch(app);
        backend.stop();
    }

    /** Starts the launcher activity as the home screen does, follows what opens, then closes the app. */
    private static void launch(Application app) throws Exception {
        List<ActivityController<? extends Activity>> opened = new ArrayList<>();
        // getLaunchIntentForPackage gives null when the package has no launcher activity, and then
        // nothing opens.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // The intent is passed on so the screen gets its extras; setup takes the activity
            // through create, start, resume and visible.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            opened.add(c);
            Activity screen = c.get();
            print(screen);
            if (screen instanceof GuideActivity) {
                // the user pages to the end and taps its button
                ViewPager pager = screen.findViewById(R.id.vp_guide);
                // Jumps to the last page, count - 1, with no animation.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                print(screen);
                // The pager also holds neighbouring pages as children, so the button is clicked
                // only on the child whose button has an on-screen rectangle.
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View enter = pager.getChildAt(i).findViewById(R.id.btn_guide_enter);
                    if (enter.getGlobalVisibleRect(new Rect())) {
                        enter.performClick();
                    }
                }
            }
            // getNextStartedActivity takes the intent this screen started; null ends the loop, so
            // the pass stops at the first screen that starts nothing.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        for (ActivityController<? extends Activity> c : opened) {
            // Tear-down follows the order in which the screens were opened.
            c.pause().stop().destroy();
        }
    }

    private static void print(Activity screen) throws InterruptedException {
        // Forty rounds of MainScreen.wait(100) plus a 25 ms real sleep give pending work time to
        // fill the screen before its texts are read.
        for (int i = 0; i < 40; i++) {
            MainScreen.wait(100);
            Thread.sleep(25);
        }
        StringBuilder texts = new StringBuilder(screen.getClass().getSimpleName() + ":");
        collect(screen.getWindow().getDecorView(), texts);
        // Dialogs are separate windows outside the activity's decor view, so each one still
        // showing is walked on its own.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                texts.append("\n  dialog:");
                collect(d.getWindow().getDecorView(), texts);
            }
        }
        System.out.println(texts);
    }

    private static void collect(View v, StringBuilder texts) {
        // A hidden view, or one with no on-screen rectangle, ends the walk for its whole subtree,
        // so only what a user could see is printed.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty text views add nothing to the output.
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            texts.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
