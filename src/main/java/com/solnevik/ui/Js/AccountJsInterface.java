/*
 * Bridges JavaScript in a BaseWebView to UnionSDK for init, login, payment, logout, signing and a
 * red-packet page. Each JS-callable method receives a JSON string whose "callback" field names a
 * global JS function. SDK callbacks build a {state, data, msg} envelope with getPushData, and
 * pushCallBack runs window.<callback>(envelope) on the UI thread. setWebView must be called before
 * any method that reaches mWebView, and the constructor's Context must be an Activity for the
 * reply casts to succeed. login stores the authorize code in authCode, which getSign later signs
 * with.
 */
package com.solnevik.ui.Js;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.solnevik.core.UnionSDK;
import com.solnevik.core.common.bean.DeviceInfo;
import com.solnevik.core.common.bean.PayInfo;
import com.solnevik.core.common.bean.SdkInfo;
import com.solnevik.core.common.bean.ServiceInfo;
import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.server.login.LoginResponse;
import com.solnevik.core.usercenter.UserManager;
import com.solnevik.core.utils.LogUtil;
import com.solnevik.core.utils.PreferenceUtil;
import com.solnevik.ui.activity.WebActivity;
import com.solnevik.ui.base.BaseWebView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountJsInterface implements JsInterface {
    public static final String INTERFACE_NAME = "BYh5game";
    /**
     * Used as the key argument to getTokenSign in getSign.
     */
    public static final String DEBUG_TOKEN_KEY = "YOUR_TOKEN_KEY";
    private BaseWebView mWebView;
    private Context context;
    private SoftReference<Activity> mActivity;
    WebActivity webActivity;
    /**
     * state and msgInfo start as 0/"fail" and are set to 1/"success" by sdkInit and getSdkInfo; no
     * shown code resets them.
     */
    int state = 0;
    String msgInfo = "fail";
    /**
     * Empty until a login succeeds; getSign signs whatever value it holds at that moment.
     */
    String authCode = "";

    public AccountJsInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void sdkInit(String jsonString) {
        // An empty name, from bad JSON or a missing "callback", makes every pushCallBack below a
        // no-op, so JS gets no reply.
        final String callBackName = getCallBackName(jsonString);
        // An already-initialised SDK is answered at once without calling init again.
        if (UnionSDK.getInstance().isInited()) {
            state = 1;
            msgInfo = "success";
            pushCallBack(callBackName, getPushData(new JSONObject(), state, msgInfo));
        } else {
            // A logout callback with empty handlers is registered before init runs.
            UnionSDK.getInstance().setLogoutCallBack(new UnionCallBack() {
                @Override
                public String onSuccess(Object o) {
                    return null;
                }

                @Override
                public void onFailure(String msg) {

                }
            });

            // The reply arrives asynchronously; failure sends the literals 0/"fail" and leaves the
            // shared state fields untouched.
            UnionSDK.getInstance().init(context, new UnionCallBack<JSONObject>() {
                @Override
                public String onSuccess(JSONObject o) {

                    state = 1;
                    msgInfo = "success";
                    pushCallBack(callBackName, getPushData(new JSONObject(), state, msgInfo));
                    return null;
                }

                @Override
                public void onFailure(String msg) {
                    pushCallBack(callBackName, getPushData(new JSONObject(), 0, "fail"));
                }
            });
        }
    }

    /**
     * Example: data {}, state 1, msg "success" gives {"state":1,"data":{},"msg":"success"}, though
     * HashMap does not fix the key order.
     */
    public String getPushData(JSONObject data, int state, String msg) {

        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        map.put("data", data);
        map.put("msg", msg);
        return new JSONObject(map).toString();

    }

    public void pushCallBack(final String callBackName, final String s) {
        if (!TextUtils.isEmpty(callBackName)) {
            mActivity = new SoftReference<>((Activity) context);
            mActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:window." + callBackName + "(" + s + ")");
                }
            });

        }

    }

    /**
     * Example: {"callback":"cb"} gives "cb". Invalid JSON or a missing key prints the stack trace
     * and returns "".
     */
    public String getCallBackName(String jsonString) {
        String callBackName = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            callBackName = jsonObject.getString("callback");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callBackName;
    }

    @JavascriptInterface
    public void login(String jsonString) {
        final String callBackName = getCallBackName(jsonString);
        // Uses the WebView's context rather than the stored one. On success the code is kept in
        // authCode for getSign and also returned to JS as data.authorize_code.
        UnionSDK.getInstance().login(mWebView.getContext(), null, new UnionCallBack<LoginResponse>() {
            @Override
            public String onSuccess(LoginResponse loginResponse) {
                authCode = loginResponse.getAuthorizeCode();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("authorize_code", authCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pushCallBack(callBackName, getPushData(jsonObject, 1, "success"));
                return null;
            }

            @Override
            public void onFailure(String msg) {
                // The SDK's failure message is passed through as msg with state 0.
                pushCallBack(callBackName, getPushData(new JSONObject(), 0, msg));
            }
        });

    }

    @Override
    public void setWebView(BaseWebView webView) {
        this.mWebView = webView;
    }

    /**
     * Any missing or mistyped field throws JSONException; the reply then carries state 0 and the
     * exception message, and pay is never called.
     */
    @JavascriptInterface
    public void boot(String jsonString) {
        LogUtil.i("PayJsInterface JS 调起  invokePayType  jsonString: "
                + jsonString);
        final String callbackName = getCallBackName(jsonString);
        PayInfo mPayInfo = new PayInfo();
        JSONObject jo = null;
        try {
            jo = new JSONObject(jsonString);
            mPayInfo.setOut_trade_no(jo.getString("out_trade_no"));
            mPayInfo.setProduct_amount(jo.getInt("game_coin"));
            mPayInfo.setServer_id(jo.getString("server_id"));
            mPayInfo.setRole_id(jo.getString("role_id"));
            mPayInfo.setRole_name(jo.getString("role_name"));
            mPayInfo.setProduct_id(jo.getString("product_id"));
            // The token comes from the user currently held by UserManager, not from the JS
            // request.
            mPayInfo.setAccess_token(UserManager.getInstance().getUserInfo()
                    .getAccess_token());
            mPayInfo.setTotal_charge(jo.getInt("total_fee"));
            mPayInfo.setProduct_desc(jo.getString("product_name"));
            mPayInfo.setExtend(jo.getString("extend"));
        } catch (JSONException e) {
            e.printStackTrace();
            pushCallBack(callbackName, getPushData(new JSONObject(), 0, e.getMessage()));
            return;
        }


        UnionSDK.getInstance().pay(context, mPayInfo, new UnionCallBack<String>() {
            @Override
            public String onSuccess(String t) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The string the SDK returns on success is sent to JS as data.order_no.
                    jsonObject.put("order_no", t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.i("callBack=" + getPushData(jsonObject, 1, "success"));
                pushCallBack(callbackName, getPushData(jsonObject, 1, "success"));
                return null;
            }

            @Override
            public void onFailure(String msg) {
                pushCallBack(callbackName, getPushData(new JSONObject(), 0, msg));
            }
        });
    }

    @JavascriptInterface
    public void logout(String jsonString) {
        LogUtil.i("AccountJsInterface JS 调起  logout "
                + jsonString);
        final String callbackName = getCallBackName(jsonString);
        // The user is captured before logout so the success reply can still report its id and
        // username.
        final UnionUserInfo user = UserManager.getInstance().getUserInfo();
        UnionSDK.getInstance().logout(context, new UnionCallBack() {

            @Override
            public String onSuccess(Object o) {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", user.getUnion_user_id());
                    jsonObject.put("username", user.getUnion_user_account());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Clears the flag that onLoginRsp sets to true.
                PreferenceUtil.putBoolean(context.getApplicationContext(), "is_login", false);

                pushCallBack(callbackName, getPushData(jsonObject, 1, "success"));
                // Besides the caller's callback, the fixed JS function BYh5gameFloatLogout is also
                // notified.
                pushCallBack("BYh5gameFloatLogout", getPushData(new JSONObject(), 1, "success"));
                UnionSDK.getInstance().showOrHideFloatWindow(false);
                return null;
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Returns synchronously instead of through a callback. The shared state fields are updated,
     * but the returned JSON does not use them.
     */
    @JavascriptInterface
    public String getSdkInfo() {
        LogUtil.i("AccountJsInterface JS 调起  getSdkInfo ");
        state = 1;
        msgInfo = "success";
        return new JSONObject(DeviceInfo.getInstance().getExtraData()).toString();
    }

    /**
     * Signs the public server params plus authorize_code, scope, app_id and time. The request must
     * contain "time" and "scope"; if either is missing, "" is returned.
     */
    @JavascriptInterface
    public String getSign(String jsonString) {
        LogUtil.i("AccountJsInterface JS 调起  getSign "
                + jsonString);
        String time;
        JSONObject jo;
        String sign = "";
        try {
            jo = new JSONObject(jsonString);
            time = jo.getString("time");
            // Required field; the signed scope is always "base"
            jo.getString("scope");

            Map<String, Object> signParams = ServiceInfo.getServerPublicParams();
            // Holds "" when no login has succeeded yet.
            signParams.put("authorize_code", authCode);
            signParams.put("scope", "base");
            signParams.put("app_id", SdkInfo.getInstance().getAppId());
            signParams.put("time", time);
            sign = DeviceInfo.getInstance().getTokenSign(signParams, DEBUG_TOKEN_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * Parses id (int), access_token and username, then stores them in UserManager and preferences
     * and marks is_login true.
     */
    @JavascriptInterface
    public void onLoginRsp(String jsonString) {
        LogUtil.i("AccountJsInterface JS 调起  onLoginRsp");
        String callBackName = "";
        UnionUserInfo userInfo = new UnionUserInfo();
        JSONObject jo = null;
        try {
            // A missing or mistyped field jumps straight to the catch, so the callback name stays
            // "" and no reply is sent, while the SDK below still gets the possibly empty userInfo.
            jo = new JSONObject(jsonString);
            int id = jo.getInt("id");
            String access_token = jo.getString("access_token");
            String username = jo.getString("username");


            callBackName = getCallBackName(jsonString);
            userInfo.setAccess_token(access_token);
            userInfo.setUnion_user_account(username);
            userInfo.setUnion_user_id(id + "");
            UserManager.getInstance().setUserInfo(userInfo);


            PreferenceUtil.putString(context, "access_token", access_token);
            PreferenceUtil.putString(context, "username", username);
            PreferenceUtil.putBoolean(context.getApplicationContext(), "is_login", true);

            LogUtil.i("ISLOGIN==" + PreferenceUtil.getBoolean(context, "is_login"));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(callBackName)) {
            // The whole request object, including its "callback" field, is echoed back as data.
            pushCallBack(callBackName, getPushData(jo, 1, "success"));
        }
        // This runs whether or not parsing succeeded.
        UnionSDK.getInstance().onLoginRsp(mWebView.getContext(), userInfo);

    }


    /**
     * Builds the payload from stored preference values rather than from the request. The payload
     * goes back without the state/msg envelope.
     */
    @JavascriptInterface
    public void redEnvelopeInit(String jsonString) {
        try {
            JSONObject data = new JSONObject();
            data.put("username", PreferenceUtil.getString(context, "user_name"));
            data.put("authorize_code", PreferenceUtil.getString(context, "authorize_code"));
            data.put("server_id", PreferenceUtil.getString(context, "server_id"));
            data.put("server_name", PreferenceUtil.getString(context, "server_name"));
            data.put("role_id", PreferenceUtil.getString(context, "role_id"));
            data.put("role_name", PreferenceUtil.getString(context, "role_name"));
            data.put("role_level", PreferenceUtil.getString(context, "role_level"));
            Log.e("==========redEnvelope", "username" + PreferenceUtil.getString(context, "user_name") +
                    "authorize_code" + PreferenceUtil.getString(context, "authorize_code") +
                    "server_id" + PreferenceUtil.getString(context, "server_id") +
                    "server_name" + PreferenceUtil.getString(context, "server_name") +
                    "role_id" + PreferenceUtil.getString(context, "role_id") +
                    "role_name" + PreferenceUtil.getString(context, "role_name") +
                    "role_level" + PreferenceUtil.getString(context, "role_level"));
            pushRedPacketCallBack(jsonString, data.toString());
            Log.e("==========reddata", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * The callback name is parsed here, not passed in. A missing "callback" key only prints the
     * stack trace, and an empty jsonString sends nothing.
     */
    public void pushRedPacketCallBack(String jsonString, final String s) {
        if (!TextUtils.isEmpty(jsonString)) {
            mActivity = new SoftReference<>((Activity) context);
            try {
                JSONObject json = new JSONObject(jsonString);
                final String callBackName = json.getString("callback");
                mActivity.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("==========redsssdata", s);
                        mWebView.loadUrl("javascript:window." + callBackName + "(" + s + ")");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @JavascriptInterface
    public void backToGame() {
        // Only works when the WebView's context is a WebActivity; that activity is closed.
        webActivity = (WebActivity) mWebView.getContext();
        webActivity.finish();
        Log.e("==========backToGame", "关闭红包界面");
    }

}
