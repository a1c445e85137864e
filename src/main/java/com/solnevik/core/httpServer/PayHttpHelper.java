/*
 * Sends order and anti-addiction requests through HttpUtil.postNew and turns each HTTP reply into
 * a UnionCallBack result with answer. answer treats only a 200 reply whose JSON has state 1 as
 * success. Every other outcome reports a message string through onFailure.
 */
package com.solnevik.core.httpServer;

import com.solnevik.core.common.constants.Url;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.utils.HttpUtil;
import com.solnevik.core.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联运下单
 */
public class PayHttpHelper {

    private static PayHttpHelper sInstance;

    public static synchronized PayHttpHelper getInstance() {
        if (sInstance == null) {
            sInstance = new PayHttpHelper();
        }
        return sInstance;
    }

    /**
     * 按支付方式下单，成功时返回整个报文，data 为支付地址
     */
    public void requestOrder(Map<String, Object> params, String payType, UnionCallBack<JSONObject> callBack) {
        // The pay type is the last path segment: payType "h5" posts to BASE_URL + "/pay/h5".
        HttpUtil.getInstance().postNew(Url.PAY_ORDER + payType, params, answer(callBack));
    }

    /**
     * 支付前的防沉迷检查，成功时返回报文的 data
     */
    public void antiAddictionForPay(Map<String, Object> params, String uid, final UnionCallBack callBack) {
        // Adds the uid to the caller's map under "id", so that map is changed after the call.
        params.put("id", uid);
        HttpUtil.getInstance().postNew(Url.PAY_ORDER + "antiAddiction", params, answer(new UnionCallBack<JSONObject>() {
            @Override
            public String onSuccess(JSONObject body) {
                // Only the data field reaches the caller; opt gives null when it is absent.
                return callBack.onSuccess(body.opt("data"));
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(msg);
            }
        }));
    }

    /**
     * 报文 state 为 1 时返回整个报文，否则返回 msg；网络、状态码和解析错误各有提示
     */
    public static Callback answer(final UnionCallBack<JSONObject> callBack) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                callBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and logged before the status check, so error replies are logged
                // too; it can be read only once.
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() != 200) {
                    callBack.onFailure("服务器出错了～");
                    return;
                }
                try {
                    JSONObject bodyJson = new JSONObject(body);
                    // A missing state, or a missing msg when state is not 1, throws JSONException
                    // and ends in the parse-error message.
                    if (bodyJson.getInt("state") == 1) {
                        callBack.onSuccess(bodyJson);
                    } else {
                        callBack.onFailure(bodyJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    callBack.onFailure("数据解释错误");
                }
            }
        };
    }
}
