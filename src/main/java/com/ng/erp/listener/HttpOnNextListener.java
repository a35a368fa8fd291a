/*
 * Callback pair through which a request subscriber reports a typed result or a failure.
 */
package com.ng.erp.listener;

public interface HttpOnNextListener<T> {

    void onNext(T result);

    void onError();


}
