/*
 * Feeds QR frames to ScanUnlockActivity through BackCamera.feed and checks what each scan leads
 * to. setUp starts the backend, signs in seeded user 3 and opens the scanner in mode 0. scanBike
 * encodes the sticker text ending in the bike number, then waits for either a started activity or
 * an alert fragment tagged arad_alert. A usable bike leads to UnlockingActivity, an out-of-service
 * bike to an alert, a low-battery bike to a confirm alert, and a short code to a server toast.
 */
package com.norrolio.l4_clean.ui.unlock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.model.EventModel;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import camera.BackCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanUnlockTest {

    private Backend backend;
    private ScanUnlockActivity scan;
    /**
     * Set by onEvent when an EventModel.Unlock is posted while this object is registered on
     * Arad.bus.
     */
    private boolean unlocked;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.signIn("13800000003");
        scan = Robolectric.buildActivity(ScanUnlockActivity.class,
                new Intent().putExtra("key", 0)).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Subscribe
    public void onEvent(EventModel.Unlock event) {
        unlocked = true;
    }

    @Test
    public void qrFrameScannedIntoRunningTrip() {
        Intent next = scanBike("1000000002");
        // The test registers only after the scan, so only events posted from the unlocking screen
        // onward are caught.
        Arad.bus.register(this);
        assertEquals(UnlockingActivity.class.getName(), next.getComponent().getClassName());

        final UnlockingActivity unlocking = Robolectric.buildActivity(UnlockingActivity.class, next).setup().get();
        TestSupport.idleUntil(() -> "861234567890002".equals(Arad.preferences.getString("useImei")));
        // Runs 16 seconds of delayed main-thread work. The test then waits for the success panel
        // showing 60% battery. Three more seconds let the screen post its unlock event and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TestSupport.idleUntil(() -> unlocking.rlUnlocksuc.getVisibility() == View.VISIBLE
                && "60%".equals(unlocking.tvBikeElec.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(unlocked);
        assertTrue(unlocking.isFinishing());
        // The third trip record is the new one. It must have status 1, and its id must be saved as
        // trip_id.
        JsonObject trip = backend.data().getAsJsonArray("trips").get(2).getAsJsonObject();
        assertEquals("1", trip.get("status").getAsString());
        assertEquals(trip.get("id").getAsString(), Arad.preferences.getString("trip_id"));
        Arad.bus.unregister(this);
    }

    @Test
    public void bikeOutOfServiceGetsTipAndTheNextBikeScans() {
        scanBike("1000000004");
        assertEquals("该车辆暂停服务，请换一辆车", message(alert()));
        // While the alert is showing, nothing has been started.
        assertNull(shadowOf(scan).getNextStartedActivity());

        // Confirming the alert and idling lets the scanner take another frame, which the test
        // proves by scanning a usable bike next.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = scanBike("1000000002");
        assertEquals(UnlockingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lowBatteryAsksThenUnlocks() {
        scanBike("1000000003");
        AlertDialog dialog = alert();
        assertTrue(message(dialog).startsWith("车辆电量仅剩12%"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the low-battery prompt starts the unlock with that bike's imei.
        TestSupport.idleUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals("861234567890003", shadowOf(scan).getNextStartedActivity().getStringExtra("imei"));
    }

    @Test
    public void aShortCodeGoesToTheServerWhichRefusesIt() {
        int toasts = ShadowToast.shownToastCount();
        // A bare 12345 lacks the sticker's URL form. Only a rise in the toast count is checked, so
        // any refusal message passes.
        show("12345");
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /** Shows the camera a QR code as on the bike's sticker, then waits for the scan's outcome. */
    private Intent scanBike(String vehicleNo) {
        show("http://127.0.0.1/app#" + vehicleNo);
        TestSupport.idleUntil(() -> shadowOf(scan).peekNextStartedActivity() != null || alert() != null);
        return shadowOf(scan).getNextStartedActivity();
    }

    /** Shows the camera a QR code holding the text. */
    private static void show(String text) {
        BitMatrix qr;
        try {
            qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        int w = qr.getWidth(), h = qr.getHeight();
        // The buffer is sized as a 4:2:0 frame: w*h luma bytes followed by half as many chroma
        // bytes, which stay zero. For a 240 by 240 matrix that is 57600 + 28800 = 86400 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row by row, each dark module becomes luma 0 and each light module becomes luma
                // 255.
                frame[y * w + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // The test fails unless feed reports true for the frame.
        assertTrue(BackCamera.feed(frame, w, h));
    }

    private AlertDialog alert() {
        DialogFragment f = (DialogFragment) scan.getSupportFragmentManager().findFragmentByTag("arad_alert");
        // Returns null while no alert is shown, which lets scanBike poll for either outcome.
        return f == null ? null : (AlertDialog) f.getDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
