/*
 * Mutable holder for a token exchange result. id, access_token and username each have a getter and
 * a setter, while load can be set but not read through this class.
 */
package com.solnevik.anycore.bean;

/**
 * 换取token返回
 */
public class TokenResponse {

    private String id;
    private String access_token;
    private String username;
    private String load;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLoad(String load) {
        this.load = load;
    }
}
