/*
 * Adapts one SingleSDK to the AnyApi contract. init, exit and onActivityResult are forwarded to
 * it, and getUserAPI and getPayAPI both return that same object. The three identifier getters read
 * the shared SdkInfo singleton instead of the SDK. SingleSDK supplies a default for every channel
 * call, so a channel subclass overrides only what it supports. By default init, exit,
 * getOppoChannelInfo and both uploads succeed at once with an empty string, pay fails, login does
 * nothing, and the lifecycle hooks are no-ops.
 */
package com.solnevik.anycore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solnevik.anycore.bean.RoleInfo;
import com.solnevik.anycore.bean.SdkInfo;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.interfaces.AnyCallBack;

/**
 * 单一渠道的 AnyApi：账号和支付都交给同一个 SingleSDK
 */
public class SingleSDKChannelAPI implements AnyApi {

    /**
     * The single object behind both interfaces; it is final and set once in the constructor.
     */
    private final SingleSDK mSdk;

    public SingleSDKChannelAPI(SingleSDK sdk) {
        mSdk = sdk;
    }

    @Override
    public void init(Activity activity, AnyCallBack callBack) {
        mSdk.init(activity, callBack);
    }

    @Override
    public UserAPI getUserAPI() {
        // Both getters return mSdk, so a caller holding the UserAPI and another holding the PayAPI
        // reach the same instance and share any state it keeps.
        return mSdk;
    }

    @Override
    public PayAPI getPayAPI() {
        return mSdk;
    }

    @Override
    public void exit(Activity activity, AnyCallBack callBack) {
        mSdk.exit(activity, callBack);
    }

    @Override
    public void onApplicationEvent(int event, Object... arguments) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mSdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public String getAnyAppId() {
        // Identifiers come from SdkInfo, not from mSdk, so overriding SingleSDK.getGameChannelId
        // does not change what getByGameChannelId returns.
        return SdkInfo.getInstance().getAppId();
    }

    @Override
    public String getChannelId() {
        return SdkInfo.getInstance().getChannelId();
    }

    @Override
    public String getByGameChannelId() {
        return SdkInfo.getInstance().getGameChannelId();
    }

    /**
     * 渠道实现的基类；子类只覆盖需要的方法
     */
    public static class SingleSDK implements UserAPI, PayAPI {

        public void init(Activity activity, AnyCallBack callBack) {
            // Reports success at once, so a channel with no setup still lets the caller go on.
            // callBack is dereferenced, so it must not be null here and in the other defaults that
            // call it.
            callBack.onSuccess("");
        }

        /**
         * Subclasses override this two-argument form, because the interface's three-argument login
         * sends every call here. The default body never calls callBack, so a caller waiting on it
         * gets no answer.
         */
        public void login(Activity activity, AnyCallBack callBack) {
        }

        @Override
        public void setLogoutCallBack(AnyCallBack callBack) {
        }

        @Override
        public void getOppoChannelInfo(AnyCallBack callBack) {
            callBack.onSuccess("");
        }

        @Override
        public void login(Activity activity, AnyCallBack callBack, String platform) {
            // The platform argument is discarded.
            login(activity, callBack);
        }

        @Override
        public boolean onLoginRsp(Activity activity, UserInfo userInfo) {
            // Returns false by default without looking at either argument.
            return false;
        }

        @Override
        public void logout(Activity activity) {
        }

        @Override
        public void uploadUserData(Activity activity, RoleInfo roleInfo, AnyCallBack callBack) {
            callBack.onSuccess("");
        }

        @Override
        public void uploadPropData(Activity activity, RoleInfo roleInfo, AnyCallBack callBack) {
            callBack.onSuccess("");
        }

        /**
         * Reads the same SdkInfo value that SingleSDKChannelAPI.getByGameChannelId returns.
         */
        public String getGameChannelId() {
            return SdkInfo.getInstance().getGameChannelId();
        }

        @Override
        public void pay(Activity activity, String outTradeNo, String totalCharge, String coin, String token, String productId,
                        int productAmount, String productDesc, String roleId, String roleName, String serverId, String extend,
                        Object extra, String notifyUrl, AnyCallBack callBack) {
            // Payment is refused unless a subclass overrides this: callBack gets onFailure with a
            // fixed message, and no order data is used.
            callBack.onFailure("not supported");
        }

        /**
         * Not part of either interface; SingleSDKChannelAPI.exit calls it, and the default lets
         * the caller exit at once.
         */
        public void exit(Activity activity, AnyCallBack callBack) {
            callBack.onSuccess("");
        }

        /**
         * The lifecycle hooks from here on are empty by default; a channel overrides only the ones
         * it needs.
         */
        @Override
        public void onCreate(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onStart(Activity activity) {
        }

        @Override
        public void onResume(Activity activity) {
        }

        @Override
        public void onPause(Activity activity) {
        }

        @Override
        public void onStop(Activity activity) {
        }

        @Override
        public void onRestart(Activity activity) {
        }

        @Override
        public void onDestroy(Activity activity) {
        }

        @Override
        public void onNewIntent(Activity activity, Intent intent) {
        }

        /**
         * The default never calls callBack.
         */
        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus, AnyCallBack callBack) {
        }

        /**
         * Not part of UserAPI; SingleSDKChannelAPI.onActivityResult sends results here, and the
         * default ignores them.
         */
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
