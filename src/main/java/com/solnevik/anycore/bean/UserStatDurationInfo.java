/*
 * Record of one user session: a uid, login and logout times and a duration, all set in the
 * constructor. uid has no setter, so it stays fixed after construction. loginTime can be changed
 * but has no getter; toString still prints it.
 */
package com.solnevik.anycore.bean;

/**
 * 用户在线时长记录，以Gson列表保存在 any_duration
 */
public class UserStatDurationInfo {

    private String uid;
    private long loginTime;
    private long logoutTime;
    /**
     * duration is stored on its own, not worked out from logoutTime minus loginTime, so callers
     * that change one must keep the others consistent.
     */
    private long duration;

    public UserStatDurationInfo(String uid, long loginTime, long logoutTime, long duration) {
        this.uid = uid;
        this.loginTime = loginTime;
        this.logoutTime = logoutTime;
        this.duration = duration;
    }

    public String getUid() {
        return uid;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public long getLogoutTime() {
        return logoutTime;
    }

    public void setLogoutTime(long logoutTime) {
        this.logoutTime = logoutTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "UserStatDurationInfo{uid='" + uid + "', loginTime=" + loginTime + ", logoutTime=" + logoutTime + ", duration=" + duration + "}";
    }
}
