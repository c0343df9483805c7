package com.norrolio.l4_clean.base;

import com.norrolio.l4_clean.model.HttpModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Unwraps server answers.
 */
public class RxHelper {

    /**
     * Emits an answer's data, or fails with the server's message when the answer is a failure. The
     * call runs off the main thread; its result comes back on it.
     */
    public static <T> Observable.Transformer<HttpModel<T>, T> handleResult() {
        return new Observable.Transformer<HttpModel<T>, T>() {
            @Override
            public Observable<T> call(Observable<HttpModel<T>> upstream) {
                return upstream.flatMap(new Func1<HttpModel<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(HttpModel<T> model) {
                        if (model.isSuccess()) {
                            return Observable.just(model.getData());
                        }
                        return Observable.error(new Exception(model.getMsg()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
