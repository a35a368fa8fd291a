/*
 * Lazily created singleton that owns one Retrofit HttpService and runs request entities against
 * it. The constructor builds an OkHttp client with a connect timeout and a Retrofit instance with
 * a string converter and an RxJava call adapter. doHttpDeal takes each entity's observable from
 * that service and subscribes the entity's own subscriber to it.
 */
package com.ng.erp.http;

import com.ng.erp.entity.BaseEntity;
import com.ng.erp.exception.RetryWhenNetworkException;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpManager_Test {

    public final String BASE_URL = "http://10.10.10.23:8080/lifehome_server/";

    /**
     * Connect timeout in seconds.
     */
    private final int DEFAULT_TIMEOUT = 6;

    private HttpService httpService;

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static HttpManager_Test INSTANCE;

    private HttpManager_Test(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT,TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        httpService = retrofit.create(HttpService.class);
    }

    public static HttpManager_Test getInstance(){
        // The unlocked check skips synchronizing once the instance exists; the second check inside
        // the lock stops two threads from each building one.
        if(INSTANCE == null){
            synchronized (HttpManager_Test.class){
                if(INSTANCE == null){
                    INSTANCE = new HttpManager_Test();
                }
            }
        }
        return INSTANCE;
    }

    public void doHttpDeal(BaseEntity basePar){
        // The entity supplies both the request, through getObservable, and the result mapping,
        // since it is passed to map. Errors are first handed to RetryWhenNetworkException, which
        // decides whether to resubscribe.
        Observable observable = basePar.getObservable(httpService)
                .retryWhen(new RetryWhenNetworkException())
                .subscribeOn(Schedulers.io())// 请求发生的线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //回调发生的线程
                .map(basePar);//是否存在错误代码，存在就抛异常
        observable.subscribe(basePar.getSubscirber());
    }
}
