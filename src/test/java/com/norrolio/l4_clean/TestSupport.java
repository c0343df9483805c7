package com.norrolio.l4_clean;

import android.app.Dialog;
import android.os.Looper;

import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.api.ApiService;
import com.norrolio.l4_clean.model.bean.MobileCode;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.util.AppHolder;
import com.norrolio.l4_clean.util.Constants;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the backend stand-in, signing in, waiting for the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts a fresh backend stand-in, points the app at it and starts with no one signed in.
     */
    private static Backend backend;

    public static Backend startBackend() {
        backend = Backend.start();
        Constants.URL = backend.url();
        AppHolder.getInstance().reset();
        enableClicks();
        return backend;
    }

    /**
     * ButterKnife lets one tap through per frame and re-enables taps from a message on the main
     * looper; a test that ends before that message runs would leave taps off for the next test.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in as this number and keeps the session as Register1Activity does.
     */
    public static User signIn(String mobile) {
        ApiService api = APIFactory.getApiInstance();
        MobileCode code = api.sendSMSCode(mobile).toBlocking().single().getData();
        User user = api.registerNLogin(mobile, code.getGuid(), backend.smsCode(mobile)).toBlocking().single().getData();
        AppHolder.getInstance().setUser(user);
        Arad.preferences.putString(Constants.USER_TOKEN, user.getAccessToken())
                .putString(Constants.USER_SECRET, user.getAccessSecret()).flush();
        return user;
    }

    /** Opens a screen or takes a step while the server is down: a toast tells of it and no progress stays up. */
    public static void failsVisibly(Runnable step) {
        int toasts = ShadowToast.shownToastCount();
        step.run();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress == null || !progress.isShowing());
    }

    /**
     * Idles the main looper until the condition holds; fails after thirty seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    fail("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
