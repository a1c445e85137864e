/*
 * Sends an order request and hands the reply to an AnyCallBack. requestOrder posts the params
 * through this package's HttpUtil singleton, so the header data comes from DeviceInfo. It wraps an
 * adapter in the core PayHttpHelper.answer, and the reply then reaches the caller's onSuccess or
 * onFailure.
 */
package com.solnevik.anycore.http;

import com.solnevik.anycore.common.constants.Url;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.utils.HttpUtil;
import com.solnevik.core.interfaces.UnionCallBack;

import java.util.Map;

import org.json.JSONObject;

/**
 * H5收银台下单
 */
public class PayHttpHelper {

    private static PayHttpHelper sInstance;

    /**
     * Lazily creates one shared instance; synchronized so that concurrent first calls get the same
     * object.
     */
    public static synchronized PayHttpHelper getInstance() {
        if (sInstance == null) {
            sInstance = new PayHttpHelper();
        }
        return sInstance;
    }

    /**
     * 成功时返回整个报文，data 为支付地址；报文的处理与联运下单相同
     */
    public void requestOrder(Map<String, Object> params, final AnyCallBack<JSONObject> callBack) {
        // The core class has the same simple name as this class, so it is written fully qualified.
        HttpUtil.getInstance().postNew(Url.PAYORDER, params, com.solnevik.core.httpServer.PayHttpHelper.answer(
                new UnionCallBack<JSONObject>() {
                    @Override
                    public String onSuccess(JSONObject body) {
                        // The JSON body is passed on unchanged, and null is returned to the
                        // wrapping UnionCallBack.
                        callBack.onSuccess(body);
                        return null;
                    }

                    @Override
                    public void onFailure(String msg) {
                        callBack.onFailure(msg);
                    }
                }));
    }
}
