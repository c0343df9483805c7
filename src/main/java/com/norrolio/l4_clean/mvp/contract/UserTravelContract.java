/*
 * Fits UserTrip items into the generic load-more paging scheme: View and Model add no methods, and
 * Presenter only binds LoadMorePresenterImpl's type arguments, so UserTravelPresentImpl stays
 * empty.
 */
package com.norrolio.l4_clean.mvp.contract;

import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.arad.support.recyclerview.loadmore.LoadMorePresenterImpl;
import com.norrolio.l4_clean.model.bean.UserTrip;

public interface UserTravelContract {

    interface View extends ILoadMoreView<UserTrip> {

    }

    interface Model extends ILoadMoreModel<UserTrip> {

    }

    abstract class Presenter extends LoadMorePresenterImpl<UserTrip, View, Model> {

    }
}
