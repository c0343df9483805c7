package com.norrolio.l4_clean.ui.main;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.Marker;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.model.bean.Bike;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as a user finds it: location allowed, the phone at a given place.
 */
public final class MainScreen {

    private MainScreen() {
    }

    /** Grants what the map asks for and puts the phone at lat, lon (map coordinates). */
    public static void at(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        AMapLocationClient.setTestLocation(lat, lon);
    }

    public static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Asks for the bikes around the phone once its place is known and the screen's first asks
     * have been answered: the screen asks once as it opens, before the fix when the trip check
     * answers first, and that answer (a failure that clears the map) can come last.
     */
    public static void askForBikes(MainActivity main) {
        until(() -> main.mapFragment.mLat != null);
        long settled = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > settled);
        main.mPresenter.getAroundBike(main.mapFragment.mLng, main.mapFragment.mLat);
    }

    /** The bike markers on the map. */
    public static List<Marker> bikes(MainActivity main) {
        List<Marker> bikes = new ArrayList<>();
        for (Marker m : main.mapFragment.getMap().getMapScreenMarkers()) {
            if (m.getObject() instanceof Bike) {
                bikes.add(m);
            }
        }
        return bikes;
    }

    public static Marker bike(MainActivity main, String imei) {
        for (Marker m : bikes(main)) {
            if (((Bike) m.getObject()).getImei().equals(imei)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Taps the view and lets the frame pass: ButterKnife's bindings take one tap per frame, and
     * re-enable taps (for every screen at once) only when the main looper runs.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by ms. */
    public static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE && view.getAlpha() == 1f;
    }

    /** Lets the clock run on in steps of 50 ms (animations, timers, answers) until the condition holds. */
    public static void until(Callable<Boolean> condition) {
        TestSupport.idleUntil(() -> {
            wait(50);
            return condition.call();
        });
    }
}
