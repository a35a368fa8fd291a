/*
 * Request object for adding a day comment. It keeps the subscriber and params string it was built
 * with, and getObservable passes those params unchanged to HttpService.addDayComment.
 */
package com.ng.erp.entity;

import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

//新增日评论
public class DayCommentPost extends BaseEntity {
    private String params;
    private Subscriber mSubscriber;

    public DayCommentPost(Subscriber subscriber, String params) {
        this.mSubscriber = subscriber;
        this.params = params;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.addDayComment(params);
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
