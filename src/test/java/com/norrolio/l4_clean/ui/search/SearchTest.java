/*
 * Exercises SearchActivity with location permission granted and a fixed test location. The "key"
 * extra picks the mode. With 0, a picked place is handed back as the activity result and saved in
 * the search history database. With 1 plus "id1", the place is sent to the backend as a usual
 * address and a ChangeUserInfoEvent is posted on Arad.bus, which this class counts while it is
 * registered. The search helper types into the bar, waits for the results and lays out the list so
 * its rows can be clicked.
 */
package com.norrolio.l4_clean.ui.search;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.TestSupport;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.bean.SearchHistory;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Backend backend;
    /**
     * Counts ChangeUserInfoEvent posts received while this object is registered on Arad.bus. JUnit
     * builds a new instance for each test, so the count starts at zero.
     */
    private int changes;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.setTestLocation(30.2745, 120.1555);
    }

    @After
    public void tearDown() {
        // Runs work still posted on the main looper before the backend goes away.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    @Subscribe
    public void onEvent(EventModel.ChangeUserInfoEvent event) {
        changes++;
    }

    private SearchActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtras(extras);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the words and waits for as many places as expected (at least one when -1). */
    private RecyclerView search(SearchActivity a, String words, final int expected) {
        ((EditText) a.findViewById(R.id.et_search_bar)).setText(words);
        final RecyclerView rv = a.findViewById(R.id.rv_search);
        // An expected value below zero means any non-empty result. Otherwise the count must match
        // exactly, for example 0 for a search that finds nothing.
        TestSupport.idleUntil(() -> expected < 0 ? rv.getAdapter().getItemCount() > 0 : rv.getAdapter().getItemCount() == expected);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows. Without
        // this, findViewHolderForAdapterPosition could not return a holder for position 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void pickedPlaceGoesBackAndStaysInTheHistory() {
        SearchActivity a = open(new Intent().putExtra("key", 0));
        final TextView position = a.findViewById(R.id.tv_search_my_position);
        // Waits until the my-position label shows the test location's city before searching.
        TestSupport.idleUntil(() -> position.getText().toString().contains("杭州"));

        search(a, "雷峰塔", 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_search_item).performClick();
        ShadowActivity shadow = shadowOf(a);
        // Mode 0 answers with result code 2 and the place's lat and lon extras, compared to within
        // 1e-6.
        assertEquals(2, shadow.getResultCode());
        assertEquals(30.23146, shadow.getResultIntent().getDoubleExtra("lat", 0), 1e-6);
        assertEquals(120.14891, shadow.getResultIntent().getDoubleExtra("lon", 0), 1e-6);
        assertEquals("雷峰塔", Arad.db.findAll(SearchHistory.class).get(0).getTitle());

        // A second screen reads the saved history. It must have one row, and clicking that row
        // gives back the same coordinates.
        SearchActivity again = open(new Intent().putExtra("key", 0));
        LinearLayout history = again.findViewById(R.id.ll_search_history);
        assertEquals(1, history.getChildCount());
        history.getChildAt(0).performClick();
        assertEquals(30.23146, shadowOf(again).getResultIntent().getDoubleExtra("lat", 0), 1e-6);
    }

    @Test
    public void usualAddressIsSetThroughTheServer() {
        TestSupport.signIn("13800000003");
        Arad.bus.register(this);
        SearchActivity a = open(new Intent().putExtra("key", 1).putExtra("id1", "1"));
        search(a, "河坊街", 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_search_item).performClick();
        // The screen finishes once the backend has taken the address. Exactly one change event
        // must have been posted, and the backend's first address must now hold the place name and
        // its latitude.
        TestSupport.idleUntil(a::isFinishing);
        Arad.bus.unregister(this);

        assertEquals(1, changes);
        JsonObject home = backend.data().getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("河坊街", home.get("address").getAsString());
        assertEquals("30.24362", home.get("lat").getAsString());
    }

    @Test
    public void aUsualAddressTheServerCannotTakeSaysSo() {
        TestSupport.signIn("13800000003");
        SearchActivity a = open(new Intent().putExtra("key", 1).putExtra("id1", "1"));
        RecyclerView places = search(a, "河坊街", 1);
        // The backend is stopped only after the results are in, so only the address update can
        // fail. The click is handed to failsVisibly, and the screen must not finish.
        backend.stop();
        TestSupport.failsVisibly(() -> places.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rl_search_item).performClick());
        assertFalse(a.isFinishing());
    }

    @Test
    public void searchThatFindsNothingEmptiesTheList() {
        SearchActivity a = open(new Intent().putExtra("key", 0));
        search(a, "广场", -1);
        // The second search, which finds nothing, must clear the rows left by the first.
        search(a, "没有这个地方", 0);
    }
}
