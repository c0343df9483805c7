/*
 * Decodes barcodes from back-camera preview frames, tied to the screen's lifecycle. onResume makes
 * a new single-thread executor and opens BackCamera with this activity as the frame callback.
 * onPause releases the camera and shuts the executor down. onPreviewFrame and frameDone share the
 * decoding flag and last, and both lock on the activity, so the camera's calling thread and the
 * decoder thread see one consistent state.
 */
package com.norrolio.l2_zxing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.norrolio.l4_clean.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import camera.BackCamera;

/**
 * 扫码页：相机预览帧在后台线程解码，解出的文字在主线程交给 handleResult。
 * Decoding goes on after a result; only a code other than the last one handed is handed on, and
 * the screen's resuming starts afresh.
 */
public abstract class SimpleCaptureActivity extends AppCompatActivity implements BackCamera.PreviewCallback {

    /**
     * Hands text found on the decoder thread over to the main thread, where handleResult runs.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader serves every frame, and only the decoder thread uses it. The decoding flag lets
     * at most one frame be decoded at a time.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private ExecutorService decoder;
    private boolean decoding; // a frame is being decoded
    private String last; // the code last handed to handleResult

    public abstract void handleResult(String resultString);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_code_scan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        last = null;
        // A new executor is needed on each resume, because onPause shuts the old one down and a
        // shut-down executor rejects new tasks.
        decoder = Executors.newSingleThreadExecutor();
        BackCamera.open(this);
    }

    @Override
    protected void onPause() {
        BackCamera.release();
        // Once this runs, onPreviewFrame sees isShutdown and drops any frame still arriving. A
        // decode already running still finishes and reports through frameDone.
        decoder.shutdownNow();
        super.onPause();
    }

    @Override
    public synchronized void onPreviewFrame(final byte[] data, final int width, final int height) {
        // Frames that come in while one is being decoded are dropped rather than queued, so work
        // never backs up behind a slow decode.
        if (decoding || decoder.isShutdown()) {
            return;
        }
        decoding = true;
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    // The crop covers the whole frame and the picture is not mirrored. The
                    // luminance comes from the first width*height bytes of data.
                    PlanarYUVLuminanceSource source =
                            new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                    text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
                } catch (ReaderException e) {
                    // no code in this frame
                } finally {
                    // The reader is reset after every frame, whether or not it found a code, so no
                    // state carries over into the next frame.
                    reader.reset();
                }
                frameDone(text);
            }
        });
    }

    private synchronized void frameDone(final String text) {
        decoding = false;
        // Nothing is handed on for a frame with no code, or for the code just handed. For example,
        // a QR code held in view for 30 frames reaches handleResult once.
        if (text == null || text.equals(last)) {
            return;
        }
        last = text;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the result if the screen is already closing, for example because an
                // earlier handleResult finished it.
                if (!isFinishing()) {
                    handleResult(text);
                }
            }
        });
    }
}
