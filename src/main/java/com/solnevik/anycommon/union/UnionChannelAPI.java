/*
 * Connects the common SingleSDK channel layer to the UnionSDK singleton. Each call is forwarded to
 * UnionSDK, and the UnionCallBack or ExitCallBack result is turned back into the caller's
 * AnyCallBack. init must run first: it registers the logout listener and starts the SDK, and only
 * then can login, pay, logout and exit be used. Login data flows in two steps: login returns an
 * authorize code and an account, and onLoginRsp later hands the user id, token and account back to
 * the SDK. Activity lifecycle events are passed to UnionSDK as they arrive.
 */
package com.solnevik.anycommon.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solnevik.anycore.AnyChannelInterface;
import com.solnevik.anycore.SingleSDKChannelAPI;
import com.solnevik.anycore.bean.RoleInfo;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.utils.LogUtil;
import com.solnevik.core.UnionSDK;
import com.solnevik.core.common.bean.PayInfo;
import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.core.interfaces.ExitCallBack;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.server.login.LoginResponse;
import com.solnevik.core.utils.PreferenceUtil;

import org.json.JSONObject;

/**
 * Function: 聚合分包接口实现
 */
public class UnionChannelAPI extends SingleSDKChannelAPI.SingleSDK {

    /**
     * Set only by logout. Inside pay, the Activity parameter shadows this field, so pay does not
     * read it.
     */
    public Activity activity;

    /**
     * Holds the callback from the most recent login call, and each new login replaces it.
     */
    AnyCallBack loginCallBack;
    /**
     * First target for logouts raised by the SDK. When it is null, the static
     * AnyChannelInterface.logoutCallBack is used instead.
     */
    public AnyCallBack logoutCallBack;

    @Override
    public void setLogoutCallBack(AnyCallBack logoutCallBack) {
        this.logoutCallBack = logoutCallBack;
    }

    @Override
    public void init(final Activity activity, final AnyCallBack cb) {
        // Registered before the SDK init, so logouts are routed from the start. The field is read
        // when the event fires, so a callback set later through setLogoutCallBack still takes
        // effect.
        UnionSDK.getInstance().setLogoutCallBack(new UnionCallBack(){

            @Override
            public void onFailure(final String msg) {
            }

            @Override
            public String onSuccess(Object t) {
                if(UnionChannelAPI.this.logoutCallBack != null){
                    // An empty string is sent as the success payload on either route.
                    UnionChannelAPI.this.logoutCallBack.onSuccess("");
                }else{
                    if (AnyChannelInterface.logoutCallBack != null) {
                        AnyChannelInterface.logoutCallBack.onSuccess("");
                    }
                }
                return "";
            }
        });
        UnionSDK.getInstance().init(activity, new UnionCallBack<JSONObject>() {
            @Override
            public String onSuccess(JSONObject jsonObject) {
                LogUtil.i("UnionChannelAPI sdk init ok");
                // The JSONObject from the SDK is passed to the caller unchanged.
                cb.onSuccess(jsonObject);
                return null;
            }

            @Override
            public void onFailure(final String msg) {
                LogUtil.e("UnionChannelAPI sdk init fail");
                cb.onFailure(msg);
            }
        });
    }

    @Override
    public void login(final Activity activity, final AnyCallBack cb, String platform) {
        // The parent login gets the same activity and callback before the SDK login starts.
        super.login(activity, cb);
        loginCallBack = cb;
        LogUtil.d("UnionChannelAPI login");
        LogUtil.d("showbeiyuKefu" + PreferenceUtil.getBoolean(activity, "by_kefu"));
        UnionSDK.getInstance().login(activity, null, new UnionCallBack<LoginResponse>() {
            @Override
            public void onFailure(final String msg) {
                cb.onFailure(msg);

            }

            @Override
            public String onSuccess(LoginResponse t) {
                LogUtil.i("UnionChannelAPI login success");
                // Converts the SDK's LoginResponse into the anycore bean of the same simple name,
                // copying only the authorize code and the union user account.
                com.solnevik.anycore.bean.LoginResponse response = new com.solnevik.anycore.bean.LoginResponse();
                response.setAuthorizeCode(t.getAuthorizeCode());
                response.setUnionUserAccount(t.getUnionUserAccount());
                cb.onSuccess(response);
                return null;
            }
        });

    }



    @Override
    public boolean onLoginRsp(Activity context, UserInfo userInfo) {
        Log.e("TAG","UnionChannelAPI onLoginRsp");
        UnionUserInfo unionUserInfo = new UnionUserInfo();
        // Maps the common fields onto the SDK bean: uid becomes the union user id, token becomes
        // the access token, and user account becomes the union user account.
        unionUserInfo.setUnion_user_id(userInfo.getUid());
        unionUserInfo.setAccess_token(userInfo.getToken());
        unionUserInfo.setUnion_user_account(userInfo.getUserAccount());
        UnionSDK.getInstance().onLoginRsp(context, unionUserInfo);
        // Always returns false after the info has been handed to the SDK.
        return false;
    }

    @Override
    public void uploadUserData(Activity context, RoleInfo roleInfo, AnyCallBack anyCallBack) {
        // Reports success at once without contacting the SDK, and uploadPropData does the same.
        anyCallBack.onSuccess("");
    }

    @Override
    public void uploadPropData(Activity context, RoleInfo roleInfo, AnyCallBack anyCallBack) {
        anyCallBack.onSuccess("");

    }
    @Override
    public void logout(Activity activity) {
        this.activity = activity;
        UnionSDK.getInstance().logout(activity);
    }

    @Override
    public void pay(Activity activity, String out_trade_no, String total_charge, String coin,
                    String access_token, String product_id, int product_amount, String product_desc,
                    String role_id, String role_name, String server_id, String extend, Object object,
                    String notify_url, final AnyCallBack cb) {
        PayInfo payInfo = new PayInfo();
        payInfo.setOut_trade_no(out_trade_no);
        // The charge must be an integer string: "600" becomes 600, while "6.00" or an empty string
        // makes Integer.parseInt throw NumberFormatException before the SDK is called.
        payInfo.setTotal_charge(Integer.parseInt(total_charge));
        payInfo.setAccess_token(access_token);
        payInfo.setProduct_id(product_id);
        payInfo.setProduct_amount(product_amount);
        payInfo.setProduct_desc(product_desc);
        payInfo.setRole_id(role_id);
        payInfo.setRole_name(role_name);
        payInfo.setServer_id(server_id);
        payInfo.setExtend(extend);
        // The callback is raw-typed, so the payment result is passed to cb as whatever Object the
        // SDK delivers.
        UnionSDK.getInstance().pay(activity, payInfo, new UnionCallBack() {
            @Override
            public String onSuccess(Object t) {
                cb.onSuccess(t);
                return null;
            }

            @Override
            public void onFailure(String msg) {
                cb.onFailure(msg);
            }
        });
    }

    @Override
    public String getGameChannelId(){
        // Always returns null.
        return null;
    }

    @Override
    public void exit(Activity activity, final AnyCallBack cb) {
        LogUtil.d("UnionChannelAPI EXIT");
        UnionSDK.getInstance().exit(activity, new ExitCallBack() {
            @Override
            public void onContinueGame() {
                // If the player chooses to keep playing, this is reported as a failure with a
                // fixed message, so only onSuccess means the game may close.
                cb.onFailure("继续游戏");
            }

            @Override
            public void onExitGame() {
                cb.onSuccess("");
            }
        });
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The parent runs before the SDK here, and the same order is used in onDestroy, onStop and
        // onActivityResult.
        super.onCreate(activity, savedInstanceState);
        UnionSDK.getInstance().onCreate(activity, savedInstanceState);
        LogUtil.d("UnionChannelAPI onCreate");

    }

    /**
     * onResume and onPause forward straight to the SDK and do not call the parent implementation.
     */
    @Override
    public void onResume(Activity activity) {
        LogUtil.d("UnionChannelAPI onResume");
        UnionSDK.getInstance().onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        LogUtil.d("UnionChannelAPI onDestroy");
        UnionSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.d("UnionChannelAPI onPause");
        UnionSDK.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        LogUtil.d("UnionChannelAPI onStop");
        UnionSDK.getInstance().onStop(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        LogUtil.d("UnionChannelAPI onActivityResult");
        // The SDK receives only the request code, result code and intent, not the Activity.
        UnionSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
