package com.solnevik.anycore.http;

import com.solnevik.anycore.common.constants.Url;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.utils.HttpUtil;
import com.solnevik.anycore.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5收银台下单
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
     * 成功时返回整个报文，data 为支付地址
     */
    public void requestOrder(Map<String, Object> params, final AnyCallBack<JSONObject> callBack) {
        HttpUtil.getInstance().postNew(Url.PAYORDER, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w(e.toString());
                callBack.onFailure("网络错误～");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                if (response.code() != 200) {
                    callBack.onFailure("服务器出错了～");
                    return;
                }
                try {
                    JSONObject bodyJson = new JSONObject(body);
                    if (bodyJson.getInt("state") == 1) {
                        callBack.onSuccess(bodyJson);
                    } else {
                        callBack.onFailure(bodyJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    callBack.onFailure("数据解释错误");
                }
            }
        });
    }
}
