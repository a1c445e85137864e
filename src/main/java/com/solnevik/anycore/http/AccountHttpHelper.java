/*
 * Wraps each account, trade and reporting endpoint in a method that posts a parameter map through
 * HttpUtil.postNew and turns the HTTP reply into AnyCallBack onSuccess or onFailure calls. Every
 * handler reads the body once, parses only a status of exactly 200, and in most cases unwraps a
 * JSON object whose data field carries the payload; several also require a state of 1 before
 * treating the reply as success. activate, uploadLoginRsp and getUserInfo write server flags,
 * contact details and notices into PreferenceUtil through SdkInfo's shared context. midas works
 * with saveUnPayInfo and checkUnPayInfo to keep a UserPayDao record of orders whose request
 * failed, and removes it once a later request for the same order gets a 200 reply.
 */
package com.solnevik.anycore.http;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.solnevik.anycore.bean.AuthIdentityInfo;
import com.solnevik.anycore.bean.SdkInfo;
import com.solnevik.anycore.bean.TokenResponse;
import com.solnevik.anycore.bean.UnPayInfo;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.common.constants.Url;
import com.solnevik.anycore.db.UserPayDao;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.utils.HttpUtil;
import com.solnevik.anycore.utils.LogUtil;
import com.solnevik.anycore.utils.PreferenceUtil;
import com.solnevik.anycore.utils.TimeUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state; each public method builds its own anonymous OkHttp Callback that
 * captures only that call's arguments.
 */
public class AccountHttpHelper {

    /**
     * Shared instance, created lazily by getInstance and never reset.
     */
    private static  AccountHttpHelper  sInstance;

    /**
     * Private so that instances come only from getInstance.
     */
    private AccountHttpHelper() {

    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static AccountHttpHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AccountHttpHelper();
        }
        return sInstance;
    }

    /**
     * 激活设备
     * @param map
     * @param anyCallBack
     */
    public void activate(Map<String,Object> map, final AnyCallBack<JSONObject> anyCallBack) {
        // Posts the device parameters. On a 200 reply the data object goes to the caller first and
        // is then read for settings that are written to preferences.
        HttpUtil.getInstance().postNew("https://gateway.example/app/active", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is only logged; the caller receives a fixed network-error
                // message.
                LogUtil.w(e.toString());
                LogUtil.d("activate 网络错误～");
                try {
                    // Pauses about one second before reporting; the parse-error and server-error
                    // paths of this method wait the same way.
                    Thread.sleep(1000);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                anyCallBack.onFailure("网络错误～");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("TAG", "https://gateway.example/app/active");
                LogUtil.d("response = " + response.toString());
                // An OkHttp response body can be read only once, so its text is kept in a local
                // and used for both logging and parsing.
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                // Only exactly 200 is parsed; any other status, including other 2xx codes such as
                // 204, takes the server-error branch with the status text.
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        LogUtil.d("activate success");
                        // getJSONObject throws JSONException when data is missing or is not an
                        // object, which jumps to the outer catch before any callback is made.
                        JSONObject jsonData = bodyJson.getJSONObject("data");
                        // The caller is notified before the settings below are stored, so code
                        // running inside onSuccess cannot rely on them having been written yet.
                        anyCallBack.onSuccess(bodyJson.getJSONObject("data"));

                        /**
                         * 角色相关信息
                         */
                        int role = -1;
                        // Defaults for absent fields: -1 marks role or stream as not sent, kf 0
                        // hides the support contacts, interval falls back to 86400, and currTime
                        // stays 0.
                        int stream = -1;
                        int kf = 0;
                        int interval = 86400;
                        long currTime = 0;
                        // Fields are read in the order role, stream, interval, kf; the first
                        // missing one throws, and every variable after it keeps its default. For
                        // example, a reply with role 1 and no stream leaves stream -1, interval
                        // 86400, kf 0 and currTime 0.
                        try {
                            role = jsonData.getInt("role");
                            stream = jsonData.getInt("stream");
                            interval = jsonData.getInt("interval");
                            kf = jsonData.getInt("kf");
                            currTime = TimeUtil.unixTime();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Saved when either role or stream was received. Continuing the example,
                        // role 1 with no stream writes isUpdateRoleInfo 1, isUpdateOrderInfo -1,
                        // interval "86400" and lastestIntervalTime "0".
                        if (role != -1 || stream != -1 ){
                            //记录角色与流水是否需要更新
                            PreferenceUtil.putInt(SdkInfo.getInstance().mContext,"isUpdateRoleInfo",role);
                            PreferenceUtil.putInt(SdkInfo.getInstance().mContext,"isUpdateOrderInfo",stream);
                            //保存间隔时间
                            PreferenceUtil.putString(SdkInfo.getInstance().mContext,"interval",interval+"");
                            // The interval and the unix time are both stored as strings, so
                            // readers must parse them back into numbers.
                            PreferenceUtil.putString(SdkInfo.getInstance().mContext,"lastestIntervalTime",currTime+"");
                        }

                        // Written to any_kefu only after the contact block below finishes without
                        // throwing.
                        boolean isShowKeFu = false;
                        if (kf == 1) {
                            //显示客服电话
                            isShowKeFu = true;
                            //保存Contact信息，联系客服
                            JSONObject contact = jsonData.getJSONObject("contact");
                            // When kf is 1, contact is required: a missing key throws and the
                            // outer catch reports a parse error. qq, tel, email and time are
                            // required the same way, while mp is optional and stored under wx.
                            if (contact != null) {
                                PreferenceUtil.putString(SdkInfo.getInstance().mContext, "qq", contact.getString("qq"));
                                PreferenceUtil.putString(SdkInfo.getInstance().mContext, "tel", contact.getString("tel"));
                                PreferenceUtil.putString(SdkInfo.getInstance().mContext, "email", contact.getString("email"));
                                PreferenceUtil.putString(SdkInfo.getInstance().mContext, "contact_time", contact.getString("time"));
                                if (contact.has("mp")) {
                                    PreferenceUtil.putString(SdkInfo.getInstance().mContext, "wx", contact.getString("mp"));
                                }

                                //保存一键客服
                                try {
                                    // The online entry is saved only when it is present and
                                    // non-empty, and online_text is read with it. This block
                                    // catches every Exception, so a missing online_text is only
                                    // logged, while contact_online, written just before, stays
                                    // saved.
                                    if (contact.has("online")){
                                        if (contact.getString("online")==null || TextUtils.isEmpty(contact.getString("online"))){
                                        }else {
                                            PreferenceUtil.putString(SdkInfo.getInstance().mContext, "contact_online", contact.getString("online"));
                                            PreferenceUtil.putString(SdkInfo.getInstance().mContext, "online_text", contact.getString("online_text"));
                                        }
                                    }
                                }catch (Exception e){
                                    LogUtil.e("数据解析错误，没有online");
                                }
                            }
                        } else {
                            //隐藏客服电话
                            isShowKeFu = false;
                        }
                        // With kf 1 this is reached only if every required contact field parsed;
                        // otherwise the outer catch runs and any_kefu keeps its earlier value.
                        PreferenceUtil.putBoolean(SdkInfo.getInstance().mContext, "any_kefu", isShowKeFu);


                        // contact is fetched again here. Group details are stored only when group
                        // and group_key_android are both non-empty; a non-empty group with no
                        // group_key_android key throws into the outer catch.
                        if (kf == 1) {
                            //显示群号
                            JSONObject contact = jsonData.getJSONObject("contact");
                            if (contact!=null){
                                if (contact.has("group")){
                                    if(contact.getString("group") == null || TextUtils.isEmpty(contact.getString("group"))){

                                    }else {
                                        if(contact.getString("group_key_android") == null || TextUtils.isEmpty(contact.getString("group_key_android"))){

                                        }else {
                                            //保存群信息
                                            PreferenceUtil.putString(SdkInfo.getInstance().mContext, "contact_group", contact.getString("group"));
                                            PreferenceUtil.putString(SdkInfo.getInstance().mContext, "contact_group_key", contact.getString("group_key_android"));
                                        }
                                    }
                                }
                            }
                        }

                        // channel is optional. When present, 1 turns anyChannelLog on and any
                        // other value, such as 0 or 2, turns it off; an absent key leaves the
                        // stored flag as it was.
                        if(jsonData.has("channel")){
                            int channel = jsonData.getInt("channel");
                            boolean isChannelOpen = false;
                            if(channel==1){
                                isChannelOpen = true;
                            }else {
                                isChannelOpen = false;
                            }
                            //保存是否开启渠道日志
                            PreferenceUtil.putBoolean(SdkInfo.getInstance().mContext, "anyChannelLog", isChannelOpen);
                        }

                    } catch (JSONException e) {
                        // Reached when the body is not JSON, data is missing, or a required
                        // contact, group or channel field is absent; the failure is reported after
                        // a one-second pause.
                        e.printStackTrace();
                        LogUtil.d("activate 数据解释错误～");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                        anyCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    // response.message() is the HTTP status text, and it is appended to the
                    // reported failure so the caller can see it.
                    LogUtil.d("server response message : " + message);
                    LogUtil.d("activate 服务器出错了～");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                    anyCallBack.onFailure("服务器出错了～" + message);
                }
            }
        });
    }

    /**
     * 上传角色信息
     * @param map
     * @param anyCallBack
     */
    public void updateRoleInfo(Map<String,Object> map, final AnyCallBack anyCallBack){
        LogUtil.d("Before=="+map.toString());
        // On a 200 reply, passes the integer data.now to onSuccess. Unlike activate, the network
        // and server-error paths report without a pause.
        HttpUtil.getInstance().postNew("https://gateway.example/game/role", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                anyCallBack.onFailure("网络错误～");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                // Same status rule as activate: any code other than exactly 200 is reported as a
                // server error.
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        JSONObject jsonData = bodyJson.getJSONObject("data");
                        try {
                            // now reaches the caller boxed as an Integer, because this AnyCallBack
                            // is untyped.
                            int now = jsonData.getInt("now");
                            anyCallBack.onSuccess(now);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        // Reached when the body is not JSON or has no data object; this is the
                        // only path in the method that waits a second before reporting.
                        e.printStackTrace();
                        LogUtil.d("activate 数据解释错误～");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                        anyCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    anyCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    /**
     * 上传流水信息
     * @param map
     * @param anyCallBack
     */
    public void updatePropInfo(Map<String,Object> map, final AnyCallBack anyCallBack){
        // Handles the reply the same way updateRoleInfo does, only posted to the stream endpoint:
        // data.now is passed to onSuccess.
        HttpUtil.getInstance().postNew("https://gateway.example/game/stream", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                anyCallBack.onFailure("网络错误～");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        JSONObject jsonData = bodyJson.getJSONObject("data");
                        try {
                            int now = jsonData.getInt("now");
                            anyCallBack.onSuccess(now);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        // Parse failures wait one second and report the same parse-error message
                        // used by updateRoleInfo.
                        e.printStackTrace();
                        LogUtil.d("activate 数据解释错误～");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                        anyCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    anyCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    /**
     * 上传登录请求，用于登录后校验
     * @param map
     * @param anyCallBack
     */
    public void uploadLoginRsp(Map<String,Object> map, final AnyCallBack anyCallBack){
        // Stores the server's by flag as isShowAnyPay and reports data.alias to the caller.
        HttpUtil.getInstance().postNew("https://gateway.example/account/login", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                anyCallBack.onFailure("网络错误～");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    // alias starts empty, so the finally block always has a value to send.
                    String alias = "";
                    try {
                        bodyJson = new JSONObject(body);
                        LogUtil.d("uploadLoginResp success");
                        JSONObject jsonData = bodyJson.getJSONObject("data");
                        // by is written before alias is read, so a reply that has by but no alias
                        // still updates isShowAnyPay.
                        boolean by = jsonData.getBoolean("by");
                        PreferenceUtil.putBoolean(SdkInfo.getInstance().mContext, "isShowAnyPay",by);
                         alias = jsonData.getString("alias");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.d("activate 数据解释错误～");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }finally {
                        // finally makes every 200 reply end in onSuccess, even after a parse
                        // error. For example, a body without data yields onSuccess("") after a
                        // one-second pause, and isShowAnyPay is left unchanged.
                        anyCallBack.onSuccess(alias);
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    anyCallBack.onFailure("服务器出错了～" + message);
                }
            }
        });
    }

    public void getApiType(Map<String,Object> map,final AnyCallBack anyCallBack){
        // Posts to the init endpoint and hands the data object of a 200 reply to the caller
        // without reading any of its fields.
        HttpUtil.getInstance().postNew("https://gateway.example/app/init", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                anyCallBack.onFailure("网络错误～");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        LogUtil.d("uploadLoginResp success");
                        JSONObject jsonData = bodyJson.getJSONObject("data");
                        anyCallBack.onSuccess(jsonData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.d("activate 数据解释错误～");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }
                }else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    anyCallBack.onFailure("服务器出错了～" + message);
                }
            }
        });
    }

    /**
     * 刷新token
     * @param map
     * @param anyCallBack
     */
    public void changeToken(Map<String,Object> map,
                            final AnyCallBack anyCallBack) {
        // Exchanges the map for a new token and builds a TokenResponse from the data object of a
        // 200 reply.
        HttpUtil.getInstance().postNew("https://gateway.example/account/token", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                anyCallBack.onFailure("网络错误～");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                //响应中含有access_token，不输出内容
                LogUtil.d("response body length = " + body.length());
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        // A body that is not JSON or lacks data is reported as a parse error after
                        // a one-second pause.
                        bodyJson = new JSONObject(body);
                        LogUtil.d("changeToken success");
                        JSONObject jsonData = bodyJson.getJSONObject("data");
                        try {
                            // unique_id and access_token are required. username is always set to
                            // an empty string, and load is copied only when present, so otherwise
                            // it keeps the bean's default.
                            TokenResponse tokenResponse = new TokenResponse();
                            tokenResponse.setId(jsonData.getString("unique_id"));
                            tokenResponse.setAccess_token(jsonData.getString("access_token"));
                            tokenResponse.setUsername("");
                            if(jsonData.has("load")){
                                tokenResponse.setLoad(jsonData.getString("load"));
                            }
                            anyCallBack.onSuccess(tokenResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.d("activate 数据解释错误～");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                        anyCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    anyCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    /**
     * 充值前下订单接口
     * @param map
     * @param anyCallBack
     */
    public void pay(Map<String, Object> map, final AnyCallBack anyCallBack) {

        // Places an order before payment. On success the caller receives a HashMap of order fields
        // rather than the JSON object.
        HttpUtil.getInstance().postNew("https://gateway.example/trade/place", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                anyCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        JSONObject jsonData = bodyJson.getJSONObject("data");
                        try {
                            // order_no and total_fee are copied as strings, and extra keeps
                            // whatever JSON type the server sent. coin is read as an int and
                            // turned into a string, so coin 60 becomes "60".
                            Map<String, Object> data = new HashMap<>();
                            data.put("order_no", jsonData.getString("order_no"));
                            data.put("total_fee", jsonData.getString("total_fee"));
                            data.put("extra", jsonData.get("extra"));
                            data.put("coin", "" + jsonData.getInt("coin"));
                            anyCallBack.onSuccess(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.d("activate 数据解释错误～");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                        anyCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    anyCallBack.onFailure("服务器出错了～");
                }
            }

        });
    }

    /**
     * 获取服务器是否支持充值
     * @param map
     * @param anyCallBack
     */
    public void initPay(Map<String, Object> map, final AnyCallBack anyCallBack) {

        // Asks whether payment is available. On success the caller receives a one-entry map whose
        // by value is a Boolean.
        HttpUtil.getInstance().postNew("https://gateway.example/trade/init", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                anyCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        JSONObject jsonData = bodyJson.getJSONObject("data");
                        try {
                            Map<String, Object> data = new HashMap<>();
                            // getBoolean accepts a JSON boolean or the strings true and false and
                            // throws for anything else; the inner catch prints that exception.
                            data.put("by", jsonData.getBoolean("by"));
                            anyCallBack.onSuccess(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.d("activate 数据解释错误～");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                        anyCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    anyCallBack.onFailure("服务器出错了～");
                }
            }

        });
    }


    /**
     * 米大师充值
     * @param activity
     * @param map
     * @param anyCallBack
     */
    public void midas(final Activity activity,final Map<String, Object> map, final AnyCallBack anyCallBack) {

        // Sends the payment request for the order in map. A network failure stores the order
        // through saveUnPayInfo, and any 200 reply reports success and clears that stored order
        // through checkUnPayInfo.
        HttpUtil.getInstance().postNew("https://gateway.example/trade/midas", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                //保存未扣款的订单信息，登录时重新请求扣款
                anyCallBack.onFailure("网络错误～");
                // The caller is told about the failure first, then the order is stored. At this
                // point the map must still hold id, uid and order_no as strings.
                saveUnPayInfo(activity,map);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        JSONObject jsonData = bodyJson.getJSONObject("data");
                        Map<String, Object> data = new HashMap<>();
                        data.put("order_no", jsonData.getString("order_no"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.d("activate 数据解释错误～");
                    }finally {
                        // finally runs for every 200 reply, whether or not the body parsed, so the
                        // empty-string success and the cleanup of the stored order both happen
                        // even when data or order_no is missing.
                        anyCallBack.onSuccess("");
                        checkUnPayInfo(activity,map);
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    // A non-200 reply neither stores nor clears the order.
                    anyCallBack.onFailure("服务器出错了～" + message);
                }
            }

        });
    }
    /**
     * Loads the rows stored for this uid and deletes the row whose order number matches the one
     * in the map.
     */
    private void checkUnPayInfo(Activity activity,Map<String, Object> map){
        // uid and order_no must be Strings in the map, because any other type fails the cast.
        String openId = (String) map.get("uid");
        String order_no = (String) map.get("order_no");
        UserPayDao dao = UserPayDao.getInstance(activity);
        // Every row for this uid is scanned, and delete runs once for each row with a matching
        // order number; two matching rows therefore cause two delete calls with the same keys.
        List<UnPayInfo> list = dao.findAll(openId);
        for(UnPayInfo unPayInfo : list){
            if (unPayInfo.getOrder_no().equals(order_no)){
                if(dao.delete(openId, order_no)){
                    LogUtil.e("有未扣款订单请求扣款完成，已删除数据库相关行");
                }
            }
        }
    }
  /**
   * Records one order as unpaid, keyed by the map's id, uid and order_no, so that checkUnPayInfo
   * can remove it later. add's boolean result only decides whether the save is logged.
   */
  private void saveUnPayInfo(Activity activity,Map<String, Object> map){
      UserPayDao dao = UserPayDao.getInstance(activity);
      String id = (String) map.get("id");
      String openId = (String) map.get("uid");
      String order_no = (String) map.get("order_no");
      if(dao.add(id,openId,order_no)){
          LogUtil.e("有未扣款订单，已保存到数据库");
      }
  }
    /**
     * 获取用户信息
     */
    public void getUserInfo(Map<String, Object> map, final AnyCallBack<UserInfo> unionCallBack) {
        // Loads the profile into a UserInfo. Unlike the endpoints above, it checks state, and any
        // state other than 1 reports the server's msg text.
        HttpUtil.getInstance().postNew("https://gateway.example/account/profile", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike the other handlers in this class, this one does not log the IOException.
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        // state must be present; a body without it throws and is reported as a
                        // parse error.
                        if (bodyJson.getInt("state") == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            UserInfo userCenter = new UserInfo();
                            userCenter.setUid(contentJson.getString("id"));
                            // Any showBind other than 0 turns on the bind-phone prompt: 0 gives
                            // false, while 1 or 2 give true.
                            boolean showBind = (contentJson.getInt("showBind") == 0 ? false : true);
                            userCenter.setShowBindPhone(showBind);
                            // phone is required even though an empty value is skipped. A missing
                            // key throws, while an empty string leaves the telephone number unset.
                            if (!TextUtils.isEmpty(contentJson.getString("phone"))) {
                                userCenter.setTelNum(contentJson.getString("phone"));
                            }
                            // from_at is optional and copied only when present.
                            if (contentJson.has("from_at")) {
                                userCenter.setFrom_at(contentJson.getString("from_at"));
                            }

                            // Everything in this block runs only when rm is present in data.
                            if (contentJson.has("rm")) {
                                // rm, and interval when id_card is present, are read with getInt,
                                // so a non-numeric value throws into the parse-error path.
                                userCenter.setRm(contentJson.getInt("rm"));
                                /*
                                 * ************************
                                 * 功能描述：增加防沉迷功能
                                 * ************************
                                 * */
                                if (contentJson.has("id_card")) {
                                    userCenter.setId_card(contentJson.getString("id_card"));
                                    userCenter.setInterval(contentJson.getInt("interval"));
                                }

                                // auth_identity is parsed with Gson only when it contains
                                // auth_rule. The object is turned back into JSON text for Gson, so
                                // the fields of AuthIdentityInfo must match its keys.
                                if (contentJson.has("auth_identity")) {
                                    if (contentJson.getJSONObject("auth_identity").has("auth_rule")) {
                                        AuthIdentityInfo authInfo = new Gson().fromJson(contentJson.getString("auth_identity"), AuthIdentityInfo.class);
                                        LogUtil.d("server response auth_identity : " + authInfo.toString());
                                        userCenter.setAuthIdentityInfo(authInfo);
                                    }

                                }

                                /*
                                 * ************************
                                 * 功能描述：增加公告功能
                                 * ************************
                                 * */
                                JSONObject msg = contentJson.getJSONObject("msg");
                                // Inside the rm block, msg is required: if it is missing, the
                                // whole profile is reported as a parse error even though the
                                // fields above were read. An id of 0 stores nothing, while a
                                // non-zero id overwrites the stored notice id, title and content.
                                int id = msg.getInt("id");
                                if (id != 0) {
                                    String title = msg.getString("title");
                                    String content = msg.getString("content");
                                    PreferenceUtil.putString(SdkInfo.getInstance().mContext, "any_notifacation_id", id + "");
                                    PreferenceUtil.putString(SdkInfo.getInstance().mContext, "any_notifacation_title", title);
                                    PreferenceUtil.putString(SdkInfo.getInstance().mContext, "any_notifacation_content", content);

                                }
                            }
                            // Delivered even when rm is absent, in which case the UserInfo carries
                            // only uid, the bind flag, phone and from_at.
                            unionCallBack.onSuccess(userCenter);
                        } else {
                            // msg is the server's own error text and is passed to the caller
                            // unchanged.
                            String msg = bodyJson.getString("msg");
                            LogUtil.d("server response msg : " + msg);
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    /**
     * 请求验证码：设置手机绑定时
     */
    public void requestSMSCode(Map<String, Object> map, final AnyCallBack unionCallBack) {
        // Requests a verification code. A state of 1 carries no payload, so onSuccess receives
        // null.
        HttpUtil.getInstance().postNew("https://gateway.example/app/code", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        if (bodyJson.getInt("state") == 1) {
                            unionCallBack.onSuccess(null);
                        } else {
                            String msg = bodyJson.getString("msg");
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    // Non-200 replies report a fixed server-error message without the status text.
                    unionCallBack.onFailure("服务器错误～");
                }
            }
        });
    }

   /**
     * 解绑手机
     */
    public void unBindTel(Map<String, Object> map, final AnyCallBack unionCallBack) {
        // Uses the same state check as requestSMSCode: a state of 1 means the unbind succeeded and
        // is reported with a null result.
        HttpUtil.getInstance().postNew("https://gateway.example/account/phone", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        if (bodyJson.getInt("state") == 1) {
                            unionCallBack.onSuccess(null);
                        } else {
                            String msg = bodyJson.getString("msg");
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not JSON or lacks state is reported as a parse error,
                        // with no pause.
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    /**
     * 获取华为签名
     */
    public void huaweisign(Map<String, Object> map, final AnyCallBack unionCallBack) {
        // Fetches a signature from Url.HUAWEISIGNURL. Unlike the other endpoints, this reply has
        // no state or data wrapper, and sign is read from the top level.
        HttpUtil.getInstance().postNew(Url.HUAWEISIGNURL, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        if (bodyJson.has("sign")) {
                            unionCallBack.onSuccess(bodyJson.getString("sign"));
                        }else{
                            // A 200 reply without sign is reported with an empty message, which
                            // sets it apart from the non-empty messages of this method's other
                            // failure paths.
                            unionCallBack.onFailure("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    /**
     * GDT 渠道 AppKey/AppSecret获取
     */
    public void GDTGetAppId(Map<String, Object> map, final AnyCallBack unionCallBack) {
        // Passes the data object of a state 1 reply to the caller untouched, so the caller reads
        // its fields itself.
        HttpUtil.getInstance().postNew(Url.GDTGETAPPID, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        if (bodyJson.getInt("state") == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            unionCallBack.onSuccess(contentJson);
                        } else {
                            String msg = bodyJson.getString("msg");
                            LogUtil.d("server response msg : " + msg);
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }


    /**
     * 登录时验证功能接口 ：/account/init
     *
     */
    public void accountInit(Map<String, Object> map, final AnyCallBack unionCallBack) {
        // Returns the string data.rand from a state 1 reply; a state 1 reply that lacks rand or
        // data is reported as a parse error.
        HttpUtil.getInstance().postNew("https://gateway.example/account/init", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        if (bodyJson.getInt("state") == 1) {
                            String rand = bodyJson.getJSONObject("data").getString("rand");
                            unionCallBack.onSuccess(rand);
                        } else {
                            String msg = bodyJson.getString("msg");
                            LogUtil.d("server response msg : " + msg);
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }



    /**
     *  绑定身份证
     *
     */
    public void bindIdCrad(Map<String, Object> map, final AnyCallBack unionCallBack) {
        // Submits the identity details and, on a state 1 reply, passes data.limit to the caller as
        // an Integer.
        HttpUtil.getInstance().postNew(Url.BINDIDCARD, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        if (bodyJson.getInt("state") == 1) {
                            int limit = bodyJson.getJSONObject("data").getInt("limit");
                            unionCallBack.onSuccess(limit);
                        } else {
                            String msg = bodyJson.getString("msg");
                            LogUtil.d("server response msg : " + msg);
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    /**
     *  上报游戏在线时长
     *
     */
    public void onlineTime(Map<String, Object> map, final AnyCallBack unionCallBack) {
        // Reports play time. On a state 1 reply, the data field itself is read with getString and
        // passed on as the result.
        HttpUtil.getInstance().postNew(Url.ONLINETIME, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        if (bodyJson.getInt("state") == 1) {
                            String hint = bodyJson.getString("data");
                            unionCallBack.onSuccess(hint);
                        } else {
                            String msg = bodyJson.getString("msg");
                            LogUtil.d("server response msg : " + msg);
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    /**
     *  交易认证查询
     *
     */
    public void tradeAuth(Map<String, Object> map, final AnyCallBack unionCallBack) {
        // Passes the data object of a state 1 reply to the caller for inspection; any other state
        // reports the server's msg.
        HttpUtil.getInstance().postNew(Url.TRADEIDENTITY, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        if (bodyJson.getInt("state") == 1) {
                            JSONObject userIdentity = bodyJson.getJSONObject("data");
                            unionCallBack.onSuccess(userIdentity);
                        } else {
                            String msg = bodyJson.getString("msg");
                            LogUtil.d("server response msg : " + msg);
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }


    /**
     *  日志上报接口：
     *
     */
    public void channelUploadLog(Map<String, Object> map, final AnyCallBack unionCallBack) {
        // Uploads a log entry. Only a state of 1 counts as success, and it is reported with null.
        HttpUtil.getInstance().postNew(Url.CHANNELUPLOADLOG, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() == 200) {
                    JSONObject bodyJson;
                    try {
                        bodyJson = new JSONObject(body);
                        // A body that is not JSON or has no state key falls to the catch and is
                        // reported as a parse error.
                        if (bodyJson.getInt("state") == 1) {
                            unionCallBack.onSuccess(null);
                        } else {
                            String msg = bodyJson.getString("msg");
                            unionCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    //服务器内部错误
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }
}
