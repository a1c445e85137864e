/*
 * Contract for one way of logging in: account login reports a LoginResponse and fast login a
 * FastLoginResponse, each through the given UnionCallBack rather than a return value.
 */
package com.solnevik.core.interfaces;

import android.content.Context;

import com.solnevik.core.common.bean.UserInfo;
import com.solnevik.core.server.login.FastLoginResponse;
import com.solnevik.core.server.login.LoginResponse;

/**
 * 登录方式
 */
public interface ILogin {

    void login(Context context, UserInfo userInfo, UnionCallBack<LoginResponse> unionCallBack);

    void fastLogin(Context context, UnionCallBack<FastLoginResponse> unionCallBack);
}
