/*
 * Pairs each upstream error with an attempt number from 1 to count+1 using zipWith. A connection
 * or timeout error on attempts 1 to count returns a timer, after which retryWhen resubscribes. Any
 * other error, or one on attempt count+1, is re-emitted and ends the stream. With count 3 and
 * delay 1000, a request that keeps timing out runs 4 times, with three 1-second waits, before the
 * subscriber gets the error.
 */
package com.ng.erp.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * retryWhen 用: 连接失败或超时 (ConnectException, SocketTimeoutException, TimeoutException) 时
 * 隔 delay 毫秒重试, 最多 count 次; 其它错误直接交给订阅者.
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {
    // 重试次数
    private int count = 3;
    // 重试间隔 (毫秒)
    private long delay = 1000;

    public RetryWhenNetworkException() {
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors
                .zipWith(Observable.range(1, count + 1), new Func2<Throwable, Integer, Wrapper>() {
                    @Override
                    public Wrapper call(Throwable throwable, Integer integer) {
                        return new Wrapper(throwable, integer);
                    }
                })
                .flatMap(new Func1<Wrapper, Observable<?>>() {
                    @Override
                    public Observable<?> call(Wrapper wrapper) {
                        if ((wrapper.throwable instanceof ConnectException
                                || wrapper.throwable instanceof SocketTimeoutException
                                || wrapper.throwable instanceof TimeoutException)
                                && wrapper.index < count + 1) {
                            return Observable.timer(delay, TimeUnit.MILLISECONDS);
                        }
                        // Re-emitting the same throwable means the subscriber sees the original
                        // exception, not a wrapper.
                        return Observable.error(wrapper.throwable);
                    }
                });
    }

    private class Wrapper {
        private int index;
        private Throwable throwable;

        public Wrapper(Throwable throwable, int index) {
            this.index = index;
            this.throwable = throwable;
        }
    }
}
