/*
 * Fits MoneyDetails items into the generic load-more paging scheme: View and Model add no methods,
 * and Presenter only binds the type arguments of LoadMorePresenterImpl, so MoneyDetailsPresentImpl
 * can stay empty.
 */
package com.norrolio.l4_clean.mvp.contract;

import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.arad.support.recyclerview.loadmore.LoadMorePresenterImpl;
import com.norrolio.l4_clean.model.bean.MoneyDetails;

public interface MoneyDetailsContract {

    interface View extends ILoadMoreView<MoneyDetails> {

    }

    interface Model extends ILoadMoreModel<MoneyDetails> {

    }

    abstract class Presenter extends LoadMorePresenterImpl<MoneyDetails, View, Model> {

    }
}
