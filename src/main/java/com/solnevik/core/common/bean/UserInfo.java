/*
 * Mutable account data for one login or registration request, with no validation. The login dialog
 * fills only userAccount, trimmed, and password, as typed. newPassword and register have getters
 * but no setters in this class, so they keep null and false.
 */
package com.solnevik.core.common.bean;

/**
 * 登录、注册时的账号信息
 */
public class UserInfo {

    private String userAccount;
    private String uid;
    private String token;
    private String password;
    private String newPassword;
    /**
     * telNum and verifyCode are carried as plain strings; nothing here checks their format.
     */
    private String telNum;
    private String verifyCode;
    private boolean register;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean isRegister() {
        return register;
    }
}
