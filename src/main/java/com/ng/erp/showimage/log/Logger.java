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
     * Each level has a plain form and a form that also takes a Throwable. The tag-like msg comes
     * first, then content.
     */
    int i(String msg, String content);

    int i(String msg, String content, Throwable tr);

    int e(String msg, String content);

    int e(String msg, String content, Throwable tr);

    int d(String msg, String content);

    int d(String msg, String content, Throwable tr);

    int w(String msg, String content);

    int w(String msg, String content, Throwable tr);

    int v(String msg, String content);

    int v(String msg, String content, Throwable tr);
}
