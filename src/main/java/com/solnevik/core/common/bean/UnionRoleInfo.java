/*
 * Mutable description of one game role: the owning user, the server, the role's identity, its
 * levels, its balance, a guild name and two timestamps. Each field has a plain getter and setter
 * with no checks, so nulls and zeros pass through. Unlike PayInfo and UnionUserInfo it does not
 * implement Serializable, so it cannot be put into an Intent as a Serializable extra.
 */
package com.solnevik.core.common.bean;

/**
 * 角色信息
 */
public class UnionRoleInfo {

    private String user_id;
    /**
     * action is an int code whose values are not defined in this class.
     */
    private int action;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    /**
     * Levels are strings, so callers pass them as text rather than as numbers.
     */
    private String role_level;
    private String vip_level;
    private float balance;
    private String party_name;
    /**
     * Both times are ints with no unit stated here; unset values stay 0.
     */
    private int role_create_time;
    private int role_update_time;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public String getParty_name() {
        return party_name;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public int getRole_create_time() {
        return role_create_time;
    }

    public void setRole_create_time(int role_create_time) {
        this.role_create_time = role_create_time;
    }

    public int getRole_update_time() {
        return role_update_time;
    }

    public void setRole_update_time(int role_update_time) {
        this.role_update_time = role_update_time;
    }
}
