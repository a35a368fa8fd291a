/*
 * Request object that asks the service for an OSS key. It keeps the subscriber and params from
 * construction and forwards the params to HttpService.getOssKey.
 */
package com.ng.erp.entity;

import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

public class OssPost extends BaseEntity {
    private String params;
    private Subscriber mSubscriber;

    public OssPost(Subscriber subscriber, String params) {
        this.mSubscriber = subscriber;
        this.params = params;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.getOssKey(params);
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
