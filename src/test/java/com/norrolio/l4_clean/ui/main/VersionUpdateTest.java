/*
 * Checks the update path on the main screen. A higher android version is served, the offer dialog
 * is accepted, the download finishes, and an install intent is started. The file on the device is
 * then compared with what the backend serves.
 */
package com.norrolio.l4_clean.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.norrolio.l4_clean.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A newer version on the server is offered, downloaded and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        MainScreen.at(30.2741, 120.1551);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void newerVersionOfferedAndDownloaded() throws Exception {
        // Changed before the screen opens, since the offer appears during opening with no further
        // step.
        backend.data().getAsJsonObject("version").getAsJsonObject("android").addProperty("version", "2");
        MainActivity main = MainScreen.open();
        MainScreen.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本升级", shadowOf(offer).getTitle().toString());

        MainScreen.tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // The install intent is started only after the download completes, so the looper runs
        // until one is queued.
        MainScreen.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through a content URI whose authority must match this string.
        assertEquals("com.tuoyan.bicycle.fileProvider", install.getData().getAuthority());
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());

        // The file in Downloads must equal, read as UTF-8, the string the backend serves as
        // app.apk.
        File apk = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/uma_android.apk");
        String served = backend.data().getAsJsonObject("files").get("app.apk").getAsString();
        assertEquals(served, new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }
}
