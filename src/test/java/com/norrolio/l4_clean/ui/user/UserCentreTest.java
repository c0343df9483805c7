package com.norrolio.l4_clean.ui.user;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.czp.library.ArcProgress;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.ui.user.credit.UserCreditActivity;
import com.norrolio.l4_clean.ui.user.info.UserTravelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;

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
                return gauge.getProgress() == 95;
            }
        });
        assertEquals("95", ((TextView) activity.findViewById(R.id.tv_user_credit_content)).getText().toString());
    }

    @Test
    public void scrollingToTheEndOfTheTripsLoadsTheSecondPage() {
        JsonArray trips = backend.data().getAsJsonArray("trips");
        for (int i = 0; i < 21; i++) {
            JsonObject trip = trips.get(0).getAsJsonObject().deepCopy();
            trip.addProperty("id", String.valueOf(10 + i));
            trips.add(trip);
        }
        UserTravelActivity activity = Robolectric.setupActivity(UserTravelActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_user_travel);
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 21 && list.getChildCount() > 0;
            }
        });
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 24;
            }
        });
        list.scrollToPosition(22);
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(22) != null;
            }
        });
        assertEquals("终点：武林广场", UserWalletTest.row(list, 22, R.id.tv_user_travel_item_end));
    }
}
