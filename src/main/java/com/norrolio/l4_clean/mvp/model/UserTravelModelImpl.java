/*
 * Supplies pages of UserTrip items from the API's userTrip endpoint, composed with
 * RxHelper.handleResult.
 */
package com.norrolio.l4_clean.mvp.model;

import com.norrolio.arad.http.IPageModel;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.PageModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.UserTrip;
import com.norrolio.l4_clean.mvp.contract.UserTravelContract;

import java.util.Map;

import rx.Observable;

public class UserTravelModelImpl implements UserTravelContract.Model {


    @Override
    public Observable<? extends IPageModel<UserTrip>> loadData(Map<String, Object> params, int pageIndex) {
        // The wildcard return type accepts this PageModel<UserTrip> stream because
        // PageModel<UserTrip> is an IPageModel<UserTrip>. params is unused and the page size is
        // fixed at "20".
        return APIFactory.getApiInstance().userTrip(String.valueOf(pageIndex), "20")
                .compose(RxHelper.<PageModel<UserTrip>>handleResult());
    }
}
