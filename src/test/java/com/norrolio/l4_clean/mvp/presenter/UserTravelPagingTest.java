/*
 * Drives UserTravelPresentImpl with a fake model and a fake view. The model records each page
 * index it is asked for and answers with two trips named after that page. The view keeps a copy of
 * every list it is handed. The test calls first, next, next, one more next past the end, then
 * first again, checking the lists shown, hasMore and the pages requested.
 */
package com.norrolio.l4_clean.mvp.presenter;


import com.norrolio.arad.http.IPageModel;
import com.norrolio.l4_clean.model.bean.UserTrip;
import com.norrolio.l4_clean.mvp.contract.UserTravelContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The trip list's presenter pages through a model of three pages of two trips each.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTravelPagingTest {

    private final List<Integer> asked = new ArrayList<>();
    private final List<List<UserTrip>> shown = new ArrayList<>();

    private final UserTravelContract.Model model = new UserTravelContract.Model() {
        @Override
        public Observable<IPageModel<UserTrip>> loadData(Map<String, Object> params, final int pageIndex) {
            // Recording pageIndex lets the test prove no request is made past the last page.
            asked.add(pageIndex);
            // just emits as soon as it is subscribed, with no scheduler of its own, so the
            // assertions right after each presenter call need no waiting.
            return Observable.<IPageModel<UserTrip>>just(new IPageModel<UserTrip>() {
                public List<UserTrip> getList() {
                    return Arrays.asList(trip(pageIndex + "a"), trip(pageIndex + "b"));
                }

                public int getPage() {
                    return pageIndex;
                }

                public int getTotal_page() {
                    return 3;
                }
            });
        }
    };

    private final UserTravelContract.View view = new UserTravelContract.View() {
        @Override
        public void loadDataComplete(List<UserTrip> beans) {
            // Each delivery is copied; shown.get(1) holding four trips shows the view receives the
            // whole accumulated list, not just the new page.
            shown.add(new ArrayList<>(beans));
        }
    };

    @Test
    public void pagesUntilTheLastAndNoFurther() {
        UserTravelPresentImpl presenter = new UserTravelPresentImpl();
        // mContext is set by hand because no activity owns this presenter here.
        presenter.mContext = RuntimeEnvironment.getApplication();
        presenter.setVM(view, model);

        presenter.loadDataFirst();
        assertEquals(Arrays.asList("1a", "1b"), ids(shown.get(0)));
        assertTrue(presenter.hasMore());

        presenter.loadDataNext();
        assertEquals(Arrays.asList("1a", "1b", "2a", "2b"), ids(shown.get(1)));

        presenter.loadDataNext();
        assertEquals(6, presenter.getList().size());
        // Page 3 of a total of 3 has been loaded, so hasMore turns false with six trips.
        assertFalse(presenter.hasMore());

        presenter.loadDataNext();
        // The fourth loadDataNext requested nothing, so the pages asked for are still 1, 2 and 3.
        assertEquals(Arrays.asList(1, 2, 3), asked);

        // loadDataFirst restarts at page 1 and replaces the list instead of appending, which makes
        // hasMore true again.
        presenter.loadDataFirst();
        assertEquals(Arrays.asList("1a", "1b"), ids(presenter.getList()));
        assertTrue(presenter.hasMore());
    }

    private static UserTrip trip(String id) {
        UserTrip trip = new UserTrip();
        trip.setId(id);
        return trip;
    }

    private static List<String> ids(List<UserTrip> trips) {
        List<String> ids = new ArrayList<>();
        for (UserTrip trip : trips) {
            ids.add(trip.getId());
        }
        return ids;
    }
}
