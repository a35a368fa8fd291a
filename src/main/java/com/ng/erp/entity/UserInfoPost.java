/*
 * Request object for viewing one's own user info. It stores a subscriber and a params string, and
 * getObservable passes the params as given to HttpService.queryOwn.
 */
package com.ng.erp.entity;

import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

//查看个人信息
public class UserInfoPost extends BaseEntity {
    private String params;
    private Subscriber mSubscriber;

    public UserInfoPost(Subscriber subscriber, String params) {
        this.mSubscriber = subscriber;
        this.params = params;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.queryOwn(params);
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
