/*
 * Contract for the floating-ball user center: setup with a Context, the current user, showing and
 * hiding the window, releasing it, a logout callback and activity results; every method after
 * setUserInfo declares a checked Exception, so callers must catch around them.
 */
package com.solnevik.core.interfaces;

import android.content.Context;
import android.content.Intent;

import com.solnevik.core.common.bean.UnionUserInfo;

/**
 * 用户中心（悬浮球）
 */
public interface IUserCenter {

    void init(Context context);

    void setUserInfo(UnionUserInfo userInfo);

    void showFloatWindow(Context context) throws Exception;

    void hideFloatWindow(Context context) throws Exception;

    void release() throws Exception;

    void registerLogoutCallback(UnionCallBack callback) throws Exception;

    void onActivityResult(int requestCode, int resultCode, Intent data) throws Exception;
}
