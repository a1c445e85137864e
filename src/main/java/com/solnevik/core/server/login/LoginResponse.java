/*
 * Login result handed to the game: the union account name and an authorize code; toString prints
 * both, with null fields showing as "null".
 */
package com.solnevik.core.server.login;

/**
 * 登录返回
 */
public class LoginResponse {

    private String unionUserAccount;
    private String authorizeCode;

    public String getUnionUserAccount() {
        return unionUserAccount;
    }

    public void setUnionUserAccount(String unionUserAccount) {
        this.unionUserAccount = unionUserAccount;
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public void setAuthorizeCode(String authorizeCode) {
        this.authorizeCode = authorizeCode;
    }

    @Override
    public String toString() {
        return "LoginResponse{" + "unionUserAccount=" + unionUserAccount + ", " + "authorizeCode=" + authorizeCode + "}";
    }
}
