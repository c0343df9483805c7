/*
 * Exercises the help centre's screens under Robolectric, each against a backend started fresh in
 * setUp and stopped in tearDown, with one phone number signed in. Each next screen is built from
 * the intent the previous screen starts. fromGuide taps a user-guide row and returns its intent,
 * and clickFirstRow does the same for a list's first row. Results that would pass between screens
 * are delivered by hand. Sent reports are checked by reading the body of the backend's last
 * feedback request.
 */
package com.norrolio.l4_clean.ui.help;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.ui.unlock.ScanUnlockActivity;
import com.norrolio.l4_clean.ui.user.info.UserGuideActivity;
import com.norrolio.l4_clean.ui.web.WebActivity;
import com.norrolio.l4_clean.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: the help centre's screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {

    /**
     * A new backend for every test, so lastFeedback and served data belong to that test alone.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Started before signing in, so both are in place before any screen is built.
        backend = TestSupport.startBackend();
        TestSupport.signIn("13800000003");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void faultReportWithScannedBikeAndPhotoReachesFeedback() throws Exception {
        // A 40 by 30 PNG is written to the public pictures folder before the screen opens, so a
        // picture exists on the device when iv_help_upload is tapped. The report's pic field is
        // later checked for a PNG data URL.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "bike.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The tool screen is built from the exact intent the guide row starts, extras included.
        Activity tool = Robolectric.buildActivity(HelpToolActivity.class, fromGuide(R.id.rl_user_guide_tools)).setup().get();

        // The scan screen with key 3 answers 33 with the bike's number.
        click(tool, R.id.ll_help_scan_QR);
        // The for-result intent is taken off the shadow so it can both build the scan screen and
        // route the scan's answer back.
        ShadowActivity.IntentForResult scanning = shadowOf(tool).getNextStartedActivityForResult();
        assertEquals(3, scanning.intent.getIntExtra("key", 0));
        ScanUnlockActivity scan = Robolectric.buildActivity(ScanUnlockActivity.class, scanning.intent).setup().get();
        // The scanned code is the app's scan prefix followed by the bike number after '#'.
        // 1000000001 is what must come back.
        scan.handleResult(Constants.SCANQRSTR + "/app#1000000001");
        assertEquals(33, shadowOf(scan).getResultCode());
        // Separately built activities are not linked, so the scan's result code and intent are
        // handed to the tool screen by hand.
        shadowOf(tool).receiveResult(scanning.intent, 33, shadowOf(scan).getResultIntent());
        assertEquals("1000000001", text(tool, R.id.tv_help_imei_code));

        ((CheckBox) tool.findViewById(R.id.cb_help_tool_2)).setChecked(true);
        click(tool, R.id.iv_help_upload);
        ((EditText) tool.findViewById(R.id.et_help_add_question)).setText("刹车失灵");
        // Four characters typed leave 146, so the counter works against a limit of 150.
        assertEquals("还可以输入146个字", text(tool, R.id.tv_help_limit));
        click(tool, R.id.btn_help);
        // The backend is read only after the screen finishes, so the report has been sent by then.
        TestSupport.idleUntil(tool::isFinishing);

        JsonObject report = backend.lastFeedback();
        assertEquals("1000000001", report.get("imei").getAsString());
        // The second checkbox appears twice: as type 2 and as its label in checkbox_val.
        assertEquals("2", report.get("type").getAsString());
        assertEquals("刹车", report.get("checkbox_val").getAsString());
        assertEquals("刹车失灵", report.get("content").getAsString());
        // Only the data-URL prefix is checked; the base64 body is left alone.
        assertTrue(report.get("pic").getAsString().startsWith("data:image/png;base64,"));
    }

    @Test
    public void reportWithoutBikeNumberGoesOutWithoutOne() {
        // The warning screen is opened from the jbwt guide row, the same way the tool screen was.
        Activity warning = Robolectric.buildActivity(HelpWarningActivity.class, fromGuide(R.id.rl_user_guide_jbwt)).setup().get();
        click(warning, R.id.ll_help_scan_QR);
        // The scan is left without a code: the screen asks for another try.
        shadowOf(warning).receiveResult(shadowOf(warning).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The trailing space is part of the expected text.
        assertEquals("重试一次 ", text(warning, R.id.tv_help_imei_code));

        ((EditText) warning.findViewById(R.id.et_help_add_question)).setText("车停在盲道上");
        click(warning, R.id.btn_help);
        TestSupport.idleUntil(warning::isFinishing);

        JsonObject report = backend.lastFeedback();
        // With no scanned number the imei field is sent as JSON null, not left out or set to an
        // empty string.
        assertTrue(report.get("imei").isJsonNull());
        // This screen reports type 3, where the tool screen reported type 2.
        assertEquals("3", report.get("type").getAsString());
        assertEquals("车停在盲道上", report.get("content").getAsString());
    }

    @Test
    public void webPageByItsCode() {
        // Each guide row's intent carries a page code in the "web" extra. Two rows are checked,
        // but only the ZBDC page is opened.
        Intent page = fromGuide(R.id.rl_user_guide_zbdc);
        assertEquals(Constants.ZBDC, page.getIntExtra("web", 0));
        assertEquals(Constants.CZSM, fromGuide(R.id.rl_user_guide_czsm).getIntExtra("web", 0));
        final Activity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        // The title shows only after the page's request is answered, so the looper runs until the
        // toolbar has it.
        TestSupport.idleUntil(() -> "找不到车怎么办".equals(title(web)));

        WebView view = web.findViewById(R.id.webView);
        // The page is loaded from the backend's base URL plus file/zbdc.html.
        assertEquals(backend.url() + "file/zbdc.html", shadowOf(view).getLastLoadedUrl());
        // The version label stays hidden on this page.
        assertFalse(web.findViewById(R.id.tv_web_version).isShown());
    }

    @Test
    public void otherQuestionOpensToItsContent() {
        Activity others = Robolectric.buildActivity(HelpOthersActivity.class).setup().get();
        Intent category = clickFirstRow(others);
        // The first category row passes id "1" as a string extra.
        assertEquals("1", category.getStringExtra("id"));

        // The category intent carries the id and title the next screen shows.
        Activity questions = Robolectric.buildActivity(HelpOtherContentActivity.class, category).setup().get();
        assertEquals("费用问题", title(questions));
        Activity page = Robolectric.buildActivity(HelpOtherWebActivity.class, clickFirstRow(questions)).setup().get();

        assertEquals("如何计费？", title(page));
        WebView web = page.findViewById(R.id.wv_help);
        // The answer's HTML goes in through loadDataWithBaseURL, not a URL, so its data is
        // searched for the paragraph.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>每30分钟1元"));
    }

    @Test
    public void aFailedListRequestClosesTheProgressAndSaysSo() {
        Intent page = fromGuide(R.id.rl_user_guide_zbdc);
        // Stopped before any screen is built, so each screen's first request cannot be answered.
        backend.stop();
        TestSupport.failsVisibly(() -> Robolectric.buildActivity(WebActivity.class, page).setup());
        TestSupport.failsVisibly(() -> Robolectric.buildActivity(HelpOthersActivity.class).setup());
        // The last screen is given the id and title extras that a category row would pass.
        TestSupport.failsVisibly(() -> Robolectric.buildActivity(HelpOtherContentActivity.class,
                new Intent().putExtra("id", "1").putExtra("title", "费用问题")).setup());
    }

    /** Taps a row of the user guide and answers the screen it opens. */
    static Intent fromGuide(int row) {
        // A fresh guide screen for each call, so no intent from an earlier tap is still queued.
        Activity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        click(guide, row);
        // Takes the intent off the shadow's queue, or null if the tap started nothing.
        return shadowOf(guide).getNextStartedActivity();
    }

    /** Taps a view and lets the main looper run (the bindings take one tap per frame). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the list's rows, taps the first and answers the screen it opens. */
    static Intent clickFirstRow(Activity activity) {
        final RecyclerView list = activity.findViewById(R.id.common_recycler_view);
        // Rows appear only after the list's request is answered, so the looper runs until a first
        // child exists.
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        // The tap goes to the row's rl_help_other view, not to the row itself.
        list.getChildAt(0).findViewById(R.id.rl_help_other).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String title(Activity activity) {
        // Each screen here shows its title in the shared arad toolbar view.
        return text(activity, R.id.arad_toolbar_title);
    }
}
