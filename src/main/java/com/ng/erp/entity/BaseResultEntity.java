/*
 * Response envelope with a message, a generic data payload and an integer return code. The
 * accessors getMsg, getData and getRet are not named after the fields they read.
 */
package com.ng.erp.entity;

public class BaseResultEntity<T> {
    private String returnMsg;
    private T returnData;
    private int returnCode;

    public String getMsg() {
        return returnMsg;
    }

    public void setMsg(String msg) {
        this.returnMsg = msg;
    }

    public T getData() {
        return returnData;
    }

    public void setData(T data) {
        this.returnData = data;
    }

    /**
     * BaseEntity.call treats 100 as success, and any other value makes it throw.
     */
    public int getRet() {
        return returnCode;
    }

    public void setRet(int ret) {
        this.returnCode = ret;
    }
}
