/*
 * Checks under Robolectric that CircleProgressBar takes its percent, start angle and mirror flag
 * from XML attributes, and that an animated change to a percent above 1 ends at 1.
 */
package per.lzh.circleprogressbar;

import android.os.Looper;
import android.util.AttributeSet;

import com.norrolio.l4_clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleProgressBarTest {

    @Test
    public void readsItsAttributesAndAnimatesToAClampedPercent() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cp_percent, "0.4")
                .addAttribute(R.attr.cp_startAngle, "90")
                .addAttribute(R.attr.cp_mirror, "true")
                .build();
        CircleProgressBar bar = new CircleProgressBar(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(0.4f, bar.getPercent(), 0.0001f);
        assertEquals(90, bar.getStartAngle());
        assertTrue(bar.isMirror());

        bar.setPercentAnim(1.5f, 300);
        // Advancing the main looper 400 ms, past the 300 ms duration, lets the animation run to
        // its end before the percent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, bar.getPercent(), 0.0001f);
    }
}
