/*
 * Sends a profile update chosen by the logged-in account type. The type is read from NgApplication
 * each time getObservable runs, not at construction, so a later login change alters which call is
 * made.
 */
package com.ng.erp.entity;

import com.ng.erp.NgApplication;
import com.ng.erp.dao.OrderList;
import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

public class ProfilePost extends BaseEntity {
    private String params;
    private Subscriber mSubscriber;

    public ProfilePost(Subscriber subscriber, String params) {
        this.mSubscriber = subscriber;
        this.params = params;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        Observable<BaseResultEntity<OrderList>> observable = null;
        // LoginInfo must be non-null here, or this line throws NullPointerException. Types 1 to 4
        // map to the Inspector, Survey, Design and Leader house updates, and any other value, such
        // as 0, returns null.
        int type = NgApplication.getInstance().LoginInfo.getAccountType();
        if (type == 1) {
            observable = methods.houseInspectorupdate(params);
        } else if (type == 2) {
            observable = methods.houseSurveyupdate(params);
        } else if (type == 3) {
            observable = methods.houseDesignupdate(params);
        } else if (type == 4) {
            observable = methods.houseLeaderupdate(params);
        }
        return observable;
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
