/*
 * Exercises the sign-in calls of ApiService against a fresh backend: ask for an SMS code, log in
 * with it, store the token and secret in preferences, then read the user info back with them; a
 * second test logs in with a wrong code. Every call goes through await, which applies
 * RxHelper.handleResult and idles the main looper until the subscriber ends. await turns each
 * asynchronous answer into a Result that holds either a value or an error.
 */
package com.norrolio.l4_clean.model.api;

import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.HttpModel;
import com.norrolio.l4_clean.model.bean.MobileCode;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Backend;
import rx.Observable;
import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SignInApiTest {

    private Backend backend;

    /**
     * Each test gets a new backend and a signed-out app, and tearDown stops that backend.
     */
    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void smsCodeLoginThenUserInfoWithTheStoredToken() {
        ApiService api = APIFactory.getApiInstance();
        MobileCode code = await(api.sendSMSCode("13800000003")).value;
        // The response does not carry the code itself, so the real code is taken from the backend
        // through smsCode.
        assertNull(code.getCode());

        User user = await(api.registerNLogin("13800000003", code.getGuid(), backend.smsCode("13800000003"))).value;
        Arad.preferences.putString(Constants.USER_TOKEN, user.getAccessToken())
                .putString(Constants.USER_SECRET, user.getAccessSecret()).flush();

        // Token and secret are read back from preferences rather than from user, so it is the
        // stored values that get checked.
        User info = await(api.userInfo(Arad.preferences.getString(Constants.USER_TOKEN),
                Arad.preferences.getString(Constants.USER_SECRET))).value;
        assertEquals(user.getUser_id(), info.getUser_id());
        assertEquals(3, info.getRegister_step());
    }

    @Test
    public void wrongCodeFailsWithTheServersMessage() {
        ApiService api = APIFactory.getApiInstance();
        MobileCode code = await(api.sendSMSCode("13900000000")).value;
        Result<User> result = await(api.registerNLogin("13900000000", code.getGuid(), "wrong"));
        assertNull(result.value);
        assertNotNull(result.error);
        // The error that reaches the subscriber carries the server's message text unchanged.
        assertEquals("验证码错误", result.error.getMessage());
    }

    /**
     * done is set by either onCompleted or onError, so a value that never completes keeps await
     * waiting until idleUntil fails after thirty seconds.
     */
    private static class Result<T> {
        T value;
        Throwable error;
        boolean done;
    }

    /**
     * Runs the call as the screens do, through RxHelper, and waits for its answer on the main thread.
     */
    private static <T> Result<T> await(Observable<HttpModel<T>> call) {
        final Result<T> result = new Result<>();
        call.compose(RxHelper.<T>handleResult()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
                result.done = true;
            }

            @Override
            public void onError(Throwable e) {
                result.error = e;
                result.done = true;
            }

            @Override
            public void onNext(T t) {
                result.value = t;
            }
        });
        // Callbacks delivered through the main looper only run while it is idled, so without this
        // loop done would stay false.
        TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.done;
            }
        });
        return result;
    }
}
