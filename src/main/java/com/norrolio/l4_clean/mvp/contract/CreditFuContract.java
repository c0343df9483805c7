/*
 * Fits CreditFu items into the generic load-more paging scheme: View and Model add nothing to
 * their base interfaces, and Presenter only fixes the type arguments of LoadMorePresenterImpl, so
 * subclasses need no code.
 */
package com.norrolio.l4_clean.mvp.contract;

import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.arad.support.recyclerview.loadmore.LoadMorePresenterImpl;
import com.norrolio.l4_clean.model.bean.CreditFu;

public interface CreditFuContract {

    interface View extends ILoadMoreView<CreditFu> {

    }

    interface Model extends ILoadMoreModel<CreditFu> {

    }

    abstract class Presenter extends LoadMorePresenterImpl<CreditFu, View, Model> {

    }
}
