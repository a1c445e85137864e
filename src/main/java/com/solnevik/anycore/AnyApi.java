/*
 * Defines the channel contract that the rest of the program calls. Setup and exit take an Activity
 * and report through AnyCallBack. Account work goes through UserAPI and payment through PayAPI.
 * Three getters expose channel identifiers. The two nested interfaces let one class fill both
 * roles, as SingleSDKChannelAPI.SingleSDK does.
 */
package com.solnevik.anycore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solnevik.anycore.bean.RoleInfo;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.interfaces.AnyCallBack;

/**
 * 渠道实现，由 entry 包的工厂创建
 */
public interface AnyApi {

    void init(Activity activity, AnyCallBack callBack);

    UserAPI getUserAPI();

    PayAPI getPayAPI();

    void exit(Activity activity, AnyCallBack callBack);

    /**
     * Takes an event code plus any number of untyped arguments, so each implementation decides how
     * many it expects and of which types.
     */
    void onApplicationEvent(int event, Object... arguments);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    String getAnyAppId();

    String getChannelId();

    String getByGameChannelId();

    /**
     * 渠道的账号接口
     */
    interface UserAPI {

        void setLogoutCallBack(AnyCallBack callBack);

        void getOppoChannelInfo(AnyCallBack callBack);

        /**
         * The platform string is an extra selector; SingleSDK drops it and calls its two-argument
         * login.
         */
        void login(Activity activity, AnyCallBack callBack, String platform);

        /**
         * Returns a boolean instead of using a callback, so the answer must be ready when the call
         * returns.
         */
        boolean onLoginRsp(Activity activity, UserInfo userInfo);

        void logout(Activity activity);

        void uploadUserData(Activity activity, RoleInfo roleInfo, AnyCallBack callBack);

        void uploadPropData(Activity activity, RoleInfo roleInfo, AnyCallBack callBack);

        /**
         * These hooks follow the Activity lifecycle and receive the Activity on each call, so an
         * implementation need not keep a reference between calls.
         */
        void onCreate(Activity activity, Bundle savedInstanceState);

        void onStart(Activity activity);

        void onResume(Activity activity);

        void onPause(Activity activity);

        void onStop(Activity activity);

        void onRestart(Activity activity);

        void onDestroy(Activity activity);

        void onNewIntent(Activity activity, Intent intent);

        void onWindowFocusChanged(Activity activity, boolean hasFocus, AnyCallBack callBack);
    }

    /**
     * 渠道的支付接口
     */
    interface PayAPI {

        /**
         * totalCharge arrives as a String while productAmount is an int; the outcome is reported
         * only through callBack.
         */
        void pay(Activity activity, String outTradeNo, String totalCharge, String coin, String token, String productId,
                 int productAmount, String productDesc, String roleId, String roleName, String serverId, String extend,
                 Object extra, String notifyUrl, AnyCallBack callBack);
    }
}
