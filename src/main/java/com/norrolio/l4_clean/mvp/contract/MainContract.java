/*
 * Declares the main screen's three roles. The view shows or clears nearby bikes, toggles a
 * help-button animation and receives config. The model supplies bike lists and config as
 * Observables, and the presenter handles login, logout and nearby-bike lookups.
 */
package com.norrolio.l4_clean.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l4_clean.model.bean.Bike;
import com.norrolio.l4_clean.model.bean.ConfigInfo;

import java.util.List;

import rx.Observable;

public interface MainContract {

    interface View extends BaseView{
        void showAroundBike(List<Bike> data);
        void topHelpButtonAnim(boolean isAnim);
        void clearAroundBike();
        void showNoAroundBike();
        void setConfig(ConfigInfo configInfo);
    }

    interface Model extends BaseModel {
        /**
         * All three arguments are strings; MainPresenterImpl passes the distance as "4000".
         */
        Observable<List<Bike>> aroundBikeList(String lng, String lat, String Distance);
        Observable<ConfigInfo> getMoneyConfig();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loginSuccess();
        public abstract void loginOut();
        public abstract void getAroundBike(String lng, String lat);
    }
}
