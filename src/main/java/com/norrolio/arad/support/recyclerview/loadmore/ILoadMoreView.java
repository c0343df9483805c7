package com.norrolio.arad.support.recyclerview.loadmore;

import com.norrolio.arad.base.BaseView;

import java.util.List;

public interface ILoadMoreView<T> extends BaseView {

    /**
     * Called after each page with every item loaded so far.
     */
    void loadDataComplete(List<T> beans);
}
