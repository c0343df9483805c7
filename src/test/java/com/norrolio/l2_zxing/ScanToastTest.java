package com.norrolio.l2_zxing;

import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norrolio.l2_zxing.demo.MyCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import camera.BackCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanToastTest {

    @Test
    public void qrFrameFromCameraEndsAsToast() throws Exception {
        Robolectric.buildActivity(MyCaptureActivity.class).setup();
        BitMatrix qr = new QRCodeWriter().encode("http://127.0.0.1/app#0123456789", BarcodeFormat.QR_CODE, 240, 240);
        int w = qr.getWidth(), h = qr.getHeight();
        byte[] frame = new byte[w * h * 3 / 2]; // NV21: Y plane, then chroma
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                frame[y * w + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        assertTrue(BackCamera.feed(frame, w, h));
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("http://127.0.0.1/app#0123456789", ShadowToast.getTextOfLatestToast());
    }
}
