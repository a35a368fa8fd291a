/*
 * Builds a selectAlls search request from the caller's query text and paging strings. It adds the
 * app version from CommonUtil plus city and type values fixed in the constructor, and all seven
 * are passed to HttpService in a fixed order.
 */
package com.ng.erp.entity;

import com.ng.erp.http.HttpService;
import com.ng.erp.util.CommonUtil;

import rx.Observable;
import rx.Subscriber;

public class TestGet extends BaseEntity {
    private String params;
    private Subscriber mSubscriber;
    String selectParam;
    String pageNum;
    String pageSize;
    String versionCode ;
    String userCity ;
    String chooseCity ;
    String type;

    public TestGet(Subscriber subscriber, String selectParam,String pageNum,String pageSize) {
        this.mSubscriber = subscriber;
        this.selectParam = selectParam;
        this.pageNum = pageNum;
        this.pageSize = pageSize;

        // versionCode is read once here, so a later reassignment of CommonUtil.versionCode does
        // not reach an existing instance.
        versionCode = CommonUtil.versionCode;
        // Every instance uses 南京 for both cities and "5" for type. No constructor argument or
        // setter changes them.
        userCity = "南京";
        chooseCity = "南京";
        type = "5";
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.selectAlls(selectParam,pageNum,pageSize,versionCode,userCity,chooseCity,type);
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
