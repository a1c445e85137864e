/*
 * Adapts the anycore single-channel API to UnionSDK. Each call converts anycore beans into the
 * core bean types and forwards them, and each UnionSDK callback is mapped back onto the caller's
 * AnyCallBack. init registers the logout listener before initialising UnionSDK. login shows the
 * UnionSDK login, and onLoginRsp passes the resulting user's id, token and account back to it. The
 * Activity lifecycle methods forward to UnionSDK, and role uploads report success as soon as they
 * have been handed over.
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
import com.solnevik.core.common.bean.UnionRoleInfo;
import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.core.interfaces.ExitCallBack;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.server.login.LoginResponse;
import com.solnevik.core.utils.PreferenceAnyUtil;
import com.solnevik.core.utils.PreferenceUtil;

import org.json.JSONObject;

/**默认渠道API
 *
 */
public class DefaultChannelAPI extends SingleSDKChannelAPI.SingleSDK {
    /**
     * Assigned only by logout.
     */
    public Activity activity;

    AnyCallBack loginCallBack;
    /**
     * Preferred target for logout events. When it is null, the listener registered in init falls
     * back to the static AnyChannelInterface.logoutCallBack.
     */
    public AnyCallBack logoutCallBack;
    @Override
    public void setLogoutCallBack(AnyCallBack callback) {
        this.logoutCallBack = callback;
    }

    @Override
    public void init(Activity act, final AnyCallBack cb) {

        // Logout events raised by UnionSDK are routed here. The instance callback is used first,
        // then the static one, and if neither is set the event is dropped. Logout failures are
        // ignored.
        UnionSDK.getInstance().setLogoutCallBack(new UnionCallBack() {
            @Override
            public String onSuccess(Object data) {
                if(logoutCallBack != null)
                    logoutCallBack.onSuccess("");
                else // 使用AnyChannelInterface设置的注销回调
                    if(AnyChannelInterface.logoutCallBack != null)
                        AnyChannelInterface.logoutCallBack.onSuccess("");
                return "";
            }
            @Override
            public void onFailure(String errMsg) {

            }
        });

        // The init result is passed on unchanged. cb is called without a null check, so callers
        // must pass one.
        UnionSDK.getInstance().init(act, new UnionCallBack<JSONObject>() {
            @Override
            public String onSuccess(JSONObject data) {
                LogUtil.i("UnionChannelAPI sdk init ok");
                cb.onSuccess(data);
                return null;
            }

            @Override
            public void onFailure(String errMsg) {
                LogUtil.e("UnionChannelAPI sdk init fail");
                cb.onFailure(errMsg);
            }
        });

    }

    @Override
    public void login(Activity act, final AnyCallBack cb, String state) {
        super.login(act, cb);
        this.loginCallBack = cb;
        LogUtil.d("UnionChannelAPI login=======");
        LogUtil.d("showbeiyuKefu" + PreferenceUtil.getBoolean(act, "by_kefu"));
        // No user is passed, so UnionSDK shows its login UI. On success only the authorize code
        // and union user account are copied into the anycore LoginResponse.
        UnionSDK.getInstance().login(act, null, new UnionCallBack<LoginResponse>() {
            @Override
            public String onSuccess(LoginResponse data) {
                LogUtil.i("UnionChannelAPI login success");
                com.solnevik.anycore.bean.LoginResponse response = new com.solnevik.anycore.bean.LoginResponse();
                response.setAuthorizeCode(data.getAuthorizeCode());
                response.setUnionUserAccount(data.getUnionUserAccount());
                cb.onSuccess(response);
                return null;
            }

            @Override
            public void onFailure(String errMsg) {
                cb.onFailure(errMsg);
            }
        });
    }

    /**
     * Copies uid, token and account into UnionUserInfo, whose field names differ, and hands it to
     * UnionSDK. Always returns false.
     */
    @Override
    public boolean onLoginRsp(Activity act, UserInfo userInfo) {
        Log.e("TAG", "UnionChannelAPI onLoginRsp");
        UnionUserInfo unionUserInfo = new UnionUserInfo();
        unionUserInfo.setUnion_user_id(userInfo.getUid());
        unionUserInfo.setAccess_token(userInfo.getToken());
        unionUserInfo.setUnion_user_account(userInfo.getUserAccount());

        UnionSDK.getInstance().onLoginRsp(act, unionUserInfo);
        return false;
    }

    @Override
    public void uploadUserData(Activity act, RoleInfo info, AnyCallBack cb) {
        UnionRoleInfo unionRoleInfo = new UnionRoleInfo();
        String uid = PreferenceAnyUtil.getString(act, "uid");
        unionRoleInfo.setUser_id(uid);
        unionRoleInfo.setAction(info.getAction());
        unionRoleInfo.setServer_id(info.getServer_id());
        unionRoleInfo.setServer_name(info.getServer_name());
        unionRoleInfo.setRole_id(info.getRole_id());
        unionRoleInfo.setRole_name(info.getRole_name());
        unionRoleInfo.setRole_level(info.getRole_level());
        unionRoleInfo.setVip_level(info.getVip_level());
        unionRoleInfo.setBalance(info.getBalance());
        unionRoleInfo.setParty_name(info.getParty_name());
        unionRoleInfo.setRole_create_time(info.getRole_create_time());
        unionRoleInfo.setRole_update_time(info.getRole_update_time());
        UnionSDK.getInstance().redPacket(act, unionRoleInfo);
        Log.e("=======hongbao222", "server_id" + info.getServer_id() + "server_name" + info.getServer_name() + "role_id" + info.getRole_id() + "role_name" + info.getRole_name() + "role_level" + info.getRole_level());
        cb.onSuccess("");
    }

    @Override
    public void uploadPropData(Activity act, RoleInfo info, AnyCallBack cb) {
        cb.onSuccess("");
    }

    @Override
    public String getGameChannelId() {
        return null;
    }

    @Override
    public void getOppoChannelInfo(AnyCallBack cb) {

    }

    @Override
    public void logout(Activity act) {
        this.activity = act;
        UnionSDK.getInstance().logout(act);
    }

    @Override
    public void pay(Activity act, String outTradeNo, String totalCharge, String coin, String token, String productId, int productAmount, String productDesc, String roleId, String roleName, String serverId, String extend, Object extra, String notifyUrl, final AnyCallBack cb) {
        PayInfo payInfo = new PayInfo();
        payInfo.setOut_trade_no(outTradeNo);
        payInfo.setTotal_charge(Integer.parseInt(totalCharge));
        payInfo.setAccess_token(token);
        payInfo.setProduct_id(productId);
        payInfo.setProduct_amount(productAmount);
        payInfo.setProduct_desc(productDesc);
        payInfo.setRole_id(roleId);
        payInfo.setRole_name(roleName);
        payInfo.setServer_id(serverId);
        payInfo.setExtend(extend);
        UnionSDK.getInstance().pay(act, payInfo, new UnionCallBack() {
            @Override
            public String onSuccess(Object data) {
                cb.onSuccess(data);
                Log.e("====", "支付成功");
                return null;
            }

            @Override
            public void onFailure(String errMsg) {
                cb.onFailure(errMsg);
            }
        });
    }

    @Override
    public void exit(Activity act, final AnyCallBack cb) {
        LogUtil.d("UnionChannelAPI EXIT");
        // Choosing to continue is reported as a failure with the message "继续游戏" ("continue game").
        // Choosing to exit is reported as success with an empty string.
        UnionSDK.getInstance().exit(act, new ExitCallBack() {
            @Override
            public void onContinueGame() {
                cb.onFailure("继续游戏");
            }

            @Override
            public void onExitGame() {
                cb.onSuccess("");
            }
        });
    }

    @Override
    public void onCreate(Activity act, Bundle savedInstanceState) {
        super.onCreate(act, savedInstanceState);
        UnionSDK.getInstance().onCreate(act, savedInstanceState);
        LogUtil.d("UnionChannelAPI onCreate");
    }

    /**
     * Unlike onCreate, onDestroy, onStop and onActivityResult, this method and onPause forward
     * only to UnionSDK and skip the superclass call.
     */
    @Override
    public void onResume(Activity act) {
        LogUtil.d("UnionChannelAPI onResume");
        UnionSDK.getInstance().onResume(act);
    }

    @Override
    public void onDestroy(Activity act) {
        super.onDestroy(act);
        LogUtil.d("UnionChannelAPI onDestroy");
        UnionSDK.getInstance().onDestroy(act);
    }

    @Override
    public void onPause(Activity act) {
        LogUtil.d("UnionChannelAPI onPause");
        UnionSDK.getInstance().onPause(act);
    }

    @Override
    public void onStop(Activity act) {
        super.onStop(act);
        LogUtil.d("UnionChannelAPI onStop");
        UnionSDK.getInstance().onStop(act);
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(act, requestCode, resultCode, data);
        LogUtil.d("UnionChannelAPI onActivityResult");
        // act is not passed on; UnionSDK receives only the request code, the result code and the
        // intent.
        UnionSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
