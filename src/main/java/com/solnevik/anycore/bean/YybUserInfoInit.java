/*
 * Mutable holder for an account id, hash and type, all strings, each with a plain getter and
 * setter.
 */
package com.solnevik.anycore.bean;

/**
 * 上报服务器的本地账号
 */
public class YybUserInfoInit {

    private String id;
    private String hash;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
