package com.norrolio.l4_clean.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.RouteSavePoi;
import com.norrolio.l4_clean.ui.cycling.CyclingResultActivity;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A ride shown on the main screen and ended with the lock closed: the pushed lock brings up the
 * parking dialog for where the phone is, the result screen returns the bike with its track and
 * the main screen is reset.
 */
@RunWith(RobolectricTestRunner.class)
public class RideEndTest {

    private static final String BIKE = "861234567890001";

    private Backend backend;
    private String id;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private JsonObject trip(String id) {
        for (JsonElement t : backend.data().getAsJsonArray("trips")) {
            if (id.equals(t.getAsJsonObject().get("id").getAsString())) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** Rides from the phone's place and closes the lock: the parking dialog comes up. */
    private ActivityController<MainActivity> rideAndLock(double lat, double lon) {
        MainScreen.at(lat, lon);
        TestSupport.signIn("13800000003");
        id = APIFactory.getApiInstance().unlock(BIKE).toBlocking().single().getData().getId();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        MainScreen.until(() -> MainScreen.shown(main.llMainUse) && !main.getStakes().isEmpty()
                && main.mapFragment.startDrawLine);
        assertEquals(View.GONE, main.btnScan.getVisibility());
        // the track grows with each fix taken while riding (the first fix may have come before
        // the ride was known), and the price comes in
        int points = Arad.db.findAll(RouteSavePoi.class).size();
        AMapLocationClient.setTestLocation(lat, lon);
        MainScreen.until(() -> Arad.db.findAll(RouteSavePoi.class).size() == points + 1);
        AMapLocationClient.setTestLocation(lat + 0.0003, lon);
        MainScreen.until(() -> Arad.db.findAll(RouteSavePoi.class).size() == points + 2 && main.mapFragment.mDistance > 30
                && "1.00".equals(main.tvMainUseMoney.getText().toString()));

        // ending with the lock still open is refused; closing it brings the parking dialog up
        MainScreen.tap(main.btnMainMuaStopCyc);
        MainScreen.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("亲 请先关闭车辆上的电源"));
        backend.lockBike(BIKE, 30.2741, 120.1551);
        MainScreen.until(() -> main.getSupportFragmentManager().findFragmentByTag("parkingDialog") != null
                && main.getSupportFragmentManager().findFragmentByTag("parkingDialog").getView() != null);
        return screen;
    }

    /** Rides from the phone's place, locks the bike and ends the ride through the dialog titled so. */
    private Intent endRide(double lat, double lon, String title) {
        MainActivity main = rideAndLock(lat, lon).get();
        View dialog = main.getSupportFragmentManager().findFragmentByTag("parkingDialog").getView();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.dialog_main_usetip_tvTitle)).getText().toString());
        MainScreen.tap(dialog.findViewById(R.id.dialog_main_usetip_btnLeft));

        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(CyclingResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(id, result.getStringExtra("id"));
        Robolectric.buildActivity(CyclingResultActivity.class, result).setup();
        // returned, the main screen reset and the trip's addresses posted
        MainScreen.until(() -> main.btnScan.getVisibility() == View.VISIBLE && trip(id).has("locked_addre"));
        assertEquals("0", trip(id).get("status").getAsString());
        return result;
    }

    @Test
    public void endedInsideTheFenceAndParkingArea() {
        Intent result = endRide(30.2741, 120.1551, "请选择");
        assertEquals("1", result.getStringExtra("wall"));
        assertEquals("1", result.getStringExtra("stake"));
        assertEquals("1.00", trip(result.getStringExtra("id")).get("amount").getAsString());
        // the ride's track reached the server
        JsonObject trip = trip(result.getStringExtra("id"));
        MainScreen.until(() -> trip.has("route_info"));
        JsonArray route = new JsonParser().parse(trip.get("route_info").getAsString()).getAsJsonArray();
        assertEquals(30.2744, route.get(route.size() - 1).getAsJsonObject().get("lat").getAsDouble(), 1e-9);
    }

    @Test
    public void theScreenRebuiltUnderTheParkingDialog() {
        ActivityController<MainActivity> screen = rideAndLock(30.2741, 120.1551);
        screen.recreate();
        MainScreen.wait(1000);
        // rebuilt without what it was given to show, the dialog closes
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("parkingDialog"));
    }

    @Test
    public void endedOutsideTheFence() {
        Intent result = endRide(30.30, 120.17, "您未在电子围栏内");
        assertEquals("0", result.getStringExtra("wall"));
        assertEquals("101.00", trip(result.getStringExtra("id")).get("amount").getAsString());
    }
}
