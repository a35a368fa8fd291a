/*
 * Request object for fetching a comment by id. Type 0 is the only mapped value, and it goes to
 * selectInspectorComment. For any other type, getObservable returns null.
 */
package com.ng.erp.entity;

import com.ng.erp.dao.EvaInfo;
import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取评价
 */
public class EvaPost extends BaseEntity {
    private String id;
    private int type;
    private Subscriber mSubscriber;

    public EvaPost(Subscriber subscriber, String id, int type) {
        this.mSubscriber = subscriber;
        this.id = id;
        this.type = type;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        Observable<BaseResultEntity<EvaInfo>> observable = null;
        // For example, new EvaPost(s, id, 1) skips this branch and yields null, so there is no
        // observable to subscribe to.
        if (type == 0) {
            observable = methods.selectInspectorComment(id);
        }
        return observable;
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
