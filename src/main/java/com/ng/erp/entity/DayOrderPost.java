/*
 * Request object for listing order day logs. It stores a subscriber and a params string, and
 * getObservable forwards the params, as given, to HttpService.orderDayInfo.
 */
package com.ng.erp.entity;

import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

//查看订单日志列表
public class DayOrderPost extends BaseEntity {
    private String params;
    private Subscriber mSubscriber;

    public DayOrderPost(Subscriber subscriber, String params) {
        this.mSubscriber = subscriber;
        this.params = params;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.orderDayInfo(params);
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
