/*
 * Wraps the account, profile, SMS and config endpoints of one game backend as asynchronous calls.
 * Each method posts a parameter map through HttpUtil with an OkHttp Callback, reads the JSON
 * envelope (`state`, then `data` or `msg`) and reports to a UnionCallBack. Results arrive later,
 * on whichever thread delivers the OkHttp callback, so callers must not expect anything to be set
 * when the method returns. activate and getUserInfo also write server settings into
 * PreferenceUtil, and activate rewrites static Url fields. Code that reads those values therefore
 * depends on those calls having completed first.
 */
package com.solnevik.core.httpServer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solnevik.core.common.bean.SdkInfo;
import com.solnevik.core.common.bean.UserInfo;
import com.solnevik.core.common.constants.Url;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.server.account.UserCenter;
import com.solnevik.core.server.login.FastLoginResponse;
import com.solnevik.core.server.login.LoginResponse;
import com.solnevik.core.server.login.TokenResponse;
import com.solnevik.core.utils.Base64;
import com.solnevik.core.utils.HttpUtil;
import com.solnevik.core.utils.LogUtil;
import com.solnevik.core.utils.PreferenceUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own apart from the singleton reference. Each public method returns void at
 * once after queuing its request or requests, and the outcome is reported only through the
 * callback, or only logged in checkSMSCode and in the red-packet part of activate.
 */
public class AccountHttpHelper {

    /**
     * Created on the first getInstance call and never reset, so one helper serves the whole
     * process.
     */
    private static AccountHttpHelper sInstance;
    /**
     * Private so that instances come only from getInstance.
     */
    private AccountHttpHelper() {}
    /**
     * Creates the helper lazily on first use and returns the same object on every later call.
     */
    public static AccountHttpHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AccountHttpHelper();
        }
        return sInstance;
    }

    //激活接口，失败时重试
    public void activate(final Map<String, Object> params, final UnionCallBack<JSONObject> unionCallBack, final Context activity) {
        // Switches the float view on before the request goes out. The server's `fl` value further
        // down can overwrite it. If activation never gets a parsed response, or fails while
        // parsing, it stays true. Each retry of activate writes it again.
        PreferenceUtil.putBoolean(activity,"showFloatView",true);
        // This request is never given up after a network error or a non-200 status. Both paths
        // sleep one second and then call activate again with the same three arguments. The
        // caller's onFailure fires only for a `state` other than 1 or for a parse error.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/app/active", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure the caller is not told. The code pauses the callback
                // thread for one second and then retries.
                LogUtil.w(e.toString());
                LogUtil.d("activate 网络错误～");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                // The retry goes through the whole method again, so each attempt also re-stores
                // showFloatView=true and sends one more red packet request.
                activate(params, unionCallBack, activity);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                // OkHttp's body can be read only once, so it is kept in a local and used for both
                // the log and the parse.
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                // Only HTTP 200 is parsed. Any other status is retried by the else branch, the
                // same way as a network error.
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        // `state` is required. If it is missing or not numeric, the JSONException
                        // goes to the catch below and the caller gets the parse-error message
                        // instead of a retry.
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            LogUtil.d("activate success");

                            // `data` is required whenever state is 1. Without it the whole
                            // settings block is skipped and the catch reports a parse error.
                            JSONObject jsonData = bodyJson.getJSONObject("data");
                            String response_lk = "";
                            String response_lp = "";
                            // Uses -1 to mean the server sent no `sec`, so the stored
                            // autoRegistSec is left as it was.
                            int response_sec = -1;
                            int response_logo = 0;
                            int response_kf = 0;
                            // Defaults to 1 so that the float view is shown if `fl` is absent.
                            int response_fl = 1;

                            // Reads the fields in a fixed order, and the first missing or mistyped
                            // one ends the block. Every field after it keeps its default. For
                            // example, if `sec` is missing, logo, kf and lk are set, while sec
                            // stays -1, lp stays empty and fl stays 1. Errors here are only
                            // printed and never reach the caller.
                            try {
                                response_logo = jsonData.getInt("logo");
                                response_kf = jsonData.getInt("kf");
                                response_lk = jsonData.getString("lk");
                                response_sec = jsonData.getInt("sec");
                                response_lp = jsonData.getString("lp");
                                response_fl = jsonData.getInt("fl");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Stored only when the server supplied a value, so an earlier value
                            // survives a response without `sec`.
                            if (response_sec != -1){
                                PreferenceUtil.putInt(activity, "autoRegistSec", response_sec);
                            }

                            if (!TextUtils.isEmpty(response_lk)){
                                // `lk` arrives Base64-encoded. The decoded bytes become a String
                                // with the platform default charset and replace the static
                                // Url.WebJs_URL for the rest of the process. When `lk` is empty,
                                // the existing value stays.
                                Url.WebJs_URL=  new String(Base64.decode(response_lk));
                                LogUtil.i("response_lk=="+ response_lk +"response_h5=="+Url.WebJs_URL);
                            }
                            if (!TextUtils.isEmpty(response_lp)){
                                // Works like `lk`: the decoded `lp` replaces the static
                                // Url.H5_PAY_BASE_URL_HTTPS, and an empty `lp` leaves it as it
                                // was.
                                Url.H5_PAY_BASE_URL_HTTPS =  new String(Base64.decode(response_lp));
                                LogUtil.i("response_lp=="+ response_lp +"response_payUrl=="+Url.H5_PAY_BASE_URL_HTTPS);
                            }



                            // Only the exact value 1 turns the logo on. A missing logo defaults to
                            // 0, so it is stored as false.
                            boolean logo_show = false;
                            if(response_logo == 1){
                                logo_show = true;
                            }
                            PreferenceUtil.putBoolean(activity, "logo", logo_show);

                            // by_kefu is written on every successful activation, so a kf other
                            // than 1 clears an earlier true.
                            boolean kf_show = false;
                            if (response_kf == 1) {
                                kf_show = true;
                                // With kf at 1, contact must exist. If it is missing, the
                                // JSONException skips onSuccess and every setting after this
                                // point, and the caller gets the parse error.
                                JSONObject tel_info = jsonData.getJSONObject("contact");
                                if (tel_info != null) {
                                    // The five getString calls require qq, tel, email, mp and time
                                    // inside contact. If one is missing, the values stored before
                                    // it stay and the rest of activation ends in the parse-error
                                    // path. Note that the server's `mp` is stored under the key
                                    // "wx".
                                    PreferenceUtil.putString(activity, "qq", tel_info.getString("qq"));
                                    PreferenceUtil.putString(activity, "tel", tel_info.getString("tel"));
                                    PreferenceUtil.putString(activity, "email", tel_info.getString("email"));
                                    PreferenceUtil.putString(activity, "wx", tel_info.getString("mp"));
                                    PreferenceUtil.putString(activity, "contact_time", tel_info.getString("time"));
                                    // `online` is optional. When it is present and non-empty, it
                                    // is Base64-decoded before it is stored, and `online_text`
                                    // then becomes required. A missing online_text throws after
                                    // contact_online has already been written.
                                    if (tel_info.has("online") && tel_info.getString("online") != null && !TextUtils.isEmpty(tel_info.getString("online"))){
                                        String contact_online = new String(Base64.decode(tel_info.getString("online")));
                                        PreferenceUtil.putString(activity, "contact_online",contact_online);
                                        PreferenceUtil.putString(activity, "online_text", tel_info.getString("online_text"));
                                    }
                                }
                            }
                            // Stores the kf flag even when contact was not read, that is, when kf
                            // is not 1.
                            PreferenceUtil.putBoolean(activity,"by_kefu",kf_show);

                            // Only an exact 0 hides the float view. Any other value, for example
                            // 2, keeps it shown.
                            boolean fl = true;
                            if (response_fl == 0) {
                                fl = false;
                            }
                            // Overwrites the provisional true written before the request.
                            PreferenceUtil.putBoolean(activity,"showFloatView",fl);

                            // Reads contact a second time. By this point its presence is already
                            // guaranteed, because the kf==1 block above would have thrown without
                            // it.
                            if (response_kf == 1){
                                //官方交流群配置
                                JSONObject group_info = jsonData.getJSONObject("contact");
                                if (group_info != null) {
                                    // Stores the group settings only when `group` and
                                    // `group_key_android` are both non-empty. `group_key_android`
                                    // has no has() guard, so if `group` is present without it, a
                                    // JSONException sends activation to the parse-error path. When
                                    // the values are absent, earlier stored ones are not cleared.
                                    if (group_info.has("group") && group_info.getString("group") != null && !TextUtils.isEmpty(group_info.getString("group"))
                                            && group_info.getString("group_key_android") != null && !TextUtils.isEmpty(group_info.getString("group_key_android"))){
                                        PreferenceUtil.putString(activity, "contact_group", group_info.getString("group"));
                                        PreferenceUtil.putString(activity, "contact_group_key", group_info.getString("group_key_android"));
                                    }
                                }
                            }

                            // `phone` is optional and is stored as the raw integer. It is not
                            // converted to a flag.
                            if(jsonData.has("phone")){
                                int showvisitorRegister = jsonData.getInt("phone");
                                PreferenceUtil.putInt(activity,"byShowVisitorRegist",showvisitorRegister);
                            }

                            // `channel` is optional. byChannelLog is true only for 1, and it is
                            // left unchanged when the key is absent.
                            if (jsonData.has("channel")){
                                int channel = jsonData.getInt("channel");
                                boolean channelLog = false;
                                if (channel == 1){
                                    channelLog = true;
                                }
                                PreferenceUtil.putBoolean(activity,"byChannelLog",channelLog);
                            }
                            // The caller's onSuccess comes once every setting above is stored.
                            unionCallBack.onSuccess(bodyJson.getJSONObject("data"));
                        } else {
                            // A `state` other than 1 must carry `msg`. Without it, the catch
                            // reports the parse-error message instead.
                            String msg = bodyJson.getString("msg");
                            unionCallBack.onFailure(msg);
                        }

                    } catch (JSONException e) {
                        // A parse error is reported and not retried. Preferences and Url fields
                        // written before the failing read stay as they are. The one-second pause
                        // delays the callback on this thread.
                        e.printStackTrace();
                        LogUtil.d("activate 数据解释错误～");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    // A non-200 status is treated like a network failure: it is logged, the code
                    // waits one second and retries, and the caller hears nothing.
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    LogUtil.d("activate 服务器出错了～");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    activate(params, unionCallBack, activity);
                }
            }
        });

        //获取红包活动
        Map<String, Object> redPacketParams = new HashMap<>();
        // The red packet query carries only the app id. It is queued right after the activation
        // request and does not wait for it, so the two responses can arrive in either order.
        redPacketParams.put("app_id", SdkInfo.getInstance().getAppId());
        // getInstance returns this same singleton. The callback is a raw UnionCallBack because
        // redPacket hands back the unparsed body string.
        getInstance().redPacket(redPacketParams, new UnionCallBack() {
            @Override
            public String onSuccess(Object o) {
                Log.e("=====", "红包活动接口请求成功111：" + o.toString());
                try {
                    // redPacket does not parse the body, so the envelope is parsed here from the
                    // string it passes in.
                    JSONObject bodyJson = new JSONObject(o.toString());
                    int state = bodyJson.getInt("state");
                    if (state == 1) {
                        JSONObject jo = bodyJson.getJSONObject("data");
                        // getString makes all four fields required. A missing one goes to the
                        // catch below, which only logs, so activation is not affected.
                        String url = jo.getString("url");
                        String icon_half_url_l = jo.getString("icon_half_l_url");
                        String icon_half_url_r = jo.getString("icon_half_r_url");
                        String icon_solid_url = jo.getString("icon_solid_url");
                        // The four values are stored together only when none is empty. Otherwise
                        // nothing is written and values from an earlier run remain.
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(icon_half_url_l) && !TextUtils.isEmpty(icon_solid_url)
                        && !TextUtils.isEmpty(icon_half_url_r) ) {
                            PreferenceUtil.putString(activity, "red_envelope_url", url);
                            PreferenceUtil.putString(activity, "icon_half_l_url", icon_half_url_l);
                            PreferenceUtil.putString(activity, "icon_half_r_url", icon_half_url_r);
                            PreferenceUtil.putString(activity, "icon_solid_url", icon_solid_url);
                            Log.e("=====", "红包活动" + url);
                            Log.e("=====", "红包活动icon_half_urlL" + icon_half_url_l);
                            Log.e("=====", "红包活动icon_solid_url" + icon_solid_url);
                            Log.e("=====", "红包活动icon_solid_urlR" + icon_half_url_r);
                        }
                        else {
                            Log.e("=====", "红包活动url为null");
                        }
                    } else {
                        String msg = bodyJson.getString("msg");
                        Log.e("=====", "红包活动初始化失败" + msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("=====", "红包活动初始化失败");
                }
                // The return value is ignored, because redPacket calls onSuccess only for its side
                // effects.
                return null;
            }

            @Override
            public void onFailure(String msg) {
                Log.e("=====", "红包活动接口请求失败" + msg);
                // A red packet failure is only logged; it is not the activation's result.
            }
        });
    }

    //登录接口返回
    public void login(final Context context, final Map<String, Object> params, final UnionCallBack<LoginResponse> unionCallBack) {
        // Uses the same envelope handling as most methods here. On HTTP 200 with state 1 the
        // caller gets a result; a state other than 1 gives the server's msg; a JSONException gives
        // a fixed parse-error text; any other status gives a fixed server-error text; an
        // IOException gives a fixed network-error text. No retries.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/account/authorize", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                // The body is read before the status check, so it is consumed even when the status
                // is not 200.
                String body = response.body().string();
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            LoginResponse loginResponse = new LoginResponse();
                            // The account name comes from the request params, not the response.
                            // params must map `username` to a String or null. Any other type fails
                            // this cast, and the JSON catch does not handle that.
                            loginResponse.setUnionUserAccount((String) params.get("username"));
                            // Only `authorize_code` is read from data. Without it the caller gets
                            // the parse-error message.
                            loginResponse.setAuthorizeCode(contentJson.getString("authorize_code"));
                            LogUtil.d("UnionSDK login onSuccess");
                            unionCallBack.onSuccess(loginResponse);
                        } else {
                            String msg = bodyJson.getString("msg");
                            unionCallBack.onFailure(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //快速登录接口返回
    public void fashLogin(final Map<String, Object> params, final UnionCallBack<FastLoginResponse> unionCallBack){
        // Posts to the quick-account endpoint and returns the generated credentials as a
        // FastLoginResponse.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/account/quick", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            LogUtil.w(e.toString());
            unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            FastLoginResponse fastLoginResponse = new FastLoginResponse();
                            // Both `username` and `password` must be present in data. If either is
                            // missing, the parse-error path runs and no partial result is passed
                            // on.
                            fastLoginResponse.setUsername(contentJson.getString("username"));
                            fastLoginResponse.setPassword(contentJson.getString("password"));
                            LogUtil.d("UnionSDK login onSuccess");
                            unionCallBack.onSuccess(fastLoginResponse);
                        } else {
                            String msg = bodyJson.getString("msg");
                            unionCallBack.onFailure(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }

            }
        });
    }


    //注册接口返回 无data
    public void register(final Map<String, Object> params, final UnionCallBack unionCallBack) {
        // The endpoint returns no data, so success carries null and callers should only check
        // which callback fired. The callback type is raw for the same reason.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/account/register", params, new Callback() {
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
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            // Passes null on success; the response's data is not read at all.
                            unionCallBack.onSuccess(null);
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //通过authorize_code获取token的接口，返回TokenResponse
    //有id、username、expires_in、access_token
    public void getAccessToken(final Map<String, Object> params, final UnionCallBack<TokenResponse> unionCallBack) {
        // Uses HttpUtil.post instead of postNew, the same as checkSMSCode; every other request
        // here goes through postNew.
        HttpUtil.getInstance().post("https://api.gamesdk.example/account/token", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            TokenResponse tokenResponse = new TokenResponse();
                            // All four fields are required: `expires_in` and `id` as ints, and
                            // `username` and `access_token` as strings. If any is missing, the
                            // parse-error path runs and none of them reach the caller.
                            tokenResponse.setUsername(contentJson.getString("username"));
                            tokenResponse.setAccess_token(contentJson.getString("access_token"));
                            tokenResponse.setExpires_in(contentJson.getInt("expires_in"));
                            tokenResponse.setId(contentJson.getInt("id"));
                            LogUtil.d("UnionSDK accessToken onSuccess");
                            unionCallBack.onSuccess(tokenResponse);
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //快速注册接口返回 用户账号和密码
    public void getRegisterInfo(Map<String, Object> params, final UnionCallBack<UserInfo> unionCallBack) {
        // Posts to the same quick-account endpoint as fashLogin and reads the same two fields, but
        // returns them as a UserInfo. params does not need to be final because the callback never
        // uses it.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/account/quick", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            UserInfo userInfo = new UserInfo();
                            userInfo.setUserAccount(contentJson.getString("username"));
                            userInfo.setPassword(contentJson.getString("password"));
                            unionCallBack.onSuccess(userInfo);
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //用户中心的接口
    public void getUserInfo(Map<String, Object> params, final UnionCallBack<UserCenter> unionCallBack,final Context activity) {
        // Unlike the other methods, a network failure here is not logged before the caller is
        // told.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/profile/overview", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            UserCenter userCenter = new UserCenter();
                            // Eight fields are required: id, the two bind flags as booleans,
                            // id_card, phone, real_name, username and rm as a double. If any is
                            // missing, the whole profile fails with the parse-error message.
                            userCenter.setId(contentJson.getInt("id"));
                            userCenter.setIs_bind_identity(contentJson.getBoolean("is_bind_identity"));
                            userCenter.setIs_bind_phone(contentJson.getBoolean("is_bind_phone"));
                            userCenter.setId_card(contentJson.getString("id_card"));
                            userCenter.setPhone(contentJson.getString("phone"));
                            userCenter.setReal_name(contentJson.getString("real_name"));
                            userCenter.setUsername(contentJson.getString("username"));
                            userCenter.setRm(contentJson.getDouble("rm"));
                            // `password` is optional and is set only when the server includes it.
                            if(contentJson.has("password")){
                                userCenter.setPassword(contentJson.getString("password"));
                            }

                            //svip
                            if(contentJson.has("svip")){
                                JSONObject svipJsonObject = contentJson.getJSONObject("svip");
                                int isSvip = svipJsonObject.getInt("is_svip");
                                boolean byShowSvip = false;
                                // Only 1 shows the svip entry. For example, an is_svip of 2 stores
                                // false here, yet the block below still fills the contact details
                                // because it tests for a value other than 0.
                                if(isSvip == 1){
                                    byShowSvip = true;
                                }
                                PreferenceUtil.putBoolean(activity,"byShowSvip",byShowSvip);
                                userCenter.setIs_svip(isSvip);
                            }

                            //svip 信息
                            try {
                                // Reads svip again inside a catch-all, so a missing detail field
                                // silently stops the remaining setters and the profile still
                                // succeeds. For example, without `wechat`, gm_name is set while
                                // wechat, wechat_qrcode and qq are not.
                                if(contentJson.has("svip")){
                                JSONObject svipJsonObject = contentJson.getJSONObject("svip");
                                int is_svip = svipJsonObject.getInt("is_svip");
                                if(is_svip != 0){
                                    userCenter.setGm_name(svipJsonObject.getString("gm_name"));
                                    userCenter.setWechat(svipJsonObject.getString("wechat"));
                                    userCenter.setWechat_qrcode(svipJsonObject.getString("wechat_qrcode"));
                                    userCenter.setQq(svipJsonObject.getString("qq"));
                                }
                            }
                            }catch (Exception e){
                            }

                            //公告data
                            try {
                                // The notice block is optional, and any error in it is swallowed.
                                // The notice is stored only when its id is not 0, and the id is
                                // stored as a string. Earlier notice values are never cleared
                                // here.
                                JSONObject msgJsonObject = contentJson.getJSONObject("msg");
                                int notifacation_id = msgJsonObject.getInt("id");
                                if (notifacation_id != 0){
                                    String notifacation_title = msgJsonObject.getString("title");
                                    String notifacation_content = msgJsonObject.getString("content");
                                    PreferenceUtil.putString(activity, "by_notifacation_id", notifacation_id+"");
                                    PreferenceUtil.putString(activity, "by_notifacation_title", notifacation_title);
                                    PreferenceUtil.putString(activity, "by_notifacation_content", notifacation_content);
                                }
                            }catch (Exception e){
                            }

                            // Reached only after every required profile field has parsed. The
                            // optional svip and notice parts cannot stop this call.
                            unionCallBack.onSuccess(userCenter);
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //检查是否绑定手机
    public void checkBindTel(Map<String, Object> params, final UnionCallBack<Boolean> unionCallBack) {
        // Reports the binding state as a Boolean taken from data.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/profile/isBindPhone", params, new Callback() {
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
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");
                            // `is_bind_phone` must be a boolean or a boolean-like string. If it is
                            // missing, the caller gets the parse-error message and no value.
                            unionCallBack.onSuccess(contentJson.getBoolean("is_bind_phone"));
                        } else {
                            String msg = bodyJson.getString("msg");
                            unionCallBack.onFailure(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        unionCallBack.onFailure("数据解释错误");
                    }
                } else {
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //绑定手机
    public void bindTel(Map<String, Object> params, final UnionCallBack unionCallBack) {
        // Success carries null, and only the callback that fires tells the caller the outcome.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/code/bindPhone", params, new Callback() {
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
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //解绑手机
    public void unBindTel(Map<String, Object> params, final UnionCallBack unionCallBack) {
        // Uses the same envelope handling as bindTel, on the unbind endpoint. Success carries
        // null.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/code/unbindPhone", params, new Callback() {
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
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //实名认证
    public void identityBind(Map<String, Object> params, final UnionCallBack unionCallBack) {
        // Success carries null. Any server rejection reaches the caller through the server's msg.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/profile/bindIdentity", params, new Callback() {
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
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //请求验证码
    public void requestSMSCode(Map<String, Object> params, String SMSType, final UnionCallBack unionCallBack) {
        // SMSType becomes the last path segment as given, with no encoding. A null SMSType
        // produces the segment "null".
        HttpUtil.getInstance().postNew(String.format("https://api.gamesdk.example/sms/%s", SMSType), params, new Callback() {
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
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    // This server-error text differs slightly from the one the other methods use,
                    // so callers that match on the message will see two variants.
                    unionCallBack.onFailure("服务器错误～");
                }
            }
        });
    }

    // 检查验证码
    public void checkSMSCode(Map<String, Object> params) {
        // This method has no callback, so its outcome is only logged and the caller cannot learn
        // the result.
        HttpUtil.getInstance().post("https://api.gamesdk.example/?", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                // Logs the body object itself, not its contents. The close call that follows
                // releases the response because the body is never read.
                LogUtil.d("response body = " + response.body());
                response.close();
            }
        });
    }

    //重置密码
    public void resetPassword(Map<String, Object> params, String uid, final UnionCallBack unionCallBack) {
        // Uses the same envelope handling as the other void-result calls. Success carries null,
        // and only the server's msg explains a rejection.
        HttpUtil.getInstance().postNew(String.format("https://api.gamesdk.example/profile/passwordReset", uid), params, new Callback() {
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
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //找回密码
    public void forgetPassword(Map<String, Object> params, final UnionCallBack unionCallBack) {
        // Success carries null. A rejection's msg is logged and then passed to the caller.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/code/forgot", params, new Callback() {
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
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            unionCallBack.onSuccess(null);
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //logo
    public void getAppConfig(final Map<String,Object> params, final UnionCallBack unionCallBack){
        // Returns only the integer `logo` value, boxed, through a raw callback. Unlike activate,
        // this method stores nothing in preferences.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/app/config", params, new Callback() {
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
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");

                            // `logo` is required. If it is missing, the caller gets the
                            // parse-error message instead of a default.
                            int logo = contentJson.getInt("logo");


                            unionCallBack.onSuccess(logo);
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //一键注册
    public void requestPhoneRegister(final Map<String, Object> params, final UnionCallBack unionCallBack){
        // The success value is the `password` string from data, passed through the raw callback.
        // No account name is read from the response.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/code/register", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                unionCallBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("response = " + response.toString());
                String body = response.body().string();
                if (response.code() == 200) {
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
                            JSONObject contentJson = bodyJson.getJSONObject("data");

                            String psw = contentJson.getString("password");

                            unionCallBack.onSuccess(psw);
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }



    // 验证验证码
    public void phoneVerifyAuth(Map<String, Object> params, final UnionCallBack unionCallBack) {
        // Success carries null. The server's msg explains why a code was refused.
        HttpUtil.getInstance().postNew("https://api.gamesdk.example/code/auth", params, new Callback() {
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
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }

    //渠道日志上报
    public void channelUploadLog(final Map<String, Object> params, final UnionCallBack unionCallBack) {
        // The endpoint comes from the static Url.CHANNELUPLOADLOG, so its value at call time is
        // used. activate can rewrite other Url fields, but not this one.
        HttpUtil.getInstance().postNew(Url.CHANNELUPLOADLOG, params, new Callback() {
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
                    try {
                        JSONObject bodyJson = new JSONObject(body);
                        int state = bodyJson.getInt("state");
                        if (state == 1) {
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
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    unionCallBack.onFailure("服务器出错了～");
                }
            }
        });
    }
    //红包活动
    public void redPacket(final Map<String, Object> params, final UnionCallBack unionCallBack) {
        // Unlike the other methods, this one does not parse the response. A 200 passes the raw
        // body string to onSuccess, so callers must check `state` themselves, as activate does.
        // There is no parse-error path.
        HttpUtil.getInstance().postNew(Url.RED_ENVELOPE, params, new Callback() {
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

                        // The body goes to the caller as is, even when it is not JSON or its state
                        // is not 1.
                        unionCallBack.onSuccess(body);

                } else {
                    String message = response.message();
                    LogUtil.d("server response message : " + message);
                    // Passes OkHttp's HTTP reason phrase instead of a fixed text. The phrase can
                    // be empty, for example on HTTP/2 responses.
                    unionCallBack.onFailure(message);
                }
            }
        });
    }

}
