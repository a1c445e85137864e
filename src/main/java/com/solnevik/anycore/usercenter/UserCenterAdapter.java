/*
 * Adapts this SDK's UserInfo to the core user-center adapter by copying the uid, token and account
 * into a UnionUserInfo.
 */
package com.solnevik.anycore.usercenter;

import android.app.Activity;

import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.core.common.bean.UnionUserInfo;

/**
 * 渠道SDK的用户中心悬浮窗，与联运SDK用同一个悬浮球，用户信息取渠道SDK的 UserInfo
 */
public class UserCenterAdapter extends com.solnevik.core.adapter.UserCenterAdapter {

    public UserCenterAdapter(Activity activity) {
        super(activity);
    }

    public void setUserInfo(UserInfo userInfo) {
        UnionUserInfo unionUserInfo = new UnionUserInfo();
        unionUserInfo.setUnion_user_id(userInfo.getUid());
        unionUserInfo.setAccess_token(userInfo.getToken());
        unionUserInfo.setUnion_user_account(userInfo.getUserAccount());
        // Resolves to the inherited setUserInfo(UnionUserInfo) overload by the argument type, so
        // it does not recurse into this method.
        setUserInfo(unionUserInfo);
    }
}
