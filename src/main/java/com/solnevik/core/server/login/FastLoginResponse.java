/*
 * Holds the username and password a fast login produces, handed on through
 * UnionCallBack<FastLoginResponse> from ILogin.fastLogin.
 */
package com.solnevik.core.server.login;

/**
 * 快速登录返回的账号密码
 */
public class FastLoginResponse {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
