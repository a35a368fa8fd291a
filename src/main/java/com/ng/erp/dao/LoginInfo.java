/*
 * Holds the login result. userId, token and account can be set after parsing, while accountType
 * has only a getter.
 */
package com.ng.erp.dao;

/**
 * 登录信息. accountType: 1 验房师, 2 监理, 3 设计师, 4 工长
 */
public class LoginInfo {

    private String userId;
    private String token;
    private String userAccount;
    /**
     * As a primitive int, a reply without accountType reads as 0, which matches none of the four
     * listed roles.
     */
    private int accountType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public int getAccountType() {
        return accountType;
    }
}
