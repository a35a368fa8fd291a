/*
 * Base for request objects. Each subclass builds its Observable from HttpService and hands over
 * its Subscriber. As a Func1, call unwraps a BaseResultEntity into its data payload.
 */
package com.ng.erp.entity;

import com.ng.erp.exception.HttpTimeException;
import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class BaseEntity<T> implements Func1<BaseResultEntity<T>, T> {
    public abstract Observable getObservable(HttpService methods);


    /**
     * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     */
    @Override
    public T call(BaseResultEntity<T> httpResult) {
        // 100 is the only success code. Any other code, such as 101, raises HttpTimeException
        // carrying the server message instead of returning data.
        if (httpResult.getRet() != 100) {
            throw new HttpTimeException(httpResult.getMsg()
            );
        }
        return httpResult.getData();
    }

    public abstract Subscriber getSubscirber();
}
