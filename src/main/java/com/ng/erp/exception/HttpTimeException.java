package com.ng.erp.exception;

/**
 * 服务器返回的 returnCode 不是 100 时抛出, message 为服务器的 returnMsg
 */
public class HttpTimeException extends RuntimeException {

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }
}
