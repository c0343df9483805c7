/*
 * Opens the user-centre screens and checks them against what the backend holds. The backend is
 * started and a session signed in before each test. Where one screen opens another, the test takes
 * the started intent from the shadow and builds the next screen from it, so the path through the
 * centre, info and nickname screens follows real taps. Waits poll TestSupport.idleUntil with
 * conditions on views or fields.
 */
package com.norrolio.l4_clean.ui.user;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.czp.library.ArcProgress;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.ui.user.credit.UserCreditActivity;
import com.norrolio.l4_clean.ui.user.info.ChangeNickNameActivity;
import com.norrolio.l4_clean.ui.user.info.UserInfoActivity;
import com.norrolio.l4_clean.ui.user.info.UserTravelActivity;
import com.norrolio.l4_clean.util.LoginUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre of the signed-in seeded user 3 and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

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
    public void theCreditScoreFillsTheGauge() {
        UserCreditActivity activity = Robolectric.setupActivity(UserCreditActivity.class);
        final ArcProgress gauge = (ArcProgress) activity.findViewById(R.id.ap_user_credit);
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The gauge must reach the seeded credit score of 95, and the content text must
                // show the same number.
                return gauge.getProgress() == 95;
            }
        });
        assertEquals("95", text(activity, R.id.tv_user_credit_content));
    }

    @Test
    public void scrollingToTheEndOfTheTripsLoadsTheSecondPage() {
        JsonArray trips = backend.data().getAsJsonArray("trips");
        // Appends 21 copies of the first trip, with ids 10 to 30, to the backend's trip list,
        // making more trips than the first page shows.
        for (int i = 0; i < 21; i++) {
            JsonObject trip = trips.get(0).getAsJsonObject().deepCopy();
            trip.addProperty("id", String.valueOf(10 + i));
            trips.add(trip);
        }
        UserTravelActivity activity = Robolectric.setupActivity(UserTravelActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_user_travel);
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The first page holds 21 rows, and at least one row must be laid out before a
                // scroll can reach the end.
                return list.getAdapter().getItemCount() == 21 && list.getChildCount() > 0;
            }
        });
        // Scrolling far past the end triggers loading. The count growing from 21 to 24 means a
        // second page of 3 rows has arrived.
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 24;
            }
        });
        // Position 22 lies on the second page. Scrolling to it binds its holder so
        // UserWalletTest.row can read the end text.
        list.scrollToPosition(22);
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(22) != null;
            }
        });
        assertEquals("终点：武林广场", UserWalletTest.row(list, 22, R.id.tv_user_travel_item_end));
    }

    @Test
    public void signingOutEndsTheSession() {
        final SignOutCatcher catcher = new SignOutCatcher();
        // The catcher is registered before the screen opens so the sign-out event cannot be
        // missed.
        Arad.bus.register(catcher);
        UserCenterAlreadyLoginActivity activity = Robolectric.setupActivity(UserCenterAlreadyLoginActivity.class);
        activity.findViewById(R.id.btn_user_center_sign_out).performClick();
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return catcher.signedOut;
            }
        });
        Arad.bus.unregister(catcher);
        // After the event the session is gone: the user is not logged in, the stored token is
        // blank, the screen is finishing, and the third backend user has no accessToken.
        assertFalse(LoginUtil.isLogin());
        assertEquals("", Arad.preferences.getString("userToken"));
        assertTrue(activity.isFinishing());
        assertFalse(backend.data().getAsJsonArray("users").get(2).getAsJsonObject().has("accessToken"));
    }

    @Test
    public void aChangedNicknameShowsInTheUserCentre() {
        ActivityController<UserCenterAlreadyLoginActivity> centre = Robolectric.buildActivity(UserCenterAlreadyLoginActivity.class).setup();
        centre.get().findViewById(R.id.tv_user_center_info).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(centre.get()).getNextStartedActivity()).setup().get();
        // Runs what the info screen posted before its nickname row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.rl_user_info_nick_name).performClick();
        final ChangeNickNameActivity change = Robolectric.buildActivity(ChangeNickNameActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        EditText name = (EditText) change.findViewById(R.id.et_change_nick_name);
        // The change screen opens with the current nickname filled in.
        assertEquals("小骑", name.getText().toString());
        name.setText("阿骑");
        change.findViewById(R.id.btn_change_nick_name).performClick();
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return change.isFinishing();
            }
        });
        // Pausing and resuming the centre mimics returning to it. Its name label must then show
        // the new nickname, and so must the info screen, which is still open.
        centre.pause().resume();
        assertEquals("阿骑", text(centre.get(), R.id.tv_user_center_name));
        assertEquals("阿骑", text(info, R.id.tv_user_info_nick_name));
    }

    /**
     * Kept separate from the test so it can be registered and unregistered around one screen.
     * signedOut is set to true when a SignOutEvent arrives.
     */
    public static class SignOutCatcher {
        boolean signedOut;

        @Subscribe
        public void onEvent(EventModel.SignOutEvent event) {
            signedOut = true;
        }
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
