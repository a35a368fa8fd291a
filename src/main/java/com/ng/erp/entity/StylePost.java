/*
 * Sends a style update with the stored params through a call chosen from the logged-in account
 * type. The account type is read at getObservable time, and the results are typed with an Object
 * payload.
 */
package com.ng.erp.entity;

import com.ng.erp.NgApplication;
import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

public class StylePost extends BaseEntity {
    private String params;
    private Subscriber mSubscriber;

    public StylePost(Subscriber subscriber, String params) {
        this.mSubscriber = subscriber;
        this.params = params;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        Observable<BaseResultEntity<Object>> observable = null;
        // LoginInfo must already be set, or this throws NullPointerException. Types 1 to 4 select
        // Inspectorupdate, Surveyupdate, Designupdate and Leaderupdate, while any other type, such
        // as 5, returns null.
        int type = NgApplication.getInstance().LoginInfo.getAccountType();
        if (type == 1) {
            observable = methods.Inspectorupdate(params);
        } else if (type == 2) {
            observable = methods.Surveyupdate(params);
        } else if (type == 3) {
            observable = methods.Designupdate(params);
        } else if (type == 4) {
            observable = methods.Leaderupdate(params);
        }
        return observable;
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
