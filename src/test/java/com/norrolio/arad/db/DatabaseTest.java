/*
 * Checks Arad.db under Robolectric with SearchHistory and RouteSavePoi. Saving a record whose id
 * already exists replaces it instead of adding a row, and lookups and deletes work by id or by
 * object. Records with no id set are each kept as their own row and come back in the order saved,
 * and deleteAll through the underlying LiteOrm empties the table.
 */
package com.norrolio.arad.db;

import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.model.bean.RouteSavePoi;
import com.norrolio.l4_clean.model.bean.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static SearchHistory history(String id, String title) {
        SearchHistory history = new SearchHistory();
        history.setId(id);
        history.setTitle(title);
        return history;
    }

    @Test
    public void savesFindsReplacesAndDeletesById() {
        Arad.db.save(history("poi1", "西湖"));
        Arad.db.save(history("poi2", "武林广场"));
        assertEquals("西湖", Arad.db.findById(SearchHistory.class, "poi1").getTitle());

        // Same id poi1 with a new title: the count stays 2 and the title changes, so save acts as
        // insert-or-replace.
        Arad.db.save(history("poi1", "西湖文化广场"));
        assertEquals(2, Arad.db.findAll(SearchHistory.class).size());
        assertEquals("西湖文化广场", Arad.db.findById(SearchHistory.class, "poi1").getTitle());

        Arad.db.deleteById(SearchHistory.class, "poi1");
        assertNull(Arad.db.findById(SearchHistory.class, "poi1"));
        // After poi1 is deleted only poi2 is left, so get(0) is that record.
        Arad.db.delete(Arad.db.findAll(SearchHistory.class).get(0));
        assertEquals(0, Arad.db.findAll(SearchHistory.class).size());
    }

    @Test
    public void recordsWithoutAnIdAreKeptInOrderAndClearedTogether() {
        for (int i = 0; i < 3; i++) {
            RouteSavePoi poi = new RouteSavePoi();
            poi.setLat(30 + i);
            Arad.db.save(poi);
        }
        assertEquals(3, Arad.db.findAll(RouteSavePoi.class).size());
        // Latitudes 30, 31 and 32 were saved in that order; 32.0 at index 2 shows the rows come
        // back in save order.
        assertEquals(32.0, Arad.db.findAll(RouteSavePoi.class).get(2).getLat(), 0);
        Arad.db.getLiteOrm().deleteAll(RouteSavePoi.class);
        assertEquals(0, Arad.db.findAll(RouteSavePoi.class).size());
    }
}
