package com.ng.erp.showimage.log;

/**
 * <p>
 *   日志接口，按级别输出日志。
 * </p>
 * {@link #i(String, String)}
 * {@link #i(String, String, Throwable)}
 * {@link #e(String, String)}
 * {@link #e(String, String, Throwable)}
 * {@link #d(String, String)}
 * {@link #d(String, String, Throwable)}
 * {@link #w(String, String)}
 * {@link #w(String, String, Throwable)}
 * {@link #v(String, String)}
 * {@link #v(String, String, Throwable)}
 */
public interface Logger {

    /**
     * Each level has a plain form and a form that also takes a Throwable. The tag comes first,
     * then the message.
     */
    int i(String tag, String msg);

    int i(String tag, String msg, Throwable tr);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable tr);

    int d(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable tr);

    int v(String tag, String msg);

    int v(String tag, String msg, Throwable tr);
}
