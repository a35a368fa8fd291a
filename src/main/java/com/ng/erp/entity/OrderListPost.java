/*
 * Request object for fetching the work order list. It stores a subscriber and a params string, and
 * getObservable passes the params as given to HttpService.listOrder.
 */
package com.ng.erp.entity;

import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

//获取工单列表
public class OrderListPost extends BaseEntity {
    private String params;
    private Subscriber mSubscriber;

    public OrderListPost(Subscriber subscriber, String params) {
        this.mSubscriber = subscriber;
        this.params = params;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.listOrder(params);
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
