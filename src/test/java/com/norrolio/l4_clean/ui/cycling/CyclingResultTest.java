/*
 * Sets up a ride that is being ended for CyclingResultActivity against a fresh backend. It signs
 * in, unlocks a vehicle, backdates the unlock time of the backend's third trip by 45 minutes, and
 * stores a distance and a route in preferences. It then opens the screen and waits until the
 * balance is shown and the route has reached the trip. This instance answers ReturnVehicleSucAfter
 * on the bus with UploadTrip. One test checks the server's price and the uploaded trip; the other
 * checks the share sheet's failure toast.
 */
package com.norrolio.l4_clean.ui.cycling;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.UserUse;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CyclingResultTest {

    private Backend backend;
    private JsonObject trip;
    private ActivityController<CyclingResultActivity> screen;
    private CyclingResultActivity result;

    /** A ride of 45 minutes is running; the rider ends it outside the parking area, 2.5 km ridden. */
    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.signIn("13800000003");
        UserUse use = APIFactory.getApiInstance().unlock("861234567890002").toBlocking().single().getData();
        // trip is the backend's own JsonObject, so the edits made here, and the server's later
        // writes of status, distance and route, are both seen through it.
        trip = backend.data().getAsJsonArray("trips").get(2).getAsJsonObject();
        // Unlock time is kept as a string of epoch seconds, 45 minutes in the past, which the
        // screen later shows as 45 minutes.
        trip.addProperty("unlock_time", String.valueOf(System.currentTimeMillis() / 1000 - 45 * 60));
        // tolDistance is in metres: 2500 shows up in the trip as 2.50; routePoint is stored
        // unchanged as route_info.
        Arad.preferences.putString("tolDistance", "2500")
                .putString("routePoint", "[{\"lat\":30.2735,\"lng\":120.156}]").flush();
        // Registering before the screen starts makes sure the ReturnVehicleSucAfter it posts is
        // caught.
        Arad.bus.register(this);
        screen = Robolectric.buildActivity(CyclingResultActivity.class, new Intent()
                .putExtra("id", use.getId()).putExtra("wall", "1").putExtra("stake", "0")).setup();
        result = screen.get();
        // Waiting on both the balance text and route_info means each test starts only after the
        // return and the upload have both finished.
        TestSupport.idleUntil(() -> "余额38.00元".equals(result.tvCyclingResultOver.getText().toString())
                && trip.has("route_info"));
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from taking the bus events of a later test.
        Arad.bus.unregister(this);
        backend.stop();
    }

    /** The main screen's part: once the bike is back it posts the trip upload. */
    @Subscribe
    public void onEvent(EventModel.ReturnVehicleSucAfter event) {
        Arad.bus.post(new EventModel.UploadTrip());
    }

    @Test
    public void returnPricedByTheServer() {
        assertEquals("12.00", result.tvCyclingResultMoney.getText().toString());
        assertEquals("45分钟", result.tvCyclingResultTime.getText().toString());
        // Status 0 and a stored trip_id that matches this trip show that the return was recorded
        // against it.
        assertEquals("0", trip.get("status").getAsString());
        assertEquals(trip.get("id").getAsString(), Arad.preferences.getString("trip_id"));
        assertEquals("2.50", trip.get("juli").getAsString());
        assertEquals("[{\"lat\":30.2735,\"lng\":120.156}]", trip.get("route_info").getAsString());

        // once left, the screen no longer takes the next ride's events
        screen.pause().stop().destroy();
        assertFalse(Arad.bus.isRegistered(result));
    }

    @Test
    public void shareAnsweredByTheStandIn() {
        result.findViewById(R.id.ll_cycling_result_share).performClick();
        TestSupport.idleUntil(() -> result.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") != null);
        DialogFragment sheet = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        RecyclerView list = sheet.getDialog().findViewById(R.id.list);
        // Measuring the list and laying it out by hand at 1080 px wide makes the RecyclerView
        // create its item views, so getChildAt(1) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(1).performClick(); // QQ
        // The failure toast can arrive later on the main looper, so the looper is idled until a
        // toast exists.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
