package com.norrolio.arad.base;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * Joins a view and a model; subscriptions added to mRxManage end with the presenter.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    public Context mContext;
    public V mView;
    public M mModel;
    public CompositeSubscription mRxManage = new CompositeSubscription();

    /**
     * Joins the view and the model, then starts the presenter; mContext must be set before.
     */
    public void setVM(V view, M model) {
        mView = view;
        mModel = model;
        onStart();
    }

    public abstract void onStart();

    public void onDestroy() {
        mRxManage.unsubscribe();
    }
}
