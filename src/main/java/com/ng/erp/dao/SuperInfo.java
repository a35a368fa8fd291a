/*
 * Carries a server reply's code and message; the Result accessors map onto the return fields, and
 * DecCommentActivity treats code "100" as success.
 */
package com.ng.erp.dao;

/**
 * 返回信息实体类
 */
public class SuperInfo {

    private String returnCode;
    private String returnMsg;

    public String getResultCode() {
        return returnCode;
    }

    public void setResultCode(String resultCode) {
        this.returnCode = resultCode;
    }

    public String getResultMsg() {
        return returnMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.returnMsg = resultMsg;
    }
}
