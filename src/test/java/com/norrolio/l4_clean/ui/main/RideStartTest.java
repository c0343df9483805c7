package com.norrolio.l4_clean.ui.main;

import android.Manifest;
import android.content.Intent;

import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.ui.unlock.ScanUnlockActivity;
import com.norrolio.l4_clean.ui.unlock.UnlockingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A ride started from the main screen's scan button: an unlock that works after one that failed
 * starts the ride on the map, and the ride's clock stops with the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RideStartTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.signIn("13800000003");
        MainScreen.at(30.2741, 120.1551);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps scan and opens the unlocking screen for the bike, as the scan screen does. */
    private static ActivityController<UnlockingActivity> unlock(MainActivity main, String imei) {
        MainScreen.tap(main.findViewById(R.id.rl_main_scan));
        assertEquals(ScanUnlockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(UnlockingActivity.class, new Intent().putExtra("imei", imei)).setup();
    }

    @Test
    public void anUnlockAfterOneThatFailedStartsTheRide() throws InterruptedException {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ActivityController<UnlockingActivity> failed = unlock(main, "861234567899999");
        MainScreen.until(failed.get()::isFinishing);
        failed.pause().stop().destroy();

        unlock(main, "861234567890002");
        MainScreen.until(() -> MainScreen.shown(main.llMainUse) && "用车中".equals(main.tvMainUse1.getText().toString()));

        // closed mid-ride, the screen's clock no longer writes to it
        MainScreen.wait(1500);
        screen.pause().stop().destroy();
        main.tvMainUseDistance.setText("-");
        Thread.sleep(1500);
        MainScreen.wait(100);
        assertEquals("-", main.tvMainUseDistance.getText().toString());
    }
}
