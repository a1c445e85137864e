/*
 * Result of exchanging an authorize code: numeric account id, username, access token and an int
 * expires_in; fields keep Java defaults (0 or null) until set.
 */
package com.solnevik.core.server.login;

/**
 * 授权码换取的token
 */
public class TokenResponse {

    private int id;
    private String username;
    private String access_token;
    private int expires_in;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }
}
