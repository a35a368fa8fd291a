/*
 * Base response handler that turns the JSON response body into an instance of the class given at
 * construction, using one Gson per handler.
 */
package com.ng.erp.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

/**
 * http相应事件
 * @param <T>
 */

public abstract class AbsHttpResponse<T> extends BaseJsonHttpResponseHandler<T> {
    protected Class<T> clazz;
    protected Gson gson = new Gson();
    public AbsHttpResponse(Class<T> clazz) {
        super();
        this.clazz = clazz;
    }

    /**
     * Returns null for an empty body, a null clazz, or JSON that Gson cannot map; parsing is the
     * same whether or not isFailure is set.
     */
    @Override
    protected T parseResponse(String response, boolean isFailure) throws Throwable {
        T t = null;
        if (!TextUtils.isEmpty(response) && clazz != null) {
            try {
                t = gson.fromJson(response, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

}
