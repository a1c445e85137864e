/*
 * Lazily created singleton of the core HttpUtil whose request header data comes from
 * DeviceInfo.getHeadData with the request params.
 */
package com.solnevik.anycore.utils;

import com.solnevik.anycore.bean.DeviceInfo;

import java.util.Map;

/**
 * 网络请求，报文头取渠道SDK的设备信息
 */
public class HttpUtil extends com.solnevik.core.utils.HttpUtil {

    private static HttpUtil sInstance;

    public static synchronized HttpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUtil();
        }
        return sInstance;
    }

    @Override
    protected String headData(Map<String, Object> params) {
        return DeviceInfo.getInstance().getHeadData(params);
    }
}
