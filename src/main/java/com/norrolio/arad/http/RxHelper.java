package com.norrolio.arad.http;

import com.norrolio.l4_clean.model.HttpModel;

import rx.Observable;

/**
 * The framework's way to unwrap server answers: the same as the app's RxHelper.
 */
public class RxHelper {

    public static <T> Observable.Transformer<HttpModel<T>, T> handleResult() {
        return com.norrolio.l4_clean.base.RxHelper.handleResult();
    }
}
