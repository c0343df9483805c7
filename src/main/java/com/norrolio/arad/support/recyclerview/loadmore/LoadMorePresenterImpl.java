/*
 * Keeps every item loaded so far, the page number and total pages the model last reported, and a
 * loading flag. loadDataFirst and loadDataNext both go through load, whose subscription is added
 * to mRxManage so onDestroy ends it, and each arriving page is handed to the view as the whole
 * list.
 */
package com.norrolio.arad.support.recyclerview.loadmore;

import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.http.IPageModel;
import com.norrolio.arad.support.listview.ILoadMoreAdapter;
import com.norrolio.arad.utils.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Pages a list through the model: the first page replaces the list, each next page is appended,
 * and no page is asked for after the last one.
 */
public abstract class LoadMorePresenterImpl<T, V extends ILoadMoreView<T>, M extends ILoadMoreModel<T>>
        extends BasePresenter<V, M> implements ILoadMoreAdapter {

    protected Map<String, Object> mParams = new HashMap<>();
    private final List<T> mList = new ArrayList<>();
    /**
     * mPage and mTotalPage start at 0, so hasMore is false and loadDataNext does nothing until
     * loadDataFirst has brought a page.
     */
    private int mPage;
    private int mTotalPage;
    private boolean mLoading;

    @Override
    public void onStart() {
    }

    public List<T> getList() {
        return mList;
    }

    public void loadDataFirst() {
        load(1);
    }

    public void loadDataNext() {
        if (!mLoading && hasMore()) {
            // For example, once page 2 of 5 has arrived, this requests page 3.
            load(mPage + 1);
        }
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean hasMore() {
        return mPage < mTotalPage;
    }

    private void load(final int pageIndex) {
        mLoading = true;
        mRxManage.add(mModel.loadData(mParams, pageIndex).subscribe(new Subscriber<IPageModel<T>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mLoading = false;
                // On error only the flag is reset and mPage stays, so the next loadDataNext asks
                // for the same page again.
                MessageUtils.showShortToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(IPageModel<T> page) {
                // A page-1 response replaces the list, so loadDataFirst also serves as a refresh;
                // any other page is appended.
                if (pageIndex == 1) {
                    mList.clear();
                }
                if (page.getList() != null) {
                    mList.addAll(page.getList());
                }
                mPage = page.getPage();
                mTotalPage = page.getTotal_page();
                mLoading = false;
                mView.loadDataComplete(mList);
            }
        }));
    }
}
