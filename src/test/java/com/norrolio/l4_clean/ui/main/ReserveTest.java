/*
 * Drives a bike's reservation on the main screen against a backend started per test, with the
 * phone at a fixed place near the seeded bikes. reserve taps the bike's marker, waits for its
 * panel to fill, reserves and checks the server's record. The tests then cancel by hand, by
 * expiry, or against a stopped backend, or restore a reservation made through the API before a
 * login event.
 */
package com.norrolio.l4_clean.ui.main;

import com.google.gson.JsonArray;
import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A tapped bike's panel, its reservation with the countdown, cancelled by hand or by time, and a
 * reservation found after signing in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveTest {

    /**
     * The reserve panel shows this number's last six digits, 890001.
     */
    private static final String BIKE = "861234567890001";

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

    private JsonArray reserves() {
        // Reads the backend's live data, so each call sees reservations added or removed since the
        // last.
        return backend.data().getAsJsonArray("reserves");
    }

    private void reserve(MainActivity main) {
        // The marker exists only once the bikes' answer is drawn. The panel's address and distance
        // fill later, so both are awaited before reserving.
        MainScreen.until(() -> MainScreen.bike(main, BIKE) != null);
        main.mapFragment.getMap().clickMarker(MainScreen.bike(main, BIKE));
        MainScreen.until(() -> MainScreen.shown(main.mLlBicycleInfo) && main.txtBicycleAddress.length() > 0
                && main.tvMainBikeDistance.length() > 0);
        MainScreen.tap(main.btnMainBikeReserve);
        MainScreen.until(() -> MainScreen.shown(main.llMainReserve) && main.tvMainReserveTime.length() > 0);
        // The server's first reservation must be this bike, so the reservation went through the
        // backend.
        assertEquals(BIKE, reserves().get(0).getAsJsonObject().get("imei").getAsString());
    }

    @Test
    public void tappedBikeReservedThenCancelledByHandAndByTime() {
        TestSupport.signIn("13800000003");
        MainActivity main = MainScreen.open();
        MainScreen.askForBikes(main);

        reserve(main);
        assertEquals("890001", main.tvMainReserveImei.getText().toString());
        assertEquals(main.txtBicycleAddress.getText().toString(), main.tvMainReservePoi.getText().toString());
        MainScreen.tap(main.findViewById(R.id.tv_main_reserve_cancle));
        // Cancelling both empties the server's list and puts the bike's marker back on the map.
        MainScreen.until(() -> reserves().size() == 0 && MainScreen.bike(main, BIKE) != null);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        // An unlock_expire of 30, with the looper clock advanced by 30 × 1000 = 30,000 ms, lets
        // the countdown run out without real waiting.
        backend.data().getAsJsonObject("config").addProperty("unlock_expire", 30);
        reserve(main);
        MainScreen.wait(30 * 1000);
        MainScreen.until(() -> reserves().size() == 0);
        assertTrue(ShadowToast.showedToast("您的预约超时，请重新预约"));
    }

    @Test
    public void aCancelTheServerCannotTakeSaysSo() {
        TestSupport.signIn("13800000003");
        MainActivity main = MainScreen.open();
        MainScreen.askForBikes(main);
        reserve(main);
        // Stopped after reserving, so only the cancel request fails.
        backend.stop();
        TestSupport.failsVisibly(() -> MainScreen.tap(main.findViewById(R.id.tv_main_reserve_cancle)));
        // The failed cancel leaves the reserve panel in place.
        assertTrue(MainScreen.shown(main.llMainReserve));
    }

    @Test
    public void reservationRestoredAfterSignIn() {
        // Opened signed out, so the reservation can reach the screen only through the login event.
        MainActivity main = MainScreen.open();
        MainScreen.askForBikes(main);
        MainScreen.until(() -> MainScreen.bikes(main).size() == 4);

        User user = TestSupport.signIn("13800000003");
        // Reserved straight through the API and blocking until answered, so the screen takes no
        // part in making it.
        APIFactory.getApiInstance().reserveBike("861234567890002").toBlocking().single();
        // Posting the login event on the bus is how the open screen learns of the sign-in.
        Arad.bus.post(new EventModel.LoginEvent(user));

        MainScreen.until(() -> MainScreen.shown(main.llMainReserve) && main.tvMainReservePoi.length() > 0
                && main.tvMainReserveTime.length() > 0);
        assertEquals("890002", main.tvMainReserveImei.getText().toString());
        // While the restored reservation is shown, no bike markers remain on the map.
        assertTrue(MainScreen.bikes(main).isEmpty());
    }
}
