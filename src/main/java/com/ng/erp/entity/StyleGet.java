/*
 * Fetches style data by id through a query chosen from the logged-in account type. The type is
 * read from NgApplication when getObservable runs rather than when the object is built.
 */
package com.ng.erp.entity;

import com.ng.erp.NgApplication;
import com.ng.erp.http.HttpService;

import rx.Observable;
import rx.Subscriber;

public class StyleGet extends BaseEntity {
    private String id;
    private Subscriber mSubscriber;

    public StyleGet(Subscriber subscriber, String id) {
        this.mSubscriber = subscriber;
        this.id = id;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        Observable observable = null;
        // Requires a non-null LoginInfo. Type 1 goes to queryHibStyle, 2 to queryHsbStyle, 3 to
        // queryHdbStyle and 4 to queryHlbStyle; any other value leaves observable null.
        int type = NgApplication.getInstance().LoginInfo.getAccountType();
        if (type == 1) {
            observable = methods.queryHibStyle(id);
        } else if (type == 2) {
            observable = methods.queryHsbStyle(id);
        } else if (type == 3) {
            observable = methods.queryHdbStyle(id);
        } else if (type == 4) {
            observable = methods.queryHlbStyle(id);
        }
        return observable;
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
