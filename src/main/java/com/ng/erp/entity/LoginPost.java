/*
 * Login request object whose type chooses the HttpService call. All choices receive the same
 * params string, and the result is typed as a LoginInfo response.
 */
package com.ng.erp.entity;

import com.ng.erp.dao.LoginInfo;
import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

public class LoginPost extends BaseEntity {
    private String params;
    private Subscriber mSubscriber;
    private int type;

    public LoginPost(Subscriber subscriber, String params, int type) {
        this.mSubscriber = subscriber;
        this.params = params;
        this.type = type;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        Observable<BaseResultEntity<LoginInfo>> observable = null;
        // The mapping is 0 to smsLogin, 1 to accountLogin and 2 to autoLogin. Any other type, such
        // as 3, matches no branch, and null is returned.
        if (type == 0) {
            observable = methods.smsLogin(params);
        } else if (type == 1) {
            observable = methods.accountLogin(params);
        } else if (type == 2) {
            observable = methods.autoLogin(params);
        }
        return observable;
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
