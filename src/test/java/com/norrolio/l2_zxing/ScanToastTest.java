/*
 * Encodes a text as a 240 by 240 QR code and turns it into a camera preview frame. It feeds that
 * frame through BackCamera while MyCaptureActivity is running, then checks that the same text
 * comes back as the latest toast.
 */
package com.norrolio.l2_zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norrolio.l2_zxing.demo.MyCaptureActivity;
import com.norrolio.l4_clean.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import camera.BackCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScanToastTest {

    @Test
    public void qrFrameFromCameraEndsAsToast() throws Exception {
        Robolectric.buildActivity(MyCaptureActivity.class).setup();
        BitMatrix qr = new QRCodeWriter().encode("http://127.0.0.1/app#0123456789", BarcodeFormat.QR_CODE, 240, 240);
        int w = qr.getWidth(), h = qr.getHeight();
        // The frame holds w*h luminance bytes followed by w*h/2 chroma bytes: 240*240*3/2 gives
        // 86400.
        byte[] frame = new byte[w * h * 3 / 2]; // NV21: Y plane, then chroma
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Dark modules become luminance 0 and light ones 255, which the cast stores as -1;
                // the chroma half is left at 0.
                frame[y * w + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        assertTrue(BackCamera.feed(frame, w, h));
        // The toast can be posted later on the main looper, so the looper is idled until one
        // exists before its text is compared.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("http://127.0.0.1/app#0123456789", ShadowToast.getTextOfLatestToast());
    }
}
