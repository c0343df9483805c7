/*
 * Checks the main map screen with the phone placed near the seeded bikes. It covers nearby markers
 * and their count, the camera position, the start price and tip, and the tip dialog's pages. It
 * also covers the H5 page the tip opens, the help dialog, a search result moving the camera, and
 * the first back press. Answers and animations arrive only while the looper clock runs, so each
 * wait goes through MainScreen.until.
 */
package com.norrolio.l4_clean.ui.main;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.constant.IntentConst;
import com.norrolio.l4_clean.support.dialog.HelpDialog;
import com.norrolio.l4_clean.ui.search.SearchActivity;
import com.norrolio.l4_clean.ui.web.H5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main map: the bikes around the phone, the start price, the operations tip, the help tips and
 * button, search, back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // Permissions and the phone's place are set before any screen opens, so the map's first
        // fix lands here.
        MainScreen.at(30.2741, 120.1551);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void nearbyBikesDrawnAndCounted() {
        TestSupport.signIn("13800000003");
        MainActivity main = MainScreen.open();
        // Asks for bikes only once the fix is known and the opening requests have settled.
        MainScreen.askForBikes(main);

        // four of the five seeded bikes lie within 4 km of the phone
        MainScreen.until(() -> MainScreen.bikes(main).size() == 4);
        assertEquals("4", ((TextView) main.findViewById(R.id.tv_marker_nearbikecount)).getText().toString());
        // A tolerance of 1e-9 means the camera must sit on the exact fix set in setUp.
        assertEquals(30.2741, main.mapFragment.getMap().getCameraPosition().target.latitude, 1e-9);
        MainScreen.until(() -> "1".equals(main.tvMainBikeMoney.getText().toString())
                && "新用户首次骑行免费".equals(main.tvMainTip.getText().toString()));

        DialogFragment tips = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tipdialog");
        // The tip dialog is found by its tag, and its pager must end with two pages.
        MainScreen.until(() -> ((ViewPager) tips.getDialog().findViewById(R.id.vp_help)).getAdapter().getCount() == 2);

        MainScreen.tap(main.rlMainTip);
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("新用户首次骑行免费", h5.getStringExtra(IntentConst.TITLE_H5));
        // Only the prefix is checked: the H5 URL must point at this test's backend.
        assertTrue(h5.getStringExtra(IntentConst.URL_H5).startsWith(backend.url()));

        MainScreen.tap(main.btnHelp);
        MainScreen.until(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof HelpDialog);

        // a place picked in search moves the map there
        MainScreen.tap(main.findViewById(R.id.iv_main_toolbar_right));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Result code 2 with lat and lon extras moves the camera, so its latitude follows to
        // 30.28.
        shadowOf(main).receiveResult(search, 2, new Intent().putExtra("lat", 30.28).putExtra("lon", 120.16));
        assertEquals(30.28, main.mapFragment.getMap().getCameraPosition().target.latitude, 1e-9);

        // the first back only warns
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // One back press only shows the toast and keeps the activity alive.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
