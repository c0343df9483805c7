/*
 * Drives the three sign-up screens on Robolectric against a backend that setUp starts and tearDown
 * stops for each test. Register1Activity takes a mobile number and asks for an SMS code. With the
 * code the backend issued, it finishes into Register2Activity. Register2Activity shows the
 * deposit, and Register3Activity takes a real name. Each outcome is checked against the signed-in
 * user held by AppHolder, the token in Arad.preferences and the records the backend holds.
 */
package com.norrolio.l4_clean.ui.register;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.util.AppHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Backend;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Each test gets its own backend. The helpers read the code it sent through smsCode and its
     * stored records through data().
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // runs what the last tap posted (ButterKnife lets the next tap through only after that)
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Types the number and taps "get code" on a new sign-in screen. */
    private Register1Activity askCode(String mobile) {
        Register1Activity a = Robolectric.setupActivity(Register1Activity.class);
        ((EditText) a.findViewById(R.id.et_register_tel)).setText(mobile);
        a.findViewById(R.id.tv_register_get_code).performClick();
        return a;
    }

    /** Waits for the code and the resend countdown, then types the code. */
    private Register1Activity codeTyped(String mobile, String code) {
        // A null code means the code the backend actually sent to this number. Any other string is
        // typed as it is.
        Register1Activity a = askCode(mobile);
        final TextView getCode = a.findViewById(R.id.tv_register_get_code);
        // The label reads 59秒 on the first tick of the resend countdown, so reaching it means the
        // code request has come back. The get-code button must then be disabled.
        TestSupport.idleUntil(() -> "59秒".equals(getCode.getText().toString()));
        assertFalse(getCode.isEnabled());
        ((EditText) a.findViewById(R.id.et_register_code)).setText(code == null ? backend.smsCode(mobile) : code);
        return a;
    }

    @Test
    public void newNumberSignsInToTheDeposit() {
        final Register1Activity a = codeTyped("13912345678", null);
        // With both the number and the code filled in, the step-one button is expected to be
        // enabled.
        assertTrue(a.findViewById(R.id.btn_register_step1).isEnabled());
        a.findViewById(R.id.btn_register_step1).performClick();
        // The screen finishing marks the hand-off. The next started activity must be step two, the
        // user must be at register step 1, and the user's access token must be copied into
        // preferences.
        TestSupport.idleUntil(a::isFinishing);

        assertEquals(Register2Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13912345678", AppHolder.getInstance().user.getMobile());
        assertEquals(1, AppHolder.getInstance().user.getRegister_step());
        assertEquals(AppHolder.getInstance().user.getAccessToken(), Arad.preferences.getString("userToken"));
    }

    @Test
    public void malformedNumberIsRefused() {
        // A number starting with 2 is refused with a toast, and the backend has no code recorded
        // for it.
        askCode("23800000001");
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.smsCode("23800000001"));
    }

    @Test
    public void wrongCodeIsRefused() {
        Register1Activity a = codeTyped("13912345678", "wrong");
        a.findViewById(R.id.btn_register_step1).performClick();
        // The wrong code comes back as a toast, and the screen stays open.
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void theCodeCanBeTypedAfterTheCountdown() {
        // The TestScheduler replaces the computation scheduler, so the countdown moves only when
        // advanceTimeBy is called. IO work runs inline on the calling thread.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try {
            Register1Activity a = askCode("13912345678");
            TextView getCode = a.findViewById(R.id.tv_register_get_code);
            // Each idle runs the main-thread work the step before it posted: first the code
            // request's reply, then each countdown tick.
            shadowOf(Looper.getMainLooper()).idle();
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            // Worked timing: after 1 second the label reads 59秒. After 59 more one-second steps,
            // 60 seconds in all, the label must be back to the get-code text.
            assertEquals("59秒", getCode.getText().toString());
            for (int second = 0; second < 59; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("获取验证码", getCode.getText().toString());

            ((EditText) a.findViewById(R.id.et_register_code)).setText(backend.smsCode("13912345678"));
            // The code can still be typed after the countdown has run out, and it still enables
            // step one.
            assertTrue(a.findViewById(R.id.btn_register_step1).isEnabled());
        } finally {
            // The hooks are global to RxJava, so they are reset even when an assertion fails.
            // Later tests then run on the normal schedulers.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void unpaidDepositStays() {
        TestSupport.signIn("13800000001");
        // animations off, as on a test device: the screen's 1000-times pulse would play out in full
        ValueAnimator.setDurationScale(0);
        Register2Activity a = Robolectric.setupActivity(Register2Activity.class);
        final TextView deposit = a.findViewById(R.id.tv_register_deposit);
        // The amount arrives from the backend after setup, so the test waits for the text before
        // checking it.
        TestSupport.idleUntil(() -> deposit.length() > 0);
        assertEquals("199￥", deposit.getText().toString());

        // PayTask's paid flag is not set in this test. The tap must end in the cancel toast, the
        // screen must stay, and nothing new may be started.
        a.findViewById(R.id.btn_register_step2).performClick();
        TestSupport.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void realNameCompletesTheRegistration() {
        TestSupport.signIn("13800000002");
        Register3Activity a = Robolectric.setupActivity(Register3Activity.class);
        ((EditText) a.findViewById(R.id.et_register_name)).setText("李四");
        ((EditText) a.findViewById(R.id.et_register_idcard)).setText("330102199202022345");
        a.findViewById(R.id.btn_register_step3).performClick();
        // Once the name and ID number are sent, the screen finishes. The user moves to step 3, and
        // the backend's second user record holds the name.
        TestSupport.idleUntil(a::isFinishing);

        assertEquals(3, AppHolder.getInstance().user.getRegister_step());
        assertEquals("李四", backend.data().getAsJsonArray("users").get(1).getAsJsonObject().get("truename").getAsString());
    }
}
