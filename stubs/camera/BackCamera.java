/*
 * Stand-in for the phone's back camera (android.hardware.Camera's preview and torch). A test or a
 * run plays the sensor: feed() hands a preview frame (an NV21 buffer, or just its Y plane, with
 * its width and height) to the preview that is open. The torch state is kept here.
 */
package camera;

public final class BackCamera {

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private static PreviewCallback preview;
    private static boolean torch;

    private BackCamera() {
    }

    public static synchronized void open(PreviewCallback callback) {
        preview = callback;
    }

    public static synchronized void release() {
        preview = null;
        torch = false;
    }

    public static synchronized void setTorch(boolean on) {
        torch = on;
    }

    public static synchronized boolean isTorchOn() {
        return torch;
    }

    /** Delivers a frame to the open preview; false when no preview is open. */
    public static boolean feed(byte[] data, int width, int height) {
        PreviewCallback callback;
        synchronized (BackCamera.class) {
            callback = preview;
        }
        if (callback == null) {
            return false;
        }
        callback.onPreviewFrame(data, width, height);
        return true;
    }
}
