/*
 * Request object for querying order comments. It holds a subscriber and a params string, and
 * getObservable hands the params unchanged to HttpService.queryOrderComment.
 */
package com.ng.erp.entity;

import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

public class Eva2Post extends BaseEntity {
    private String params;
    private Subscriber mSubscriber;

    public Eva2Post(Subscriber subscriber, String params) {
        this.mSubscriber = subscriber;
        this.params = params;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.queryOrderComment(params);
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
