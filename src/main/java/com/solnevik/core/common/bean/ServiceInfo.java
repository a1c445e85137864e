/*
 * Builds the app_id and channel parameters shared by requests, taken from SdkInfo, so they are
 * empty strings until SdkInfo.init has run.
 */
package com.solnevik.core.common.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口公共参数
 */
public class ServiceInfo {

    /**
     * 每次返回新的Map，调用方可以继续put
     */
    public static Map<String, Object> getServerPublicParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_id", SdkInfo.getInstance().getAppId());
        params.put("channel", SdkInfo.getInstance().getUnionChannel());
        return params;
    }
}
