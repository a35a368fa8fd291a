/*
 * Adapts an Rx Subscriber for one request. A modal loading dialog opens when the subscription
 * starts and closes on completion or error. Results go to the listener, and errors become a toast
 * followed by the listener's onError. The dialog, the context and the two flags are shared by the
 * lifecycle callbacks. Cancelling the dialog unsubscribes, which stops every later callback for
 * that request.
 */
package com.ng.erp.subscribers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ng.erp.exception.HttpTimeException;
import com.ng.erp.listener.HttpOnNextListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 请求的订阅者: 请求期间显示加载框, 成功把数据交给 HttpOnNextListener.onNext,
 * 失败关闭加载框, 提示错误信息并调用 HttpOnNextListener.onError.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    // 是否显示加载框
    private boolean showProgress = true;
    // 加载框能否取消 (取消即取消订阅, 不再回调)
    private boolean cancel = true;

    /**
     * May be null; every callback checks it before use.
     */
    private HttpOnNextListener<T> mSubscriberOnNextListener;
    private Context context;
    private ProgressDialog pd;

    /**
     * Defaults to showing a dialog that the back key can cancel.
     */
    public ProgressSubscriber(HttpOnNextListener<T> mSubscriberOnNextListener, Context context) {
        this(mSubscriberOnNextListener, context, true, true);
    }

    /**
     * @param showProgress false: 调用方自己显示进度, 这里不弹加载框
     * @param cancel       加载框能否用返回键取消
     */
    public ProgressSubscriber(HttpOnNextListener<T> mSubscriberOnNextListener, Context context,
                              boolean showProgress, boolean cancel) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.showProgress = showProgress;
        this.cancel = cancel;
    }

    /**
     * 只有 context 是未结束的 Activity 时才显示加载框
     */
    private void showProgressDialog() {
        // A dialog needs a live Activity window. With an application context or a finishing
        // activity, the request still runs, just without a dialog.
        if (!showProgress || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // The dialog is built once per show cycle and reused if onStart runs again before it is
        // dismissed.
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage("加载中...");
            pd.setCancelable(cancel);
            // Touches outside never cancel, so when cancel is true only the back key can stop the
            // request.
            pd.setCanceledOnTouchOutside(false);
            if (cancel) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        onCancelProgress();
                    }
                });
            }
        }
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        // Clearing the reference makes the next showProgressDialog build a fresh dialog instead of
        // reshowing a dismissed one.
        pd = null;
    }

    /**
     * 订阅开始时显示加载框
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    /**
     * 服务器返回的错误显示其 returnMsg, 网络不通或超时显示网络提示, 其它显示异常信息
     */
    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        String msg;
        if (e instanceof HttpTimeException) {
            msg = e.getMessage();
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            msg = "网络中断，请检查您的网络状态";
        } else {
            msg = e.getMessage();
        }
        // A null message shows no toast, but the listener below is still told about the failure.
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        if (mSubscriberOnNextListener != null) {
            // The listener's onError takes no argument, so it learns only that the request failed,
            // not why.
            mSubscriberOnNextListener.onError();
        }
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    /**
     * 取消加载框时取消订阅, 请求结果不再回调
     */
    public void onCancelProgress() {
        // The check skips a repeat unsubscribe when the dialog is cancelled after the subscription
        // has already ended.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
