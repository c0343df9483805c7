/*
 * Checks that setting a bike number on ManualUnlockActivity, with no further tap, starts
 * UnlockingActivity and finishes the manual screen. Building UnlockingActivity from that intent
 * then starts a trip on the backend for the matching device.
 */
package com.norrolio.l4_clean.ui.unlock;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManualUnlockTest {

    @Test
    public void typedNumberUnlocks() {
        Backend backend = TestSupport.startBackend();
        TestSupport.signIn("13800000003");
        final ManualUnlockActivity manual = Robolectric.buildActivity(ManualUnlockActivity.class,
                new Intent().putExtra("key", 0)).setup().get();

        manual.etManualUnlock.setText("1000000005");
        // tvManualUnlock10 is checked straight after setText, before any idling.
        assertEquals("5", manual.tvManualUnlock10.getText().toString());
        TestSupport.idleUntil(() -> shadowOf(manual).peekNextStartedActivity() != null);
        Intent next = shadowOf(manual).getNextStartedActivity();
        assertEquals(UnlockingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(manual.isFinishing());

        Robolectric.buildActivity(UnlockingActivity.class, next).setup();
        // The unlock is complete once the device's imei is saved as useImei. The backend's third
        // trip must then carry that imei and status 1.
        TestSupport.idleUntil(() -> "861234567890005".equals(Arad.preferences.getString("useImei")));
        JsonObject trip = backend.data().getAsJsonArray("trips").get(2).getAsJsonObject();
        assertEquals("861234567890005", trip.get("imei").getAsString());
        assertEquals("1", trip.get("status").getAsString());
        backend.stop();
    }
}
