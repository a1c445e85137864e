/*
 * Plain data holder for an account profile, delivered by IUnionSdk.getUserInfo: account id and
 * credentials, identity and phone binding flags, id card, real name, phone, rm, is_svip, and the
 * contact fields gm_name, wechat, wechat_qrcode and qq, of which SVipFragment shows gm_name,
 * wechat and qq. Every field keeps its Java default (0, false or null) until a setter fills it.
 */
package com.solnevik.core.server.account;

/**
 * 用户资料
 */
public class UserCenter {

    private int id;
    private String username;
    private String password;
    private boolean is_bind_identity;
    private boolean is_bind_phone;
    private String id_card;
    private String real_name;
    private String phone;
    /**
     * rm is a double, so any amount held here is binary floating point and may not match a decimal
     * value exactly.
     */
    private double rm;
    /**
     * is_svip is an int rather than a boolean, and reads 0 until it is set.
     */
    private int is_svip;
    private String gm_name;
    private String wechat;
    private String wechat_qrcode;
    private String qq;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIs_bind_identity(boolean is_bind_identity) {
        this.is_bind_identity = is_bind_identity;
    }

    public void setIs_bind_phone(boolean is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getRm() {
        return rm;
    }

    public void setRm(double rm) {
        this.rm = rm;
    }

    public void setIs_svip(int is_svip) {
        this.is_svip = is_svip;
    }

    public String getGm_name() {
        return gm_name;
    }

    public void setGm_name(String gm_name) {
        this.gm_name = gm_name;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWechat_qrcode(String wechat_qrcode) {
        this.wechat_qrcode = wechat_qrcode;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
