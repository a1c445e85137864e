/*
 * Connects page JavaScript, under the name "ByTeam", to AnyChannelInterface for init, login,
 * payment, logout, signing and role reports. Async results return through pushCallBack. It runs a
 * javascript: URL calling window.<name>(json). The name comes from the "callback" field of the
 * call's JSON argument, and getPushData builds the payload. onLoginRsp stores the access token and
 * uid that boot later passes to pay, so that login response must arrive first or both stay empty.
 * Callbacks reach the page only after setWebView; until then pushCallBack just logs an error.
 */
package com.solnevik.anycore.js;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.solnevik.anycore.AnyChannelInterface;
import com.solnevik.anycore.bean.DeviceInfo;
import com.solnevik.anycore.bean.LoginResponse;
import com.solnevik.anycore.bean.PayInfo;
import com.solnevik.anycore.bean.RoleInfo;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.ui.BaseWebView;
import com.solnevik.anycore.utils.LogUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountJsInterface implements JsInterface {

    public static final String INTERFACE_NAME = "ByTeam";

    /**
     * PayUid and accessToken start empty, are filled by setAccessToken or onLoginRsp, and are read
     * by boot.
     */
    private String PayUid = "";

    private String accessToken = "";

    /**
     * Written on sdkInit success and in getSdkInfo; the sdkInit success push sends these values.
     */
    int state = 0;
    String msgInfo = "fail";

    String authCode = "";
    String uid = "";
    private Activity activity;

    public void setAccessToken(String accessToken, String payUid) {
        this.accessToken = accessToken;
        this.PayUid = payUid;
    }

    /**
     * Public and replaceable through setDebugTokenKeyF; getSign in this class signs with
     * AnyChannelInterface.DEBUG_TOKEN_KEY instead.
     */
    public static String DEBUG_TOKEN_KEY_F = "YOUR_DEBUG_TOKEN_KEY";

    public static void setDebugTokenKeyF(String debugTokenKeyF) {
        DEBUG_TOKEN_KEY_F = debugTokenKeyF;
    }

    private Context context;

    /**
     * The context must be an Activity, or the cast throws ClassCastException; activity is taken
     * from the soft reference once, here.
     */
    public AccountJsInterface(Context context) {
        this.context = context;
        mActivity = new SoftReference<>((Activity) context);
        this.activity = mActivity.get();
    }

    @JavascriptInterface
    public void sdkInit(String jsonString) {
        LogUtil.i("AccountJsInterface JS 调起  init " + jsonString);
        // Read before init starts so that both async branches know which window function to call.
        final String callBackName = getCallBackName(jsonString);
        AnyChannelInterface.init(activity, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                state = 1;
                msgInfo = "success";
                pushCallBack(callBackName, getPushData(new JSONObject(), state, msgInfo));
            }

            @Override
            public void onFailure(String msg) {
                // Failure sends state 0, no data and the channel's message.
                pushCallBack(callBackName, getPushData(null, 0, msg));
            }
        });
    }

    /**
     * Example: getPushData(new JSONObject(), 1, "success") gives
     * {"state":1,"data":{},"msg":"success"}; key order can vary because the map is a HashMap.
     */
    public String getPushData(JSONObject data, int state, String msg) {
        Map<String, Object> temp = new HashMap<>();
        temp.put("state", state);
        temp.put("data", data);
        temp.put("msg", msg);
        JSONObject callback = new JSONObject(temp);
        return callback.toString();
    }

    public void pushCallBack(final String callBackName, final String s) {
        // An empty name, from unparseable input or a missing "callback" key, means nothing is
        // pushed to the page.
        if (!TextUtils.isEmpty(callBackName)) {
            mActivity = new SoftReference<>((Activity) context);
            // The push must go through the UI thread, because bridge methods run on a background
            // thread and loadUrl is a WebView call.
            mActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        // s is pasted verbatim as the call argument, so it must be a valid
                        // JavaScript expression, as getPushData's JSON output is.
                        mWebView.loadUrl("javascript:window." + callBackName + "(" + s + ")");
                    }else{
                        Log.e("=====","mWebView为空");
                    }
                }
            });

        }
    }

    public String getCallBackName(String jsonString) {
        String callback = "";
        try {
            JSONObject obj = new JSONObject(jsonString);
            // getString throws when the key is absent, so a missing "callback" also ends with the
            // empty string.
            callback = obj.getString("callback");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callback;
    }

    @JavascriptInterface
    public void login(String jsonString) {
        final String callBackName = getCallBackName(jsonString);

        channelLogin(callBackName);

    }

    /**
     * On success the auth code and account are saved to fields and pushed as {authorize_code, uid}
     * with state 1; on failure the error is pushed, then the channel is logged out.
     */
    private void channelLogin(final String callBackName) {
        AnyChannelInterface.login(activity, new AnyCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {

                AccountJsInterface.this.authCode = loginResponse.getAuthorizeCode();
                AccountJsInterface.this.uid = loginResponse.getUnionUserAccount();

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("authorize_code", authCode);
                    jsonObject.put("uid", uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pushCallBack(callBackName, getPushData(jsonObject, 1, "success"));

            }

            @Override
            public void onFailure(String msg) {
                pushCallBack(callBackName, getPushData(null, 0, msg));
                AnyChannelInterface.logout(activity);
            }
        });
    }

    private BaseWebView mWebView;

    private SoftReference<Activity> mActivity;

    @Override
    public void setWebView(BaseWebView mWebView) {
        this.mWebView = mWebView;
    }

    /**
     * Every key read below is required; getString and getInt throw when one is missing.
     */
    @JavascriptInterface
    public void boot(String jsonString) {
        LogUtil.i("PayJsInterface JS 调起  invokePayType  jsonString: " + jsonString);
        final String callbackName = getCallBackName(jsonString);
        final PayInfo mPayInfo = new PayInfo();
        try {
            JSONObject jo = new JSONObject(jsonString);
            mPayInfo.setOut_trade_no(jo.getString("out_trade_no"));
            mPayInfo.setProduct_amount(jo.getInt("game_coin"));
            mPayInfo.setServer_id(jo.getString("server_id"));
            mPayInfo.setRole_id(jo.getString("role_id"));
            mPayInfo.setRole_name(jo.getString("role_name"));
            mPayInfo.setProduct_id(jo.getString("product_id"));
            mPayInfo.setAccess_token("");
            mPayInfo.setTotal_charge(jo.getInt("total_fee"));
            mPayInfo.setProduct_desc(jo.getString("product_name"));
            mPayInfo.setExtend(jo.getString("extend"));
            mPayInfo.setNotify_url(jo.getString("notify_url"));
        } catch (JSONException e) {
            e.printStackTrace();
            // On any parse error the page gets state 0 with the exception message, and pay is
            // never called.
            pushCallBack(callbackName, getPushData(null, 0, e.getMessage()));
            return;
        }
        LogUtil.i("AccountJsInterface JS  调起  invokePayType " + PayUid);
        // total_fee goes as a string, and the stored accessToken is passed even though PayInfo's
        // own token was set to "". Success pushes nothing to the page; only failure reaches it.
        AnyChannelInterface.pay(activity, PayUid, mPayInfo.getOutTradeNo(), mPayInfo.getTotal_charge() + "", accessToken, mPayInfo.getProduct_id(), mPayInfo.getProduct_amount(), mPayInfo.getProduct_desc(), mPayInfo.getRole_id(), mPayInfo.getRole_name(), mPayInfo.getServer_id(), mPayInfo.getExtend(), mPayInfo.getNotify_url(), new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(String msg) {
                pushCallBack(callbackName, getPushData(null, 0, msg));
            }
        });
    }

    @JavascriptInterface
    public void logout(String jsonString) {
        LogUtil.i("AccountJsInterface JS 调起  logout " + jsonString);
        // The parsed callback name is dropped, so logout sends no result back to the page.
        getCallBackName(jsonString);
        AnyChannelInterface.logout(activity);
    }


    @JavascriptInterface
    public String getSdkInfo() {
        LogUtil.i("AccountJsInterface JS 调起  getSdkInfo ");
        state = 1;
        msgInfo = "success";
        LogUtil.i("AccountJsInterface JS 调起  getsdkInfo " + new JSONObject(DeviceInfo.getInstance().getExtraData()).toString());
        // Returns synchronously, reading DeviceInfo's extra data a second time for the return
        // value after logging it.
        return new JSONObject(DeviceInfo.getInstance().getExtraData()).toString();
    }

    @JavascriptInterface
    public String getSign(String jsonString) {
        LogUtil.i("AccountJsInterface JS 调起  getSign " + jsonString);
        String sign = "";
        try {
            JSONObject jo = new JSONObject(jsonString);
            // Copies every top-level key into a map; nested objects stay as JSONObject or
            // JSONArray values.
            Iterator<String> keyIter = jo.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jo.get(key);
                valueMap.put(key, value);
            }
            sign = DeviceInfo.getInstance().getTokenSign(valueMap, AnyChannelInterface.DEBUG_TOKEN_KEY);
            LogUtil.d("sign==" + sign);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        LogUtil.i("AccountJsInterface JS 调起  getSign " + sign);
        // Returns "" when the input is not valid JSON.
        return sign;
    }

    @JavascriptInterface
    public void onLoginRsp(String jsonString) {
        LogUtil.i("AccountJsInterface JS 调起  onLoginRsp");
        String callback = "";
        UserInfo userInfo = new UserInfo();
        JSONObject jo = null;
        try {
            jo = new JSONObject(jsonString);
            // unique_id is read before access_token, so a missing access_token leaves PayUid
            // unchanged.
            String uid = jo.getString("unique_id");
            accessToken = jo.getString("access_token");
            PayUid = uid;
            // Read after the required keys, so any parse error leaves callback empty and skips the
            // push. onLoginRsp below still runs with a blank UserInfo.
            callback = getCallBackName(jsonString);
            userInfo.setToken(accessToken);
            userInfo.setUid(uid + "");
            userInfo.setUserAccount("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(callback)) {
            // Echoes the whole request object back as the data.
            pushCallBack(callback, getPushData(jo, 1, "success"));
        }

        AnyChannelInterface.onLoginRsp(activity, userInfo);

    }

    @JavascriptInterface
    public void roleLog(String jsonString) {
        LogUtil.i("AccountJsInterface JS 调起  roleLog " + jsonString);
        String callback = "";
        UserInfo userInfo = new UserInfo();
        JSONObject jo = null;
        try {
            jo = new JSONObject(jsonString);
            // The upload below runs only if every field parses. The balance goes through
            // Float.parseFloat and the two times through Integer.parseInt, which is why
            // NumberFormatException is caught too.
            int action = jo.getInt("action");
            int server_id = jo.getInt("server_id");
            String server_name = jo.getString("server_name");
            String role_id = jo.getString("role_id");
            String role_name = jo.getString("role_name");
            String role_level = jo.getString("role_level");
            String vip_level = jo.getString("vip_level");
            String balance = jo.getString("balance");
            String party_name = jo.getString("party_name");
            String role_create_time = jo.getString("role_create_time");
            String role_update_time = jo.getString("role_update_time");
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setAction(action);
            roleInfo.setServer_id(server_id + "");
            roleInfo.setServer_name(server_name);
            roleInfo.setRole_id(role_id);
            roleInfo.setRole_name(role_name);
            roleInfo.setRole_level(role_level);
            roleInfo.setVip_level(vip_level);
            roleInfo.setBalance(Float.parseFloat(balance));
            roleInfo.setParty_name(party_name);
            roleInfo.setRole_create_time(Integer.parseInt(role_create_time));
            roleInfo.setRole_update_time(Integer.parseInt(role_update_time));
            AnyChannelInterface.uploadUserData(activity, roleInfo, new AnyCallBack() {
                @Override
                public void onSuccess(Object o) {
                    LogUtil.i("AccountJsInterface JS 调起  uploadUserData success");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtil.i("AccountJsInterface JS 调起  uploadUserData fail" + msg);
                }
            });
            // Read only after the upload is started, so any earlier failure means no upload and no
            // push.
            callback = getCallBackName(jsonString);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(callback)) {
            // Reports state 1 with the request echoed back whatever the upload's outcome, since
            // that result is only logged.
            pushCallBack(callback, getPushData(jo, 1, "success"));
        }

    }

}
