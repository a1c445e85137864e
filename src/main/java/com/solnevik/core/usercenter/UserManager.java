/*
 * Process-wide holder of the signed-in UnionUserInfo; getUserInfo returns null until setUserInfo
 * is called, and only getInstance is synchronized, so reads and writes of the user are plain field
 * access.
 */
package com.solnevik.core.usercenter;

import com.solnevik.core.common.bean.UnionUserInfo;

/**
 * 当前登录用户
 */
public class UserManager {

    private static UserManager sInstance;
    private UnionUserInfo userInfo;

    public static synchronized UserManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    public UnionUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UnionUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
