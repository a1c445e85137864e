/*
 * Adapts one channel SDK, reached through static calls on AnyChannelInterface, to the SingleSDK
 * contract, so the dispatcher can drive init, login, pay, logout, exit and role reporting through
 * one object. Each action calls into the SDK and turns its AnyCallBack result into an
 * IDispatcherCb.onFinished code: 0 on success, 4 on failure, and 25 with a JSON body for exit.
 * init must run first, because it stores the Activity that onLoginRsp later passes back to the
 * SDK. Login builds a compound session string. Once the base class accepts the login response,
 * onLoginRsp returns the uid and that string to the SDK. Every lifecycle hook runs the base
 * handler first and then forwards the event.
 */
package prj.chameleon.solnevik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.solnevik.anycore.AnyChannelInterface;
import com.solnevik.anycore.bean.LoginResponse;
import com.solnevik.anycore.bean.RoleInfo;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.JsonMaker;

public class SolnevikChannelAPI extends SingleSDK {
    /**
     * Set only in init and read by onLoginRsp, which gets no Activity of its own; it stays null if
     * init never ran.
     */
    private Activity mActivity;

    @Override
    public void init(Activity activity, boolean isDebug, final IDispatcherCb cb) {
        mActivity = activity;
        // Registered before init so a logout started by the SDK, such as from its own UI, reaches
        // the inherited accountActionListener. It is skipped while no listener is set.
        AnyChannelInterface.setLogoutCallBack(new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                Log.d("solnevik logout onSuccess");
                if (accountActionListener != null) {
                    accountActionListener.onAccountLogout();
                }
            }

            @Override
            public void onFailure(String s) {
                Log.d("solnevik logout onFailure, msg = " + s);
            }
        });
        AnyChannelInterface.init(activity, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                Log.d("solnevik init success");
                cb.onFinished(0, null);
            }

            @Override
            public void onFailure(String s) {
                Log.d("solnevik init fail, msg = " + s);
                cb.onFinished(4, null);
            }
        });
    }

    @Override
    public void login(final Activity activity, final IDispatcherCb cb,
                      IAccountActionListener accountActionListener) {
        // The base login runs before the SDK call, so any state it sets from cb and the listener
        // exists before the SDK can answer.
        super.login(activity, cb, accountActionListener);
        Log.d("solnevik login");
        AnyChannelInterface.login(activity, new AnyCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                Log.d("solnevik login success");
                UserInfo userInfo = new UserInfo();
                // The union account becomes the uid passed to the dispatcher and later to
                // onLoginRsp and buy.
                userInfo.uid = loginResponse.getUnionUserAccount();
                userInfo.name = "name";
                // Four parts are joined by '#': the authorize code, the junior id, the junior app
                // id and the app id, for example "code#j1#a2#a3". buy also sends this raw string
                // as its token.
                userInfo.sessionID = loginResponse.getAuthorizeCode() + "#"
                        + AnyChannelInterface.getAnyJuniorId() + "#"
                        + AnyChannelInterface.getAnyJuniorAppId() + "#"
                        + AnyChannelInterface.getAnyAppId();
                JSONObject loginRsp = JsonMaker.makeLoginResponse(
                        userInfo.uid,
                        userInfo.name,
                        Base64.encodeToString(userInfo.sessionID.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP),
                        mChannelId,
                        false,
                        ""
                );
                cb.onFinished(0, loginRsp);
                Log.d("userInfo = " + userInfo);
            }

            @Override
            public void onFailure(String s) {
                Log.d("solnevik login fail, msg = " + s);
                cb.onFinished(4, null);
            }
        });
    }

    @Override
    public boolean onLoginRsp(String restMsg) {
        // SDK notification happens only when the base class accepts the response; on false nothing
        // is sent and false is returned.
        boolean ret = super.onLoginRsp(restMsg);
        if (ret) {
            final com.solnevik.anycore.bean.UserInfo solnevikUserInfo = new com.solnevik.anycore.bean.UserInfo();
            solnevikUserInfo.setUid(userInfo.uid);
            // The token is the inherited userInfo's sessionID as stored, not re-encoded here. The
            // account name is sent empty.
            solnevikUserInfo.setToken(userInfo.sessionID);
            solnevikUserInfo.setUserAccount("");
            AnyChannelInterface.onLoginRsp(mActivity, solnevikUserInfo);
        }
        return ret;
    }

    @Override
    public void logout(Activity activity, final IDispatcherCb cb) {
        Log.d("solnevik logout");
        // Ignores cb; logout completion reaches the game only through the logout callback
        // registered in init.
        AnyChannelInterface.logout(activity);
    }

    @Override
    public void buy(Activity activity, PayParam jhPayParam, final IDispatcherCb cb) {
        // The base buy runs first, before the inherited userInfo is read for uid and token.
        super.buy(activity, jhPayParam, cb);
        Log.d("solnevik buy");
        AnyChannelInterface.pay(activity,
                userInfo.uid,
                jhPayParam.getOrderId(),
                "" + jhPayParam.getRealPayMoney(),
                userInfo.sessionID,
                jhPayParam.getProductID(),
                jhPayParam.getProductCount(),
                jhPayParam.getProductName(),
                jhPayParam.getRoleId(),
                jhPayParam.getRoleName(),
                jhPayParam.getServerId(),
                jhPayParam.getOrderId(),
                jhPayParam.getNotifyUrl(),
                new AnyCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        Log.d("solnevik buy onSuccess");
                        cb.onFinished(0, null);
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.d("solnevik buy onFailure, msg = " + msg);
                        cb.onFinished(4, null);
                    }
                }
        );

    }

    @Override
    public void exit(Activity activity, final IDispatcherCb cb) {
        Log.d("solnevik exit");
        AnyChannelInterface.exit(activity, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                Log.d("solnevik exit onSuccess");
                try {
                    JSONObject cbJSon = new JSONObject();
                    cbJSon.put("msg", "退出游戏");
                    cbJSon.put("content", 32);
                    cbJSon.put("extra", "");
                    // Both exit outcomes report code 25. Only content tells them apart: 32 when
                    // the SDK confirms exit, 33 when it returns to the game. If building the JSON
                    // throws, cb is never called.
                    cb.onFinished(25, cbJSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                Log.d("solnevik exit onFailure, msg = " + s);
                try {
                    JSONObject cbJSon = new JSONObject();
                    cbJSon.put("msg", "继续游戏");
                    cbJSon.put("content", 33);
                    cbJSon.put("extra", "");
                    cb.onFinished(25, cbJSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void uploadUserData(Activity activity, UserUploadParam jhUserParam) {
        // The base upload runs before the role data is copied across field by field.
        super.uploadUserData(activity, jhUserParam);
        int action = jhUserParam.getActionType();
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServer_id(jhUserParam.getServerId());
        roleInfo.setServer_name(jhUserParam.getServerName());
        roleInfo.setRole_id(jhUserParam.getRoleId());
        roleInfo.setRole_name(jhUserParam.getRoleName());
        roleInfo.setRole_level("" + jhUserParam.getRoleLevel());
        roleInfo.setVip_level("" + jhUserParam.getVipLevel());
        roleInfo.setBalance(jhUserParam.getBalance());
        roleInfo.setParty_name(jhUserParam.getPartyName());
        // Create and update times are cast to int before the SDK receives them.
        roleInfo.setRole_create_time((int) jhUserParam.getRoleCreateTime());
        roleInfo.setRole_update_time((int) jhUserParam.getRoleUpdateTime());
        Log.d("action : " + action);
        // Only actions 1, 2 and 3 map to an SDK action code. Action 3 maps to UPDATE_ROLE and 2 to
        // CREATE_ROLE. Any other value leaves the RoleInfo action unset, but the upload still goes
        // ahead.
        if (action == 1) {
            Log.d("ENTER_SERVER");
            roleInfo.setAction(RoleInfo.ActionCode.ENTER_SERVER);
        } else if (action == 3) {
            Log.d("UPDATE_LEVEL");
            roleInfo.setAction(RoleInfo.ActionCode.UPDATE_ROLE);
        } else if (action == 2) {
            Log.d("CREATE_ROLE");
            roleInfo.setAction(RoleInfo.ActionCode.CREATE_ROLE);
        }

        // The upload result is discarded; both callbacks are empty.
        AnyChannelInterface.uploadUserData(activity, roleInfo, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(String s) {

            }
        });
    }


    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        // The SDK gets a new empty Bundle, not any saved instance state.
        AnyChannelInterface.onCreate(activity, new Bundle());
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        AnyChannelInterface.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        AnyChannelInterface.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        AnyChannelInterface.onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        AnyChannelInterface.onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        AnyChannelInterface.onDestroy(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        AnyChannelInterface.onStart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        AnyChannelInterface.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        AnyChannelInterface.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        // The SDK's permission hook takes no Activity, so only the result arrays are passed on.
        AnyChannelInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus, IDispatcherCb callback) {
        super.onWindowFocusChanged(activity, hasFocus, callback);
        // The callback goes only to the base handler; the SDK receives just the focus flag.
        AnyChannelInterface.onWindowFocusChanged(activity, hasFocus);
    }
}
