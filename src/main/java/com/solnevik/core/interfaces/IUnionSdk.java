/*
 * Contract for the union SDK facade a game calls: setup, login, registration, profile lookup,
 * phone-binding check, payment, logout, exit and the floating window. Results come back through
 * UnionCallBack rather than return values: init reports a JSONObject, login a LoginResponse, fast
 * login a FastLoginResponse, and getUserInfo a UserCenter looked up by access token. isInited is
 * the only method here that returns a value directly.
 */
package com.solnevik.core.interfaces;

import android.content.Context;

import com.solnevik.core.common.bean.PayInfo;
import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.core.common.bean.UserInfo;
import com.solnevik.core.server.account.UserCenter;
import com.solnevik.core.server.login.FastLoginResponse;
import com.solnevik.core.server.login.LoginResponse;

import org.json.JSONObject;

/**
 * 联运SDK接口
 */
public interface IUnionSdk {

    void setLogoutCallBack(UnionCallBack unionCallBack);

    void init(Context context, UnionCallBack<JSONObject> unionCallBack);

    void login(Context context, UserInfo userInfo, UnionCallBack<LoginResponse> unionCallBack);

    void fastLogin(Context context, UnionCallBack<FastLoginResponse> unionCallBack);

    void regist(UserInfo userInfo, UnionCallBack unionCallBack);

    void getUserInfo(String accessToken, UnionCallBack<UserCenter> unionCallBack, Context context);

    void onLoginRsp(Context context, UnionUserInfo user);

    void onCheckBindPhone(String accessToken, String accountId, UnionCallBack unionCallBack, Context context);

    boolean isInited();

    /**
     * The varargs lets callers pass no logout callback at all, or several.
     */
    void logout(Context context, UnionCallBack... logoutInnerCallback);

    void pay(Context context, PayInfo payInfo, UnionCallBack unionCallBack);

    void exit(Context context, ExitCallBack exitCallBack);

    void showOrHideFloatWindow(boolean show);
}
