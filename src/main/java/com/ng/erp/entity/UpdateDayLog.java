/*
 * Request object for adding a day log. It holds a subscriber and a params string, and
 * getObservable forwards the params unchanged to HttpService.updateDayLog.
 */
package com.ng.erp.entity;

import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

//新增日志
public class UpdateDayLog extends BaseEntity {
    private String params;
    private Subscriber mSubscriber;

    public UpdateDayLog(Subscriber subscriber, String params) {
        this.mSubscriber = subscriber;
        this.params = params;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.updateDayLog(params);
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
