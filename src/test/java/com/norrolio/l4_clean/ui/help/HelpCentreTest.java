package com.norrolio.l4_clean.ui.help;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: the help centre's screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.signIn("13800000003");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void otherQuestionOpensToItsContent() {
        Activity others = Robolectric.buildActivity(HelpOthersActivity.class).setup().get();
        Intent category = clickFirstRow(others);
        assertEquals("1", category.getStringExtra("id"));

        Activity questions = Robolectric.buildActivity(HelpOtherContentActivity.class, category).setup().get();
        assertEquals("费用问题", title(questions));
        Activity page = Robolectric.buildActivity(HelpOtherWebActivity.class, clickFirstRow(questions)).setup().get();

        assertEquals("如何计费？", title(page));
        WebView web = page.findViewById(R.id.wv_help);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>每30分钟1元"));
    }

    /** Waits for the list's rows, taps the first and answers the screen it opens. */
    static Intent clickFirstRow(Activity activity) {
        final RecyclerView list = activity.findViewById(R.id.common_recycler_view);
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.rl_help_other).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.arad_toolbar_title)).getText().toString();
    }
}
