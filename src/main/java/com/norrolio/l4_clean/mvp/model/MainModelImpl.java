/*
 * Maps each model method to one API call from APIFactory, composed with RxHelper.handleResult
 * typed to the expected result.
 */
package com.norrolio.l4_clean.mvp.model;

import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.Bike;
import com.norrolio.l4_clean.model.bean.ConfigInfo;
import com.norrolio.l4_clean.mvp.contract.MainContract;

import java.util.List;

import rx.Observable;

public class MainModelImpl implements MainContract.Model {

    @Override
    public Observable<List<Bike>> aroundBikeList(String lng, String lat, String Distance) {
        // Arguments pass through unchanged in the order lng, lat, Distance, so the caller sets
        // their string formats.
        return APIFactory.getApiInstance().bikeList(lng,lat,Distance).compose(RxHelper.<List<Bike>>handleResult());
    }

    @Override
    public Observable<ConfigInfo> getMoneyConfig() {
        // Takes no parameters, so every onStart of MainPresenterImpl makes the same request.
        return APIFactory.getApiInstance().configInfo().compose(RxHelper.<ConfigInfo>handleResult());
    }
}
