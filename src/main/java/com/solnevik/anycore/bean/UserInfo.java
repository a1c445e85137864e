/*
 * Serializable holder for a user's login state, filled from several sources. AnyUserDao.query sets
 * userAccount, hashcode, mark and byapi_LoginType from table columns. Most fields have both
 * accessors, but payToken and channelLoginType can only be set. authIdentityInfo is transient, so
 * it is not kept when the object is serialized and comes back as null after it is read back.
 */
package com.solnevik.anycore.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

    private String uid;
    /**
     * token and access_token are separate fields; setting one does not set the other.
     */
    private String token;
    /**
     * AnyUserDao stores this value in its account column and looks up rows by it.
     */
    private String userAccount;
    private String access_token;
    private String openId;
    private String payToken;
    private String pf;
    private String pfkey;
    /**
     * Has a setter only, so this class gives no way to read it back.
     */
    private int channelLoginType;
    private int byapi_LoginType;
    /**
     * AnyUserDao.query fills this from the login_type column, not from a column named mark.
     */
    private int mark;
    /**
     * Holds the hash column from AnyUserDao; it is unrelated to Object.hashCode.
     */
    private String hashcode;
    /**
     * Defaults to false until set.
     */
    private boolean showBindPhone;
    private String telNum;
    private String verifyCode;
    private String from_at;
    private int rm;
    private String id_card;
    private int interval;
    private transient AuthIdentityInfo authIdentityInfo;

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

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getPfkey() {
        return pfkey;
    }

    public void setPfkey(String pfkey) {
        this.pfkey = pfkey;
    }

    public void setChannelLoginType(int channelLoginType) {
        this.channelLoginType = channelLoginType;
    }

    public int getByapi_LoginType() {
        return byapi_LoginType;
    }

    public void setByapi_LoginType(int byapi_LoginType) {
        this.byapi_LoginType = byapi_LoginType;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public boolean isShowBindPhone() {
        return showBindPhone;
    }

    public void setShowBindPhone(boolean showBindPhone) {
        this.showBindPhone = showBindPhone;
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

    public String getFrom_at() {
        return from_at;
    }

    public void setFrom_at(String from_at) {
        this.from_at = from_at;
    }

    public int getRm() {
        return rm;
    }

    public void setRm(int rm) {
        this.rm = rm;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public AuthIdentityInfo getAuthIdentityInfo() {
        return authIdentityInfo;
    }

    public void setAuthIdentityInfo(AuthIdentityInfo authIdentityInfo) {
        this.authIdentityInfo = authIdentityInfo;
    }
}
