package com.norrolio.arad.support.recyclerview.loadmore;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.http.IPageModel;

import java.util.Map;

import rx.Observable;

public interface ILoadMoreModel<T> extends BaseModel {

    /**
     * One page of the list; pageIndex counts from 1.
     */
    Observable<? extends IPageModel<T>> loadData(Map<String, Object> params, int pageIndex);
}
