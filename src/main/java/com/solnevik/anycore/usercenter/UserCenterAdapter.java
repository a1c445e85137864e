package com.solnevik.anycore.usercenter;

import android.app.Activity;
import android.content.Intent;

import com.solnevik.anycore.bean.UserInfo;

/**
 * 渠道SDK的用户中心悬浮窗
 */
public class UserCenterAdapter {

    private final Activity mActivity;
    private UserInfo mUserInfo;

    public UserCenterAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public void showFloatWindow() {
    }

    public void hideFloatWindow() {
    }

    public void release() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
